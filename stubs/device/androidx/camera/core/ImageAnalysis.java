package androidx.camera.core;

/**
 * Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core); the app only implements its
 * Analyzer.
 */
public final class ImageAnalysis {
    private ImageAnalysis() {
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
