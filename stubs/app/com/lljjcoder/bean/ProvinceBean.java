// Replaces citypicker's ProvinceBean (com.lljjcoder.bean): a province chosen in a CityPickerView.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
