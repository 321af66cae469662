package com.z048.android.im.main;

import com.z048.android.basekit.BaseViewModel;

/** The view model of a screen that keeps no state of its own. */
public class EmptyViewModel extends BaseViewModel {
}
