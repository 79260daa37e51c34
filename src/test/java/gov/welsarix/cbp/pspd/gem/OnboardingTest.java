/*
 * Robolectric tests for the first-run chain of screens: InitializationActivity, the welcome in
 * OnboardingActivity, the profile offer in SingleFragmentActivity, the notification opt-in in
 * OnboardingFeedbackActivity, the security notice in DisclaimerActivity and finally MainActivity.
 * The chain is steered by flags in the "geSharedPrefs" preferences and in the preferences from
 * UtilityFunctions.getGESecretSharedPref. The tests set those flags to start part-way along the
 * chain. Robolectric does not open a started screen by itself, so each test takes the next started
 * intent from Device.nextStartedActivity and opens it with Device.launch when it needs that
 * screen. The permission prompt is answered by calling onRequestPermissionsResult by hand.
 */
package gov.welsarix.cbp.pspd.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.fragments.NewProfileFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** J4-J7: the welcome, the profile offer, the notification opt-in and the security notice. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Application context, used for the preferences and string resources.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        Device.install();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The same preferences file by name as the app uses, so flags written here are the ones the
     * screens read.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
    }

    private SharedPreferences secretPrefs() {
        return UtilityFunctions.getGESecretSharedPref(app);
    }

    /**
     * Builds the intent the chain sends, with FROM_ONBOARDING true, as opposed to opening the
     * screen from the drawer.
     */
    private static Intent onboarding(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("FROM_ONBOARDING", true);
    }

    /**
     * The profile offer is SingleFragmentActivity told by the DISPLAY_SINGLE_FRAGMENT extra to
     * show NEW_PROFILE.
     */
    private static Intent profileOffer() {
        return new Intent(RuntimeEnvironment.getApplication(), SingleFragmentActivity.class)
                .putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.NEW_PROFILE);
    }

    private static void assertOpens(Class<? extends Activity> type, Intent started) {
        assertNotNull(started);
        assertEquals(type.getName(), started.getComponent().getClassName());
    }

    /** Lets InitializationActivity run through the version check and the ports and returns where it goes. */
    private static Intent start() {
        Robolectric.buildActivity(InitializationActivity.class).setup();
        // Waits up to 20000 for the screen InitializationActivity routes to; nextStartedActivity
        // gives null when nothing was started in time.
        return Device.nextStartedActivity(20000);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Device.waitFor(() -> true, 0);
    }

    /** The system's permission prompt that the activity asked for (its screen is left unstarted). */
    private ShadowActivity.PermissionsRequest askedPermission(Activity activity) {
        // The prompt is started as an activity; taking it off the queue here keeps it from being
        // read as the next screen.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        return request;
    }

    @Test
    public void letsGoRecordsTheWelcomeAndOffersAProfile() {
        Activity welcome = Device.launch(new Intent(app, OnboardingActivity.class));

        click(welcome, R.id.letsGoButton);

        // Let's go records the welcome as shown, finishes the welcome and opens the profile offer.
        assertTrue(prefs().getBoolean("HAS_SHOWN_ONBOARDING", false));
        assertTrue(welcome.isFinishing());
        Intent next = Device.nextStartedActivity(1000);
        assertOpens(SingleFragmentActivity.class, next);
        assertEquals(ActiveFragment.NEW_PROFILE, next.getSerializableExtra("DISPLAY_SINGLE_FRAGMENT"));
    }

    @Test
    public void theProfileOfferSkipsToTheNotificationsOrOpensProfileCreation() {
        SingleFragmentActivity offer = (SingleFragmentActivity) Device.launch(profileOffer());
        assertTrue(offer.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewProfileFragment);
        assertEquals(View.VISIBLE, offer.findViewById(R.id.skip_button).getVisibility());

        // Create profile is started for a result with request code 30, and it is launched to check
        // that the screen opens.
        click(offer, R.id.action_button);
        ShadowActivity.IntentForResult create = shadowOf(offer).getNextStartedActivityForResult();
        assertOpens(CreateProfileActivity.class, create.intent);
        assertEquals(30, create.requestCode);
        assertTrue(Device.launch(create.intent) instanceof CreateProfileActivity);

        // Skip records in the secret preferences that the offer was shown and moves on to the
        // notification opt-in.
        click(offer, R.id.skip_button);
        assertTrue(secretPrefs().getBoolean("HAS_SHOWN_PROFILE", false));
        Intent next = Device.nextStartedActivity(1000);
        assertOpens(OnboardingFeedbackActivity.class, next);
        assertTrue(next.getBooleanExtra("FROM_ONBOARDING", false));
    }

    @Test
    public void yesWithTheNotificationPermissionGrantedLeadsToTheNoticeWithAgree() {
        // Granted before the tap, so Yes needs no prompt: both flags are written and the notice
        // opens with its Agree button.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity feedback = Device.launch(onboarding(OnboardingFeedbackActivity.class));

        click(feedback, R.id.yes_Button);

        assertTrue(prefs().getBoolean("DO_NOT_ASK_FOR_SURVEY", false));
        assertTrue(prefs().getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false));
        Activity notice = Device.launch(Device.nextStartedActivity(1000));
        assertTrue(notice instanceof DisclaimerActivity);
        assertEquals(View.VISIBLE, notice.findViewById(R.id.agree).getVisibility());
    }

    @Test
    public void yesAsksForThePermissionAndAGrantLeadsToTheNoticeWithAgree() {
        Activity feedback = Device.launch(onboarding(OnboardingFeedbackActivity.class));

        click(feedback, R.id.yes_Button);
        ShadowActivity.PermissionsRequest request = askedPermission(feedback);
        // The grant is set before the result is delivered, so a permission check that the screen
        // makes while handling the result also sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        feedback.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Device.waitFor(() -> true, 0);

        assertTrue(prefs().getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false));
        Intent next = Device.nextStartedActivity(1000);
        assertOpens(DisclaimerActivity.class, next);
        assertEquals(View.VISIBLE, Device.launch(next).findViewById(R.id.agree).getVisibility());
    }

    @Test
    public void aDeniedPermissionExplainsItsYesAsksAgainAndNoDeclines() {
        Activity feedback = Device.launch(onboarding(OnboardingFeedbackActivity.class));

        click(feedback, R.id.yes_Button);
        ShadowActivity.PermissionsRequest request = askedPermission(feedback);
        // A denied answer keeps the user on the screen with a dialog that explains why the
        // permission is needed.
        feedback.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Device.waitFor(() -> true, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(app.getString(R.string.notification_permission_required_message),
                shadowOf(dialog).getMessage().toString());
        assertFalse(feedback.isFinishing());

        // Now that the system wants an explanation, the explanation's Yes still asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitFor(() -> true, 0);
        ShadowActivity.PermissionsRequest again = shadowOf(feedback).getLastRequestedPermission();
        assertNotSame(request, again);
        feedback.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        Device.waitFor(() -> true, 0);
        dialog = ShadowAlertDialog.getLatestAlertDialog();

        // No on the second explanation declines: the survey is not asked again and notifications
        // are recorded as not allowed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.waitFor(() -> true, 0);

        assertTrue(prefs().getBoolean("DO_NOT_ASK_FOR_SURVEY", false));
        // The default passed is true, so this passes only when the flag was actually written as
        // false.
        assertFalse(prefs().getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true));
        Intent next = Device.nextStartedActivity(1000);
        assertOpens(DisclaimerActivity.class, next);
        assertTrue(next.getBooleanExtra("FROM_ONBOARDING", false));
    }

    @Test
    public void noDeclinesTheNotificationsAndOpensTheNotice() {
        Activity feedback = Device.launch(onboarding(OnboardingFeedbackActivity.class));

        click(feedback, R.id.no_button);

        assertTrue(prefs().getBoolean("DO_NOT_ASK_FOR_SURVEY", false));
        assertFalse(prefs().getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true));
        Intent next = Device.nextStartedActivity(1000);
        assertOpens(DisclaimerActivity.class, next);
        assertTrue(next.getBooleanExtra("FROM_ONBOARDING", false));
    }

    @Test
    public void aNewUserWalksThroughOnboardingToMainAndASecondStartGoesStraightThere() {
        Activity welcome = Device.launch(start());
        click(welcome, R.id.letsGoButton);
        // Skips the profile offer, then answers No to notifications, each on the screen the
        // previous step started.
        click(Device.launch(Device.nextStartedActivity(1000)), R.id.skip_button);
        click(Device.launch(Device.nextStartedActivity(1000)), R.id.no_button);
        Activity notice = Device.launch(Device.nextStartedActivity(1000));
        assertTrue(notice instanceof DisclaimerActivity);
        // Opened from the chain, the notice hides the extra references.
        assertEquals(View.GONE, notice.findViewById(R.id.additional_refs).getVisibility());

        // Agree records the notice as shown, finishes it and opens MainActivity, and nothing else
        // is started after that.
        click(notice, R.id.agree);

        assertTrue(prefs().getBoolean("HAS_SHOWN_SECURITY_NOTICE", false));
        assertTrue(notice.isFinishing());
        assertTrue(Device.launch(Device.nextStartedActivity(1000)) instanceof MainActivity);
        assertNull(Device.nextStartedActivity(200));

        // With every flag now set, a second start goes straight to MainActivity.
        assertOpens(MainActivity.class, start());
    }

    @Test
    public void theNoticeFromTheDrawerHasNoAgree() {
        Activity notice = Device.launch(new Intent(app, DisclaimerActivity.class));
        // Opened without FROM_ONBOARDING, the notice hides Agree and shows the extra references
        // instead.
        assertEquals(View.GONE, notice.findViewById(R.id.agree).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.additional_refs).getVisibility());
    }

    @Test
    public void theStartRoutesByWhatHasBeenShown() {
        // With only the welcome recorded, the start opens the profile offer.
        prefs().edit().putBoolean("HAS_SHOWN_ONBOARDING", true).apply();
        Intent offer = start();
        assertOpens(SingleFragmentActivity.class, offer);
        assertEquals(ActiveFragment.NEW_PROFILE, offer.getSerializableExtra("DISPLAY_SINGLE_FRAGMENT"));

        // Once a profile exists, the start skips the offer and opens the notice; the welcome flag
        // from above is still set.
        secretPrefs().edit().putBoolean("HAS_PROFILE", true).apply();
        Intent notice = start();
        assertOpens(DisclaimerActivity.class, notice);
        assertTrue(notice.getBooleanExtra("FROM_ONBOARDING", false));
    }

    @Test
    public void theWelcomeSkipsTheOfferOnceAProfileWasOffered() {
        // With the offer already shown, Let's go goes straight to the notification opt-in.
        secretPrefs().edit().putBoolean("HAS_SHOWN_PROFILE", true).apply();
        Activity welcome = Device.launch(new Intent(app, OnboardingActivity.class));

        click(welcome, R.id.letsGoButton);

        Intent next = Device.nextStartedActivity(1000);
        assertOpens(OnboardingFeedbackActivity.class, next);
        assertTrue(next.getBooleanExtra("FROM_ONBOARDING", false));
    }

    @Test
    public void afterTheOfferTheAnsweredStepsAreSkipped() {
        // With the survey already answered, skipping the offer goes straight to the notice.
        prefs().edit().putBoolean("DO_NOT_ASK_FOR_SURVEY", true).apply();
        click(Device.launch(profileOffer()), R.id.skip_button);
        Intent notice = Device.nextStartedActivity(1000);
        assertOpens(DisclaimerActivity.class, notice);
        assertTrue(notice.getBooleanExtra("FROM_ONBOARDING", false));

        // With the notice shown as well, only MainActivity is left after the offer.
        prefs().edit().putBoolean("HAS_SHOWN_SECURITY_NOTICE", true).apply();
        SingleFragmentActivity offer = (SingleFragmentActivity) Device.launch(profileOffer());
        click(offer, R.id.action_button);
        ShadowActivity.IntentForResult create = shadowOf(offer).getNextStartedActivityForResult();
        // A cancelled profile creation leaves the offer open; the profile flag checked next was
        // already set by the skip earlier in this test.
        shadowOf(offer).receiveResult(create.intent, Activity.RESULT_CANCELED, null);
        assertTrue(secretPrefs().getBoolean("HAS_SHOWN_PROFILE", false));
        assertFalse(offer.isFinishing());
        // A successful creation opens MainActivity and finishes the offer.
        shadowOf(offer).receiveResult(create.intent, Activity.RESULT_OK, null);
        assertOpens(MainActivity.class, Device.nextStartedActivity(1000));
        assertTrue(offer.isFinishing());
    }
}
