package gov.welsarix.cbp.pspd.gem.stubs;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the device's MediaStore.Images.Media.getBitmap under Robolectric, whose own shadow
 * hands back a blank 100x100 bitmap: the picture is decoded from what the content resolver opens
 * for the Uri, so callers (ML Kit's InputImage.fromFilePath) get the real pixels; null when the
 * data is no picture. Registered for the tests and the start in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream input = cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(input);
        }
    }
}
