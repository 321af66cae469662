/*
 * Binds a list of post beans into one RecyclerView, with an optional header view at position 0
 * that shifts every post down by one. Taps are not handled here but passed to the
 * Explore_dongtai1_listener, the optional avatar listener, the ImageWatcherHelper or
 * MomentsHelper. Deletes change the shared list, or a post's comment list, in place before telling
 * the listener. Every bind sets each view's visibility and listeners again, because holders are
 * reused for other posts.
 */
package com.example.moments.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import byc.imagewatcher.ImageWatcherHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.moments.R;
import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.ExplorePostDianzanBean;
import com.example.moments.bean.ExplorePostPinglunBean;
import com.example.moments.listener.Explore_dongtai1_listener;
import com.example.moments.listener.GetCommenList;
import com.example.moments.utils.MomentsHelper;
import com.example.moments.widget.NineGridView;
import com.z048.android.basekit.utils.ImageUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The feed: the header view first, then one row per post (one layout for every kind: the picture
 * grid shows for type 2, the video cover for type 3). Own posts can be deleted, own comments by a
 * long press; tapping a comment replies to it.
 */
public class ExploreDongtaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When set, takes the avatar taps that would otherwise go to listener.onClickUser.
     */
    public interface OnAvatarClickListener {
        void onAvatarClick(String userId);
    }

    private static final int HEADER = 0;
    private static final int POST = 1;

    /**
     * Held, not copied, so deleting a post removes it from the caller's list too.
     */
    private final List<ExploreDongtaiBean> list;
    private final Context context;
    private final Explore_dongtai1_listener listener;
    /**
     * One centerCrop option set, shared by every picture grid.
     */
    private final RequestOptions options = new RequestOptions().centerCrop();
    private View headerView;
    /**
     * Used without a null check when a grid picture is tapped, so it must be set before that.
     */
    private ImageWatcherHelper iwHelper;
    /**
     * The viewer's user id; posts and comments with the same user id get delete controls.
     */
    private String myId;
    /**
     * Called with each post as it is bound, before its views are filled.
     */
    private GetCommenList getCommenList;
    private OnAvatarClickListener onAvatarClickListener;

    public ExploreDongtaiAdapter(List<ExploreDongtaiBean> list, Context context, Explore_dongtai1_listener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    public void setIwHelper(ImageWatcherHelper iwHelper) {
        this.iwHelper = iwHelper;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public void setGetCommenList(GetCommenList getCommenList) {
        this.getCommenList = getCommenList;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // A full refresh, since adding or dropping the header shifts every position and changes
        // the count.
        notifyDataSetChanged();
    }

    public void setOnAvatarClickListener(OnAvatarClickListener onAvatarClickListener) {
        this.onAvatarClickListener = onAvatarClickListener;
    }

    /** model: a resource id or a URL. */
    public static void loadImage(Context context, Object model, ImageView view) {
        // Also used by ReleaseDynamicAdapter for its cells.
        Glide.with(context).load(model).into(view);
    }

    private int offset() {
        // 1 while a header is set: with a header and 3 posts the count is 4, and position 1 shows
        // list index 0.
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return list.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        return position < offset() ? HEADER : POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            // The header holder wraps the single header view itself, so only one header position
            // can exist.
            return new RecyclerView.ViewHolder(headerView) { };
        }
        return new PostHolder(LayoutInflater.from(context).inflate(R.layout.explore_pengyouquan_txt_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows have nothing to bind.
        if (!(holder instanceof PostHolder)) {
            return;
        }
        PostHolder h = (PostHolder) holder;
        ExploreDongtaiBean post = list.get(position - offset());
        if (getCommenList != null) {
            getCommenList.onGet(post);
        }
        loadImage(context, post.getAvatar(), h.portrait);
        h.portrait.setOnClickListener(v -> {
            if (onAvatarClickListener != null) {
                onAvatarClickListener.onAvatarClick(post.getUserid());
            } else {
                listener.onClickUser(post.getUserid());
            }
        });
        h.nickname.setText(post.getNickname());
        h.content.setText(post.getContent());
        h.content.setVisibility(TextUtils.isEmpty(post.getContent()) ? View.GONE : View.VISIBLE);
        h.time.setText(post.getCreateTime());
        bindMedia(h, post);
        // TextUtils.equals is null-safe, so a null myId hides the button for any post that has a
        // user id.
        h.delete.setVisibility(TextUtils.equals(post.getUserid(), myId) ? View.VISIBLE : View.GONE);
        // The callback given to MomentsHelper.delete removes the post from the shared list and
        // refreshes, and only then tells the listener.
        h.delete.setOnClickListener(v -> MomentsHelper.delete(confirmed -> {
            list.remove(post);
            notifyDataSetChanged();
            listener.deletePengyouquan(post);
        }));
        // Reads the position at click time, minus the header, so it stays right after rows above
        // have been removed.
        h.plugs.setOnClickListener(v -> listener.onClickEdit(post, v, h.getAdapterPosition() - offset()));
        bindLikes(h, post.getFabulous());
        bindComments(h, post);
    }

    private void bindMedia(PostHolder h, ExploreDongtaiBean post) {
        // Pictures need type 2 and a non-empty image; a type 2 post without one shows no grid.
        boolean pictures = post.getType() == 2 && !TextUtils.isEmpty(post.getImage());
        h.nine.setVisibility(pictures ? View.VISIBLE : View.GONE);
        if (pictures) {
            // Example: "a.jpg,b.jpg" gives two URLs and two URIs in the same order, so grid index
            // and viewer index agree.
            List<String> urls = Arrays.asList(post.getImage().split(","));
            List<Uri> uris = ImageUtil.getImageUriList(urls);
            h.nine.setAdapter(new NineImageAdapter(context, options, DrawableTransitionOptions.withCrossFade(), urls));
            h.nine.setOnImageClickListener((index, view) -> {
                // Opens the viewer from the tapped cell, passing every cell of the grid and every
                // URI.
                iwHelper.show((ImageView) view, h.nine.getImageViews(), uris);
                listener.imageOnclick();
            });
        }
        boolean video = post.getType() == 3;
        h.video.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            loadImage(context, post.getVideoImg(), h.video);
            // The click passes the cover first and the video URL second.
            h.video.setOnClickListener(v -> listener.videoOnclick(post.getVideoImg(), post.getVideo()));
        }
    }

    private void bindLikes(PostHolder h, List<ExplorePostDianzanBean> likes) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; likes != null && i < likes.size(); i++) {
            // A heart goes before the first name and a full-width comma between the others:
            // nicknames x and y give "♥ x，y".
            names.append(i == 0 ? "♥ " : "，").append(likes.get(i).getUsernickname());
        }
        h.likes.setText(names);
        // Null or empty likes leave no text and hide the line.
        h.likes.setVisibility(names.length() == 0 ? View.GONE : View.VISIBLE);
    }

    private void bindComments(PostHolder h, ExploreDongtaiBean post) {
        // Clears the rows left from the post this holder showed before.
        h.comments.removeAllViews();
        List<ExplorePostPinglunBean> comments = post.getEvea() == null ? new ArrayList<>() : post.getEvea();
        h.comments.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        for (ExplorePostPinglunBean comment : comments) {
            TextView row = new TextView(context);
            // The reply marker and the replied-to nickname appear only when altnickname is set.
            String to = TextUtils.isEmpty(comment.getAltnickname()) ? "" : " 回复 " + comment.getAltnickname();
            row.setText(comment.getUsernickname() + to + ": " + comment.getContent());
            row.setOnClickListener(v -> {
                // The post is attached to the comment before the listener runs, so the listener
                // gets the post together with the comment.
                comment.item = post;
                listener.onPinlunEdit(v, post.getId(), comment);
            });
            // Only the viewer's own comments get the long press.
            if (TextUtils.equals(comment.getUserid(), myId)) {
                row.setOnLongClickListener(v -> {
                    showDelete(v, post, comment);
                    return true;
                });
            }
            h.comments.addView(row);
        }
    }

    private void showDelete(View anchor, ExploreDongtaiBean post, ExplorePostPinglunBean comment) {
        View menu = LayoutInflater.from(context).inflate(R.layout.popup_delete, null);
        PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        menu.findViewById(R.id.menu_delete).setOnClickListener(v -> {
            popup.dismiss();
            // getEvea() is non-null here, because bindComments took the comment from it.
            post.getEvea().remove(comment);
            notifyDataSetChanged();
            listener.deleteMypinglun(post.getId(), comment);
        });
        popup.showAsDropDown(anchor);
    }

    /**
     * Looks every view up once per inflated row.
     */
    private static class PostHolder extends RecyclerView.ViewHolder {
        final ImageView portrait;
        final TextView nickname;
        final TextView content;
        final TextView time;
        final View delete;
        final View plugs;
        final NineGridView nine;
        final ImageView video;
        final TextView likes;
        final LinearLayout comments;

        PostHolder(View view) {
            super(view);
            portrait = view.findViewById(R.id.dongtai_portrait);
            nickname = view.findViewById(R.id.dongtai_nickname);
            content = view.findViewById(R.id.dongtai_content);
            time = view.findViewById(R.id.dongtai_tv_time);
            delete = view.findViewById(R.id.dongtai_tv_delete);
            plugs = view.findViewById(R.id.dongtai_tv_plugs);
            nine = view.findViewById(R.id.dongtai_layout_nine);
            video = view.findViewById(R.id.dongtai_videos);
            likes = view.findViewById(R.id.dongtai_rv_like);
            comments = view.findViewById(R.id.dongtai_rv_comment);
        }
    }
}
