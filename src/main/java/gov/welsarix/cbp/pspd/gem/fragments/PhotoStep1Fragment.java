/*
 * Shows a live camera preview inside a parent capture fragment and saves a still photo to a JPEG
 * file named by capture time when the capture button is pressed. onCreateView resolves the parent,
 * wires the buttons, picks the output directory and then starts the camera. Starting the camera
 * asynchronously binds a preview and an ImageCapture use case to this fragment's lifecycle.
 * Flipping the lens rebuilds that binding through startCamera, while the flash toggle changes the
 * bound ImageCapture in place. A successful save hands the file's Uri to the parent and asks it to
 * move to step 2; when the parent's updateId is -1, a fullscreen instruction overlay first fades
 * out over the preview.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.common.util.concurrent.ListenableFuture;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * "Step 1"
 * Camera screen to capture a photo
 */
public class PhotoStep1Fragment extends Fragment  {
    /**
     * Kept as a field so the asynchronous camera setup can hide it when the bound camera reports
     * no flash unit.
     */
    private ImageButton buttonFlashCamera;
    private File outputDirectory;
    /**
     * Lens that the next startCamera call requires; it starts on the front lens and is flipped by
     * toggleCameraDirection.
     */
    private int cameraDirection = CameraSelector.LENS_FACING_FRONT;
    private Camera camera;
    private PreviewView viewFinder;
    /**
     * Stays null until the camera provider future completes and a new instance is built, so
     * takePhoto ignores presses made before that.
     */
    private ImageCapture imageCapture;
    /**
     * Drives both the initial icon in setupLayout and the flash mode each new ImageCapture is
     * built with, so a lens flip keeps the chosen flash setting.
     */
    private boolean flashEnabled = false;
    /**
     * Set from requireParentFragment with a cast, so this fragment must be hosted as a child of a
     * PhotoCaptureFragment.
     */
    public PhotoCaptureFragment parentFragment;
    private boolean isFaceDetected = false;
    private Rect croppingBox = null;

