/*
 * Builds the code's text from the id and type, draws it into a square bitmap and shows it with the
 * avatar and the nickname, or the username when the nickname is empty. content serializes a QRBean
 * with Gson, encrypts the JSON with AesUtil under AES_KEY and puts PREFIX in front; encode turns
 * that text into pixels with ZXing. A failure in either step becomes an IllegalStateException
 * thrown from the constructor.
 */
package com.tencent.qcloud.tuicore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.bean.QRBean;
import com.z048.android.basekit.utils.GlideUtil;
import com.z048.android.basekit.utils.encrypt.AesUtil;

/**
 * Shows the QR code of a user (type 0, by username) or a group (type 1), with its avatar and name. The
 * code holds "bokeim" and the AES text of the QRBean's JSON, as the home screen's scan decodes it.
 */
public class QrDialog extends Dialog {
    private static final String PREFIX = "bokeim";
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    /**
     * Side in pixels of both the bit matrix and the bitmap; the pixel array holds 600*600 = 360000
     * entries.
     */
    private static final int SIZE = 600;

    public QrDialog(Context context, String username, String nickname, String avatar, int type) {
        super(context);
        setContentView(R.layout.tuicore_qr_dialog);
        GlideUtil.showCirImage(avatar, findViewById(R.id.tuicore_qr_avatar));
        ((TextView) findViewById(R.id.tuicore_qr_name)).setText(TextUtils.isEmpty(nickname) ? username : nickname);
        ((ImageView) findViewById(R.id.tuicore_qr_code)).setImageBitmap(encode(content(username, type)));
    }

    /** The text the code of the user or group id holds. */
    private static String content(String id, int type) {
        try {
            // Only the JSON is encrypted; PREFIX is prepended as plain text.
            return PREFIX + AesUtil.aesEncrypt(new Gson().toJson(new QRBean(type, id)), AES_KEY);
        } catch (Exception e) {
            // Checked encryption errors become unchecked, so the constructor fails instead of
            // showing an empty code.
            throw new IllegalStateException(e);
        }
    }

    private static Bitmap encode(String text) {
        BitMatrix matrix;
        try {
            // A SIZE by SIZE matrix, so the loops below read exactly that many cells.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Row-major index: x=5, y=2 gives 2*600+5 = 1205; set cells are black, the rest
                // white.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
