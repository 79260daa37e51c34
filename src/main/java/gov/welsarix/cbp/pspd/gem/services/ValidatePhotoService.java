/*
 * Sends a captured photo for validation. validatePhoto builds a JSON request from device, session
 * and trip data plus a base64 JPEG, posts it to "/validate-photo" and parses the reply into a
 * ValidateResponse. encodePhoto reads the image through the content resolver and, except on
 * emulators, turns it upright by its EXIF orientation. It then shrinks the image to a thumbnail
 * and compresses it before encoding. Failures surface through onError as the exception message.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.exifinterface.media.ExifInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.models.ErrorType;
import gov.welsarix.cbp.pspd.gem.models.GeServiceException;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;
import gov.welsarix.cbp.pspd.gem.models.ValidateResponse;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.Consumer;

public class ValidatePhotoService {
    private static final String TAG = ValidatePhotoService.class.getSimpleName();
    private GeServiceClient client;
    private Context context;

    public ValidatePhotoService(Context context) {
        this.client = GeServiceClient.getInstance(context);
        this.context = context;
    }

    public void validatePhoto(PhotoInfo photoInfo, Trip trip, Consumer<ValidateResponse> onSuccess, Consumer<String> onError) {
        try {
            String request = createValidatePhotoRequest(trip, photoInfo);
            NetworkResponse networkResponse = client.postRequest("/validate-photo", request);

            Gson gson = new Gson();
            // Gson returns null for an empty body, and that null is passed to onSuccess as is.
            ValidateResponse response = gson.fromJson(networkResponse.getBody(), ValidateResponse.class);
            onSuccess.accept(response);
        } catch (Exception e) {
            onError.accept(e.getMessage());
        }
    }

    /**
     * Session ID, site code and the URI of the photo to send are checked first, and only the first
     * missing one is reported.
     */
    private String createValidatePhotoRequest(Trip trip, PhotoInfo photoInfo) throws Exception {
        if (photoInfo.sessionId == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Session ID missing");
        } else if (trip.siteCode == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Site code missing");
        } else if (photoInfo.photo == null || photoInfo.photo.pathUri == null) {
            throw new GeServiceException(ErrorType.ENCODING, "Photo is missing");
        }

        String deviceIdentifier = UtilityFunctions.getDeviceIdentifier(context);

        JsonObject json = new JsonObject();
        // The app version is a fixed literal, the same one VersionChecker compares against.
        json.addProperty("appVersion", "1.3.0");
        json.addProperty("deviceId", deviceIdentifier);
        json.addProperty("osVersion", "Android " + Build.VERSION.RELEASE);
        json.addProperty("sessionId", photoInfo.sessionId);
        // groupId is not checked above, so it may be sent as JSON null.
        json.addProperty("groupId", trip.groupId);
        json.addProperty("siteCode", trip.siteCode);
        // encodePhoto gives null when the resolver returns no stream, and an empty string when the
        // file is not found; either is sent without an error.
        json.addProperty("image", encodePhoto(photoInfo.photo.pathUri));

        return json.toString();
    }

    private String encodePhoto(Uri picUri) throws IOException {
        String inImage = "";
        try {
            InputStream inputStream = context.getContentResolver().openInputStream(picUri);
            if (inputStream == null) {
                return null;
            }

            // decodeStream returns null for data it cannot decode, and the later getWidth or
            // compress call then throws, which validatePhoto reports through onError.
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            if (!UtilityFunctions.isEmulator()) {
                try {
                    int rotation = 0;

                    ExifInterface exif = new ExifInterface(picUri.toString().substring(7));
                    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    // Only the three plain rotations are handled; mirrored and other orientations
                    // leave rotation at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotation = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotation = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotation = 270;
                            break;
                        default:
                            break;
                    }

                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotation);

                    // Example: ORIENTATION_ROTATE_90 on a 4000x3000 bitmap yields an upright
                    // 3000x4000 one, with filtering on.
                    bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Resizing comes after rotation, so the thumbnail bounds apply to the upright image.
            bmp = UtilityFunctions.resizeBitmapThumbnail(bmp);
            int quality = 75;

            bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byte[] byteArrayImageData = byteArrayOutputStream.toByteArray();
            // NO_WRAP keeps the base64 text free of line breaks inside the JSON string.
            inImage = Base64.encodeToString(byteArrayImageData, Base64.NO_WRAP);
        } catch (FileNotFoundException ignored) {
        }

        // A missing file leaves inImage empty, while other IOExceptions propagate to
        // validatePhoto.
        return inImage;
    }
}
