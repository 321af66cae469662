/*
 * Loads images into ImageView widgets through Glide using the application context, with
 * placeholder, error fallback, a 10% thumbnail and an optional circle, rounded-corner, top-rounded
 * or black-and-white transform. showCommonImage ties the pieces together: it derives a file name
 * from the URL with getImgName and checks FileConstant.imgPath for a local copy. If the copy
 * exists, it loads the file. Otherwise showAndSaveImage loads the URL and hands the same request
 * to saveImage, which writes the result to disk on a background thread. saveImageAlbum follows the
 * same download path, then registers the saved file with the media store.
 */
package com.z048.android.basekit.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.z048.android.basekit.BaseApplication;
import com.z048.android.basekit.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class GlideUtil {

    /**
     * These defaults are mutable statics read at each call, so reassigning one (for example at
     * startup) changes the fallback image for every later load that uses it.
     */
    public static int defaultImgId = R.mipmap.ac_ic_default;
    public static int defaultCircleAngelImgId = R.drawable.ic_default_pic;
    public static int defaultAvatarId = R.drawable.ic_defalut_avatar;
    public static int defaultCircleAvatarId = R.mipmap.default_user_icon_circle;
    public static int defaultCircleAngelAvatarId = R.mipmap.default_user_icon;

    /**
     * 默认图片
     *
     * @param url       图片路径
     * @param imageView 显示的imageview
     */
    public static void showImage(String url, ImageView imageView) {
        // An empty URL returns without touching the view, so the view keeps whatever it showed
        // before; the circle variants below set a default avatar instead.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // thumbnail(0.1f) requests a copy at a tenth of the target size alongside the full load so
        // something appears sooner; placeholder and error both use the current defaultImgId.
        Glide.with(BaseApplication.getInstance()).load(url).placeholder(defaultImgId).error(defaultImgId).thumbnail(0.1f).into(imageView);
    }

    public static void showCirImage(String url, ImageView imageView) {
        // Null and empty URLs skip Glide and set the avatar resource directly, so the view is
        // reset rather than left with a stale image.
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(defaultAvatarId);
        } else {
            Glide.with(BaseApplication.getInstance()).load(url).error(defaultAvatarId).thumbnail(0.1f).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }

    public static void showCirImage(File file, ImageView imageView) {
        if (file == null) {
            imageView.setImageResource(defaultAvatarId);
        } else {
            Glide.with(BaseApplication.getInstance()).load(file).error(defaultAvatarId).thumbnail(0.1f).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }

    /**
     * 默认图片
     *
     * @param imgId     图片id
     * @param imageView 显示的imageview
     */
    public static void showImage(int imgId, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(imgId).placeholder(defaultImgId).error(defaultImgId).thumbnail(0.1f).into(imageView);
    }


    /**
     * 默认图片
     *
     * @param file      路径
     * @param imageView 显示的imageview
     */
    public static void showImage(File file, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(file).placeholder(defaultImgId).error(defaultImgId).thumbnail(0.1f).into(imageView);
    }

    public static void showGifImage(String url, ImageView imageView) {
        // No thumbnail or placeholder here; RESOURCE disk caching keeps the decoded result, so
        // later loads of the same source can skip decoding.
        Glide.with(BaseApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static void showGifImage(int imgId, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(imgId).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    public static void showCirImage(int imgId, ImageView imageView) {
        // A resource id of 0 is treated as "no image" and shows the default avatar directly.
        if (imgId == 0) {
            imageView.setImageResource(defaultAvatarId);
        } else {
            Glide.with(BaseApplication.getInstance()).load(imgId).error(defaultAvatarId).thumbnail(0.1f).
                    apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
        }
    }

    /**
     * 圆角图片
     *
     * @param imgId     图片id
     * @param imageView 显示的imageview
     */
    public static void showCirAngleImage(int imgId, ImageView imageView) {
        if (imgId == 0) {
            imageView.setImageResource(defaultCircleAngelImgId);
        } else {
            // CenterCrop runs before RoundedCorners(20), so corners are rounded on the already
            // cropped bitmap at the view's size rather than on the source image.
            Glide.with(BaseApplication.getInstance()).load(imgId).error(defaultCircleAngelImgId).thumbnail(0.1f).
                    apply(new RequestOptions().transform(
                            new CenterCrop(),
                            new RoundedCorners(20))).into(imageView);
        }

    }

    public static void showCirAngleImage(String url, ImageView imageView) {
        // Delegates with 0 as the placeholder id; only the error image is the rounded default.
        showCirAngleImage(url, 0, imageView);
    }

    public static void showCirAngleImage(String url, int placeholder, ImageView imageView) {
        // Unlike the File and Uri overloads, the placeholder comes from the caller, while the
        // error image is always defaultCircleAngelImgId.
        Glide.with(BaseApplication.getInstance()).load(url).placeholder(placeholder).error(defaultCircleAngelImgId).thumbnail(0.1f).
                apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(20))).into(imageView);
    }

    public static void showCirAngleImage(File file, ImageView imageView) {
        Logger.e("ac-->showCirAngleImage:" + file);
        Glide.with(BaseApplication.getInstance()).load(file).error(defaultCircleAngelImgId)
                .placeholder(defaultCircleAngelImgId)
                .thumbnail(0.1f).
                        apply(new RequestOptions().transform(
                                new CenterCrop(),
                                new RoundedCorners(20))).into(imageView);
    }

    public static void showCirAngleUirImage(Uri uri, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(uri).error(defaultCircleAngelImgId)
                .placeholder(defaultCircleAngelImgId)
                .thumbnail(0.1f).
                        apply(new RequestOptions().transform(
                                new CenterCrop(),
                                new RoundedCorners(20))).into(imageView);
    }

    public static void showUirImage(Uri uri, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(uri).error(defaultImgId)
                .placeholder(defaultImgId)
                .thumbnail(0.1f)
                .into(imageView);
    }

    public static void showCirAngleImage(Bitmap bitmap, ImageView imageView) {
        Logger.e("ac-->showCirAngleImage:" + bitmap);
        Glide.with(BaseApplication.getInstance()).load(bitmap).error(defaultCircleAngelImgId)
                .placeholder(defaultCircleAngelImgId)
                .thumbnail(0.1f)
                .apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(20)))
                .into(imageView);
    }

    public static void showCirAngleTopImage(String url, ImageView imageView) {
        // MyRoundedCornersTop(16) is applied after CenterCrop; the error image is the plain
        // default rather than the rounded one.
        Glide.with(BaseApplication.getInstance()).load(url).error(defaultImgId).thumbnail(0.1f).
                apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new MyRoundedCornersTop(16))).into(imageView);
    }

    public static void loadImagePreload(String url) {
        // DATA caching stores the original downloaded bytes, so a later showImagePreload of the
        // same URL, which also uses DATA, can be served from disk.
        Glide.with(BaseApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).preload();
    }

    public static void showImagePreload(String url, ImageView imageView) {
        Glide.with(BaseApplication.getInstance()).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    public static void showImageCardBlackWhite(String url, ImageView imageView) {
        // The error image is the rounded default, but BlackWhiteTransformation is the only
        // transform, so no corners are rounded.
        Glide.with(BaseApplication.getInstance()).load(url).error(defaultCircleAngelImgId)
                .transform(new BlackWhiteTransformation())
                .thumbnail(0.1f).
                into(imageView);
    }

    public static void showAndSaveImage(String url, ImageView imageView) {
        showAndSaveImage(url, imageView, 0);
    }

    public static void showAndSaveImage(String url, ImageView imageView, int type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // One builder is both displayed and passed to saveImage, so the save request carries the
        // same transform, placeholder and error settings chosen below.
        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.getInstance()).load(url);
        // type 1: circle avatar, type 2: rounded corners, otherwise plain image
        int imgId = defaultImgId;
        // Example: type 1 gives a circle crop with the avatar default, type 2 gives a 20 radius
        // rounded crop with the rounded default, and any other value (such as 0 from the
        // two-argument overload) keeps defaultImgId with no transform.
        switch (type) {
            case 1:
                imgId = defaultAvatarId;
                requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop()));
                break;
            case 2:
                imgId = defaultCircleAngelImgId;
                requestBuilder.apply(new RequestOptions().transform(
                        new CenterCrop(),
                        new RoundedCorners(20)));
                break;
            default:
                break;
        }
        // The builder methods are called for their effect on this same builder and their return
        // values are discarded.
        requestBuilder.placeholder(imgId);
        requestBuilder.error(imgId);
        requestBuilder.thumbnail(0.1f);
        requestBuilder.into(imageView);
        // Called after into() so the view load is already started; saving happens separately on
        // another thread.
        saveImage(requestBuilder, url);
    }

    public static void showCommonImage(String url, ImageView imageView) {
        showCommonImage(url, imageView, 0);
    }

    public static void showCommonImage(String url, ImageView imageView, int type) {
        String imgName = getImgName(url);
        if (imgName != null) {
            String path = FileConstant.imgPath + imgName;
            File file = new File(path);
            // An existing file is loaded through the matching File overload with the same type
            // mapping as showAndSaveImage, so no network request is made.
            if (file.exists()) {
                Logger.d("image-->url-->本地：" + url + "--" + imgName + "--" + path);
                switch (type) {
                    case 1:
                        showCirImage(file, imageView);
                        break;
                    case 2:
                        showCirAngleImage(file, imageView);
                        break;
                    default:
                        showImage(file, imageView);
                }
            } else {
                Logger.d("image-->url-->网络：" + url + "--" + imgName + "--" + path);
                showAndSaveImage(url, imageView, type);
            }
        } else {
            // imgName is null only when url is null; the type-matched default resource is then
            // loaded through Glide with the same transform it would get for a real image.
            switch (type) {
                case 1:
                    showCirImage(defaultAvatarId, imageView);
                    break;
                case 2:
                    showCirAngleImage(defaultCircleAngelImgId, imageView);
                    break;
                default:
                    showImage(defaultImgId, imageView);
            }
        }
    }

    public static String getImgName(String urlString) {
        if (urlString == null) {
            return null;
        }
        // Drops the query string first so "b.png?x=1" and "b.png?x=2" map to the same file name.
        if (urlString.contains("?")) {
            urlString = urlString.substring(0, urlString.indexOf("?"));
        }
        // The last path segment is returned; an empty string splits into one empty segment and
        // returns "", while a string of only slashes splits into no segments and is returned
        // whole.
        String[] segments = urlString.split("/");
        if (segments == null || segments.length != 0) {
            return segments[segments.length - 1];
        } else {
            return urlString;
        }
    }

    public static String getImagePath(String url, Context context) {
        // downloadOnly at SIZE_ORIGINAL fetches the unmodified source into Glide's cache and
        // yields that cache file.
        FutureTarget<File> future = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        String cacheFilePath = null;
        try {
            // get() blocks until the download finishes, so this must not run on the main thread;
            // on interruption or failure the method returns null.
            cacheFilePath = future.get().getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return cacheFilePath;
    }

    public static void copyFile(String oldPath, String newPath) {
        try {
            int byteRead = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                // Does nothing if the source is missing; both streams are closed by
                // try-with-resources, and any error, including a null path, is caught and printed.
                try (InputStream inStream = new FileInputStream(oldPath);
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1444];
                    while ((byteRead = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteRead);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveImage(RequestBuilder<Drawable> requestBuilder, String imgUrl) {
        // submit().get() blocks, so the download and write run on a new thread; the caller returns
        // immediately and gets no result or error.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // This load is separate from the into() call on the view, though Glide's
                    // caches may let it reuse the same data.
                    Drawable drawable = requestBuilder.submit().get();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                        // Static images are re-encoded as PNG from the decoded bitmap, so any
                        // transform on the builder (circle or rounded) is in the saved file.
                        ImageUtil.saveBitmap(b, FileConstant.imgPath, GlideUtil.getImgName(imgUrl), Bitmap.CompressFormat.PNG);
                    } else if (drawable instanceof GifDrawable) {
                        // GIFs are not re-encoded; the original bytes from Glide's cache are
                        // copied so the animation is kept.
                        GlideUtil.copyFile(getImagePath(imgUrl, BaseApplication.getInstance()), FileConstant.imgPath + "/" + GlideUtil.getImgName(imgUrl));
                    }
                } catch (ExecutionException | InterruptedException e) {
                }
            }
        }.start();
    }

    public static void saveImageAlbum(String imgUrl) {
        if (StringUtils.isEmptyOrNull(imgUrl)) {
            return;
        }
        // No transforms are applied, so the album copy is the untransformed image.
        RequestBuilder<Drawable> requestBuilder = Glide.with(BaseApplication.getInstance()).load(imgUrl);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Drawable drawable = requestBuilder.submit().get();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                        // Bitmaps are written as JPEG into the album directory, not as PNG as in
                        // saveImage.
                        ImageUtil.saveBitmap(b, FileConstant.imgPathAlbum, GlideUtil.getImgName(imgUrl), Bitmap.CompressFormat.JPEG);
                    } else if (drawable instanceof GifDrawable) {
                        GlideUtil.copyFile(getImagePath(imgUrl, BaseApplication.getInstance()), FileConstant.imgPathAlbum + "/" + GlideUtil.getImgName(imgUrl));
                    }
                    // Rebuilds the same path the save steps above wrote to, so the media store and
                    // the scan broadcast refer to that file.
                    String imgName = GlideUtil.getImgName(imgUrl);
                    File file = new File(FileConstant.imgPathAlbum + "/" + imgName);
                    // A random UUID is used as the gallery title so repeated saves of the same
                    // name get distinct titles.
                    String title = UUID.randomUUID().toString();
                    // insertImage adds a copy to the system image collection and throws
                    // FileNotFoundException if the file was not written, which skips the broadcast
                    // below.
                    MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), file.getAbsolutePath(), title, null);
                    // The scan broadcast asks the media scanner to index the file at its own path
                    // as well.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    Logger.e("ac-->发送广播：" + file.getPath() + "--" + file.exists());
                    BaseApplication.getInstance().sendBroadcast(intent);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
