package androidx.camera.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ImageCapture (androidx.camera:camera-core). The camera "sees" the JPEG
 * file that the system property {@value #SCENE_PROPERTY} names: taking a picture copies that file,
 * as it is, to the output file, then reports on the given executor.
 */
public final class ImageCapture extends UseCase {
    public static final String SCENE_PROPERTY = "ge.camera.jpeg";

    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private ImageCapture(int flashMode) {
        setFlashMode(flashMode);
    }

    /** The picture comes from a file, so the flash changes nothing; the mode is only checked. */
    public void setFlashMode(int flashMode) {
        if (flashMode != FLASH_MODE_ON && flashMode != FLASH_MODE_OFF)
            throw new IllegalArgumentException("Invalid flash mode: " + flashMode);
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        String scene = System.getProperty(SCENE_PROPERTY);
        ImageCaptureException error = null;
        if (getCamera() == null) {
            error = new ImageCaptureException("Not bound to a valid Camera", null);
        } else if (scene == null) {
            error = new ImageCaptureException("No picture: system property " + SCENE_PROPERTY + " is not set", null);
        } else {
            try {
                Files.copy(Paths.get(scene), outputFileOptions.file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                error = new ImageCaptureException("Failed to write the picture to " + outputFileOptions.file, e);
            }
        }
        ImageCaptureException failure = error;
        if (failure != null)
            executor.execute(() -> callback.onError(failure));
        else
            executor.execute(() -> callback.onImageSaved(new OutputFileResults()));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Metadata {
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            /** The metadata (mirroring, location) changes nothing in the copied picture. */
            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private OutputFileResults() {
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }
}
