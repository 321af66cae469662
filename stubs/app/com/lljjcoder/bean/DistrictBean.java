// Replaces citypicker's DistrictBean (com.lljjcoder.bean): a district chosen in a CityPickerView.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