    public PhotoStep1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_photo_step1, container, false);
        parentFragment = (PhotoCaptureFragment) requireParentFragment();
        setupLayout(layout);
        outputDirectory = UtilityFunctions.getOutputDirectory(requireContext());
        // The parent, layout fields and output directory are set before the camera starts, because
        // the camera listener uses viewFinder and buttonFlashCamera and the capture uses
        // outputDirectory.
        startCamera();
        return layout;
    }

    private void setupLayout(View layout) {
        viewFinder = layout.findViewById(R.id.view_finder);


        Button camera_capture_button = layout.findViewById(R.id.camera_capture_button);
        camera_capture_button.setOnClickListener(view -> takePhoto());

        ImageButton flip_camera_button = layout.findViewById(R.id.flip_camera_button);
        flip_camera_button.setOnClickListener(view -> toggleCameraDirection());

        buttonFlashCamera = layout.findViewById(R.id.flash_camera_button);
        buttonFlashCamera.setOnClickListener(view -> toggleCameraFlash((ImageButton) view));
        // The icon mirrors flashEnabled, which is false on a fresh instance, so the off icon shows
        // first.
        buttonFlashCamera.setImageDrawable(ContextCompat.getDrawable(requireContext(), flashEnabled ? R.drawable.ic_flash_on : R.drawable.ic_flash_off));
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // only show fullscreen instruction on first parentFragment
        if (parentFragment.updateId == -1) {
            LinearLayout layoutFullscreen = view.findViewById(R.id.layout_fullscreen_instruction);
            layoutFullscreen.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.text_traveler_name)).setText("Traveler " + parentFragment.getIndex());
            // The overlay removes itself after a delay rather than waiting for a tap.
            addFadeOutAnimation(layoutFullscreen);
        }
    }

    /** "Snap" the picture, don't finish the parentFragment */
    private void takePhoto() {
        // Presses made before the camera is bound are ignored without any message.
        if (imageCapture == null)
            return;
        // The US locale keeps the digits in the file name independent of the device's language
        // settings.
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(System.currentTimeMillis());
        File photoFile = new File(outputDirectory, timeStamp + ".jpg");
        // Add metadata
        ImageCapture.Metadata metadata = new ImageCapture.Metadata();

        // Create output options
        ImageCapture.OutputFileOptions.Builder builder = new ImageCapture.OutputFileOptions.Builder(photoFile);
        builder.setMetadata(metadata);
        ImageCapture.OutputFileOptions outputOptions = builder.build();
        // Both result callbacks run on the main executor, so they may update the parent fragment
        // and show a Toast directly.
        imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(@androidx.annotation.NonNull ImageCapture.OutputFileResults output) {
                        // The parent's currentPhotoUri must be set before navigating, because step
                        // 2 reads it as soon as its view is created.
                        parentFragment.currentPhotoUri = Uri.fromFile(photoFile);
                        parentFragment.navigateToStep2();
                    }

                    /** Failed to capture the photo - allow user to try again */
                    @Override
                    public void onError(@androidx.annotation.NonNull ImageCaptureException exc) {
                        Log.e("PhotoStep2Fragment", "Photo capture failed: ${exc.message}", exc);
                        // Handle the error for parentFragment using toast indicating file saving error

                        try {
                            // requireContext throws if the fragment has detached before the error
                            // arrives; the catch logs that case instead of letting it escape the
                            // callback.
                            Toast.makeText(requireContext(), "An error occurred while capturing the photo. Please try again.", Toast.LENGTH_LONG).show();
                        } catch (Exception innerException) {
                            Log.e("PhotoStep2Fragment", "Photo capture failed: ${exc.message}", innerException);
                        }
                    }
                });
    }



    private void startCamera() {
       // Does nothing while detached, since both the provider lookup and the main executor need a
       // context.
       if (getContext() != null) {
           // The selector is built before the asynchronous wait, so it captures the lens direction
           // as it was at call time.
           CameraSelector cameraSelector = new CameraSelector.Builder()
                   .requireLensFacing(cameraDirection)
                   .build();

           ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());

           // The listener runs on the main thread once the provider is ready; each call, such as
           // one from a lens flip, adds its own listener.
           cameraProviderFuture.addListener(() -> {

               try {
                   ProcessCameraProvider cameraProvider =
                           cameraProviderFuture.get();

                   Preview preview = new Preview.Builder()
                           .build();
                   preview.setSurfaceProvider(viewFinder.getSurfaceProvider());

                   // A new ImageCapture is built on every start, so its flash mode matches
                   // flashEnabled for the newly chosen lens.
                   imageCapture = new ImageCapture.Builder()
                           .setFlashMode(flashEnabled? ImageCapture.FLASH_MODE_ON : ImageCapture.FLASH_MODE_OFF)
                           .build();

                   // Unbinding first releases the previous lens's use cases, so a flip replaces
                   // the old binding rather than adding to it.
                   cameraProvider.unbindAll();

                   if (imageCapture != null) {
                       // Binding to this fragment's lifecycle lets CameraX open and close the
                       // camera as the fragment starts and stops.
                       camera = cameraProvider.bindToLifecycle(this, cameraSelector,
                               preview, imageCapture);
                       // The flash button is shown only for a lens that has a flash unit, e.g.
                       // hidden after flipping to a camera without one.
                       buttonFlashCamera.setVisibility(camera.getCameraInfo().hasFlashUnit() ? View.VISIBLE : View.GONE);
                   }

               } catch (ExecutionException | InterruptedException | IllegalArgumentException e) {
                   // Failures are only logged; no message is shown to the user.
                   Log.e("PhotoStep2Fragment", "Use case binding failed", e);
               }

           }, ContextCompat.getMainExecutor(requireContext()));

       }
    }

    public void toggleCameraDirection() {
        // Flipping rebuilds the whole camera session through startCamera instead of switching
        // lenses in place.
        cameraDirection = cameraDirection == CameraSelector.LENS_FACING_FRONT ? CameraSelector.LENS_FACING_BACK : CameraSelector.LENS_FACING_FRONT;
        startCamera();
    }

    /**
     * Changes the flash mode of the already-bound ImageCapture, so the next capture uses it
     * without rebinding; the flag flips last, so the branch reads the old state.
     */
    public void toggleCameraFlash(ImageButton flashButton) {
        if (flashEnabled) {
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF);
            flashButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_off));
        } else {
            imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON);
            flashButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_flash_on));
        }
        flashEnabled = !flashEnabled;
    }

    /**
     * These accessors only store face-detection state and a cropping box for other classes; the
     * capture flow here does not set them itself.
     */
    public boolean isFaceDetected() {
        return isFaceDetected;
    }

    public void setFaceDetected(boolean faceDetected) {
        isFaceDetected = faceDetected;
    }

    public void setCroppingBox(Rect croppingBox) {
        this.croppingBox = croppingBox;
    }

    private void addFadeOutAnimation(LinearLayout layoutFullscreenInstruction) {
        // Fades from 90% opacity to transparent: it holds for 1000 ms, then fades over 300 ms with
        // acceleration, ending about 1.3 s after it starts.
        Animation anim = new AlphaAnimation(0.9f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setStartOffset(1000);
        anim.setDuration(300);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AlphaAnimation does not change the view's own alpha, so hiding the overlay
                // here keeps it from reappearing at full opacity after the fade.
                layoutFullscreenInstruction.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // setAnimation attaches the animation to run when the view is next drawn, instead of
        // calling startAnimation.
        layoutFullscreenInstruction.setAnimation(anim);
    }


}
