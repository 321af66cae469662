/*
 * A listener with no default methods, so an implementer must handle all three events.
 */
package com.z048.android.im.main.ui.activity.bean;

/** The pages of a ViewPagerLayoutManager: laid out, left and settled on. */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
