package gov.welsarix.cbp.pspd.gem.stubs;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the app store's in-app review service, which no device here has: Play Core's
 * ReviewManagerFactory.create hands back the library's own FakeReviewManager, whose request and
 * review flow complete at once. Registered for the tests and the start in robolectric.properties.
 */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context);
    }
}
