/*
 * Binds each short-video page: a full bind sets up the player with its address and cover, the
 * author and group area, then all five counters through bind, while a payload bind calls bind
 * alone so the player isn't set up again. Every bound player reports progress into the two shared
 * fields, so all pages write to the same counters; resetProgress starts them again for a new
 * playback.
 */
package com.z048.android.im.main.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.im.R;
import com.z048.android.im.main.ui.activity.bean.VideoBeen;
import com.z048.android.im.main.widgets.ShortVideoJzvdStd;

import java.util.List;

/**
 * The pages of the short-video pager. The payloads "like", "collect", "comment", "share" and
 * "attention" redraw only that part, so the playing video goes on. acProgress (percent) and acTime
 * (ms) hold how far the playing video has got.
 */
public class VideoShortAdapter extends BaseQuickAdapter<VideoBeen, BaseViewHolder> {

    /**
     * Highest percentage reported since the last reset; Math.max keeps it from ever going down, so
     * seeking back keeps the furthest point.
     */
    public int acProgress;
    /**
     * Latest reported position, overwritten on each report, so it can move backwards.
     */
    public long acTime;

    public VideoShortAdapter(int layoutResId, List<VideoBeen> data) {
        super(layoutResId, data);
    }

    /** Starts counting a new playback from nothing. */
    public void resetProgress() {
        acProgress = 0;
        acTime = 0L;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoBeen item) {
        ShortVideoJzvdStd player = holder.getView(R.id.videoplayer);
        player.setUp(item.getUrl(), "");
        player.onProgressListener = (progress, position) -> {
            // Reports of 40 then 25 leave acProgress at 40, while acTime takes the position from
            // the 25 report.
            acProgress = Math.max(acProgress, progress);
            acTime = position;
        };
        GlideUtil.showImage(item.getCover(), player.posterImageView);
        GlideUtil.showCirImage(item.getUserAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nick_name, "@" + item.getUserNick())
                .setText(R.id.tv_brief, item.getAbout())
                .setGone(R.id.tv_tab, StringUtils.isEmptyOrNull(item.getWorkNo()))
                .setGone(R.id.ll_group, StringUtils.isEmptyOrNull(item.getLinkGroupId()))
                .setText(R.id.tv_group_name, item.getLinkGroupName())
                .setText(R.id.btn_group, "true".equals(item.getIsInGroup()) ? "进入群聊" : "加入群聊")
                .setGone(R.id.iv_attention, true);
        for (String part : new String[]{"like", "collect", "comment", "share", "attention"}) {
            bind(holder, item, part);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, VideoBeen item, @NonNull List<?> payloads) {
        for (Object payload : payloads) {
            // String.valueOf turns any payload into a key; unknown keys hit the default case and
            // change nothing.
            bind(holder, item, String.valueOf(payload));
        }
    }

    private void bind(BaseViewHolder holder, VideoBeen item, String part) {
        switch (part) {
            case "like":
                // The like state is shown by selecting lav, not by swapping an image.
                holder.getView(R.id.lav).setSelected("true".equals(item.getIsLike()));
                holder.setText(R.id.tv_like_num, item.getLikeCnt());
                break;
            case "collect":
                holder.setImageResource(R.id.iv_collect, "true".equals(item.getIsCollect()) ? R.mipmap.ic_collect_orange : R.mipmap.ic_collect_white)
                        .setText(R.id.tv_collect_num, item.getCollectCnt());
                break;
            case "comment":
                holder.setText(R.id.tv_comment_num, item.getCommentsCnt());
                break;
            case "share":
                holder.setText(R.id.tv_share_num, item.getShareCnt());
                break;
            case "attention":
                // The follow button hides when the author is already followed or when the video is
                // the signed-in user's own.
                boolean hide = "true".equals(item.getIsFocus()) || UserInfo.getInstance().getUsername().equals(item.getUserName());
                holder.getView(R.id.fab_attention).setVisibility(hide ? View.GONE : View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
