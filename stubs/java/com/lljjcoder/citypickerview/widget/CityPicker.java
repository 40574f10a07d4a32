// Stand-in for the lljjcoder citypicker 0.5-0.8 (com.lljjcoder.citypickerview.widget.CityPicker), which Maven Central does not serve.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Province, city and district wheels in a dialog, filled from cities.txt on the class path (one
 * "province,city,district" per line). Confirm calls the listener with (province, city, district),
 * the district "" when only province and city are shown.
 */
public class CityPicker {
    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    private static Map<String, Map<String, List<String>>> data;
    private final Builder builder;
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel, cityWheel, districtWheel;

    CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context ctx = builder.context;
        final List<String> provinces = new ArrayList<>(data().keySet());
        LinearLayout wheels = new LinearLayout(ctx);
        provinceWheel = wheel(builder.provinceCyclic);
        cityWheel = wheel(builder.cityCyclic);
        districtWheel = wheel(builder.districtCyclic);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, rows(), 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, rows(), 1));
        if (!builder.onlyShowProvinceAndCity) wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, rows(), 1));
        fill(provinceWheel, provinces, builder.province);
        fillCities(builder.city);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
        TextView title = new TextView(ctx);
        title.setText("选择地区");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        title.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        AlertDialog dialog = new AlertDialog.Builder(ctx).setCustomTitle(title).setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // The listener is read here: the app sets it after show().
                        if (listener != null) listener.onSelected(value(provinceWheel), value(cityWheel),
                                builder.onlyShowProvinceAndCity ? "" : value(districtWheel));
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(builder.confirmTextColor));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor(builder.cancelTextColor));
    }

    private NumberPicker wheel(boolean cyclic) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setTag(cyclic);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Text colour and size are set only on Android 10 and later, where NumberPicker has
        // setTextColor and setTextSize; older devices keep the platform look, whereas the library
        // draws its own wheels and applies both on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        return wheel;
    }

    // Wheel height: visibleItemsCount rows of the text size plus the item padding above and below.
    private int rows() {
        return (int) (builder.visibleItems * (builder.textSize + 2 * builder.padding)
                * builder.context.getResources().getDisplayMetrics().density);
    }

    private void fillCities(String selected) {
        fill(cityWheel, new ArrayList<>(data().get(value(provinceWheel)).keySet()), selected);
        fillDistricts();
    }

    private void fillDistricts() {
        fill(districtWheel, data().get(value(provinceWheel)).get(value(cityWheel)), null);
    }

    private static void fill(NumberPicker wheel, List<String> names, String selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.size() - 1);
        wheel.setDisplayedValues(names.toArray(new String[0]));
        wheel.setValue(Math.max(0, names.indexOf(selected)));
        wheel.setWrapSelectorWheel((Boolean) wheel.getTag());
    }

    private static String value(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    static synchronized Map<String, Map<String, List<String>>> data() {
        if (data == null) {
            data = new LinkedHashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    CityPicker.class.getResourceAsStream("/cities.txt"), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.trim().split(",");
                    if (f.length < 3) continue;
                    if (!data.containsKey(f[0])) data.put(f[0], new LinkedHashMap<String, List<String>>());
                    Map<String, List<String>> cities = data.get(f[0]);
                    if (!cities.containsKey(f[1])) cities.put(f[1], new ArrayList<String>());
                    cities.get(f[1]).add(f[2]);
                }
            } catch (Exception e) {
                throw new IllegalStateException("cities.txt", e);
            }
        }
        return data;
    }

    public static class Builder {
        final Context context;
        int textSize = 18, textColor = Color.BLACK, visibleItems = 5, padding = 5;
        String titleBackgroundColor = "#E9E9E9", confirmTextColor = "#0000FF", cancelTextColor = "#000000";
        String province, city;
        boolean provinceCyclic = true, cityCyclic = true, districtCyclic = true, onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
