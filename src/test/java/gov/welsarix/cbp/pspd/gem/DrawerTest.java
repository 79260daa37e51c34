/*
 * Robolectric tests that drive MainActivity's side drawer the way a user would: open it with the
 * toolbar's home button, pick an item, then check the dialog, intent or screen that follows.
 * Before each test, setUp stores the flags of an onboarded user who has answered the survey prompt
 * and resets the static announcement flag, so a plain launch opens no announcement. pick and open
 * are static and package-visible, and open launches the started screen through Device. Started
 * intents and the latest dialog are read through shadows, and the main looper is idled wherever a
 * tap posts work.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.drawUntil;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.shown;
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
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.data.reference.UsefulLinks;
import gov.welsarix.cbp.pspd.gem.fragments.LandingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ProfileFragment;
import gov.welsarix.cbp.pspd.gem.settings.DisclaimerActivity;
import gov.welsarix.cbp.pspd.gem.settings.FAQActivity;
import gov.welsarix.cbp.pspd.gem.settings.ManageDataActivity;
import gov.welsarix.cbp.pspd.gem.settings.NotificationsActivity;
import gov.welsarix.cbp.pspd.gem.settings.PrivacyPolicyActivity;
import gov.welsarix.cbp.pspd.gem.settings.UsefulLinksActivity;
import gov.welsarix.cbp.pspd.gem.settings.UserGuidesActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.COAGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.EligibilityGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.LocationGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.NewFeaturesActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.PassIdGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.ProfileGuideActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;
import gov.welsarix.cbp.pspd.gem.views.ExternalLinkItem;
import gov.welsarix.cbp.pspd.gem.views.FAQItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J40-J52: the side drawer of MainActivity and the screens and actions it opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The Robolectric application; used for strings, system services and its shadow's record of
     * started activities.
     */
    private Application app;
    /**
     * The "geSharedPrefs" store. Tests write flags here and expect MainActivity's behaviour to
     * follow them, so the name has to be the one the app reads.
     */
    private SharedPreferences prefs;
    /**
     * Set by launchMain; a test that never calls launchMain leaves it null.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Installs the test stubs before any activity starts. It returns the stub server, which
        // these tests don't need.
        Device.install();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        // An onboarded user who has answered the notification prompt: no announcement.
        prefs.edit().putBoolean("HAS_SHOWN_ONBOARDING", true).putBoolean("HAS_SHOWN_SECURITY_NOTICE", true)
                .putBoolean("DO_NOT_ASK_FOR_SURVEY", true).commit();
        // The flag is static, so it outlives one activity and would carry over between tests in
        // the same process; clearing it lets each launch decide afresh whether to announce.
        MainActivity.announcmentShown = false;
    }

    private void launchMain() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // whatever those steps posted, so fragments are in place before a test looks.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer with the toolbar's button and picks the item as a user would. */
    static void pick(MainActivity main, int itemId) {
        // The toolbar's home item opens the drawer; drawUntil has to report the drawer fully open,
        // or the pick fails here.
        shadowOf(main).clickMenuItem(android.R.id.home);
        assertTrue(drawUntil(main, () -> main.drawerLayout.isDrawerOpen(GravityCompat.START)));
        NavigationView drawer = main.findViewById(R.id.nvView);
        // Only a visible item can be picked, so a hidden item such as the developer entry fails
        // here instead of being run by a path no user has.
        assertTrue(drawer.getMenu().findItem(itemId).isVisible());
        // Runs the item's selection handler as a tap would; the second argument is the flag value
        // 0.
        drawer.getMenu().performIdentifierAction(itemId, 0);
        // The handler is expected to close the drawer. Waiting until it is no longer visible keeps
        // later checks from running while the drawer is still animating.
        assertTrue(drawUntil(main, () -> !main.drawerLayout.isDrawerVisible(GravityCompat.START)));
    }

    /** Picks the drawer item and starts the screen it opens, checking which one it is. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(MainActivity main, int itemId, Class<T> screen) {
        pick(main, itemId);
        // Device.nextStartedActivity waits up to the given milliseconds and gives null if nothing
        // starts, so the assertNotNull below reports a missing screen.
        Intent next = Device.nextStartedActivity(2000);
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The unchecked cast matches the component class that was just compared with screen.
        return (T) Device.launch(next);
    }

    private static Intent started() {
        return Device.nextStartedActivity(2000);
    }

    /**
     * These dialogs are the AppCompat AlertDialog. Dialogs built with android.app.AlertDialog are
     * read elsewhere through ShadowAlertDialog instead; the two are different classes.
     */
    private static androidx.appcompat.app.AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is both of the AppCompat kind and still showing.
        assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing());
        return (androidx.appcompat.app.AlertDialog) dialog;
    }

    /**
     * Casts the found view to TextView, so the id must belong to a TextView or this throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void problemReportMailsTheTextAndWithoutAMailAppOffersToCopyTheAddress() {
        launchMain();
        pick(main, R.id.problem_report);
        androidx.appcompat.app.AlertDialog report = latestDialog();
        // Send stays disabled while the report body is empty; typing text enables it.
        assertFalse(report.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        ((TextInputEditText) report.findViewById(R.id.report_body)).setText("The map is blank");
        assertTrue(report.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // A bare "mailto:" with ACTION_SENDTO lets only mail apps take the intent; the subject and
        // body travel as extras.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("GE Problem Report: Android", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("The map is blank"));
        // The app appends its version after the user's text; 1.3.0 is the same version the drawer
        // header shows in the security notice test.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("App version: 1.3.0"));
        assertFalse(report.isShowing());

        // Feedback: the same form retitled; with no mail app the address can be copied.
        shadowOf(app).checkActivities(true);
        pick(main, R.id.feedback);
        androidx.appcompat.app.AlertDialog feedback = latestDialog();
        assertEquals(app.getString(R.string.feedback),
                ((TextView) feedback.findViewById(R.id.problem_report_title)).getText().toString());
        ((TextInputEditText) feedback.findViewById(R.id.report_body)).setText("Nice app");
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work so that the fallback dialog gets shown.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog noMail = latestDialog();
        // A new dialog must have replaced the feedback form.
        assertTrue(noMail != feedback);
        noMail.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The positive button of the fallback puts the help-desk address on the clipboard as the
        // first item of the primary clip.
        assertEquals("helpdesk@contact.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteAllDataEmptiesTheDatabaseAndTheProfileThenReturnsToTheLanding() throws Exception {
        // The profile sits in a second preference store; filling each key lets the test prove that
        // deletion resets every one of them.
        SharedPreferences secret = UtilityFunctions.getGESecretSharedPref(app);
        secret.edit().putBoolean("HAS_PROFILE", true).putString("GIVEN_NAME", "Avery").putString("SURNAME", "Quill")
                .putString("USER_PASS_ID", "900000000").putString("USER_PREFERRED_COA", "A2")
                .putBoolean("IS_USC", true).commit();
        GeDatabase db = GeDatabase.getInstance(app);
        // Room rejects queries on the main thread by default. offMainThread runs the block on
        // another thread and blocks until it returns.
        offMainThread(() -> {
            Trip trip = new Trip();
            trip.siteCode = "AXW1";
            db.tripDao().insertTrip(trip);
            // The id of the new trip is read back and used as the trip key of the receipt and the
            // photo, so the three rows form one linked chain for the delete to remove.
            long tripId = db.tripDao().loadLatestTrip().id;
            Receipt receipt = new Receipt();
            receipt.tripId = tripId;
            receipt.referralCode = "PG";
            long receiptId = db.receiptDao().addReceipt(receipt);
            PhotoInfo photo = new PhotoInfo();
            photo.tripId = tripId;
            photo.receiptId = receiptId;
            db.photoInfoDao().addPhoto(photo);
            return null;
        });
        // Checks that the photo really was stored, so the empty tables later show a deletion and
        // not a failed insert.
        assertEquals(1, (int) offMainThread(() -> db.photoInfoDao().getPhotos().size()));

        launchMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.bottom_profile);
        assertTrue(Device.waitFor(() -> shown(main) instanceof ProfileFragment, 5000));

        pick(main, R.id.manage_data);
        // The request intent is kept so its result can be handed back to main by hand.
        Intent request = started();
        ManageDataActivity manageData = (ManageDataActivity) Device.launch(request);
        manageData.findViewById(R.id.button_delete_data).performClick();
        // The delete confirmation is a framework AlertDialog, so it is read through
        // ShadowAlertDialog.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits up to 5 s for a different latest dialog, which is the success message shown once
        // the data is gone.
        assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm, 5000));
        AlertDialog success = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.delete_data_success_message), shadowOf(success).getMessage().toString());

        assertTrue(offMainThread(() -> db.tripDao().getTripWithPhotos()).isEmpty());
        assertTrue(offMainThread(() -> db.receiptDao().getReceipts()).isEmpty());
        assertTrue(offMainThread(() -> db.photoInfoDao().getPhotos()).isEmpty());
        assertNull(offMainThread(() -> db.tripDao().loadLatestTrip()));
        assertFalse(secret.getBoolean("HAS_PROFILE", true));
        // A null default means a key that was removed gives null and fails; the app has to write
        // empty strings back.
        for (String key : new String[] {"GIVEN_NAME", "SURNAME", "USER_PASS_ID", "USER_PREFERRED_COA"}) {
            assertEquals(key, "", secret.getString(key, null));
        }
        // The default of true passes only if IS_USC was written as false.
        assertFalse(secret.getBoolean("IS_USC", true));

        // The success button finishes ManageDataActivity with RESULT_OK.
        success.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manageData.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manageData).getResultCode());
        // Robolectric does not deliver that result to the caller by itself, so receiveResult
        // passes it to main. Main then has to show the landing screen with the submission tab
        // selected.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        assertTrue(Device.waitFor(() -> shown(main) instanceof LandingFragment, 5000));
        assertEquals(R.id.bottom_submission,
                ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).getSelectedItemId());
    }

    @Test
    public void faqAnswersOpenAndCloseAndTheLinkOpensItsPage() {
        launchMain();
        FAQActivity faq = open(main, R.id.faq, FAQActivity.class);
        ViewGroup appQuestions = faq.findViewById(R.id.faq_app);
        ViewGroup generalQuestions = faq.findViewById(R.id.faq_general);
        // Fixed counts of questions: 3 about the app and 5 general ones. Adding a question changes
        // them.
        assertEquals(3, appQuestions.getChildCount());
        assertEquals(5, generalQuestions.getChildCount());

        FAQItem item = (FAQItem) generalQuestions.getChildAt(2);
        assertFalse(((TextView) item.findViewById(R.id.question)).getText().toString().isEmpty());
        assertFalse(((TextView) item.findViewById(R.id.answer)).getText().toString().isEmpty());
        View answer = item.findViewById(R.id.answer_layout);
        // Answers start collapsed. Each tap on the item flips the answer between gone and visible
        // and turns the chevron to 90 degrees and back to 0.
        assertEquals(View.GONE, answer.getVisibility());
        item.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(90f, item.findViewById(R.id.chevron).getRotation(), 0f);
        item.performClick();
        assertEquals(View.GONE, answer.getVisibility());
        assertEquals(0f, item.findViewById(R.id.chevron).getRotation(), 0f);

        // The additional FAQs entry is an ExternalLinkItem; the tap goes to its link text view.
        faq.findViewById(R.id.additional_faqs).findViewById(R.id.external_link_text).performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https", link.getData().getScheme());

        // A link item given no link yet does nothing when tapped.
        ExternalLinkItem noLink = new ExternalLinkItem(faq);
        noLink.setActivity(faq);
        noLink.findViewById(R.id.external_link_text).performClick();
        // Reads the queue with no wait. The link tapped earlier was already taken by started(), so
        // any intent here would come from the link-less item.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void privacyPolicyShowsThePolicyAndGoesBack() {
        launchMain();
        PrivacyPolicyActivity policy = open(main, R.id.privacy_policy, PrivacyPolicyActivity.class);
        assertEquals(app.getString(R.string.privacy_policy), text(policy, R.id.toolbar_title));
        View content = policy.findViewById(android.R.id.content);
        // innerText gathers the text of every view under the content root, so a section heading of
        // the policy must appear on screen.
        assertTrue(shadowOf(content).innerText()
                .contains(app.getString(R.string.information_collected)));
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void usefulLinksOpenTheirAddresses() {
        launchMain();
        UsefulLinksActivity links = open(main, R.id.useful_links, UsefulLinksActivity.class);
        // The expected set is the union of the addresses in both link maps.
        Set<String> expected = new HashSet<>(UsefulLinks.LINKS_ENROLLMENT.values());
        expected.addAll(UsefulLinks.LINKS_ENTRY_PROCESS.values());
        Set<String> opened = new HashSet<>();
        List<View> rows = new ArrayList<>();
        for (int list : new int[] {R.id.enrollment_list, R.id.entry_process_list}) {
            ViewGroup group = links.findViewById(list);
            for (int i = 0; i < group.getChildCount(); i++) {
                View link = group.getChildAt(i).findViewById(R.id.external_link_text);
                // Children of the lists that lack a link text view are skipped.
                if (link != null) {
                    rows.add(link);
                }
            }
        }
        // Six link rows in all, across both lists.
        assertEquals(6, rows.size());
        for (View row : rows) {
            assertFalse(((TextView) row).getText().toString().isEmpty());
            row.performClick();
            Intent intent = started();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // Collecting into a set makes order and repeats irrelevant. Together the rows must
            // open every address in the two maps and nothing else.
            opened.add(intent.getDataString());
        }
        assertEquals(expected, opened);
    }

    @Test
    public void userGuidesOpenEachGuideWithItsLinksAndButtons() {
        launchMain();
        UserGuidesActivity guides = open(main, R.id.user_guides, UserGuidesActivity.class);
        // rows and screens are parallel arrays: each guide row must open the screen at the same
        // index.
        int[] rows = {R.id.location_trouble, R.id.eligibility_guide, R.id.profile_guide, R.id.coa_guide,
                R.id.passid_trouble, R.id.whats_new};
        Class<?>[] screens = {LocationGuideActivity.class, EligibilityGuideActivity.class, ProfileGuideActivity.class,
                COAGuideActivity.class, PassIdGuideActivity.class, NewFeaturesActivity.class};
        List<Activity> opened = new ArrayList<>();
        for (int i = 0; i < rows.length; i++) {
            guides.findViewById(rows[i]).performClick();
            Intent next = started();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            Activity guide = Device.launch(next);
            opened.add(guide);
            View report = guide.findViewById(R.id.report_issue);
            // Each of the first five guides (indices 0 to 4) has a report-issue button that opens
            // the report form. What's new, at index 5, is not tapped.
            if (i < 5) {
                report.performClick();
                androidx.appcompat.app.AlertDialog dialog = latestDialog();
                assertNotNull(dialog.findViewById(R.id.report_body));
                // Dismissed so the next guide's latestDialog can't see this one.
                dialog.dismiss();
            }
        }

        Activity location = opened.get(0);
        location.findViewById(R.id.open_settings).performClick();
        // The open-settings button starts the system settings action; this string is the value of
        // Settings.ACTION_SETTINGS.
        assertEquals("android.settings.SETTINGS", started().getAction());
        location.findViewById(R.id.android_support).performClick();
        Intent help = started();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https", help.getData().getScheme());
        assertFalse(text(location, R.id.support_email).isEmpty());

        // The guides point at each other: the profile guide (index 2) links to the COA guide, and
        // the COA guide (index 3) links back to the profile guide through two buttons.
        opened.get(2).findViewById(R.id.manage_coa).performClick();
        assertEquals(COAGuideActivity.class.getName(), started().getComponent().getClassName());
        opened.get(3).findViewById(R.id.manage_profile).performClick();
        assertEquals(ProfileGuideActivity.class.getName(), started().getComponent().getClassName());
        opened.get(3).findViewById(R.id.profile_guide).performClick();
        assertEquals(ProfileGuideActivity.class.getName(), started().getComponent().getClassName());

        // What's new from the guides: the notes without the opt-in buttons.
        assertEquals(View.GONE, opened.get(5).findViewById(R.id.action_buttons).getVisibility());
        // Home on the eligibility guide finishes it.
        shadowOf(opened.get(1)).clickMenuItem(android.R.id.home);
        assertTrue(opened.get(1).isFinishing());
    }

    /** Whether MainActivity, started with these preferences, opens the announcement. */
    private boolean announces(boolean hasShown, boolean doNotAsk, boolean newUser) {
        // clear() also removes setUp's onboarding and security flags, so only these three flags
        // are set for this launch.
        prefs.edit().clear().putBoolean("HAS_SHOWN_ANNOUNCEMENT", hasShown).putBoolean("DO_NOT_ASK_FOR_SURVEY", doNotAsk)
                .putBoolean("IS_NEW_USER", newUser).commit();
        MainActivity.announcmentShown = false;
        // Drops intents queued by earlier launches so that only this launch counts.
        shadowOf(app).clearNextStartedActivities();
        launchMain();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Counts as an announcement only when the next started activity is NewFeaturesActivity
        // with the "show button" extra set to true.
        return next != null && NewFeaturesActivity.class.getName().equals(next.getComponent().getClassName())
                && next.getBooleanExtra("show button", false);
    }

    @Test
    public void theAnnouncementShowsOnlyToAnUpgraderWhoHasNotSeenItNorAnswered() {
        // Of the four cases only the all-false one announces. Each flag alone suppresses it:
        // already shown, already answered, or new user.
        assertTrue(announces(false, false, false));
        assertFalse(announces(true, false, false));
        assertFalse(announces(false, true, false));
        assertFalse(announces(false, false, true));
        // Skipped now means skipped for good.
        assertTrue(prefs.getBoolean("HAS_SHOWN_ANNOUNCEMENT", false));
        // Once a process: a second start with the same preferences does not ask again.
        prefs.edit().clear().commit();
        shadowOf(app).clearNextStartedActivities();
        // announcmentShown is not reset before this launch. Empty preferences would otherwise
        // announce, as the next test shows, so the static flag alone holds the prompt back.
        launchMain();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void whatsNewShowsTheReleaseNotesAndStoresTheOptInAnswer() {
        // Cleared preferences and the static flag reset in setUp make this launch open the
        // announcement.
        prefs.edit().clear().commit();
        launchMain();
        Intent announcement = started();
        NewFeaturesActivity features = (NewFeaturesActivity) Device.launch(announcement);
        // The announcement has marked itself shown by the time its screen is up.
        assertTrue(prefs.getBoolean("HAS_SHOWN_ANNOUNCEMENT", false));
        // The opt-in buttons are visible because this intent carries the show-button extra.
        assertEquals(View.VISIBLE, features.findViewById(R.id.action_buttons).getVisibility());

        features.findViewById(R.id.release_notes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The release notes open as a dialog fragment with the tag "ModalBottomSheet"; after the
        // idle it can be looked up by that tag.
        DialogFragment sheet = (DialogFragment) features.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        assertNotNull(sheet.getDialog().findViewById(R.id.release_1_3));
        sheet.getDialog().findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel removes the sheet from the fragment manager once the looper is idle.
        assertNull(features.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet"));

        // "Yes" asks for the notification permission; a denial explains, and the explanation's Yes
        // asks again; granting it stores the opt-in.
        features.findViewById(R.id.action_button).performClick();
        ShadowActivity.PermissionsRequest first = shadowOf(features).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.POST_NOTIFICATIONS), List.of(first.requestedPermissions));
        features.onRequestPermissionsResult(first.requestCode, first.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // The rationale is turned on after the denial and before the explanation's Yes. The
        // assertion below then requires that Yes to make a new permission request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(features).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Granting in the shadow and then delivering the result simulates the user allowing it;
        // the app then finishes and stores both flags as true.
        features.onRequestPermissionsResult(shadowOf(features).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.POST_NOTIFICATIONS}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(features.isFinishing());
        assertTrue(prefs.getBoolean("DO_NOT_ASK_FOR_SURVEY", false));
        assertTrue(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false));

        // "No" stores the refusal.
        NewFeaturesActivity again = (NewFeaturesActivity) Device.launch(announcement);
        again.findViewById(R.id.secondary_button).performClick();
        assertTrue(again.isFinishing());
        // A default of true means the refusal must have been written as false.
        assertFalse(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true));
    }

    @Test
    public void notificationSwitchFollowsThePreferenceAndThePermission() {
        // Starts with the survey opt-in stored as true.
        prefs.edit().putBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true).commit();
        launchMain();
        NotificationsActivity settings = open(main, R.id.notifications, NotificationsActivity.class);
        SwitchCompat toggle = settings.findViewById(R.id.switch_survey_notifications);
        // The developer section stays hidden in this build.
        assertEquals(View.GONE, settings.findViewById(R.id.developer_notification_section).getVisibility());
        assertTrue(toggle.isChecked());
        // Each tap on the switch writes the new state to the preference straight away: first
        // false, then true again.
        toggle.performClick();
        assertFalse(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true));
        toggle.performClick();
        assertTrue(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false));

        // With the system's notifications off the switch shows off, and turning it on explains why.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Turns notifications off in the system; the stored opt-in is still true at this point.
        shadowOf(manager).setNotificationsEnabled(false);
        pick(main, R.id.notifications);
        // Built through a controller so that the test can later replay the return from the system
        // settings screen.
        ActivityController<NotificationsActivity> controller =
                Robolectric.buildActivity(NotificationsActivity.class, started()).setup();
        NotificationsActivity blocked = controller.get();
        SwitchCompat blockedToggle = blocked.findViewById(R.id.switch_survey_notifications);
        // With system notifications off, the switch shows off even though the stored preference is
        // true.
        assertFalse(blockedToggle.isChecked());
        // Turning it on doesn't change it; an explanation dialog is shown instead.
        blockedToggle.performClick();
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        // After an earlier denial, its Yes asks for the permission; a second denial explains again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(blocked).getLastRequestedPermission();
        assertNotNull(asked);
        // A second denial brings the explanation back, and its negative button leaves the switch
        // off and writes false.
        blocked.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        why = ShadowAlertDialog.getLatestAlertDialog();
        why.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blockedToggle.isChecked());
        assertFalse(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", true));

        // The permissions row opens the app's settings; coming back resyncs the switch.
        shadowOf(manager).setNotificationsEnabled(true);
        blocked.findViewById(R.id.link_item).performClick();
        // The permissions row opens this app's details page in the system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().getAction());
        // Replays leaving for settings and coming back. On the way back the switch is synced with
        // the now-enabled system setting and the preference is stored as true.
        controller.pause().stop().restart().start().resume();
        assertTrue(blockedToggle.isChecked());
        assertTrue(prefs.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false));
    }

    @Test
    public void securityNoticeIsReadOnlyWithThePolicyLinkAndTheDeveloperItemsAreHidden() {
        launchMain();
        NavigationView drawer = main.findViewById(R.id.nvView);
        // The developer item is expected to be hidden only because this flag is false.
        assertFalse(Constants.FEATURE_FLAG_NON_PROD);
        assertFalse(drawer.getMenu().findItem(R.id.developer).isVisible());
        // The header shows the version name with the build number in parentheses.
        assertEquals("Version 1.3.0 (64)", ((TextView) drawer.getHeaderView(0).findViewById(R.id.version_number))
                .getText().toString());

        DisclaimerActivity notice = open(main, R.id.security_notice, DisclaimerActivity.class);
        // Opened from the drawer, the notice is read-only: the agree button is gone and the extra
        // references are shown.
        assertEquals(View.GONE, notice.findViewById(R.id.agree).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.additional_refs).getVisibility());
        notice.findViewById(R.id.policy_website).performClick();
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https", policy.getData().getScheme());
        shadowOf(notice).clickMenuItem(android.R.id.home);
        assertTrue(notice.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndShareOffersTheStoreAddress() {
        launchMain();
        pick(main, R.id.rate_the_app);
        androidx.appcompat.app.AlertDialog rate = latestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Rate opens the store page for this package through a market URI.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());

        pick(main, R.id.share_the_app);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text ACTION_SEND; its text must end with the store query for
        // this package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));
    }
}
