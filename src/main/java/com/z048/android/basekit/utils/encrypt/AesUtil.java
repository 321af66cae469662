/*
 * Encrypts and decrypts strings with AES: UTF-8 text in, Base64 text out, and back.
 */
package com.z048.android.basekit.utils.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5Padding with a 16-byte key, the cipher text in Base64. */
public class AesUtil {

    public static String aesEncrypt(String text, String key) throws Exception {
        // NO_WRAP gives one line with no breaks; decoding with DEFAULT accepts it and wrapped
        // input alike.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String aesDecrypt(String data, String key) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is the UTF-8 bytes of key, and a length other than 16, 24 or 32 bytes makes init
        // throw; a new Cipher per call shares nothing between threads.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
