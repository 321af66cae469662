/*
 * Lays out an adapter's image views, at most nine, in rows of three square cells separated by
 * spacing. setAdapter rebuilds the children and the position-keyed imageViews together, and wires
 * each click to the listener with its index. onMeasure sizes every cell from the width, or from
 * the single-image size when there is one child and that size was set. onLayout then places child
 * i at column i % 3, row i / 3.
 */
package com.example.moments.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.moments.R;
import com.example.moments.adapter.NineImageAdapter;

/**
 * Up to nine pictures of a post in a grid of three columns; a single picture takes the size given by
 * {@link #setSingleImageSize} (dp). Attr: NineGridLayout's sapcing, the gap between cells.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX = 9;

    public interface OnImageClickListener {
        void onImageClick(int position, View imageView);
    }

    /**
     * Holds the same ImageViews as the children, keyed 0 to 8. getImageViews hands out this very
     * array, which setAdapter clears and refills.
     */
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    private final int spacing;
    private int singleWidth;
    private int singleHeight;
    private OnImageClickListener listener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        // Gap between cells in px; 4 dp when the attribute is absent.
        spacing = a.getDimensionPixelSize(R.styleable.NineGridLayout_sapcing, dp(4));
        a.recycle();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setSingleImageSize(int width, int height) {
        // Stored in px; a width of 0 leaves a single picture in a normal grid cell.
        singleWidth = dp(width);
        singleHeight = dp(height);
        requestLayout();
    }

    /** Replaces the cells with the adapter's pictures (at most nine). */
    public void setAdapter(NineImageAdapter adapter) {
        removeAllViews();
        imageViews.clear();
        int count = Math.min(adapter.getCount(), MAX);
        for (int i = 0; i < count; i++) {
            ImageView view = adapter.getView(getContext(), i);
            // Copied into a final local so each listener reports its own index.
            final int position = i;
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
            imageViews.put(i, view);
            addView(view);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /** The cells by position, as the picture viewer wants them. */
    public SparseArray<ImageView> getImageViews() {
        return imageViews;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cellWidth;
        int cellHeight;
        if (count == 1 && singleWidth > 0) {
            cellWidth = singleWidth;
            cellHeight = singleHeight;
        } else {
            // Example: width 330, no padding, spacing 12 gives (330 - 24) / 3 = 102 px square
            // cells. Math.max keeps a too-narrow width from producing a negative size.
            cellWidth = cellHeight = Math.max(0, (width - getPaddingLeft() - getPaddingRight()
                    - spacing * (COLUMNS - 1)) / COLUMNS);
        }
        // Rounds up: 5 pictures make (5 + 2) / 3 = 2 rows, so the height is 2 * 102 + 12 = 216 px.
        // No children give height 0 plus padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        int height = rows == 0 ? 0 : rows * cellHeight + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child has the same measured size, so the offsets line up as a grid; a single
            // child sits at the top left.
            int left = getPaddingLeft() + i % COLUMNS * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + i / COLUMNS * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
