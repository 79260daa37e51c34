/*
 * Drives CreateProfileActivity as a user would inside a Robolectric sandbox, starting from the
 * onboarding's profile offer so that the result path back to that offer is tested too. Before each
 * test, the device stubs and a stub server are installed. Each test then acts through the tap,
 * type and back helpers, which idle the main looper after every action so navigation and view
 * updates have settled before the next assertion. Progress is read from the nav controller's
 * current destination, saved values from the secret shared preferences, and server effects from
 * the stub server. One test stops and restarts the server to cover the loading screen's error and
 * retry.
 */
package gov.welsarix.cbp.pspd.gem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.activities.CreateProfileActivity;
import gov.welsarix.cbp.pspd.gem.fragments.LoadingFragment;
import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.services.GeServiceClient;
import gov.welsarix.cbp.pspd.gem.settings.guides.COAGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.PassIdGuideActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.stubs.GeServer;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J8-J14: creating a profile from the onboarding's offer, step by step, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class CreateProfileTest {
    /**
     * Nine characters, the length the PASS ID step accepts. The class tests expect the stub server
     * to hold classes and a preferred class under this ID.
     */
    private static final String KNOWN_PASS_ID = "900000000";
    private GeServer server;
    private Context context;
    /**
     * The onboarding host is kept so that a test can deliver the profile screen's result back to
     * it.
     */
    private SingleFragmentActivity offer;
    /**
     * The intent the offer started, reused when handing the result back through receiveResult.
     */
    private Intent createIntent;

    @Before
    public void setUp() throws Exception {
        // The returned stub server lets tests check what the app sent, for example the preferred
        // class.
        server = Device.install();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Tests call this same method to bring the server back after stopServer, so calling it
        // here leaves a running server for the next test.
        Device.server();
    }

    /** Opens the onboarding's profile offer and taps Create Profile, as J5 does. */
    private CreateProfileActivity openFromOnboarding() {
        Intent intent = new Intent(context, SingleFragmentActivity.class)
                .putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.NEW_PROFILE);
        offer = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        tap(offer.findViewById(R.id.action_button));
        // Waits up to 5000 ms for the offer to start its next activity, and fails the test if none
        // starts.
        createIntent = Device.nextStartedActivity(5000);
        assertNotNull(createIntent);
        // The offer must start the profile screen for a result with request code 30, so that
        // receiveResult later reaches the offer's result handling.
        assertEquals(30, shadowOf(offer).getNextStartedActivityForResult().requestCode);
        return (CreateProfileActivity) Device.launch(createIntent);
    }

    private static void tap(View view) {
        // performClick fires even on a hidden or disabled view, so these checks make a tap fail
        // the test wherever a user could not tap.
        assertTrue(view.isShown());
        assertTrue(view.isEnabled());
        view.performClick();
        // Runs the work the click posted, such as navigation, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int destination(CreateProfileActivity activity) {
        // Reads the current step from the activity's nav controller. Tests compare it with
        // destination ids from the navigation graph.
        return activity.navigationService.navHostController.getCurrentDestination().getId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Names, then the citizenship answer, then (for a non-citizen) the residency answer. */
    private static void answerUpToPassId(CreateProfileActivity activity, boolean citizen, boolean resident) {
        // The trailing space is intentional: the save tests expect GIVEN_NAME to be stored as
        // "Avery", so the name must be trimmed before it is saved.
        type(activity, R.id.edit_text_given_name, "Avery ");
        type(activity, R.id.edit_text_surname, "Quill");
        tap(activity.proceedButton);
        // The two ids differ in case (yes_Button and no_button), and both are used exactly as the
        // layouts define them.
        tap(activity.findViewById(citizen ? R.id.yes_Button : R.id.no_button));
        if (!citizen) {
            // Only the "no" answer leads to the permanent-residency step; a citizen goes straight
            // to the PASS ID step.
            assertEquals(R.id.lprFragment, destination(activity));
            tap(activity.findViewById(resident ? R.id.yes_Button : R.id.no_button));
        }
        assertEquals(R.id.passIdFragment, destination(activity));
    }

    private SharedPreferences secretPrefs() {
        return UtilityFunctions.getGESecretSharedPref(context);
    }

    @Test
    public void theNameStepNeedsBothNamesAndShowsTheInitials() {
        CreateProfileActivity activity = openFromOnboarding();
        assertEquals(R.id.profileNameFragment, destination(activity));
        assertEquals(context.getString(R.string.enter_your_name), activity.toolbar.getTitle().toString());
        // Proceed stays disabled until both names are entered; the given name alone is not enough.
        assertFalse(activity.proceedButton.isEnabled());

        type(activity, R.id.edit_text_given_name, "Avery");
        assertFalse(activity.proceedButton.isEnabled());
        type(activity, R.id.edit_text_surname, "Quill");
        // The initials are the first letters of the given name and the surname: "Avery" and
        // "Quill" give "AQ".
        assertEquals("AQ", text(activity, R.id.text_traveler_initials));
        tap(activity.proceedButton);

        assertEquals(R.id.citizenshipFragment, destination(activity));
        // On the citizenship step, the yes/no buttons take the place of the proceed button.
        assertEquals(View.GONE, activity.proceedButton.getVisibility());
        assertTrue(activity.yesNoSection.isShown());
    }

    @Test
    public void theCitizenshipAnswerChoosesTheNextStepAndBackUndoesIt() {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, true, false);
        // Back retraces the path that was taken: from the PASS ID step it returns to citizenship
        // for a citizen, and, as shown below, to the residency step for a non-citizen.
        back(activity);
        assertEquals(R.id.citizenshipFragment, destination(activity));

        tap(activity.findViewById(R.id.no_button));
        assertEquals(R.id.lprFragment, destination(activity));
        assertEquals(context.getString(R.string.lpr_status), activity.toolbar.getTitle().toString());
        tap(activity.findViewById(R.id.yes_Button));
        assertEquals(R.id.passIdFragment, destination(activity));
        back(activity);
        assertEquals(R.id.lprFragment, destination(activity));
    }

    @Test
    public void aCitizenWithoutPassIdIsSavedAndFinishes() {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, true, false);
        // With the PASS ID field empty, proceed reads Skip and saves the profile without an ID.
        assertEquals(context.getString(R.string.skip), activity.proceedButton.getText().toString());

        tap(activity.proceedButton);
        assertEquals(R.id.profileCompleteFragment, destination(activity));
        SharedPreferences prefs = secretPrefs();
        assertTrue(prefs.getBoolean("HAS_PROFILE", false));
        assertEquals("Avery", prefs.getString("GIVEN_NAME", null));
        assertEquals("Quill", prefs.getString("SURNAME", null));
        assertNull(prefs.getString("USER_PASS_ID", null));
        assertTrue(prefs.getBoolean("IS_USC", false));
        // The default is true, so this passes only if false was actually stored, not merely if the
        // key is missing.
        assertFalse(prefs.getBoolean("IS_LPR", true));
        assertFalse(prefs.contains("USER_PREFERRED_COA"));

        assertEquals(context.getString(R.string.finish), activity.proceedButton.getText().toString());
        tap(activity.proceedButton);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Hands the result to the offer as the framework would. The offer must then start
        // OnboardingFeedbackActivity.
        shadowOf(offer).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        Intent next = Device.nextStartedActivity(5000);
        assertEquals(OnboardingFeedbackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePassIdMustHaveNineCharactersOrNone() {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, true, false);

        // Eight characters and then ten characters both keep proceed disabled; only exactly nine
        // enables it.
        type(activity, R.id.edit_text_pass_id, "90000000");
        assertFalse(activity.proceedButton.isEnabled());
        type(activity, R.id.edit_text_pass_id, "9000000000");
        assertFalse(activity.proceedButton.isEnabled());
        type(activity, R.id.edit_text_pass_id, KNOWN_PASS_ID);
        assertTrue(activity.proceedButton.isEnabled());
        assertEquals(context.getString(R.string.save_pass_id), activity.proceedButton.getText().toString());

        tap(activity.findViewById(R.id.learn_more));
        Intent guide = Device.nextStartedActivity(5000);
        assertEquals(PassIdGuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity guideActivity = Device.launch(guide);
        assertEquals(context.getString(R.string.pass_id_guide), text(guideActivity, R.id.toolbar_title));
    }

    @Test
    public void aPermanentResidentGoesToThePassIdAndIsNotAskedForAClass() {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, false, true);
        type(activity, R.id.edit_text_pass_id, KNOWN_PASS_ID);
        // A permanent resident with a PASS ID is saved at once and is never asked the class
        // question.
        tap(activity.proceedButton);

        assertEquals(R.id.profileCompleteFragment, destination(activity));
        SharedPreferences prefs = secretPrefs();
        // The default is true, so a pass shows that false was stored for a non-citizen.
        assertFalse(prefs.getBoolean("IS_USC", true));
        assertTrue(prefs.getBoolean("IS_LPR", false));
        assertEquals(KNOWN_PASS_ID, prefs.getString("USER_PASS_ID", null));
    }

    @Test
    public void aNonResidentWithAPassIdIsAskedAndMayDecline() {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, false, false);
        type(activity, R.id.edit_text_pass_id, KNOWN_PASS_ID);
        tap(activity.proceedButton);
        assertEquals(R.id.coaQuestionFragment, destination(activity));

        tap(activity.findViewById(R.id.learn_more));
        Intent guide = Device.nextStartedActivity(5000);
        assertEquals(COAGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(context.getString(R.string.coa_guide), text(Device.launch(guide), R.id.toolbar_title));

        // Declining the class question still saves the PASS ID and stores no preferred class.
        tap(activity.findViewById(R.id.no_button));
        assertEquals(R.id.profileCompleteFragment, destination(activity));
        assertEquals(KNOWN_PASS_ID, secretPrefs().getString("USER_PASS_ID", null));
        assertFalse(secretPrefs().contains("USER_PREFERRED_COA"));
    }

    @Test
    public void aNonResidentPicksAValidClassAndItIsSavedAndSent() throws Exception {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, false, false);
        type(activity, R.id.edit_text_pass_id, KNOWN_PASS_ID);
        tap(activity.proceedButton);
        tap(activity.findViewById(R.id.yes_Button));

        // The classes are fetched from the server without blocking, so the test polls for up to
        // 20000 ms until the selection step appears.
        assertTrue(Device.waitFor(() -> destination(activity) == R.id.coaSelectionFragment, 20000));
        ViewGroup valid = activity.findViewById(R.id.coa_list);
        ViewGroup expired = activity.findViewById(R.id.expired_coa_list);
        // The stub server's three classes are split: A2 and F1 are still valid, and B1 is listed
        // as expired.
        assertEquals(2, valid.getChildCount());
        assertEquals(1, expired.getChildCount());
        View a2 = valid.findViewWithTag("A2");
        View f1 = valid.findViewWithTag("F1");
        View b1 = expired.getChildAt(0);
        assertEquals("B1", ((TextView) b1.findViewById(R.id.bubble)).getText().toString());
        // An expired class cannot be chosen, so its radio button is hidden. Its date line reads as
        // the coa_expired_days string for 10 days.
        assertEquals(View.GONE, b1.findViewById(R.id.radio_button).getVisibility());
        assertEquals(context.getString(R.string.coa_expired_days, 10),
                ((TextView) b1.findViewById(R.id.coa_expiration_date)).getText().toString());
        int red = ContextCompat.getColor(context, R.color.systemRed);
        // F1's expiration text is drawn in systemRed and A2's is not.
        assertEquals(red, ((TextView) f1.findViewById(R.id.coa_expiration_date)).getCurrentTextColor());
        assertTrue(red != ((TextView) a2.findViewById(R.id.coa_expiration_date)).getCurrentTextColor());
        // Proceed stays disabled until a class is picked.
        assertFalse(activity.proceedButton.isEnabled());

        tap(f1);
        assertTrue(((RadioButton) f1.findViewById(R.id.radio_button)).isChecked());
        // Choosing F1 leaves A2 unchecked, so only one class can be selected at a time.
        assertFalse(((RadioButton) a2.findViewById(R.id.radio_button)).isChecked());
        tap(activity.proceedButton);
        assertEquals(R.id.profileCompleteFragment, destination(activity));
        String stored = secretPrefs().getString("USER_PREFERRED_COA", "");
        // The preferred class is saved locally as text containing coa='F1', and it is also sent to
        // the server under the PASS ID.
        assertTrue(stored, stored.contains("coa='F1'"));
        assertTrue(Device.waitFor(() -> "F1".equals(server.getPreferredCoa(KNOWN_PASS_ID)), 20000));

        File plain = new File(context.getApplicationInfo().dataDir, "shared_prefs/ge_secret_shared_prefs.xml");
        // Reads the raw XML file behind the secret preferences and requires that the PASS ID does
        // not appear in it in readable form.
        assertFalse(new String(Files.readAllBytes(plain.toPath()), StandardCharsets.UTF_8).contains(KNOWN_PASS_ID));

        tap(activity.proceedButton);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void withTheServerDownTheLoadingScreenShowsItsErrorAndRetryRecovers() throws Exception {
        CreateProfileActivity activity = openFromOnboarding();
        answerUpToPassId(activity, false, false);
        type(activity, R.id.edit_text_pass_id, KNOWN_PASS_ID);
        tap(activity.proceedButton);
        // Makes one request while the server is still running, off the main thread; only the class
        // fetch after stopServer meets the stopped server.
        InitializationActivityTest.offMainThread(() -> GeServiceClient.getInstance(context).getRequest("/mobile-app-version"));
        Device.stopServer();
        tap(activity.findViewById(R.id.yes_Button));

        // The loading screen is found by the tag CreateProfileActivity uses, which is its own
        // simple class name.
        LoadingFragment loading = (LoadingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CreateProfileActivity.class.getSimpleName());
        assertNotNull(loading);
        assertTrue(Device.waitFor(() -> loading.getView() != null
                && loading.getView().findViewById(R.id.retry_button).getVisibility() == View.VISIBLE, 20000));
        View view = loading.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.error_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progressBar).getVisibility());
        assertEquals(context.getString(R.string.internet_connection_offline),
                ((TextView) view.findViewById(R.id.loading_text)).getText().toString());
        // While the error is shown, navigation stays on the class question and does not move to
        // the selection step.
        assertEquals(R.id.coaQuestionFragment, destination(activity));

        Device.server();
        // Once the server is back, retry repeats the fetch and reaches the selection step.
        view.findViewById(R.id.retry_button).performClick();
        assertTrue(Device.waitFor(() -> destination(activity) == R.id.coaSelectionFragment, 20000));
    }
}
