// Stand-in for citypickerview's CityPicker (com.lljjcoder.citypickerview.widget), which no
// registry serves. The library ships a region data set that is not to be had here, so the picker
// is a dialog built in code with a field each for province, city and district (the district left
// out when only province and city are asked for), filled with the builder's defaults; OK hands
// the three texts to the listener, cancel tells it so. Colours, sizes and wheel settings are
// accepted and left to the platform's look.
package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int size) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder textColor(int color) {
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

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText province = field(fields, "省", builder.province);
        final EditText city = field(fields, "市", builder.city);
        final EditText district = field(fields, "区/县", builder.district);
        if (builder.onlyProvinceAndCity) {
            fields.removeView(district);
        }
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(fields)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.onSelected(province.getText().toString(), city.getText().toString(),
                                builder.onlyProvinceAndCity ? "" : district.getText().toString());
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private static EditText field(LinearLayout parent, String hint, String text) {
        EditText field = new EditText(parent.getContext());
        field.setHint(hint);
        field.setText(text);
        parent.addView(field);
        return field;
    }
}
