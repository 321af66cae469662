/*
 * Lets a user compose and publish a post in one of three modes, picked by the "type" intent extra:
 * text only (1), up to nine images (2) or one recorded video (3). onCreate builds the page and
 * seeds a bean from the "userInfo" extra. The send button checks the mode's input; for media modes
 * a background thread calls the blocking upload for each file and uses each returned message as
 * that file's URL. It then calls release, which posts a JSON body and, on success, hands the
 * completed bean back to the caller as the "bean" extra with RESULT_OK. Media comes from the
 * gallery picker or from VideoActivity through onActivityResult.
 */
package com.example.moments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.moments.adapter.ReleaseDynamicAdapter;
import com.example.moments.bean.ExploreDongtaiBean;
import com.example.moments.bean.LoginUserInfo;
import com.example.moments.bean.Result;
import com.example.moments.http.MyHttp;
import com.example.moments.utils.GlideEngine;
import com.example.moments.utils.ImageCompressEngine;
import com.example.moments.utils.KeyboardUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ReleaseDynamicActivity extends Activity {
    private RecyclerView rv;
    private ReleaseDynamicAdapter adapter;
    /**
     * Read once in onCreate and defaulting to 1; any value other than 2 or 3 takes the text-only
     * paths everywhere.
     */
    private int type; //1-朋友圈   2-图片  3-视频
    /**
     * Set together with videoPath from VideoActivity's "imgPath" and "path" extras and cleared
     * together by onDel; the send button checks only videoPath.
     */
    private String videoImg; //视频图片
    private String videoPath; //视频地址
    private LoginUserInfo userInfo;
    /**
     * Built up step by step as uploads finish, so it holds the same content, URLs and author
     * fields that were posted when release returns it to the caller.
     */
    private ExploreDongtaiBean bean;
    private EditText edit_content;
    private TextView title_tv, number;
    /**
     * Set by release before the request and reset only when the request fails; on success the
     * activity finishes, so it stays true.
     */
    private boolean isSend;
    private FrameLayout loading_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_dynamic);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra must be present: its id, avatar and name fill the bean here, and its token
        // authorizes every upload and the final post.
        userInfo = (LoginUserInfo) getIntent().getSerializableExtra("userInfo");
        type = getIntent().getIntExtra("type", 1);
        bean = new ExploreDongtaiBean();
        bean.setType(type);
        bean.setUserid(userInfo.getUserId());
        bean.setAvatar(userInfo.getAvatar());
        bean.setNickname(userInfo.getName());
        edit_content = findViewById(R.id.edit_content);
        title_tv = findViewById(R.id.title_tv);
        rv = findViewById(R.id.rv);
        number = findViewById(R.id.number);
        loading_layout = findViewById(R.id.loading_layout);
        // Swallow clicks so the loading overlay blocks the views beneath it
        loading_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Only modes 2 and 3 create the adapter; text mode hides the grid and never touches
        // adapter, so later adapter calls sit only on media paths.
        if (type == 2) {
            title_tv.setText("发表图片");
            initRv();
        } else if (type == 3) {
            title_tv.setText("发表视频");
            initRv();
        } else {
            title_tv.setText("发表动态");
            rv.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_send_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps once release has started, so the same post is not sent twice.
                if (isSend) return;
                KeyboardUtil.hideSoftInput(ReleaseDynamicActivity.this, edit_content);
                String content = edit_content.getText().toString();
                if (type == 2) {
                    // The image list is read on the main thread before the worker starts, and the
                    // worker reads that same list.
                    ArrayList<String> list = adapter.getList();
                    if (list.isEmpty()) {
                        Toast.makeText(ReleaseDynamicActivity.this, "请选择图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loading_layout.setVisibility(View.VISIBLE);
                    // upload blocks on the network, so the images go up one at a time on a plain
                    // thread, and UI changes go through runOnUiThread. The counter shows how many
                    // uploads have finished before each new one, so three images show 0/3, 1/3 and
                    // 2/3.
                    new Thread(() -> {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < list.size(); i++) {
                            int finalI = i;
                            runOnUiThread(() -> number.setText(finalI + "/" + list.size()));
                            String imageUrl = upload("image", new File(list.get(i)));
                            Log.e("aa", "------------imgUrl==" + imageUrl);
                            if (imageUrl == null) {
                                // A failed upload stops the post; the overlay goes so the
                                // user can retry.
                                runOnUiThread(() -> {
                                    loading_layout.setVisibility(View.GONE);
                                    Toast.makeText(ReleaseDynamicActivity.this, "发布图片失败", Toast.LENGTH_SHORT).show();
                                });
                                return;
                            }
                            stringBuffer.append(imageUrl).append(",");
                        }
                        // The list was checked non-empty, so at least one URL and comma were
                        // appended; with URLs a and b the buffer goes from "a,b," to "a,b".
                        stringBuffer.setLength(stringBuffer.length() - 1);
                        Map<String, Object> params = new HashMap<>();
                        params.put("content", content);
                        params.put("type", 2);
                        params.put("image", stringBuffer);
                        bean.setImage(stringBuffer.toString());
                        bean.setContent(content);
                        // Called on the worker thread; release only builds the request and
                        // subscribes, and its result is observed on the main thread.
                        release(params);
                    }).start();
                } else if (type == 3) {
                    // Only the video path is checked, because onActivityResult sets the video and
                    // its thumbnail from the same result.
                    if (TextUtils.isEmpty(videoPath)) {
                        Toast.makeText(ReleaseDynamicActivity.this, "请选择视频", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loading_layout.setVisibility(View.VISIBLE);
                    new Thread(() -> {
                        getExternalFilesDir("video");
                        try {
                            // Uploads the thumbnail first, then the video, both before release.
                            // A failed upload or any exception along the way shows a toast and
                            // hides the overlay, so the user can retry.
                            String imageUrl = upload("image", new File(videoImg));
                            Log.e("aa", "----------------imgUrl==" + imageUrl);
                            String videoUrl = upload("video", new File(videoPath));
                            Log.e("aa", "----------------videoUrl==" + videoUrl);
                            if (imageUrl == null || videoUrl == null) throw new IOException("upload failed");
                            Map<String, Object> params = new HashMap<>();
                            params.put("content", content);
                            params.put("type", 3);
                            params.put("video", videoUrl);
                            params.put("videoImg", imageUrl);
                            bean.setVideoImg(imageUrl);
                            bean.setContent(content);
                            bean.setVideo(videoUrl);
                            release(params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(()-> {
                                loading_layout.setVisibility(View.GONE);
                                Toast.makeText(ReleaseDynamicActivity.this, "发布视频失败", Toast.LENGTH_SHORT).show();
                            });
                        }
                    }).start();
                } else {
                    // Only text mode rejects empty content; image and video posts may go out with
                    // empty text.
                    if (content.isEmpty()) {
                        Toast.makeText(ReleaseDynamicActivity.this, "发表动态不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loading_layout.setVisibility(View.VISIBLE);
                    // No upload is needed here, so release is called straight from the click
                    // handler; its network call is moved to the io scheduler.
                    Map<String, Object> map = new HashMap<>();
                    map.put("content", content);
                    map.put("type", 1);
                    bean.setContent(content);
                    release(map);
                }
            }
        });
    }

    public void startVideo() {
        // Request code 1002 is the one onActivityResult checks for the recorded video's paths.
        startActivityForResult(new Intent(this, VideoActivity.class), 1002);
    }

    private void initRv() {
        // Three-column grid; the adapter's limit follows the mode: nine images, or a single video
        // thumbnail.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ReleaseDynamicAdapter(this);
        if (type == 2) adapter.setMaxCount(9);
        else if (type == 3)
            adapter.setMaxCount(1);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReleaseDynamicAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                if (type == 2) {
                    PictureSelector.create(ReleaseDynamicActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(9)
                            .isMaxSelectEnabledMask(true)
                            .setSandboxFileEngine(new MeSandboxFileEngine())
                            .setCompressEngine(new ImageCompressEngine())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Keeps each item's sandbox path, which MeSandboxFileEngine
                                    // below supplies, so upload can later open the images as plain
                                    // Files.
                                    ArrayList<String> list = new ArrayList<>();
                                    for (int i = 0; i < result.size(); i++) {
                                        list.add(result.get(i).getSandboxPath());
                                    }
                                    adapter.setList(list);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                } else if (type == 3) {
                    String[] permission;
                    // Android 13 and later use the media-specific read permissions instead of the
                    // external storage ones, alongside camera and microphone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        //适配android13
                        permission = new String[]{
                                "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO",
                                "android.permission.READ_MEDIA_IMAGES",
                                "android.permission.READ_MEDIA_VIDEO"
                        };
                    } else {
                        permission = new String[]{
                                "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO",
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        };
                    }
                    XXPermissions.with(ReleaseDynamicActivity.this)
                            .permission(permission)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // Only a full grant opens the recorder; a partial grant or a
                                    // denial leaves the page as it was.
                                    if (!allGranted) {
                                        return;
                                    }
                                    startVideo();
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                                }
                            });
                }
            }

            @Override
            public void onItem(View view, String item, int pos) {
                // In video mode the tapped item is the thumbnail, so playback uses the stored
                // videoPath rather than item.
                if (type == 3) {
                    Intent intent = new Intent(ReleaseDynamicActivity.this, PlayVideoActivity.class);
                    intent.putExtra("path", videoPath);
                    startActivity(intent);
                } else if (type == 2) {
                    // Opens the image viewer at the tapped position, passing the whole current
                    // list so it can page through.
                    Intent intent = new Intent(ReleaseDynamicActivity.this, ImageActivity.class);
                    intent.putExtra("position", pos);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("list", adapter.getList());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onDel(int pos) {
                // Only video mode keeps selection state outside the adapter, so clearing both
                // fields lets the send button's empty check catch a removed video.
                videoPath = videoImg = null;
            }
        });
    }

    /**
     * Adds the user id to the mode-specific fields and sends them as one JSON object, using the
     * login token for authorization.
     */
    private void release(Map<String, Object> map) {
        isSend = true;
        map.put("userId", userInfo.getUserId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());
        MyHttp.getInstance().addPengyou(userInfo.getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Log.e("aa", "------------iamge===" + result.getResult());
                    // Waits 500 ms before returning. The bean takes its id from the server result
                    // and its creation time from the device clock, formatted as yyyy-MM-dd
                    // HH:mm:ss.
                    title_tv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            bean.setId(result.getResult());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", bean);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }, 500);
                }, e->{
                    e.printStackTrace();
                    isSend = false;
                    loading_layout.setVisibility(View.GONE);
                });
    }

    /**
     * Blocking multipart upload, so it must not run on the main thread. The file goes in part
     * "file" and the type in "biz". It returns the response message on success, or null on failure
     * (an HTTP error status too, which leaves no body) or IOException. A null file sends only
     * "biz".
     */
    public String upload(String type, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            if ("video".equals(type)) {
                RequestBody video = RequestBody.create(MediaType.parse("video/mp4"), file);
                builder.addFormDataPart("file", file.getName(), video);
            } else {
                RequestBody image = RequestBody.create(MediaType.parse("image/*"), file);
                builder.addFormDataPart("file", file.getName(), image);
            }
        }
        builder.addFormDataPart("biz", type);
        try {
            // execute runs the call synchronously on the current thread, which is why every caller
            // runs upload off the main thread.
            Result result = MyHttp.getInstance().upload(userInfo.getToken(), builder.build()).execute().body();
            if (result != null && result.isSuccess()) {
                return result.getMessage();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result from the 1002 request that carries data; other results keep
        // the current selection.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                if (data != null) {
                    videoPath = data.getStringExtra("path");
                    videoImg = data.getStringExtra("imgPath");
                    // Empties the grid and adds just the new thumbnail, so a re-recorded video
                    // replaces the old one instead of adding a second item.
                    adapter.clear(false);
                    adapter.add(videoImg);
                }
            }
        }
    }

    /**
     * Picker hook that copies each chosen file into the app's sandbox and reports the copy's path
     * keyed by the source path, which is where getSandboxPath values come from.
     */
    public static class MeSandboxFileEngine implements UriToFileTransformEngine {
        @Override
        public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
            // Without a listener nothing is copied, since there would be no way to report the
            // result.
            if (call != null) {
                call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
            }
        }
    }
}
