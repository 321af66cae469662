// Stand-in for camera-scan's Analyzer (com.king.camera.scan.analyze): what a camera would hand its frames to.
package com.king.camera.scan.analyze;

/**
 * Declares no analyze method, unlike the camera-scan library's Analyzer, which receives each
 * camera frame.
 */
public interface Analyzer<T> {
}
