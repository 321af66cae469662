/*
 * Keeps a ViewPager2 of fragments and a RecyclerView tab bar on the same index. setData asks the
 * callback for one fragment per tab and for the pager adapter, then fills both views; every change
 * of selection, from a tab tap or a page swipe, goes through select, which sets each Tab's
 * isSelected, rebinds the bar, moves the pager and tells the callback. The callback must be set
 * before setData.
 */
package com.z048.android.basekit.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.z048.android.basekit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a tab bar. Attrs: layoutType (vertical: tabs under the pages, the
 * default; horizontal: tabs above), spanCount (tabs per row, default all), temp_layout (a layout
 * to use instead, with the ids pager and tab_list).
 */
public class ExTabLayout extends FrameLayout {

    /**
     * Supplies the pager adapter, one fragment per tab position, the class made by reflection for
     * each tab cell, and a report of each new selection.
     */
    public interface OnBindFragmentCallBack {
        @NonNull
        FragmentAdapter getPagerAdapter();

        @NonNull
        Fragment bindFragment(int position);

        Class<? extends ExRecyclerViewHolder> onCreateViewHolder();

        void onChangeTabSelected(Object itemData, int currentIndex);
    }

    private final ViewPager2 pager;
    private final RecyclerView tabList;
    private final int spanCount;
    private OnBindFragmentCallBack callBack;
    private final List<Tab> items = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Selected index, used to drop repeat selections; -1 before the first one.
     */
    private int current = -1;

    public ExTabLayout(Context context) {
        this(context, null);
    }

    public ExTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExTabLayout);
        int layoutType = a.getInt(R.styleable.ExTabLayout_layoutType, 0);
        spanCount = a.getInt(R.styleable.ExTabLayout_spanCount, 0);
        // temp_layout wins over layoutType; a replacement layout needs a ViewPager2 with id pager
        // and a RecyclerView with id tab_list.
        int layout = a.getResourceId(R.styleable.ExTabLayout_temp_layout,
                layoutType == 1 ? R.layout.view_hori_tablayout : R.layout.view_tablayout);
        a.recycle();
        LayoutInflater.from(context).inflate(layout, this, true);
        pager = findViewById(R.id.pager);
        tabList = findViewById(R.id.tab_list);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // select calls setCurrentItem, which reports the page back here; current is
                // already set by then, so this check stops a second select, and the size check
                // skips pages without a tab.
                if (position != current && position < items.size()) {
                    select(position);
                }
            }
        });
    }

    public void setOnBindFragmentCallBack(OnBindFragmentCallBack callBack) {
        this.callBack = callBack;
    }

    /** Makes every page at once, fills the tab bar and selects selectedIndex. */
    public void setData(List<? extends Tab> list, int selectedIndex) {
        items.clear();
        items.addAll(list);
        fragments.clear();
        for (int i = 0; i < items.size(); i++) {
            // All fragments are made up front, and the same list object goes to the adapter, so it
            // is shared with getFragmentList.
            fragments.add(callBack.bindFragment(i));
        }
        FragmentAdapter adapter = callBack.getPagerAdapter();
        adapter.setFragments(fragments);
        // Keeps every page alive; Math.max holds the limit at 1 or more, as ViewPager2 rejects 0.
        pager.setOffscreenPageLimit(Math.max(1, items.size()));
        pager.setAdapter(adapter);
        // spanCount 0 puts all tabs in one row, e.g. 4 tabs give 4 columns; Math.max keeps the
        // span at 1 or more for an empty list.
        tabList.setLayoutManager(new GridLayoutManager(getContext(), spanCount > 0 ? spanCount : Math.max(1, items.size())));
        tabList.setAdapter(new TabAdapter());
        // Reset so the requested index is selected even if it matches the old one; selectedIndex
        // must be a valid index, so an empty list fails in select.
        current = -1;
        select(selectedIndex);
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = i == index;
        }
        // Rebinds every cell so each delegate gets onItemSelect or onItemUnSelect to match its
        // Tab.
        tabList.getAdapter().notifyDataSetChanged();
        if (pager.getCurrentItem() != index) {
            pager.setCurrentItem(index, false);
        }
        callBack.onChangeTabSelected(items.get(index), index);
    }

    /** Shows the changed item again. */
    public void onTabChanged(Object item) {
        // indexOf matches by equals, which for Tab itself is identity, so pass the object taken
        // from the list.
        int index = items.indexOf(item);
        if (index >= 0) {
            tabList.getAdapter().notifyItemChanged(index);
        }
    }

    public Object getAdapterItemObject(int position) {
        return items.get(position);
    }

    public Object getCurrentItemData() {
        return current < 0 ? null : items.get(current);
    }

    public List<Fragment> getFragmentList() {
        return fragments;
    }

    /**
     * The delegate's itemView becomes the holder's view, so onCreateView must have set it before
     * this constructor runs.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        final ExRecyclerViewHolder<Object> delegate;

        Holder(ExRecyclerViewHolder<Object> delegate) {
            super(delegate.itemView);
            this.delegate = delegate;
        }
    }

    private class TabAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ExRecyclerViewHolder<Object> delegate;
            try {
                // A fresh delegate per cell; its class needs an accessible no-arg constructor, and
                // failures come out as IllegalStateException.
                delegate = callBack.onCreateViewHolder().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            delegate.onCreateView(LayoutInflater.from(parent.getContext()), parent);
            delegate.attachRecyclerView(tabList);
            return new Holder(delegate);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Tab item = items.get(position);
            holder.delegate.bindData(item);
            if (item.isSelected) {
                holder.delegate.onItemSelect();
            } else {
                holder.delegate.onItemUnSelect();
            }
            holder.itemView.setOnClickListener(v -> {
                // Read at click time because the cell may have moved since binding; NO_POSITION
                // during a pending update and a tap on the selected tab are ignored.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index != current) {
                    select(index);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
