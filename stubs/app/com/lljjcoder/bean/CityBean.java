// Replaces citypicker's CityBean (com.lljjcoder.bean): a city chosen in a CityPickerView.
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
