/*
 * Keeps the picked file paths in its own list and shows them as cells, followed by one add cell
 * while there is room. Taps and removals go to a single listener.
 */
package com.example.moments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.R;

import java.util.ArrayList;
import java.util.List;

/** The picked files of a new post, with an "add" cell after them while fewer than maxCount. */
public class ReleaseDynamicAdapter extends RecyclerView.Adapter<ReleaseDynamicAdapter.Holder> {

    public interface OnItemClickListener {
        void onAdd();

        void onItem(View view, String item, int pos);

        /** The item at pos was removed from the list. */
        void onDel(int pos);
    }

    private final Context context;
    /**
     * Replaced by setList, and changed in place by add, clear and removals.
     */
    private ArrayList<String> list = new ArrayList<>();
    private int maxCount = 9;
    private OnItemClickListener listener;

    public ReleaseDynamicAdapter(Context context) {
        this.context = context;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The live list, not a copy: changes the caller makes show at the next refresh.
     */
    public ArrayList<String> getList() {
        return list;
    }

    public void setList(List<String> items) {
        list = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void add(String item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void clear(boolean notify) {
        list.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With maxCount 9, three paths give four cells, with the add cell at position 3; nine
        // paths give nine cells and no add cell.
        return list.size() < maxCount ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_release_dynamic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The add cell is always the position just past the list.
        boolean add = position == list.size();
        holder.del.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            ExploreDongtaiAdapter.loadImage(context, R.mipmap.jiahao_icon, holder.image);
            // listener is used without a null check, so it must be set before cells are tapped.
            holder.image.setOnClickListener(v -> listener.onAdd());
            return;
        }
        String item = list.get(position);
        ExploreDongtaiAdapter.loadImage(context, item, holder.image);
        // Uses getAdapterPosition at click time rather than the bound position, so the index stays
        // right after removals above.
        holder.image.setOnClickListener(v -> listener.onItem(v, item, holder.getAdapterPosition()));
        holder.del.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            list.remove(pos);
            notifyDataSetChanged();
            // The listener learns of the removal only after the list and cells have changed.
            listener.onDel(pos);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View del;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            del = view.findViewById(R.id.del);
        }
    }
}
