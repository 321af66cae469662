// Replaces camera-scan's AnalyzeResult (com.king.camera.scan): what an analyzer found in an image.
package com.king.camera.scan;

public class AnalyzeResult<T> {

    private final T result;

    public AnalyzeResult(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
