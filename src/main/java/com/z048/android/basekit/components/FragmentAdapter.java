/*
 * Serves fragments that already exist instead of creating them; ExTabLayout builds the list and
 * passes it in through setFragments.
 */
package com.z048.android.basekit.components;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of an ExTabLayout: fragments made beforehand. */
public class FragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setFragments(List<Fragment> fragments) {
        // Keeps the caller's list itself, so later changes to it show in createFragment and
        // getItemCount; notifyDataSetChanged makes the pager reread them.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
