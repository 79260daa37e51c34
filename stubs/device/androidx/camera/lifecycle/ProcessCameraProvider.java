package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle): the device's
 * cameras, a front lens without a flash unit and a back lens with one. Binding hands the use cases
 * the chosen camera; ImageCapture and Preview take the picture from the file that
 * ImageCapture.SCENE_PROPERTY names.
 */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> boundUseCases = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    /** The provider is ready at once; listeners still run on the executor they name. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return INSTANCE;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return INSTANCE;
            }
        };
    }

    public void unbindAll() {
        for (UseCase useCase : boundUseCases)
            useCase.bindToCamera(null);
        boundUseCases.clear();
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        int lensFacing = cameraSelector.getLensFacing();
        if (lensFacing != CameraSelector.LENS_FACING_FRONT && lensFacing != CameraSelector.LENS_FACING_BACK)
            throw new IllegalArgumentException("No available camera can be found");
        CameraInfo cameraInfo = () -> lensFacing == CameraSelector.LENS_FACING_BACK;
        Camera camera = () -> cameraInfo;
        for (UseCase useCase : useCases) {
            useCase.bindToCamera(camera);
            boundUseCases.add(useCase);
        }
        return camera;
    }
}
