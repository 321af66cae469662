// Replaces SpringView (com.liaoinstan.springview): a pull-to-refresh container around one scrolling child.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Pulling the content down past the trigger distance calls {@link OnFreshListener#onRefresh()}, pulling it
 * up (footer enabled) calls {@link OnFreshListener#onLoadmore()}. The content stays pulled until
 * {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends FrameLayout {

    /** FOLLOW, the only type the app sets, moves the content with the finger. */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final float trigger = 64 * getResources().getDisplayMetrics().density;
    private OnFreshListener listener;
    private boolean enableFooter = true;
    private boolean busy;
    private float downY;
    private float offset;

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The content always follows the finger. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setEnableFooter(boolean enable) {
        this.enableFooter = enable;
    }

    /** Ends a refresh or a load: the content springs back and a new pull is accepted. */
    public void onFinishFreshAndLoad() {
        busy = false;
        moveTo(0, true);
    }

    public void onFinishFreshAndLoadDelay(int delayMillis) {
        postDelayed(this::onFinishFreshAndLoad, delayMillis);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (busy || content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return dy > touchSlop && !content.canScrollVertically(-1)
                    || dy < -touchSlop && enableFooter && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                moveTo(dy < 0 && !enableFooter ? 0 : dy, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (listener == null || Math.abs(offset) < trigger) {
            moveTo(0, true);
            return;
        }
        busy = true;
        boolean refresh = offset > 0;
        moveTo(refresh ? trigger : -trigger, true);
        if (refresh) {
            listener.onRefresh();
        } else {
            listener.onLoadmore();
        }
    }

    private void moveTo(float y, boolean animate) {
        offset = y;
        View content = getChildAt(0);
        if (content == null) {
            return;
        }
        if (animate) {
            // Only the content moves, and no header or footer view is drawn beside it, unlike
            // SpringView, which shows its header and footer while pulling.
            content.animate().translationY(y).setDuration(200).start();
        } else {
            content.animate().cancel();
            content.setTranslationY(y);
        }
    }
}
