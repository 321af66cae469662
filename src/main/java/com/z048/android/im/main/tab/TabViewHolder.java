/*
 * Binds a TabBean to one bottom-tab item and manages its unread badge. When the tab allows it, the
 * badge can be dragged off to clear all unread messages. For that, the badge's ancestors stop
 * clipping once it is attached, so it can be drawn outside the tab while dragged. A drag of more
 * than 200 px on either axis hides the badge and, for conversation or contacts tabs, asks ChatMgr
 * to clear all unread messages.
 */
package com.z048.android.im.main.tab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.UnreadCountTextView;
import com.z048.android.basekit.components.TabBaseViewHolder;
import com.z048.android.im.databinding.MainClassicBottomTabItemLayoutBinding;
import com.z048.android.im.main.ChatMgr;

public class TabViewHolder extends TabBaseViewHolder<MainClassicBottomTabItemLayoutBinding, TabBean> {

    @Override
    public void onItemSelect() {
        itemView.setSelected(true);
    }

    @Override
    public void onItemUnSelect() {
        itemView.setSelected(false);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        // 取消所有父容器的剪切效果
        binding.unreadView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                disableClipOnParents(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void onBindView(TabBean tab) {
        binding.tabText.setText(tab.text);
        binding.tabIcon.setImageResource(tab.icon);
        itemView.setSelected(tab.isSelected);
        // 未读消息显示
        if (tab.showUnread && tab.unreadCount > 0) {
            binding.unreadView.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, so 150 shows "99+" and 7 shows "7".
            if (tab.unreadCount > 99) {
                binding.unreadView.setText("99+");
            } else {
                binding.unreadView.setText(tab.unreadCount + "");
            }
            // 设置未读消息是否支持滑动清除
            if (tab.unreadClearEnable) {
                prepareToClearAllUnreadMessage(binding.unreadView, tab);
            } else {
                // 取消滑动清除
                binding.unreadView.setOnTouchListener(null);
            }
        } else {
            binding.unreadView.setVisibility(View.GONE);
        }
    }

    // 逐级关闭父容器的剪切，使未读数可以拖出父容器范围
    private void disableClipOnParents(View v) {
        // Walks up from the view to the root, turning off clipping on every ViewGroup it passes;
        // the recursion stops when a parent is not a View.
        if (v == null) {
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
            viewGroup.setClipToOutline(false);
        }
        if (v.getParent() instanceof View) {
            disableClipOnParents((View) v.getParent());
        }
    }

    /**
     * 准备清除所有未读消息
     */
    private void prepareToClearAllUnreadMessage(UnreadCountTextView unreadCountTextView, TabBean tab) {
        // 设置拖动图标触发清除所有会话
        unreadCountTextView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean isTriggered = false;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the badge's resting position, not the touch point, so later
                        // moves can be measured from where the badge started.
                        downX = unreadCountTextView.getX();
                        downY = unreadCountTextView.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isTriggered) {
                            return true;
                        }

                        float parentTouchMoveX = view.getX();
                        float parentTouchMoveY = view.getY();

                        float touchMoveX = motionEvent.getX();
                        float touchMoveY = motionEvent.getY();

                        // The touch position inside the view plus the view's current position,
                        // which already includes the translation, gives the finger's offset from
                        // the start; for example, resting x 100, view now at x 150, touch at 110
                        // gives dx = 160.
                        float dx = touchMoveX + parentTouchMoveX - downX;
                        float dy = touchMoveY + parentTouchMoveY - downY;
                        view.setTranslationX(dx);
                        view.setTranslationY(dy);
                        // Past 200 px on either axis the drag fires only once per gesture, because
                        // isTriggered ignores further moves until UP or CANCEL resets it.
                        if (Math.abs(dx) > 200 || Math.abs(dy) > 200) {
                            isTriggered = true;
                            unreadCountTextView.setVisibility(View.GONE);
                            // On any other tab type the badge is only hidden and no clear is
                            // requested.
                            if (tab.type == TabType.CONVERSATION.type || tab.type == TabType.CONTACTS.type) {
                                ChatMgr.get().triggerClearAllUnreadMessage();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setTranslationX(0);
                        view.setTranslationY(0);
                        isTriggered = false;
                        break;
                    default:
                        break;
                }
                // Always consuming the event keeps the DOWN-MOVE-UP sequence coming to this
                // listener.
                return true;
            }
        });
    }
}
