// Stand-in for ZXingLite's MultiFormatAnalyzer (com.king.zxing.analyze): the camera-frame decoder; no camera runs here.
package com.king.zxing.analyze;

import com.google.zxing.Result;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer<Result> {

    /**
     * The config is ignored, and no frame is ever decoded, unlike ZXingLite, which decodes camera
     * frames with the config's hints.
     */
    public MultiFormatAnalyzer(DecodeConfig config) {
    }
}
