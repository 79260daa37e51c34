package androidx.camera.core;

/**
 * Stand-in for CameraX's Camera (androidx.camera:camera-core): the camera that
 * ProcessCameraProvider.bindToLifecycle returns.
 */
public interface Camera {
    CameraInfo getCameraInfo();
}
