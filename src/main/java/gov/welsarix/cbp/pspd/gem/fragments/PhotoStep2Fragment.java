/*
 * Displays the photo saved in step 1 and runs on-device face detection on it before revealing the
 * choices to use it or take another. onCreateView starts ML Kit detection on the parent's
 * currentPhotoUri. The success path, the failure path and the unreadable-file path each call
 * setupLayout once, which hides the spinner, fades in the photo and buttons, and picks the button
 * roles from the detection flag. With a face, the user may use or retake the photo; without one,
 * the main button retakes and a tip card links to a full-screen tips dialog.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.TipCardHorizontal;

import java.io.IOException;
import java.util.List;

/**
 * "Step 2"
 * Screen to check that the selfie was taken properly
 * */


public class PhotoStep2Fragment extends Fragment {
    /**
     * Cast from requireParentFragment, so this fragment must be a child of PhotoCaptureFragment;
     * that parent's currentPhotoUri is the photo being checked.
     */
    private PhotoCaptureFragment parentFragment;
    private ImageView imageCapturedPhoto;
    /**
     * Defaults to false, so a failed detection or an unreadable file is treated as no face.
     */
    private boolean isFaceDetected = false;
    /**
     * Holds the bounding box of the last face in the detection result, e.g. with two faces the
     * second one's box remains.
     */
    private Rect croppingBox = null;

    public PhotoStep2Fragment() { /* Required empty public constructor */ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_photo_step2, container, false);
        parentFragment = (PhotoCaptureFragment) requireParentFragment();
        // The actions and photo stay hidden until face detection reports; setupLayout runs from
        // its listeners, or at once when the photo cannot be read.
        detectFace(layout);

        return layout;
    }



    private void setupLayout(View layout) {
        // Use the photo
        Button photo3UseButton = layout.findViewById(R.id.photo3_use_button);

        // This default wiring is replaced further down when no face was found.
        photo3UseButton.setOnClickListener(view -> parentFragment.handleUsePhotoClicked(view));

        // Hide loading
        layout.findViewById(R.id.progress_circular).animate().alpha(0f).setDuration(500);
        layout.findViewById(R.id.progress_circular).setVisibility(View.GONE);

        // Show actions
        layout.findViewById(R.id.layout_actions).setAlpha(0f);
        // Alpha is zeroed before the actions become visible, so they fade in over 500 ms instead
        // of appearing at once.
        layout.findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);
        layout.findViewById(R.id.layout_actions).animate().alpha(1f).setDuration(500);

        // New Photo (go back to the Snap a Photo screen)
        Button photo3RetakeButton = layout.findViewById(R.id.photo3_retake_button);
        photo3RetakeButton.setOnClickListener(view -> parentFragment.navigateToStep1());

        // Show the photo taken in the UI
        imageCapturedPhoto = layout.findViewById(R.id.photo3_photo_taken);
        imageCapturedPhoto.setAlpha(0f);
        imageCapturedPhoto.setVisibility(View.VISIBLE);
        imageCapturedPhoto.animate().alpha(1f).setDuration(500);
        // Glide needs a context, so the photo is not loaded if the fragment detached while
        // detection was running.
        if (getContext() != null)
            loadPhoto();

        // If no face was detected, only allow the user to retake photo.
        if (!isFaceDetected()) {
            // The roles swap: the primary button now retakes, and the second button, relabelled
            // "use anyway", is hidden, leaving retake as the only action.
            photo3UseButton.setText(R.string.retake);
            photo3RetakeButton.setText(R.string.use_anyway);
            photo3UseButton.setOnClickListener(view -> parentFragment.navigateToStep1());
            photo3RetakeButton.setOnClickListener(view -> parentFragment.handleUsePhotoClicked(view));
            photo3RetakeButton.setVisibility(View.GONE);

            TipCardHorizontal photoTip = layout.findViewById(R.id.photo_tip);
            photoTip.setVisibility(View.VISIBLE);
            // The tip card can be dismissed, or its link opens the full photo tips dialog.
            photoTip.getClose().setOnClickListener(view -> photoTip.setVisibility(View.GONE));
            photoTip.getLinkText().setOnClickListener(view -> displayPhotoTips());
        }
    }

    /**
     * Loads the saved file asynchronously into the image view; setupLayout must find
     * imageCapturedPhoto before this runs.
     */
    private void loadPhoto() {
        Glide.with(requireContext())
        .asBitmap()
        .load(parentFragment.currentPhotoUri)
        .into(imageCapturedPhoto);
    }

    private void detectFace(View layout) {
        // Accurate mode with all landmarks and classifications is requested, though only the face
        // count and bounding boxes are used below.
        FaceDetectorOptions options =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                        .build();

        InputImage inputImage = null;
        // An IOException while reading the Uri leaves inputImage null, which routes to the else
        // branch.
        try {
            // Create an InputImage object using the Uri
            inputImage = InputImage.fromFilePath(getContext(), parentFragment.currentPhotoUri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (inputImage != null) {
            // A detector is created for each call and closed once the task completes, whether
            // detection succeeded or failed.
            FaceDetector detector = FaceDetection.getClient(options);
            detector.process(inputImage)
                    .addOnSuccessListener(
                        new OnSuccessListener<List<Face>>() {
                            @Override
                            public void onSuccess(List<Face> faces) {

                                // The flag is set before setupLayout because that method picks
                                // button roles from it; e.g. an empty list gives the retake-only
                                // layout.
                                setFaceDetected(!faces.isEmpty());
                                setupLayout(layout);
                                if (faces.isEmpty()) {
                                    setFaceDetected(false);
                                } else {

                                    // Each face overwrites the stored box, so with several faces
                                    // only the last one's box is kept.
                                    for (Face face : faces) {
                                        // Access face information or bounding box
                                        setCroppingBox(face.getBoundingBox());
                                        setFaceDetected(true);
                                    }
                                }

                            }
                        })

                    .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                setupLayout(layout);
                            }
                    })
                    .addOnCompleteListener(task -> detector.close());

        } else {
            // An unreadable photo shows the no-face path, which offers a retake.
            setupLayout(layout);
        }
    }

    private boolean isFaceDetected() {
        return isFaceDetected;
    }

    private void setFaceDetected(boolean faceDetected) {
        isFaceDetected = faceDetected;
    }

    private Rect getCroppingBox() {
        return croppingBox;
    }
    private void setCroppingBox(Rect croppingBox) {
        this.croppingBox = croppingBox;
    }

    /** Show Photo Tips */

    public void displayPhotoTips() {
        // The dialog uses a full-screen theme without a title bar, so the tips layout covers the
        // whole screen.
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.photo_tips_dialog);

        Toolbar myToolbar = dialog.findViewById(R.id.toolbar);
        // Set the "X" icon
        myToolbar.getNavigationIcon().setTint(Color.WHITE);

        // The toolbar's navigation icon closes the dialog; the back key also closes it because the
        // dialog is cancelable.
        myToolbar.setNavigationOnClickListener((view) -> {
            dialog.dismiss();
        });

        // Do not blur behind the dialog
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the blur flag bit is cleared; the window's other flags keep their values.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(layoutParams);

        dialog.setCancelable(true);

        // The window layout and animation are applied after show, on the dialog's own window.
        dialog.show();

        // Full screen
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
    }

}
