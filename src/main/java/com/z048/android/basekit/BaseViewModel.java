/*
 * Carries any number of named results to its screen through one LiveData. Each setValue wraps the
 * key and value in a two-element array. The array is set at once on the main thread and posted
 * from any other thread. Posted values are merged, so several posts before the main thread runs
 * deliver only the last pair.
 */
package com.z048.android.basekit;

import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Hands results to its screen as key-value pairs through one LiveData. */
public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Object[]> liveData = new MutableLiveData<>();

    public void setValue(String key, Object value) {
        Object[] pair = {key, value};
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(pair);
        } else {
            liveData.postValue(pair);
        }
    }

    public void setValue(String key) {
        setValue(key, null);
    }

    public void observers(LifecycleOwner owner, LiveDataObserver observer) {
        // pair[0] is always the key string that setValue stored.
        liveData.observe(owner, pair -> observer.onLiveDataChange((String) pair[0], pair[1]));
    }

    public void t(String msg) {
        // Uses the application context, so it works without a screen but needs BaseApplication to
        // have been created.
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void t(int stringRes) {
        t(BaseApplication.getInstance().getString(stringRes));
    }
}
