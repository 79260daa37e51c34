/*
 * Runs ML Kit face detection on camera frames, or on one photo loaded from a URI, and reports
 * whether a face was found. CameraX calls analyze for each frame. The result arrives
 * asynchronously in task listeners, which draw on the FaceDetectionBox, store the last face's
 * bounding box and pass both the flag and the box to the owning PhotoStep1Fragment. Each frame
 * proxy and detector is closed either in the completion listener or straight away when no image
 * could be built.
 */
package gov.welsarix.cbp.pspd.gem.models;

import android.content.Context;
import android.graphics.Rect;
import android.media.Image;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import gov.welsarix.cbp.pspd.gem.fragments.PhotoStep1Fragment;
import gov.welsarix.cbp.pspd.gem.views.FaceDetectionBox;

import java.io.IOException;
import java.util.List;

public class BaseImage implements ImageAnalysis.Analyzer {
    private Context context;
    private FaceDetectionBox faceDetectionBox;
    private Fragment fragment;
    /**
     * True for live analysis of camera frames. The five-argument constructor can set it false so
     * that the photo at currentPhotoUri is analyzed instead.
     */
    private boolean isVideoStream = true;
    private final int BOX_PADDING = 180;
    /**
     * Box of the last face processed. It is kept between frames, so a frame with no face passes
     * the previous box along with the false flag.
     */
    private Rect boundingBox;
    private Uri currentPhotoUri;

    public BaseImage(Context context,FaceDetectionBox faceDetectionBox, Fragment fragment) {
        this.context = context;
        this.faceDetectionBox = faceDetectionBox;
        this.fragment = fragment;
    }

    /**
     * Used for still photos: with isVideoStream false, every analyze call reads currentPhotoUri
     * rather than the frame's image.
     */
    public BaseImage(Context context,FaceDetectionBox faceDetectionBox, Fragment fragment, boolean isVideoStream, Uri currentPhotoUri) {
        this.context = context;
        this.faceDetectionBox = faceDetectionBox;
        this.fragment = fragment;
        this.isVideoStream = isVideoStream;
        this.currentPhotoUri = currentPhotoUri;

    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        // A new detector is built for every analyzed frame, with fast mode, landmarks, contours
        // and tracking, and closed when the frame is done.
        FaceDetectorOptions realTimeOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .enableTracking()
                        .build();

        FaceDetector detector = FaceDetection.getClient(realTimeOpts);

        Image mediaImage = null;
        InputImage image = null;

        if(isVideoStream)
            mediaImage = imageProxy.getImage();

        // Photo mode always enters this branch; live mode enters only when the proxy carries an
        // image.
        if (!isVideoStream || (isVideoStream && mediaImage != null)) {

            // Live frames are wrapped with the rotation CameraX reports, so ML Kit sees the face
            // upright.
            if(isVideoStream)
                image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            else {
                try {
                    image = InputImage.fromFilePath(context, currentPhotoUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            if(image != null) {
                Task<List<Face>> task = detector.process(image)
                        .addOnSuccessListener(
                                faces -> {
                                    // Task completed successfully
                                    if (faces.isEmpty()) {
                                        // "No face detected."
                                        faceDetectionBox.drawFoundObj(null);
                                        setFaceDetected(false);
                                    } else {
                                        // When there are several faces, each pass overwrites
                                        // boundingBox, so the fragment ends up with the box of the
                                        // last face in the list.
                                        for (Face face : faces) {
                                            boundingBox = face.getBoundingBox();
                                            Log.d("FACE VALUES", "FACE VALUES: width:" + boundingBox.width());
                                            setFaceDetected(true);
                                        }
                                    }
                                })
                        .addOnFailureListener(
                                e -> {
                                    // Task failed with an exception
                                    Toast.makeText(context, "Not Detected", Toast.LENGTH_LONG).show();
                                    faceDetectionBox.drawFoundObj(null);
                                })
                        .addOnCompleteListener(task1 -> {
                            imageProxy.getImage().close();
                            imageProxy.close();
                            detector.close();
                        });
            }
        }
        // A frame that gave no image (a live frame without one, or a photo that failed to load) is
        // closed here too, so CameraX delivers the next one.
        if (image == null) {
            detector.close();
            imageProxy.close();
        }
    }

    /**
     * Only a PhotoStep1Fragment receives the flag and the current boundingBox; any other fragment,
     * or null, is ignored.
     */
    private void setFaceDetected(boolean faceDetected) {
        if(fragment != null && fragment instanceof PhotoStep1Fragment){
            ((PhotoStep1Fragment) fragment).setFaceDetected(faceDetected);
            ((PhotoStep1Fragment) fragment).setCroppingBox(boundingBox);
        }
    }
}
