// Stand-in for ZXingLite's BarcodeCameraScanActivity (com.king.zxing): the scan screen without a camera, which is a device.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.analyze.Analyzer;

/**
 * Shows the subclass's layout and runs its setup; no camera preview starts, so
 * {@link #onScanResultCallback} is only reached from a subclass's own decoding.
 */
public abstract class BarcodeCameraScanActivity extends AppCompatActivity {

    private final CameraScan<Result> cameraScan = new CameraScan<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
        initCameraScan(cameraScan);
    }

    public abstract int getLayoutId();

    public void initUI() {
    }

    public void initCameraScan(CameraScan<Result> cameraScan) {
    }

    public CameraScan<Result> getCameraScan() {
        return cameraScan;
    }

    /** The analyzer a camera's frames would go to. */
    public abstract Analyzer<Result> createAnalyzer();

    public abstract void onScanResultCallback(AnalyzeResult<Result> result);
}
