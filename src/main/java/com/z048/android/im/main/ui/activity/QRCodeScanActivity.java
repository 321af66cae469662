/*
 * Scanner screen, built on BarcodeCameraScanActivity, that returns the text of a QR code read
 * either from the camera or from a picture in the gallery. For the camera, createAnalyzer limits
 * decoding to QR codes inside a central 80% area, and onScanResultCallback stops analysis and
 * returns the text. For the gallery, the ivImage button opens PictureSelector for one image;
 * RxJavaUtils.io then shrinks and saves it as a JPEG in the external cache and hands the saved
 * path on for decoding. Both paths return the text under CameraScan.SCAN_RESULT with RESULT_OK and
 * finish; a picture with no code, or one that can't be loaded, leaves the scanner open with a
 * toast.
 */
package com.z048.android.im.main.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.example.moments.utils.GlideEngine;
import com.example.moments.utils.ImageCompressEngine;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.util.CodeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.qcloud.tuicore.util.ProgressUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.utils.DirectoryUtils;
import com.z048.android.basekit.utils.FileIOUtils;
import com.z048.android.basekit.utils.Logger;
import com.z048.android.basekit.utils.RxJavaUtils;
import com.z048.android.im.R;
import com.z048.android.im.main.utils.MeSandboxFileEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public class QRCodeScanActivity extends BarcodeCameraScanActivity {

    @Override
    public void initCameraScan(CameraScan<Result> cameraScan) {
        // The base setup runs first; the beep on a successful scan is then turned on.
        super.initCameraScan(cameraScan);
        // 根据需要设置CameraScan相关配置
        cameraScan.setPlayBeep(true);
    }

    @Override
    public void initUI() {
        super.initUI();
        // The layout's ivImage button starts picking a single image from the gallery.
        findViewById(R.id.ivImage).setOnClickListener(view -> {
            PictureSelector.create(QRCodeScanActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)// 最大图片选择数量
                    .isMaxSelectEnabledMask(true)
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setCompressEngine(new ImageCompressEngine())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Returns before the progress dialog is shown, so a null or empty
                            // result leaves no dialog open.
                            if (result == null || result.size() <= 0) return;

                            // Only the first item is used, and its sandbox copy is read rather
                            // than the original path.
                            String sandboxPath = result.get(0).getSandboxPath();

                            ProgressUtil.showProgress(QRCodeScanActivity.this);
                            // The first function turns the sandbox path into a saved JPEG path, or
                            // "" on failure; the second receives that string.
                            RxJavaUtils.io(sandboxPath, imagePath -> {
                                Bitmap bitmap = null;
                                try {
                                    // Glide decodes the image to a bitmap sized for 150 by 150 at
                                    // IMMEDIATE priority; frame(0 * 1000) asks for the frame at
                                    // time 0. get() waits for the result, and any Throwable leaves
                                    // bitmap null.
                                    bitmap = Glide.with(BaseApplication.getInstance()).asBitmap()
                                            .apply(new RequestOptions().frame(0 * 1000)
                                                    .priority(Priority.IMMEDIATE))
                                            .load(imagePath)
                                            .submit(150, 150)
                                            .get();
                                } catch (Throwable e) {
                                }
                                if (bitmap != null) {
                                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                                    // Compressed in memory as JPEG at quality 75 before being
                                    // written to disk.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);

                                    // The name is CMP_AVATAR_ followed by the current time in
                                    // milliseconds, so later picks write new files rather than
                                    // overwriting earlier ones.
                                    String savePath = DirectoryUtils.getApplicationExternalCacheDir(QRCodeScanActivity.this)
                                            .toString() + "/" + "CMP_AVATAR_" + System.currentTimeMillis() + ".jpg";
                                    // The path is returned only if the bytes were saved; otherwise
                                    // control falls through to the failure value.
                                    if (FileIOUtils.saveBytesToFile(new File(savePath), out.toByteArray())) {
                                        return savePath;
                                    }
                                }
                                // An empty string tells the second function that loading or saving
                                // failed.
                                return "";
                            }, path -> {
                                // The dialog is closed before either outcome is handled.
                                ProgressUtil.closeProgress();
                                if (!TextUtils.isEmpty(path)) {
                                    Logger.e("path>>" + path);
                                    // 解析二维码
                                    String qrCode = CodeUtils.parseQRCode(BitmapFactory.decodeFile(path));
                                    // A picture with no readable code leaves the scanner open.
                                    if (qrCode == null) {
                                        ToastUtil.toastShortMessage("未识别到二维码");
                                        return;
                                    }

                                    // The gallery result goes back under the same extra key and
                                    // result code as a camera scan, so the caller can't tell the
                                    // two apart.
                                    Intent resultIntent = new Intent();
                                    resultIntent.putExtra(CameraScan.SCAN_RESULT, qrCode);
                                    setResult(RESULT_OK, resultIntent);
                                    finish();
                                } else {
                                    // Shown when the image could not be loaded or saved.
                                    ToastUtil.toastShortMessage("图片选择失败");
                                }
                            });
                        }

                        // Cancelling the picker does nothing; the camera scanner stays active.
                        @Override
                        public void onCancel() {
                        }
                    });
        });
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        // 配置内置的检测解码配置，只识别二维码
        DecodeConfig config = new DecodeConfig();
        // Only QR codes are decoded, and only inside a centred box that is 0.8 of the preview,
        // with no vertical or horizontal offset.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)//设置是否全区域识别
                .setAreaRectRatio(0.8f)//设置识别区域比例
                .setAreaRectVerticalOffset(0)//设置识别区域上下偏移量
                .setAreaRectHorizontalOffset(0);//设置识别区域左右偏移量
        // The multi-format analyzer is used, but the QR-only hints limit what it reports.
        return new MultiFormatAnalyzer(config);
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);
        //返回扫码结果
        Intent intent = new Intent();
        // Analysis was turned off just before, so no second result arrives while the activity is
        // finishing.
        intent.putExtra(CameraScan.SCAN_RESULT, result.getResult().getText());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This layout must contain the ivImage view that initUI looks up; without it findViewById
     * returns null and setting the click listener throws.
     */
    @Override
    public int getLayoutId() {
        // 设置自定义的布局ID
        return R.layout.my_zxl_camera_scan;
    }
}
