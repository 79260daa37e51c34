package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Stand-in for CameraX's Preview (androidx.camera:camera-core). While bound, it hands the surface
 * provider (a PreviewView) what the camera sees: the picture in the JPEG file that the system
 * property ImageCapture.SCENE_PROPERTY names (nothing when it is unset or unreadable).
 */
public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
        showScene();
    }

    @Override
    public void bindToCamera(Camera camera) {
        super.bindToCamera(camera);
        showScene();
    }

    private void showScene() {
        if (surfaceProvider == null || getCamera() == null)
            return;
        String scene = System.getProperty(ImageCapture.SCENE_PROPERTY);
        surfaceProvider.onSurfaceRequested(scene == null ? null : BitmapFactory.decodeFile(scene));
    }

    /** Receives the frame to show; null when the camera sees nothing. */
    public interface SurfaceProvider {
        void onSurfaceRequested(Bitmap frame);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
