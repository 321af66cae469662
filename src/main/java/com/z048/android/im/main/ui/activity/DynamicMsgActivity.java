/*
 * Shows a paged list of notice messages for either moments (type 0) or videos (type 1), fetched
 * from "common/noticeMessage/queryAndMarkRead" with the matching topic. initView sets the title,
 * builds the image viewer, the SpringView and the RecyclerView, then makes the first load with a
 * progress dialog. queryData serves the first load, pull-to-refresh and load-more; it keeps pageNo
 * and dataList, which the adapter and the click handlers share. Tapping a row opens a detail or
 * short-video screen depending on the message type string; tapping an avatar or picture opens a
 * user page, the video, or the first picture in the viewer.
 */
package com.z048.android.im.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import byc.imagewatcher.ImageWatcher;
import byc.imagewatcher.ImageWatcherHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.moments.utils.CustomDotIndexProvider;
import com.example.moments.utils.CustomLoadingUIProvider;
import com.example.moments.utils.GlideSimpleLoader;
import com.example.moments.utils.Utils;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.ImageUtil;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.UserInfo;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.data.net.bean.CustomListBeen;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityDynamicMsgBinding;
import com.z048.android.im.main.DynamicFragmentEvent;
import com.z048.android.im.main.EmptyViewModel;
import com.z048.android.im.main.ui.activity.bean.DynamicMsgBeen;
import com.z048.android.im.main.ui.adapter.DynamicMsgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicMsgActivity extends BaseActivity<ActivityDynamicMsgBinding, EmptyViewModel> {
  private DynamicMsgAdapter adapter;
  /**
   * Built in initImgView; only the picture child-click uses it to show an image full screen.
   */
  private ImageWatcherHelper iwHelper;
  /**
   * Pages are 1-based. A refresh resets pageNo to 1, and each load-more increments it before the
   * request is sent and takes it back when the request fails.
   */
  private int pageNo = 1;
  /**
   * Number of records asked for per request.
   */
  private int pageSize = 16;
  /**
   * Shared with the adapter: load-more appends to this list, while a refresh replaces the field,
   * so the click handlers always index into whatever list the adapter was last given.
   */
  private List<DynamicMsgBeen> dataList = new ArrayList<>();
  /**
   * Long-pressing a picture in the viewer does nothing.
   */
  private ImageWatcher.OnPictureLongPressListener pictureLongPressListener = new ImageWatcher.OnPictureLongPressListener() {
    @Override
    public void onPictureLongPress(ImageView pictureView, Uri pictureUri, int pos) {
    }
  };

  /**
   * Read from the "type" extra with default 0; it picks the screen title and the request topic.
   */
  int type;//0朋友圈 1视频


  @Override
  public void initView() {
    setStateBgColor(R.color.theme_grey_bg, true);
    type = getIntent().getIntExtra("type", 0);
    if (type == 1) {
      binding.appBackBar.setTitle("视频消息", ITitleBarLayout.Position.MIDDLE);
    } else {
      binding.appBackBar.setTitle("朋友圈消息", ITitleBarLayout.Position.MIDDLE);
    }
    // Order matters: initSpring turns the footer off and the first queryData turns it back on, so
    // swapping these calls would leave load-more disabled.
    initUiView();
    initSpring();
    initRecyclerView();
    queryData(true, false);
  }

  private void initUiView() {
    initImgView();
  }

  private void initRecyclerView() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setNestedScrollingEnabled(false);
    // The adapter starts with the same list instance that the handlers read.
    adapter = new DynamicMsgAdapter(R.layout.item_dynamic_msg, dataList);
    binding.recyclerView.setAdapter(adapter);
    // The empty layout appears whenever the list is empty; its image is replaced with ic_empty_9.
    adapter.setEmptyView(R.layout.part_empty);
    ImageView ivEmpty = adapter.getEmptyLayout().findViewById(R.id.iv_empty_img);
    ivEmpty.setImageResource(R.mipmap.ic_empty_9);
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
        DynamicMsgBeen been = dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("contentId", been.getContentId());
        bundle.putString("username", UserInfo.getInstance().getUsername());
        // Types "1", "2" and "3" open the post detail screen with contentId, username and type.
        // Types "11", "12" and "13" open the short-video screen with type 5 and the original type
        // as typeMsg. Any other type does nothing.
        if ("1".equals(been.getType())
          || "2".equals(been.getType())
          || "3".equals(been.getType())) {
          bundle.putString("type", been.getType());
          startActivity(DynamicDetailActivity.class, bundle);
        } else if ("11".equals(been.getType())
          || "12".equals(been.getType())
          || "13".equals(been.getType())) {
          bundle.putInt("type", 5);
          bundle.putString("typeMsg", been.getType());
          bundle.putString("title", "我的视频");
          startActivity(VideoShortActivity.class, bundle);
        }
      }
    });
    // These child view IDs must be registered, or onItemChildClick never fires for them.
    adapter.addChildClickViewIds(R.id.iv_avatar, R.id.iv_img);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int viewId = view.getId();
        if (viewId == R.id.iv_avatar) {
          Bundle bundle = new Bundle();
          bundle.putString("username", dataList.get(position).getUserName());
          startActivity(UserHomeActivity.class, bundle);
        } else if (viewId == R.id.iv_img) {//图片点击
          // A video takes priority over a picture: with both present, the video screen opens with
          // contentId and typeMsg.
          if (!StringUtils.isEmptyOrNull(dataList.get(position).getVideo())) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 5);
            bundle.putString("contentId", dataList.get(position).getContentId());
            bundle.putString("typeMsg", dataList.get(position).getType());
            if (TextUtils.equals(dataList.get(position).getUserName(), UserInfo.getInstance().getUsername()))
              bundle.putString("title", " ");
            else
              bundle.putString("title", " ");
            startActivity(VideoShortActivity.class, bundle);
          } else if (!StringUtils.isEmptyOrNull(dataList.get(position).getImage())) {//图片
            List<String> img = new ArrayList<>();
            // Only the first entry of the comma-separated image list is shown; for "a.jpg,b.jpg"
            // the viewer opens a.jpg at index 0.
            img.add(dataList.get(position).getImage().split(",")[0]);
            iwHelper.show(ImageUtil.getImageUriList(img), 0);
          }
        }
      }
    });
  }

  private void initSpring() {
    // FOLLOW makes the header and footer move with the content while pulling.
    binding.mSpring.setType(SpringView.Type.FOLLOW);
    binding.mSpring.setListener(new SpringView.OnFreshListener() {
      @Override
      public void onRefresh() {
        queryData(false, false);
      }

      @Override
      public void onLoadmore() {
        queryData(false, true);
      }
    });
    // Load-more stays off until a refresh enables it.
    binding.mSpring.setEnableFooter(false);
  }

  /**
   * isShowProgress controls the dialog; isMore chooses between appending the next page and
   * replacing the list from page 1.
   */
  public void queryData(boolean isShowProgress, boolean isMore) {
    if (isShowProgress)
      ProgressUtil.showProgress(this);
    if (isMore) {
      // With pageNo at 1 after a refresh, a load-more asks for page 2; if that request fails,
      // onError sets pageNo back to 1.
      pageNo++;
    } else {
      pageNo = 1;
      // A refresh re-enables the footer that an empty load-more page turned off.
      binding.mSpring.setEnableFooter(true);
    }
    //开始请求列表数据
    String url = BaseApplication.getInstance().getBaseUrl() + "common/noticeMessage/queryAndMarkRead";
    Map<String, String> map = new HashMap<>();
    map.put("pageNo", "" + pageNo);
    map.put("pageSize", "" + pageSize);
    map.put("userName", UserInfo.getInstance().getUsername());
    // 0 asks for TOPIC_PYQ and any other type for TOPIC_VIDEO.
    if (type == 0)
      map.put("topic", "TOPIC_PYQ");
    else
      map.put("topic", "TOPIC_VIDEO");

    OkUtil.getRequets(url, "消息列表", map, new JsonCallback<ResponseBean<CustomListBeen<DynamicMsgBeen>>>() {
      @Override
      public void onSuccess(Response<ResponseBean<CustomListBeen<DynamicMsgBeen>>> response) {
        try {
          List<DynamicMsgBeen> list = response.body().getData().getRecords();
          if (isMore) {
            // A null or empty page means no more data, so the footer is turned off until the next
            // refresh.
            if (list == null
              || list.size() == 0) {
              binding.mSpring.setEnableFooter(false);
            } else {
              dataList.addAll(list);
              // The list handed back is the same one the adapter already holds;
              // notifyDataSetChanged redraws it.
              adapter.setNewInstance(dataList);
              adapter.notifyDataSetChanged();
            }
          } else {
            // A refresh replaces the field with the returned list rather than copying into it; a
            // null list counts as empty.
            dataList = list == null ? new ArrayList<>() : list;
            adapter.setNewInstance(dataList);
            adapter.notifyDataSetChanged();
            // Posted only after a successful refresh, carrying "hide_msg" and this screen's type
            // as a string.
            EventBus.getDefault().post(new DynamicFragmentEvent("hide_msg", "" + type));
          }
        } catch (Exception e) {
          // An exception here (for example from a null body or data) is only printed; unlike
          // onError, it leaves pageNo where it was.
          e.printStackTrace();
        }
      }

      @Override
      public void onError(Response<ResponseBean<CustomListBeen<DynamicMsgBeen>>> response) {
        super.onError(response);
        // The failed page is asked for again by the next load-more.
        if (isMore)
          pageNo--;
      }

      @Override
      public void onFinish() {
        super.onFinish();
        try {
          ProgressUtil.closeProgress();
          // Ends the header or footer animation after either outcome, so the spring view never
          // stays in the loading state.
          binding.mSpring.onFinishFreshAndLoad();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  private void initImgView() {
    // The viewer uses Glide to load images, offsets itself by the status bar height, shows
    // error_picture when a load fails, and uses custom dot and loading views.
    iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
      .setTranslucentStatus(Utils.calcStatusBarHeight(this))
      .setErrorImageRes(R.mipmap.error_picture)
      .setOnPictureLongPressListener(pictureLongPressListener)
      .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
        @Override
        public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag) {
          // Logs every animation step of the viewer with position, URI, progress and action tag.
          Log.e("IW", "onStateChangeUpdate [" + position + "][" + uri + "][" + animatedValue + "][" + actionTag + "]");
        }

        @Override
        public void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag) {

        }
      })
      .setIndexProvider(new CustomDotIndexProvider())//自定义页码指示器
      .setLoadingUIProvider(new CustomLoadingUIProvider());//自定义加载对话框
  }


  /**
   * Builds an explicit intent for clazz and copies the bundle as extras only when it is non-null.
   */
  @Override
  public void startActivity(Class<?> clazz, Bundle bundle) {
    Intent intent = new Intent();
    intent.setClass(this, clazz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    this.startActivity(intent);
  }
}
