/*
 * Tab cell that inflates its view binding by reflection from its first type argument, so a
 * subclass only writes onBindView.
 */
package com.z048.android.basekit.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.z048.android.basekit.utils.ReflectionUtils;

/** A tab item view built from its binding class VB. */
public abstract class TabBaseViewHolder<VB extends ViewBinding, T extends Tab> extends ExRecyclerViewHolder<T> {

    public VB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        // Needs a subclass naming a concrete VB, e.g. extends TabBaseViewHolder<ItemTabBinding,
        // MyTab>; attach is false because RecyclerView adds the view itself.
        binding = ReflectionUtils.inflateBinding(ReflectionUtils.typeArgument(getClass(), TabBaseViewHolder.class, 0),
                new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class}, inflater, parent, false);
        itemView = binding.getRoot();
        return itemView;
    }
}
