/*
 * Shows favourites as a plain one-line list. initView attaches an adapter that starts empty, with
 * a vertical layout, then requests the list and either replaces the rows with the records or
 * toasts the error. start launches the screen only when result is true.
 */
package com.z048.android.im.main.profile;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseViewModel;
import com.z048.android.data.im.FavoriteList;
import com.z048.android.data.net.HttpApi;
import com.z048.android.data.net.base.ZSubscriber;
import com.z048.android.im.databinding.ActivityCollectBinding;

import java.util.ArrayList;

/** The user's favourite messages, newest first, as the server keeps them. */
public class CollectActivity extends BaseActivity<ActivityCollectBinding, BaseViewModel> {

    /** The choice after a message was favourited (messageId): result true opens the favourites, false stays. */
    public static void start(Activity activity, String messageId, boolean result) {
        if (result) {
            activity.startActivity(new Intent(activity, CollectActivity.class));
        }
    }

    @Override
    public void initView() {
        // Each row is the platform's simple_list_item_1, with text1 set to the favourite's
        // collectMessage.
        BaseQuickAdapter<FavoriteList.Favorite, BaseViewHolder> adapter =
                new BaseQuickAdapter<FavoriteList.Favorite, BaseViewHolder>(android.R.layout.simple_list_item_1, new ArrayList<>()) {
                    @Override
                    protected void convert(BaseViewHolder holder, FavoriteList.Favorite item) {
                        holder.setText(android.R.id.text1, item.collectMessage);
                    }
                };
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        // Only page 1 with a size of 50 is requested, so a user with more than 50 favourites sees
        // the first 50.
        HttpApi.get().requestFavoriteList(1, 50, new ZSubscriber<FavoriteList>() {
            @Override
            public void accept(FavoriteList list) {
                // setList replaces the adapter's items with the records and redraws the rows.
                adapter.setList(list.getRecords());
            }

            @Override
            public void onError(Throwable e) {
                toast(e.getMessage());
            }
        });
    }
}
