/*
 * Supplies RecyclerView item offsets chosen per item: a per-position Rect wins, then the last-item
 * Rect, then the default given to the constructor.
 */
package com.z048.android.basekit.components;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/** Item offsets: one set for all items, with other sets for given adapter positions and for the last item. */
public class ExItemDecoration extends RecyclerView.ItemDecoration {

    private final Rect normal;
    private final Map<Integer, Rect> configs = new HashMap<>();
    private Rect lastItem;

    public ExItemDecoration(int left, int top, int right, int bottom) {
        normal = new Rect(left, top, right, bottom);
    }

    public void addConfig(int left, int top, int right, int bottom, int position) {
        configs.put(position, new Rect(left, top, right, bottom));
    }

    public void setConfigOfLastItem(int left, int top, int right, int bottom) {
        lastItem = new Rect(left, top, right, bottom);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example with 5 items, addConfig for position 0 and a last-item Rect set: item 0 gets its
        // config, item 4 the last-item Rect, items 1 to 3 the default. A repeated addConfig for
        // one position replaces the earlier Rect.
        Rect offsets = configs.get(position);
        if (offsets == null) {
            // state.getItemCount() is the current adapter size, so the last-item Rect follows
            // inserts and removals.
            offsets = lastItem != null && position == state.getItemCount() - 1 ? lastItem : normal;
        }
        // set copies the values, so the stored Rects are never handed out to be changed.
        outRect.set(offsets);
    }
}
