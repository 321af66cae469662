#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): unpacks the copied AARs, links the app's and the
# AARs' resources with Debian's aapt v1 in two passes (the second with every id pinned by
# build/PublicXml.java to the hand-kept R.java files), writes R classes from R.txt, puts the AAR classes
# on the class paths and writes Robolectric's test_config.properties. See ../shared/BUILD.md.
# Needs: aapt, android-framework-res, unzip, awk, sed, java.
set -euo pipefail
cd "$(dirname "$0")/.."
EXTRA_PACKAGES="${1:-}"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml

# 1. unpack the AARs copied by maven-dependency-plugin and drop the copies (no stale versions)
for scope in main test; do
  mkdir -p $T/aar/$scope $T/aar-unpacked/$scope
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "$T/aar-unpacked/$scope/$name"
    unzip -q -o "$aar" -d "$T/aar-unpacked/$scope/$name"
    rm -f "$aar"
  done
done
rm -rf $T/res && mkdir -p $T/res/app $T/r
[ -d src/main/res ] && cp -r src/main/res/. $T/res/app/

# 2. aapt2-only syntax that aapt v1 rejects, rewritten in the copies
fix_res() {
  local dir=$1
  find "$dir" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
  find "$dir" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
fix_res $T/res/app
RES_DIRS=($T/res/app)
for d in $T/aar-unpacked/main/*/; do
  if [ -d "$d/res" ]; then fix_res "$d/res"; RES_DIRS+=("$d/res"); fi
done
RES_ARGS=(); for d in "${RES_DIRS[@]}"; do RES_ARGS+=(-S "$d"); done
ASSET_ARGS=()
[ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)
link() {
  aapt package -f --auto-add-overlay --max-res-version 29 -M $MANIFEST -I $FW \
    "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" "$@"
}

# 3. pass 1 without pins, then pins for every resource, then pass 2
link -F $T/pass1.ap_
aapt dump resources $T/pass1.ap_ > $T/pass1-resources.txt
grep -rl 'aapt:attr' "${RES_DIRS[@]}" | sed -E 's#.*/##; s#\.xml$##' | sort -u > $T/inline-res.txt || true
java build/PublicXml.java $T/pass1-resources.txt $T/inline-res.txt $T/res/app/values/zz_public_generated.xml \
  $(find src/main/java -name R.java)
link -F $T/resources.ap_ -J $T/res --output-text-symbols $T/res
RTXT=$T/res/R.txt
rm -rf $T/res/siidlieluaz $T/res/com 2>/dev/null || true

# 4. R classes from R.txt: a full one for the manifest package and the extra packages, a trimmed one
#    (only its own symbols) for each AAR package; none for a package with a hand-kept R.java
write_r() { # package, symbols file (lines "type name", or "-" for all)
  local pkg=$1 names=$2 out=$T/r/${1//.//}/R.java
  [ -f "src/main/java/${pkg//.//}/R.java" ] && return 0
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v names="$names" '
    BEGIN { if (names != "-") while ((getline l < names) > 0) { split(l, f, " "); want[f[1] " " f[2]] = 1 } }
    { if (names != "-" && !(($2 " " $3) in want)) next
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      line = ($1 == "int[]") ? "public static final int[] " $3 " = " v ";" : "public static final int " $3 " = " v ";"
      body[$2] = body[$2] "    " line "\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}" }' $RTXT > "$out"
}
MANIFEST_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
write_r "$MANIFEST_PKG" -
for p in ${EXTRA_PACKAGES//:/ }; do write_r "$p" -; done
declare -A AAR_NAMES=()
for d in $T/aar-unpacked/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  awk '{print $2, $3}' "$d/R.txt" >> $T/res/names-$pkg.txt
  AAR_NAMES[$pkg]=1
done
for pkg in "${!AAR_NAMES[@]}"; do write_r "$pkg" $T/res/names-$pkg.txt; done

# 5. AAR classes onto the class paths, and Robolectric's keys
mkdir -p $T/classes $T/test-classes/com/android/tools
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for d in $T/aar-unpacked/$scope/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $out
    done
  done
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$MANIFEST_PKG
PROPS
