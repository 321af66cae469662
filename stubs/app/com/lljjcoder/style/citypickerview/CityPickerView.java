// Replaces citypicker's CityPickerView (com.lljjcoder.style.citypickerview): a province and city picker over assets/city_data.json.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shows a province wheel and a city wheel in a dialog; OK reports the places shown. */
public class CityPickerView {

    /** Provinces, each with "name" and "city": cities with "name" (their "area", district names, is not read). */
    private static final String DATA_FILE = "city_data.json";

    private Context context;
    private List<Place> provinces;
    private OnCityItemClickListener listener;

    /** A province with its cities, or a city. */
    private static final class Place {
        final String name;
        final List<Place> children = new ArrayList<>();

        Place(String name) {
            this.name = name;
        }
    }

    /** Reads the place data; call before {@link #showCityPicker()}. */
    public void init(Context context) {
        this.context = context;
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray data = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            provinces = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject p = data.getJSONObject(i);
                Place province = new Place(p.getString("name"));
                JSONArray cities = p.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    province.children.add(new Place(c.getString("name")));
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
    }

    /** The wheels are always province and city, the config's only wheel type. */
    public void setConfig(CityConfig config) {
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        NumberPicker proWheel = wheel();
        NumberPicker cityWheel = wheel();
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker wheel : new NumberPicker[]{proWheel, cityWheel}) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        proWheel.setOnValueChangedListener((w, old, value) -> fill(cityWheel, provinces.get(value).children));
        fill(proWheel, provinces);
        fill(cityWheel, provinces.get(0).children);
        // Shows the wheels as NumberPickers in an AlertDialog, unlike citypicker, which shows its
        // own wheel views in a popup window.
        new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener == null) {
                        return;
                    }
                    Place province = provinces.get(proWheel.getValue());
                    listener.onSelected(new ProvinceBean(province.name),
                            new CityBean(province.children.get(cityWheel.getValue()).name), null);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.cancel())
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<Place> places) {
        String[] names = new String[places.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = places.get(i).name;
        }
        // The old names must go before the range shrinks, and the range must fit before new names come.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }
}
