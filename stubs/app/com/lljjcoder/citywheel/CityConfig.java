// Replaces citypicker's CityConfig (com.lljjcoder.citywheel): which wheels a CityPickerView shows.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Province only; province and city; province, city and district. */
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    public WheelType mWheelType = WheelType.PRO_CITY_DIS;

    private CityConfig() {
    }

    public static class Builder {

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
