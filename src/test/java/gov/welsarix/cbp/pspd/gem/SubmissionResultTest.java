/*
 * Robolectric tests drive MainActivity from a saved active trip through photo submission. They
 * cover the receipt pager, the not-enrolled and referral error screens, receipt expiry and
 * deletion, the submission-details sheet, the review prompt, and the range and server-error
 * alerts. openSavedTrip stores a Trip and waits for SubmitNowFragment. submitPhotos then writes
 * the picture files and PhotoInfo rows and calls photoCaptured, and assertions poll with
 * Device.waitFor because the results arrive from other threads. The GeServer returned by
 * prepareDevice in setUp is kept so tests can compare the newest entries of getValidations, or its
 * daily code, with what the screens show.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.shown;
import static gov.welsarix.cbp.pspd.gem.NewSubmissionTest.latestTrip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Photo;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.fragments.FullScreenErrorFragment;
import gov.welsarix.cbp.pspd.gem.fragments.LandingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ReceiptFragment;
import gov.welsarix.cbp.pspd.gem.fragments.ReceiptPagerFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmitNowFragment;
import gov.welsarix.cbp.pspd.gem.services.ValidatePhotoService;
import gov.welsarix.cbp.pspd.gem.settings.guides.EligibilityGuideActivity;
import gov.welsarix.cbp.pspd.gem.settings.guides.LocationGuideActivity;
import gov.welsarix.cbp.pspd.gem.stubs.Device;
import gov.welsarix.cbp.pspd.gem.stubs.GeServer;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/** J26-J31: submitting the photos, the receipts, the refusal screen, details, delete, review prompt. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionResultTest {
    // Port AXW (radius 2 mi) and a point about 0.6 mi from it; another about 17 mi away.
    static final double[] AT_AXW = {38.96, -77.45};
    /**
     * Same longitude as AT_AXW and 0.24 degrees of latitude further north, so only the distance
     * changes between the two points used in the range test.
     */
    private static final double[] FAR_FROM_AXW = {39.2, -77.45};

    /**
     * Replaced before each test by setUp; tests read the validations it received and its daily
     * security code from it.
     */
    private GeServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test starts from a newly installed device with location
        // granted and ports stored before any activity is built.
        server = prepareDevice();
        app = RuntimeEnvironment.getApplication();
    }

    /** The stand-ins, location permission, and the port list as the start stores it. */
    static GeServer prepareDevice() throws Exception {
        // Install comes first; the GeServer it returns is handed back so callers can inspect what
        // the app sent.
        GeServer server = Device.install();
        NewSubmissionTest.grantLocation();
        NewSubmissionTest.storePorts();
        return server;
    }

    /** A trip saved with its port, terminal and group size: the app reopens it on the submit-now screen. */
    private static MainActivity openSavedTrip(String siteCode, int travelers) throws Exception {
        Trip trip = new Trip();
        trip.siteCode = siteCode;
        trip.travelerCount = travelers;
        trip.isActive = true;
        // The insert happens before the activity is built, so the activity's startup finds this
        // active trip rather than starting a new one.
        offMainThread(() -> {
            GeDatabase.getInstance(RuntimeEnvironment.getApplication()).tripDao().insertTrip(trip);
            return null;
        });
        // setup() takes the activity through create, start and resume; the trip then loads
        // asynchronously, hence the wait of up to 10000 ms for SubmitNowFragment.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Device.waitFor(() -> shown(activity) instanceof SubmitNowFragment, 10000));
        return activity;
    }

    /** What the gallery's Save leaves: a photo file and PhotoInfo row per traveler, then photoCaptured. */
    private static void submitPhotos(MainActivity activity, String... photos) throws Exception {
        GeDatabase db = GeDatabase.getInstance(activity);
        List<PhotoInfo> rows = new ArrayList<>();
        for (int i = 0; i < photos.length; i++) {
            // The index prefix keeps file names distinct per traveler, e.g. astronaut.jpg and
            // messi.jpg become 0-astronaut.jpg and 1-messi.jpg.
            File file = new File(UtilityFunctions.getOutputDirectory(activity), i + "-" + photos[i]);
            // cameraman.jpg is read from the test resources; every other name is looked up under
            // stubs/server/data.
            File source = new File(photos[i].equals("cameraman.jpg") ? "src/test/resources/photos" : "stubs/server/data", photos[i]);
            // When the source does not exist no file is copied, yet the row below still points at
            // the absent path; the last test submits missing.jpg this way.
            if (source.exists()) {
                Files.copy(source.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Photo photo = new Photo(Uri.fromFile(file), 0, 0, LocalDateTime.now());
            // Each row is tied to the current trip's id, so the trip must already have been saved
            // by openSavedTrip.
            rows.add(new PhotoInfo(0, photo, activity.currentTrip.id, 0, null));
            activity.currentTrip.setPhoto(photo);
        }
        // The group size becomes the number of photos, replacing the count openSavedTrip stored;
        // in submitAndWaitForReceipts the two are equal anyway.
        activity.currentTrip.setTravelerCount(photos.length);
        // Rows and the updated trip are written in one off-main-thread block that finishes before
        // photoCaptured, so the submission work finds them.
        offMainThread(() -> {
            for (PhotoInfo row : rows) {
                db.photoInfoDao().addPhoto(row);
            }
            db.tripDao().updateTrip(activity.currentTrip);
            return null;
        });
        activity.photoCaptured(null);
    }

    /**
     * Opens a trip sized to the photo list, submits it, and waits up to 20000 ms for at least one
     * receipt page.
     */
    static MainActivity submitAndWaitForReceipts(String siteCode, String... photos) throws Exception {
        MainActivity activity = openSavedTrip(siteCode, photos.length);
        submitPhotos(activity, photos);
        assertTrue(Device.waitFor(() -> receiptPages(activity).size() > 0, 20000));
        return activity;
    }

    /**
     * Returns an empty list while the pager is not shown, so a waitFor on its size keeps polling
     * instead of failing; pages whose view is not created yet are left out.
     */
    private static List<ReceiptFragment> receiptPages(MainActivity activity) {
        List<ReceiptFragment> pages = new ArrayList<>();
        if (shown(activity) instanceof ReceiptPagerFragment) {
            for (Fragment child : shown(activity).getChildFragmentManager().getFragments()) {
                if (child instanceof ReceiptFragment && child.getView() != null) {
                    pages.add((ReceiptFragment) child);
                }
            }
        }
        return pages;
    }

    /** The receipt page whose flight (PG) or security code text is the given one. */
    private static ReceiptFragment page(MainActivity activity, String text) {
        // The searched text is the assertion message, so a timeout names the missing page. The
        // list is then searched again, and get() throws if the page went away in between.
        assertTrue(text, Device.waitFor(() -> receiptPages(activity).stream().anyMatch(
                f -> text(f, R.id.flight_number).equals(text) || text(f, R.id.security_code).equals(text)), 5000));
        return receiptPages(activity).stream().filter(
                f -> text(f, R.id.flight_number).equals(text) || text(f, R.id.security_code).equals(text)).findFirst().get();
    }

    private static String text(Fragment fragment, int id) {
        return text(fragment.requireView(), id);
    }

    /**
     * The id must name a TextView; any other view type throws ClassCastException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void clickToolbarItem(MainActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The item is used only once it exists and is visible; performIdentifierAction then runs
        // the same handler as a tap on it.
        assertTrue(Device.waitFor(() -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isVisible(), 5000));
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    private static AlertDialog waitForDialog() {
        // The wait is long because these dialogs appear only after the submission work ends.
        assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void aGroupOfTwoEnrolledTravelersGetsTwoReceiptsWithCodeFlightCoaAndCountdown() throws Exception {
        // The device is placed at the port before the trip opens, so the submission is in range.
        Device.placeAt(AT_AXW[0], AT_AXW[1]);
        MainActivity activity = submitAndWaitForReceipts("AXW1", "astronaut.jpg", "messi.jpg");

        ViewPager2 pager = shown(activity).requireView().findViewById(R.id.pager);
        // One page per photo: two photos give an item count of 2 and two tabs.
        assertTrue(Device.waitFor(() -> pager.getAdapter().getItemCount() == 2, 5000));
        assertEquals(2, ((TabLayout) shown(activity).requireView().findViewById(R.id.tabs)).getTabCount());
        String code = server.getDailySecurityCode("AXW");
        // Flight text and COA text expected on each page, in pager order: the astronaut.jpg
        // traveler first, the messi.jpg traveler second.
        String[][] expected = {{"WX1204", "A2"}, {"BK88", "E2"}};
        for (int i = 0; i < 2; i++) {
            // Without animation the page is attached at once, so page() can find it.
            pager.setCurrentItem(i, false);
            ReceiptFragment receipt = page(activity, expected[i][0]);
            assertTrue(Device.waitFor(() -> text(receipt, R.id.security_code).equals(code), 5000));
            assertEquals(expected[i][1], text(receipt, R.id.coa_value));
            assertTrue(Device.waitFor(() -> ((ImageView) receipt.requireView().findViewById(R.id.traveler_photo)).getDrawable() != null, 5000));
            // The countdown must read within the first minute of the hour, e.g. "Expires in
            // 00:59:42" or "Expires in 01:00:00"; the actual text is the failure message.
            assertTrue(text(receipt, R.id.countdown_timer), text(receipt, R.id.countdown_timer).matches("Expires in (00:59:\\d\\d|01:00:00)"));
        }
        List<GeServer.Validation> sent = server.getValidations();
        // The last two validations are this test's two photos, in the order submitted.
        GeServer.Validation first = sent.get(sent.size() - 2);
        GeServer.Validation second = sent.get(sent.size() - 1);
        assertEquals(List.of("900000000", "412345678"), List.of(first.passId, second.passId));
        // Both requests carry the trip's groupId, which ties the two receipts to one group.
        assertEquals(activity.currentTrip.groupId, first.groupId);
        assertEquals(first.groupId, second.groupId);
    }

    @Test
    public void turningTheDeviceOnTheReceiptsShowsThemAgain() throws Exception {
        submitAndWaitForReceipts("CQZ1", "astronaut.jpg");
        // A new activity built from scratch reopens on the stored receipts; recreate then rebuilds
        // it as a configuration change does.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Device.waitFor(() -> receiptPages(controller.get()).size() == 1, 10000));

        controller.recreate();
        assertTrue(Device.waitFor(() -> receiptPages(controller.get()).size() == 1, 10000));
    }

    @Test
    public void closingTheAppRightAfterTurningTheDeviceOnTheReceiptsLeavesThePagesAlone() throws Exception {
        submitAndWaitForReceipts("CQZ1", "astronaut.jpg");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(Device.waitFor(() -> receiptPages(controller.get()).size() == 1, 10000));

        // The restored page's photo query returns after the page is gone.
        controller.recreate().pause().stop().destroy();
        Device.waitFor(() -> false, 1000);
    }

    @Test
    public void aFaceNobodyEnrolledGetsTheNotEnrolledScreenWhoseMoreInfoOpensTheEligibilityGuide() throws Exception {
        MainActivity activity = openSavedTrip("CQZ1", 1);
        // One traveler with a photo this test expects no enrollment match for.
        submitPhotos(activity, "cameraman.jpg");

        assertTrue(Device.waitFor(() -> shown(activity) instanceof FullScreenErrorFragment, 20000));
        View error = shown(activity).requireView();
        assertEquals(app.getString(R.string.not_enrolled_message), text(error, R.id.error_message));
        // The newest validation's referral code is what leads to the not-enrolled screen.
        assertEquals("NE", server.getValidations().get(server.getValidations().size() - 1).referralCode);
        error.findViewById(R.id.more_info_button).performClick();
        // Waits up to 5000 ms for the Intent the button starts, then checks its target and
        // launches it.
        Intent guide = Device.nextStartedActivity(5000);
        assertEquals(EligibilityGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertNotNull(Device.launch(guide).findViewById(R.id.report_issue));
    }

    @Test
    public void anyAcceptedPhotoGivesReceiptsAndTheOthersShowNotEnrolled() throws Exception {
        // One photo is accepted and one is not; receipts still appear, with one page for each.
        MainActivity activity = submitAndWaitForReceipts("CQZ2", "astronaut.jpg", "cameraman.jpg");

        ViewPager2 pager = shown(activity).requireView().findViewById(R.id.pager);
        assertTrue(Device.waitFor(() -> pager.getAdapter().getItemCount() == 2, 5000));
        pager.setCurrentItem(1, false);
        // The refused page is found by "Not Enrolled" in its flight or security code text.
        ReceiptFragment refused = page(activity, "Not Enrolled");
        assertEquals(View.VISIBLE, refused.requireView().findViewById(R.id.ne_traveler).getVisibility());
        assertEquals(View.GONE, refused.requireView().findViewById(R.id.flight_info).getVisibility());
    }

    @Test
    public void aStoredReferralOtherThanPgOrNeReopensOnTheReferralScreen() throws Exception {
        Trip trip = new Trip();
        trip.siteCode = "CQZ1";
        trip.isActive = true;
        trip.referralCode = "RF";
        // The receipt's tripId is read back through loadLatestTrip in the same block, since the
        // inserted trip's id is not taken from the Trip object.
        offMainThread(() -> {
            GeDatabase.getInstance(app).tripDao().insertTrip(trip);
            Receipt receipt = new Receipt();
            receipt.tripId = GeDatabase.getInstance(app).tripDao().loadLatestTrip().id;
            receipt.referralCode = "RF";
            return GeDatabase.getInstance(app).receiptDao().addReceipt(receipt);
        });
        // No photos are submitted; the activity must route to the referral screen from the stored
        // trip and receipt alone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(Device.waitFor(() -> shown(activity) instanceof FullScreenErrorFragment, 10000));
        View error = shown(activity).requireView();
        assertEquals(app.getString(R.string.referral_message), text(error, R.id.error_message));
        assertEquals(View.VISIBLE, error.findViewById(R.id.more_info_button).getVisibility());
    }

    @Test
    public void theReceiptExpiresAfterItsHourAndItsDeleteButtonReturnsToTheLanding() throws Exception {
        MainActivity activity = submitAndWaitForReceipts("CQZ1", "astronaut.jpg");
        // WX1204 is the astronaut.jpg traveler's flight, as in the first test.
        ReceiptFragment receipt = page(activity, "WX1204");
        assertEquals(View.GONE, receipt.requireView().findViewById(R.id.receipt_expired).getVisibility());

        // Advances the main looper's clock by 61 minutes, one past the receipt's hour, so its
        // scheduled countdown updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertTrue(Device.waitFor(() -> receipt.requireView().findViewById(R.id.receipt_expired).getVisibility() == View.VISIBLE, 5000));
        // Once expired, the security code field shows the expired text, the countdown is hidden
        // and the delete button appears.
        assertEquals(app.getString(R.string.expired), text(receipt, R.id.security_code));
        assertEquals(View.GONE, receipt.requireView().findViewById(R.id.expires_countdown).getVisibility());
        assertEquals(View.VISIBLE, receipt.requireView().findViewById(R.id.delete_receipt_button).getVisibility());
        receipt.requireView().findViewById(R.id.delete_receipt_button).performClick();
        assertTrue(Device.waitFor(() -> shown(activity) instanceof LandingFragment, 5000));
        // Deleting makes the latest trip inactive, so the app does not reopen it.
        assertFalse(latestTrip(app).isActive);
    }

    @Test
    public void submissionDetailsShowPortTravelersAndTime() throws Exception {
        MainActivity activity = submitAndWaitForReceipts("CQZ1", "astronaut.jpg");

        clickToolbarItem(activity, R.id.view_submission_details);
        // The sheet is found by its tag; both the fragment and its view must exist before texts
        // are read.
        assertTrue(Device.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet") != null
                && activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet").getView() != null, 5000));
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet").requireView();
        // The texts are posted one by one from the worker; the submission time comes last.
        assertTrue(Device.waitFor(() -> !text(sheet, R.id.submission_time).isEmpty(), 5000));
        assertEquals("Cedar Quay Regional Airport", text(sheet, R.id.port));
        // The terminal field shows the additional-travelers plural for quantity 1, formatted with
        // 1.
        assertEquals(app.getResources().getQuantityString(R.plurals.additional_travelers, 1, 1), text(sheet, R.id.terminal));
        // The time shown must match the trip's submissionTime in
        // UtilityFunctions.submissionTimeFormat.
        assertEquals(UtilityFunctions.submissionTimeFormat.format(activity.currentTrip.submissionTime), text(sheet, R.id.submission_time));
    }

    @Test
    public void deletingTheSubmissionAfterConfirmingReturnsToTheLanding() throws Exception {
        MainActivity activity = submitAndWaitForReceipts("CQZ1", "astronaut.jpg");

        clickToolbarItem(activity, R.id.delete_menu_button);
        AlertDialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.delete_submission_message), shadowOf(dialog).getMessage().toString());
        // Only the positive button of the confirmation dialog deletes the submission.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Device.waitFor(() -> shown(activity) instanceof LandingFragment, 5000));
        assertFalse(latestTrip(app).isActive);
    }

    @Test
    public void theReviewFlowStoresItsMarkerAndTheNextReceiptsDoNotAskAgain() throws Exception {
        MainActivity activity = submitAndWaitForReceipts("CQZ1", "astronaut.jpg");
        // Reads the shared preferences file where the review flow's marker is stored.
        SharedPreferences preferences = app.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

        // Three seconds of looper time let the review flow run; -1 as the default shows when the
        // key is absent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(64, preferences.getInt("LAST_VERSION_REVIEWED", -1));
        // After the review flow the receipts stay on screen.
        assertTrue(shown(activity) instanceof ReceiptPagerFragment);

        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Device.waitFor(() -> receiptPages(reopened).size() == 1, 10000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // reviewManager is private, so reflection reads it; null on the reopened pager shows it
        // never set one up.
        Field reviewManager = ReceiptPagerFragment.class.getDeclaredField("reviewManager");
        reviewManager.setAccessible(true);
        assertNull(reviewManager.get(shown(reopened)));
    }

    @Test
    public void outsideThePortsRadiusNoPhotoIsSentAndTheArrivalScreenShowsTheLocationDialog() throws Exception {
        // A fix at the port, then, as the app comes back to the front, one far from it: the later decides.
        Device.placeAt(AT_AXW[0], AT_AXW[1]);
        MainActivity activity = openSavedTrip("AXW1", 1);
        // The first reading at the port makes isInRange true; the far reading that follows must
        // win.
        activity.getLocation();
        assertTrue(activity.isInRange);
        Device.placeAt(FAR_FROM_AXW[0], FAR_FROM_AXW[1]);
        activity.getLocation();
        // The validation count before submitting, so the test can prove nothing was sent.
        int sent = server.getValidations().size();
        submitPhotos(activity, "astronaut.jpg");

        AlertDialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.too_far_from_poe_title), shadowOf(dialog).getTitle().toString());
        assertTrue(shown(activity) instanceof SubmitNowFragment);
        assertEquals(sent, server.getValidations().size());
        // The dialog's positive button opens the location guide.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LocationGuideActivity.class.getName(), Device.nextStartedActivity(5000).getComponent().getClassName());
    }

    @Test
    public void aPhotoRowWithoutItsPictureIsReportedMissingAndNothingIsSent() throws Exception {
        Trip trip = new Trip();
        trip.siteCode = "AXW1";
        // The trip has a photo, but the row below passes null for its photo, and that is what the
        // service checks.
        trip.photo = new Photo(Uri.fromFile(new File("stubs/server/data/astronaut.jpg")), 0, 0, LocalDateTime.now());
        PhotoInfo row = new PhotoInfo(0, null, 0, 0, "session");
        // A one-element array lets the callbacks record their outcome from inside lambdas; only
        // the error callback is expected to run.
        String[] outcome = new String[1];
        offMainThread(() -> {
            new ValidatePhotoService(app).validatePhoto(row, trip, response -> outcome[0] = "sent", error -> outcome[0] = error);
            return null;
        });
        assertEquals("Photo is missing", outcome[0]);
    }

    @Test
    public void aPositionInRangeFirstKnownWhileSubmittingStillGivesTheReceipts() throws Exception {
        MainActivity activity = openSavedTrip("AXW1", 1);
        // No position is known before submitting; placing the device afterwards makes the first
        // reading arrive during submission.
        assertNull(activity.currentLocation);
        Device.placeAt(AT_AXW[0], AT_AXW[1]);
        submitPhotos(activity, "astronaut.jpg");

        assertTrue(Device.waitFor(() -> receiptPages(activity).size() > 0, 20000));
    }

    @Test
    public void theServersErrorTextIsShownInTheAppsAlertBackOnTheArrivalScreen() throws Exception {
        MainActivity activity = openSavedTrip("CQZ1", 1);
        // missing.jpg exists in neither folder, so its row points at an absent file.
        submitPhotos(activity, "missing.jpg");

        AlertDialog dialog = waitForDialog();
        // trim() drops whitespace around the server's text in the dialog message.
        assertEquals("The photo is missing. Please retake it.", shadowOf(dialog).getMessage().toString().trim());
        // The worker's later steps must not navigate again from the screen it left.
        Device.waitFor(() -> false, 2000);
        assertTrue(shown(activity) instanceof SubmitNowFragment);
    }
}
