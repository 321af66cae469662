// Replaces citypicker's OnCityItemClickListener (com.lljjcoder.Interface): the place chosen in a CityPickerView.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {

    /** The chosen place; district is null, as the picker has no district wheel. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
