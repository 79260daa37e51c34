package androidx.camera.core;

/**
 * Stand-in for CameraX's UseCase (androidx.camera:camera-core): the base of Preview and
 * ImageCapture. ProcessCameraProvider tells each use case which camera it is bound to.
 */
public abstract class UseCase {
    private Camera camera;

    /** Called by ProcessCameraProvider: the camera on bind, null on unbind. */
    public void bindToCamera(Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }
}
