package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for ML Kit's FaceDetector (com.google.mlkit:face-detection, not served). It hands the
 * work to OpenCV (org.openpnp:opencv): the picture, turned upright and shrunk to at most
 * MAX_SIDE pixels, goes gray and histogram-equalized through the Haar cascade
 * CASCADE_PATH (Debian's opencv-data), and each hit becomes a Face whose box is scaled back to the
 * upright input image. Haar finds upright, roughly frontal faces only.
 * The detection runs on a worker thread; the task's listeners run where the caller asked
 * (the main thread by default), as with ML Kit.
 */
public class FaceDetector {
    private static final String CASCADE_PATH = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_alt.xml";
    private static final int MAX_SIDE = 512;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FaceDetector");
        thread.setDaemon(true);
        return thread;
    });
    /** Used by the worker thread only. */
    private static CascadeClassifier classifier;

    private final FaceDetectorOptions options;

    FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    /** Releases the detector. The cascade is shared by all detectors, so none holds its own. */
    public void close() {
    }

    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> result = new TaskCompletionSource<>();
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap == null) {
            result.setException(new IllegalArgumentException("Only bitmap images are supported"));
            return result.getTask();
        }
        // The pixels are read on the caller's thread; the worker sees only the copy.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int rotation = image.getRotationDegrees();
        WORKER.execute(() -> {
            try {
                result.setResult(detect(pixels, width, height, rotation));
            } catch (Throwable e) {
                result.setException(e instanceof Exception ? (Exception) e : new IllegalStateException(e));
            }
        });
        return result.getTask();
    }

    private List<Face> detect(int[] pixels, int width, int height, int rotation) {
        if (classifier == null) {
            nu.pattern.OpenCV.loadLocally();
            CascadeClassifier loaded = new CascadeClassifier(CASCADE_PATH);
            if (loaded.empty())
                throw new IllegalStateException("Cannot load the face cascade " + CASCADE_PATH);
            classifier = loaded;
        }

        byte[] gray = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (byte) ((77 * ((p >> 16) & 0xff) + 150 * ((p >> 8) & 0xff) + 29 * (p & 0xff)) >> 8);
        }
        Mat full = new Mat(height, width, CvType.CV_8UC1);
        full.put(0, 0, gray);

        double shrink = Math.min(1.0, (double) MAX_SIDE / Math.max(width, height));
        Mat small = new Mat();
        Imgproc.resize(full, small, new Size(Math.max(1, Math.round(width * shrink)),
                Math.max(1, Math.round(height * shrink))), 0, 0, Imgproc.INTER_AREA);
        full.release();

        // Turn clockwise by the rotation that makes the picture upright.
        Mat upright = small;
        if (rotation == 90 || rotation == 180 || rotation == 270) {
            upright = new Mat();
            Core.rotate(small, upright, rotation == 90 ? Core.ROTATE_90_CLOCKWISE
                    : rotation == 180 ? Core.ROTATE_180 : Core.ROTATE_90_COUNTERCLOCKWISE);
            small.release();
        }
        Imgproc.equalizeHist(upright, upright);

        // ACCURATE tries sizes in finer steps, so each face gets more overlapping hits and more of
        // them are required.
        boolean accurate = options.performanceMode == FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE;
        MatOfRect hits = new MatOfRect();
        classifier.detectMultiScale(upright, hits, accurate ? 1.05 : 1.1, accurate ? 5 : 3, 0, new Size(24, 24), new Size());

        boolean turned = rotation == 90 || rotation == 270;
        double scaleX = (double) (turned ? height : width) / upright.cols();
        double scaleY = (double) (turned ? width : height) / upright.rows();
        List<Face> faces = new ArrayList<>();
        for (org.opencv.core.Rect hit : hits.toArray()) {
            faces.add(new Face(new Rect(
                    (int) Math.round(hit.x * scaleX), (int) Math.round(hit.y * scaleY),
                    (int) Math.round((hit.x + hit.width) * scaleX), (int) Math.round((hit.y + hit.height) * scaleY))));
        }
        upright.release();
        hits.release();
        return faces;
    }
}
