package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's FaceDetection (com.google.mlkit:face-detection, not served): the entry
 * point that makes detectors.
 */
public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector(options);
    }
}
