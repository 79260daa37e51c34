package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core): why a capture failed.
 */
public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
