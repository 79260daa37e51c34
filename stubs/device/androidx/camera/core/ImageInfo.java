package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageInfo (androidx.camera:camera-core): facts about a camera frame.
 */
public interface ImageInfo {
    int getRotationDegrees();
}
