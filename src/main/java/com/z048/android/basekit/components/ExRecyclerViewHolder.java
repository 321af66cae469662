/*
 * A plain item-view delegate, not itself a RecyclerView.ViewHolder: onCreateView builds the view,
 * bindData stores the item and then calls onBindView, and the select hooks let a list mark one
 * item.
 */
package com.z048.android.basekit.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view of one list item, made by reflection through its no-arg constructor; the list wraps it
 * in a RecyclerView.ViewHolder.
 */
public abstract class ExRecyclerViewHolder<T> {

    /**
     * Must be assigned by onCreateView; ExTabLayout wraps this field, not that method's return
     * value.
     */
    public View itemView;
    public T data;

    /** Creates itemView. */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    /** Called with the list once the item is made; subclasses hook in here. */
    public void attachRecyclerView(RecyclerView recyclerView) {
    }

    public void bindData(T item) {
        // Stored first so onBindView code can already read data.
        data = item;
        onBindView(item);
    }

    public abstract void onBindView(T item);

    public void onItemSelect() {
    }

    public void onItemUnSelect() {
    }
}
