/*
 * Builds a public.xml for aapt from three inputs: the types and names in a pass-1 dump, a list of
 * inline drawable bases to leave out, and the ids kept in one or more R.java sources. readR first
 * fills a map from type to name to id. main then walks each type. It keeps a kept id whose type
 * byte matches that type's slot in TYPE_ORDER, gives every other name the lowest index no kept id
 * holds, and writes the XML once at the end.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the public.xml that pins every resource of the app to a fixed id (run by build/aapt.sh between
 * its two aapt passes). A resource named in a hand-kept R.java keeps the id that file gives it; every other
 * resource gets an index of its type that no hand-kept file uses. Every type is pinned, type 0x01 stays
 * empty (aapt v1 wants attr first or nothing there), so the hand-kept R.anim ids can't be honoured and anim
 * moves to 0x16. See ../shared/BUILD.md §0 and §4.
 *
 * Usage: java build/PublicXml.java pass1-dump.txt inline-res.txt out.xml R.java...
 */
public class PublicXml {
    /**
     * Each entry's index is its type id, the third byte of a resource id: drawable at 8 gives
     * 0x7f08xxxx, and anim at index 22 gives 0x16. Types not listed here get 23 onward, in the
     * order main meets them.
     */
    static final String[] TYPE_ORDER = {
        null, null, "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font", "id", "integer",
        "interpolator", "layout", "menu", "mipmap", "plurals", "raw", "string", "style", "transition", "xml", "anim"
    };

    public static void main(String[] args) throws IOException {
        Map<String, Integer> typeIds = new HashMap<>();
        for (int i = 0; i < TYPE_ORDER.length; i++) {
            if (TYPE_ORDER[i] != null) typeIds.put(TYPE_ORDER[i], i);
        }
        // resources aapt made in pass 1, by type, in order of appearance
        Map<String, Set<String>> resources = new LinkedHashMap<>();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ [^:]+:([a-z-]+)/(\\S+): flags");
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            Matcher m = spec.matcher(line);
            // Names go into a TreeSet, so within a type they come out sorted and a name seen twice
            // counts once; fresh indices follow that sorted order.
            if (m.find()) resources.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
        }
        // drawables made from inline <aapt:attr> (NAME_<n>) can't be pinned: aapt makes them after the pins
        Set<String> inline = new HashSet<>(Files.readAllLines(Path.of(args[1])));
        // ids the hand-kept R files give, by type and field name
        Map<String, Map<String, Integer>> kept = new HashMap<>();
        // args[3] onward are R.java sources; a later file's plain field overwrites an earlier one
        // with the same type and name.
        for (int i = 3; i < args.length; i++) readR(Files.readString(Path.of(args[i])), kept);

        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int nextType = TYPE_ORDER.length;
        for (Map.Entry<String, Set<String>> e : resources.entrySet()) {
            String type = e.getKey();
            Integer typeId = typeIds.get(type);
            if (typeId == null) typeIds.put(type, typeId = nextType++);
            Map<String, Integer> keptOfType = kept.getOrDefault(type, Map.of());
            Set<Integer> used = new HashSet<>();
            for (int id : keptOfType.values()) {
                // Collects the low 16 bits of kept ids already in this type's slot, so fresh
                // indices never collide with them.
                if ((id >>> 16 & 0xff) == typeId) used.add(id & 0xffff);
            }
            int next = 0;
            for (String name : e.getValue()) {
                if (type.equals("drawable") && isInline(name, inline)) continue;
                // R.java field names can't hold '.', ':' or '-', so a style "Theme.Main" is looked
                // up as Theme_Main.
                Integer id = keptOfType.get(name.replaceAll("[.:-]", "_"));
                // A kept id whose type byte differs from this type's slot, as with anim, is
                // dropped, and the name gets a fresh index.
                if (id == null || (id >>> 16 & 0xff) != typeId) {
                    while (used.contains(next)) next++;
                    used.add(next);
                    // Example: drawable (type 8) with kept indices 0 and 1 and next at 0 steps to
                    // 2, giving 0x7f080002.
                    id = 0x7f000000 | typeId << 16 | next;
                }
                out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                // An id resource is also declared with an item, besides being pinned.
                if (type.equals("id")) out.append(String.format("  <item type=\"id\" name=\"%s\"/>%n", name));
            }
        }
        out.append("</resources>\n");
        Files.writeString(Path.of(args[2]), out);
    }

    static boolean isInline(String name, Set<String> inline) {
        int us = name.lastIndexOf('_');
        // True for a name like "bg_0" whose base "bg" is in the inline list: the tail after the
        // last '_' must be all digits and the base must be non-empty.
        return us > 0 && name.substring(us + 1).matches("\\d+") && inline.contains(name.substring(0, us));
    }

    /** Fields "int name = value" per class, attrs of styleable arrays, and the static-block array form. */
    static void readR(String src, Map<String, Map<String, Integer>> kept) {
        Pattern cls = Pattern.compile("class (\\w+)\\s*\\{");
        // Matches only scalar fields, hex or decimal; "int[] Foo" has no space after int, so array
        // fields never match here.
        Pattern field = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Pattern array = Pattern.compile("(\\w+)\\s*=\\s*(?:new int\\[\\]\\s*)?\\{([^}]*)\\}");
        Matcher c = cls.matcher(src);
        List<int[]> bounds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (c.find()) {
            bounds.add(new int[] {c.end()});
            names.add(c.group(1));
        }
        for (int i = 0; i < names.size(); i++) {
            int from = bounds.get(i)[0];
            // A body runs from its class header to the end of the next header, so the outer R's
            // body stops at its first inner class and is skipped below.
            int to = i + 1 < names.size() ? bounds.get(i + 1)[0] : src.length();
            String body = src.substring(from, to);
            String type = names.get(i);
            if (type.equals("R")) continue;
            if (!type.equals("styleable")) {
                Matcher f = field.matcher(body);
                while (f.find()) {
                    // Parsing as a long and casting lets a hex value above 0x7fffffff wrap to a
                    // negative int instead of throwing.
                    kept.computeIfAbsent(type, k -> new HashMap<>()).put(f.group(1), (int) Long.parseLong(
                        f.group(2).startsWith("0x") ? f.group(2).substring(2) : f.group(2),
                        f.group(2).startsWith("0x") ? 16 : 10));
                }
                continue;
            }
            // styleable: Foo_attr = i names element i of Foo; raw ids there recover attrs
            Map<String, String[]> arrays = new HashMap<>();
            Matcher a = array.matcher(body);
            while (a.find()) arrays.put(a.group(1), a.group(2).split(","));
            Matcher f = field.matcher(body);
            while (f.find()) {
                String name = f.group(1);
                int index = Integer.parseInt(f.group(2));
                for (Map.Entry<String, String[]> arr : arrays.entrySet()) {
                    String prefix = arr.getKey() + "_";
                    if (!name.startsWith(prefix) || index >= arr.getValue().length) continue;
                    String attr = name.substring(prefix.length());
                    String value = arr.getValue()[index].trim();
                    if (attr.startsWith("android_") || !value.matches("\\d+")) continue;
                    // putIfAbsent keeps the first value recovered, while a field of class attr is
                    // stored with put, so the attr class wins whichever comes first.
                    kept.computeIfAbsent("attr", k -> new HashMap<>()).putIfAbsent(attr, Integer.parseInt(value));
                }
            }
        }
    }
}
