package androidx.camera.core;

import android.media.Image;

/**
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core): a camera frame handed to an
 * ImageAnalysis.Analyzer.
 */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
