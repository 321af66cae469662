/*
 * Wraps the default MMKV instance in static helpers for storing and reading primitives, strings,
 * byte arrays, string sets, Parcelables and Java-serializable objects. Every put asks isMain which
 * thread it is on. On the main thread, the encode runs in an RxJava pipeline on the io scheduler,
 * and the call returns before the value is written. On any other thread, it encodes inline.
 * Getters call MMKV's decode methods directly and print any exception. Serializable objects travel
 * as Base64 text, so getSerializable and getSerializableList read them back through getString.
 */
package com.z048.android.basekit.utils;

import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MmkvUtil {
    /**
     * Decides whether the caller runs on the main thread by comparing its looper with the main
     * looper; a thread with no looper gets null and counts as a background thread. When
     * Logger.debugMode is set, the key is logged with a thread label, and then key must be
     * non-null because toString is called on it.
     */
    private static boolean isMain(String key){
        boolean isMain = Looper.myLooper() == Looper.getMainLooper();
        if (Logger.debugMode) {
            Logger.e("Mmkv Processing in ::" + (isMain?"主线程" :"子线程" ) +" ,key::"+ key.toString());
        }
        return isMain;
    }
    public static void put(String key, boolean value){
        put(key,value,null);
    }
    /**
     * The consumer is only used on the main thread, where it receives the stored value back on the
     * main thread after the io-thread encode finishes. Off the main thread, the write is
     * synchronous and the consumer is never called.
     */
    public static void put(final String key, boolean value, Consumer<Boolean> consumer){
        if(isMain(key)){
            if(consumer != null){
                // subscribeOn(Schedulers.io()) moves the map step, and so the MMKV encode, off the
                // main thread. observeOn then brings the result back to the main thread for the
                // consumer.
                Observable.just(value)
                        .map(b -> {
                            MMKV.defaultMMKV().encode(key, b);
                            return b;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer);

            }else{
                // Fire-and-forget: with no consumer, nothing observes completion, so a read made
                // right after this call may still see the old value.
                Observable.just(value)
                        .map(b -> {
                            MMKV.defaultMMKV().encode(key, b);
                            return b;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        }else{
            // Already off the main thread, so the encode happens before put returns.
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    /**
     * Same dispatch as the boolean overload. The consumer gets the int that was stored.
     */
    public static void put(final String key, int value, Consumer<Integer> consumer) {
        if (isMain(key)) {
            if (consumer!=null) {
                Observable.just(value)
                        .map(integer -> {
                            MMKV.defaultMMKV().encode(key, integer);
                            return integer;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer);
            }else{
                Observable.just(value)
                        .map(integer -> {
                            MMKV.defaultMMKV().encode(key, integer);
                            // Returns true rather than the value only because the result is never
                            // observed on this branch.
                            return true;
                        })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }

        } else {
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void put(String key, int value){
        put(key,value,null);
    }
    /**
     * Unlike the boolean and int overloads, this has no consumer variant, so a main-thread caller
     * cannot learn when the write has finished.
     */
    public static void put(final String key, float value){
        if(isMain(key)){
            Observable.just(value)
                    .map(f -> {
                        MMKV.defaultMMKV().encode(key, f);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }
    public static void put(final String key, long value){
        if(isMain(key)){
            Observable.just(value)
                    .map(l -> {
                        MMKV.defaultMMKV().encode(key, l);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    /**
     * On the main thread, a null value makes Observable.just throw NullPointerException at the
     * call. Off the main thread, null goes straight to MMKV's encode. The byte[], Parcelable and
     * Set overloads below share this split.
     */
    public static void put(final String key, String value){
        if(isMain(key)){
            Observable.just(value)
                    .map(s -> {
                        MMKV.defaultMMKV().encode(key, s);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void put(final String key, double value){
        if(isMain(key)){
            Observable.just(value)
                    .map(d -> {
                        MMKV.defaultMMKV().encode(key, d);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void put(final String key, byte[] value){
        if(isMain(key)){
            Observable.just(value)
                    .map(bytes -> {
                        MMKV.defaultMMKV().encode(key, bytes);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void put(final String key, Parcelable value){
        if(isMain(key)){
            Observable.just(value)
                    .map(parcelable -> {
                        MMKV.defaultMMKV().encode(key, parcelable);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }

    public static void put(final String key, Set<String> value){
        if(isMain(key)){
            Observable.just(value)
                    .map(set -> {
                        MMKV.defaultMMKV().encode(key, set);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            MMKV.defaultMMKV().encode(key, value);
        }
    }
    // Stored as a Base64 string of the Java-serialized object
    public static void put(final String key, Serializable serializable){
        // On the main thread, serialization, Base64 encoding and the MMKV write all happen on the
        // io scheduler. If writeObject fails, for example on a field that cannot be serialized,
        // the exception is printed, nothing is stored, and any earlier value under the key stays.
        if(isMain(key)) {
            Observable.just(serializable)
                    .map((ser) -> {
                        ByteArrayOutputStream baos = null;
                        ObjectOutputStream oos = null;
                        try {
                            baos = new ByteArrayOutputStream();
                            oos = new ObjectOutputStream(baos);
                            oos.writeObject(ser);
                            // Base64.DEFAULT may insert line breaks. getSerializable decodes with
                            // the same flag, so the stored text round-trips.
                            String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                            MMKV.defaultMMKV().encode(key, base64);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Each close sits in its own try, so a failure closing one stream does
                            // not skip closing the other.
                            if (oos != null) {
                                try {
                                    oos.close();
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                            if (baos != null) {
                                try {
                                    baos.close();
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                            }
                        }
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }else{
            // Off the main thread, the same serialize-encode-store steps run inline before the
            // method returns.
            ByteArrayOutputStream baos = null;
            ObjectOutputStream oos = null;
            try {
                baos = new ByteArrayOutputStream();
                oos = new ObjectOutputStream(baos);
                oos.writeObject(serializable);
                String base64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                MMKV.defaultMMKV().encode(key, base64);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * A missing key yields the empty string. getSerializable and getSerializableList rely on this
     * to detect absence.
     */
    public static String getString(String key){
        return getString(key,"");
    }
    /**
     * MMKV returns def for a missing key. The local value is returned only when decodeString
     * throws.
     */
    public static String getString(String key, String def){
        String value = def;
        try {
            return MMKV.defaultMMKV().decodeString(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static int getInt(String key){
        int value = 0;
        try{
            value = getInt(key, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * def is returned both for a missing key and, via value, when decoding throws.
     */
    public static int getInt(String key, int def){
        int value = def;
        try{
            return MMKV.defaultMMKV().decodeInt(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards with 0L as the default, so an absent key reads as 0.
     */
    public static long getLong(String key){
        long value = 0L;
        try{
            return getLong(key,0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static long getLong(String key, long def){
        long value = def;
        try{
            return MMKV.defaultMMKV().decodeLong(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards with 0.0f as the default.
     */
    public static float getFloat(String key){
        float value = 0.0f;
        try{
            value = getFloat(key, 0.0f);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static float getFloat(String key, float def){
        float value = def;
        try{
            return MMKV.defaultMMKV().decodeFloat(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards with 0.0 as the default.
     */
    public static double getDouble(String key){
        double value = 0.0;
        try{
            value = getDouble(key, 0.0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static double getDouble(String key, double def){
        double value = def;
        try{
            return MMKV.defaultMMKV().decodeDouble(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Forwards with false as the default, so an unset flag reads as false.
     */
    public static boolean getBoolean(String key){
        boolean value = false;
        try{
            return getBoolean(key, false);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBoolean(String key, boolean def){
        boolean value = def;
        try{
            return MMKV.defaultMMKV().decodeBool(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static Set<String> getStringSet(String key){
        Set<String> value = null;
        try{
            return getStringSet(key, null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * MMKV returns def when the key has no stored set.
     */
    public static Set<String> getStringSet(String key, Set<String> def){
        Set<String> value = null;
        try{
            return MMKV.defaultMMKV().decodeStringSet(key,def);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    public static Parcelable getParcelable(String key){
        Parcelable value = null;
        try{
            return getParcelable(key, Parcelable.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }
    /**
     * clazz tells MMKV which Parcelable type to rebuild. Any exception during decoding is printed,
     * and null is returned.
     */
    public static Parcelable getParcelable(String key, Class clazz){
        Parcelable value = null;
        try{
            return MMKV.defaultMMKV().decodeParcelable(key, clazz);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reverses put(key, Serializable): reads the Base64 string, decodes it to bytes and
     * deserializes one object. The cast to T is unchecked, so a mismatched type surfaces as a
     * ClassCastException where the caller uses the result, not here. Corrupt data is printed and
     * gives null.
     */
    public static <T> T getSerializable(String key){
        T value = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        String base64 = null;
        try {
            base64 = getString(key);
            // Missing keys come back as "" from getString, so this returns null instead of trying
            // to decode empty input.
            if(TextUtils.isEmpty(base64)) return  null;
            byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
            bais = new ByteArrayInputStream(base64Bytes);
            ois = new ObjectInputStream(bais);
            value = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bais != null){
                    bais.close();
                }
                if(ois != null){
                    ois.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
    /**
     * Reads a list written through put(key, Serializable). A missing key or any decoding or cast
     * exception yields a new empty ArrayList. Element types are not checked against T.
     */
    public static <T> List<T> getSerializableList(String key){
        List<T> list = null;
        ByteArrayInputStream bais = null;
        ObjectInputStream ois = null;
        String base64 = null;
        try {
            base64 = getString(key);
            // Unlike getSerializable, absence gives an empty list rather than null.
            if(TextUtils.isEmpty(base64)) return new ArrayList<>();
            byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
            bais = new ByteArrayInputStream(base64Bytes);
            ois = new ObjectInputStream(bais);
            list = (List<T>) ois.readObject();
        } catch (Exception e) {
            // The finally block still closes both streams before this return completes.
            return new ArrayList<>();
        } finally {
            try {
                if (bais != null){
                    bais.close();
                }
                if(ois != null){
                    ois.close();
                }
            } catch (Exception e) {
            }
        }
        return list;
    }

    /**
     * Removal is always synchronous, even on the main thread. A main-thread put followed by remove
     * can therefore have its io-thread write land after the removal and store the key again.
     */
    public static void remove(String key){
        try{
            MMKV.defaultMMKV().remove(key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
