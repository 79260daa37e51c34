package androidx.camera.core;

/**
 * Stand-in for CameraX's CameraInfo (androidx.camera:camera-core): what the app reads of a bound
 * camera.
 */
public interface CameraInfo {
    boolean hasFlashUnit();
}
