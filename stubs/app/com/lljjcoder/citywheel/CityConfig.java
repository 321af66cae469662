// Replaces citypicker's CityConfig (com.lljjcoder.citywheel): which wheels a CityPickerView shows.
package com.lljjcoder.citywheel;

public class CityConfig {

    /** Province and city, the only wheels the app asks for. */
    public enum WheelType { PRO_CITY }

    public WheelType mWheelType = WheelType.PRO_CITY;

    private CityConfig() {
    }

    public static class Builder {

        /**
         * Always gives province and city wheels, unlike citypicker, whose builder also offers
         * province-only and province, city and district wheels.
         */
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
