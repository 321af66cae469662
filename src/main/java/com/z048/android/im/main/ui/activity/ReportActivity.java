/*
 * Lets the user file a report against the item passed in the "id" extra. Tapping one of seven
 * reason tags stores the choice in type and repaints the tags through initTypeUi. The image slot
 * asks for storage and camera permission, opens a one-image picker, previews the result and
 * uploads it at once, and the upload callback stores the returned text in imgUrl. submit then
 * reads type, imgUrl and the text fields and posts them as JSON. picture1 carries whatever imgUrl
 * holds when submit runs, which is null if no upload has succeeded yet.
 */
package com.z048.android.im.main.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.z048.android.basekit.BaseActivity;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.FileUtil;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.StringUtils;
import com.z048.android.data.net.JsonCallback;
import com.z048.android.data.net.OkUtil;
import com.z048.android.data.net.ResponseBean;
import com.z048.android.im.R;
import com.z048.android.im.databinding.ActivityReportBinding;
import com.z048.android.im.main.EmptyViewModel;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity<ActivityReportBinding, EmptyViewModel> implements View.OnClickListener {

    /**
     * Selected reason, from 1 to 7. It starts at 1 so the first tag is highlighted before any tap,
     * and submit maps 7 to cause 255.
     */
    private int type = 1;
    /**
     * Matches the picker's result in onActivityResult to the request started by gotoPhoto.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x1001;
    /**
     * Read from the "fromType" extra with a default of 1, and sent unchanged as the "type" field
     * of the report.
     */
    private int fromType;
    /**
     * Written only by the upload success callback, so it stays null until an upload succeeds.
     */
    private String imgUrl;
    /**
     * Read from the "id" extra and sent as refId; it is null when the extra is absent.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar's right group is hidden, and the left button just closes the screen.
        binding.titleBar.getRightGroup().setVisibility(View.GONE);
        binding.titleBar.setTitle("举报", ITitleBarLayout.Position.MIDDLE);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        fromType = getIntent().getIntExtra("fromType", 1);
        // Paints the default selection (type 1) once, before any tag is tapped.
        initTypeUi();
        binding.tvType1.setOnClickListener(this);
        binding.tvType2.setOnClickListener(this);
        binding.tvType3.setOnClickListener(this);
        binding.tvType4.setOnClickListener(this);
        binding.tvType5.setOnClickListener(this);
        binding.tvType6.setOnClickListener(this);
        binding.tvType7.setOnClickListener(this);

        binding.ivImg.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each reason tag stores its number in type and repaints all tags, so exactly one tag
        // shows as selected.
        switch (v.getId()) {
            case R.id.tv_type1:
                type = 1;
                initTypeUi();
                break;
            case R.id.tv_type2:
                type = 2;
                initTypeUi();
                break;
            case R.id.tv_type3:
                type = 3;
                initTypeUi();
                break;
            case R.id.tv_type4:
                type = 4;
                initTypeUi();
                break;
            case R.id.tv_type5:
                type = 5;
                initTypeUi();
                break;
            case R.id.tv_type6:
                type = 6;
                initTypeUi();
                break;
            case R.id.tv_type7:
                // submitted as cause 255
                type = 7;
                initTypeUi();
                break;

            case R.id.iv_img:
                // The picker opens only when all three permissions are granted; if any one is
                // denied, a toast is shown and nothing else happens.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "权限申请", "授权"))
                        .setDialogTintColor(ContextCompat.getColor(this, R.color.theme_color), ContextCompat.getColor(this, R.color.theme_color))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                gotoPhoto();
                            } else {
                                ToastUtil.toastShortMessage("需要授权才可以使用");
                            }
                        });
                break;
            case R.id.btn_ok:
                submit();
                break;
        }
    }

    /**
     * Every tag is reset to grey first, and then only the tag matching type turns blue. For
     * example, type 4 leaves tvType4 blue and the other six grey. Any value outside 1 to 7 falls
     * to the default branch and highlights tag 1.
     */
    private void initTypeUi() {
        binding.tvType1.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType2.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType3.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType4.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType5.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType6.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);
        binding.tvType7.setBackgroundResource(R.drawable.ac_shape_grey_border_angle);

        binding.tvType1.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType2.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType3.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType4.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType5.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType6.setTextColor(getResources().getColor(R.color.black_txt_ac));
        binding.tvType7.setTextColor(getResources().getColor(R.color.black_txt_ac));

        switch (type) {
            case 1:
                binding.tvType1.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType1.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            case 2:
                binding.tvType2.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType2.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            case 3:
                binding.tvType3.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType3.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            case 4:
                binding.tvType4.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType4.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;

            case 5:
                binding.tvType5.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType5.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            case 6:
                binding.tvType6.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType6.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            case 7:
                binding.tvType7.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType7.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
            default:
                binding.tvType1.setBackgroundResource(R.drawable.ac_shape_blue_border_angle);
                binding.tvType1.setTextColor(getResources().getColor(R.color.blue_txt_ac));
                break;
        }
    }


    private void gotoPhoto() {
        // The picked image comes back to onActivityResult under REQUEST_CODE_CHOOSE.
        // maxSelectable(1) allows one image, so only the first URI is ever used.
        Matisse.from(this)
                .choose(MimeType.ofImage())//只显示图片
                .capture(true)//选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".fileProvider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2为FileProvider的authorities
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选的最大数
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//显示方向
                .thumbnailScale(0.85f)//缩放比例
                .imageEngine(new GlideEngine())//图片加载方式
                .forResult(REQUEST_CODE_CHOOSE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other requests are ignored, which keeps the previous
        // preview and imgUrl.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                // The content URI is turned into a file path by FileUtil. The log line prints the
                // URI's own path, not this resolved path.
                String path = FileUtil.getPath(this, uriList.get(0));
                Logger.e("ac-->path:" + uriList.get(0).getPath());
                File file = new File(path);
                // The preview appears before the upload finishes, so a shown image does not mean
                // imgUrl is set yet.
                GlideUtil.showCirAngleImage(file, binding.ivImg);
                upLoadFile(file);
            }
        }
    }

    private void upLoadFile(File file) {
        // Uploads to sys/common/upload. Only success is handled, so a failed upload leaves imgUrl
        // at its previous value.
        OkUtil.uploadFile(BaseApplication.getInstance().getBaseUrl() + "sys/common/upload",
                "上传文件", file, new JsonCallback<ResponseBean<String>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<String>> response) {
                        // The server's message text is taken as the image URL. Picking another
                        // image replaces it once that upload succeeds.
                        imgUrl = response.body().getMsg();
                    }
                });
    }


    private void submit() {
        // Only content is required; phone is sent as typed, empty or not.
        String content = binding.etContent.getText();
        String phone = binding.etPhone.getText().toString();

        if (StringUtils.isEmptyOrNull(content)) {
            ToastUtil.toastShortMessage("请输入内容");
            return;
        }

        // The progress dialog shown here is closed in onFinish once the request ends.
        ProgressUtil.showProgress(this);
        String url = BaseApplication.getInstance().getBaseUrl() + "common/feedback/add";
        Map<String, String> params = new HashMap<>();
        // Reasons 1 to 6 are sent as their own number, but reason 7 is sent as "255". For example,
        // type 3 gives cause "3" and type 7 gives cause "255".
        if(type==7){
            params.put("cause", "" + 255);
        }else{
            params.put("cause", "" + type);
        }

        params.put("content", content);
        params.put("picture1", imgUrl);
        params.put("phone", phone);
        params.put("type", "" + fromType);
        // All values are strings, so the numbers above are turned into text before the map is
        // serialized.
        params.put("refId", id);


        // Gson turns the map into a flat JSON object with string values, which is posted as the
        // request body.
        String json = new Gson().toJson(params);

        // On success the server's data text is shown as a toast and the screen closes. The try
        // block keeps a missing body or a failed toast from crashing the callback.
        OkUtil.postRequest(url, "举报", null, json, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(Response<ResponseBean<String>> response) {
                try {
                    ToastUtil.toastShortMessage(response.body().getData());
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<ResponseBean<String>> response) {
                // Only the base error handling runs, so the form stays open and can be submitted
                // again.
                super.onError(response);
            }

            @Override
            public void onFinish() {
                // onFinish runs after both success and error, so the dialog is closed in either
                // case. Any exception from closing it is only printed.
                super.onFinish();
                try {
                    ProgressUtil.closeProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
