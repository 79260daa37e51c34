/*
 * Robolectric tests that walk the new-submission flow from the landing screen through the port and
 * terminal pickers and the group-size screen to the arrival screen, checking the trip that gets
 * stored. The static helpers chain together: newSubmission opens the screen, picker and dialog
 * reach a picker's search dialog, rows and choose filter and tap its list, toGroupSize and
 * saveGroupSize fill in the steps, and startTrip runs the whole path. startApp runs before each
 * test; it stores the ports that TerminalService returns and clears LocationService's remembered
 * positions before MainActivity starts. Tests then place the device with Device.placeAt and decide
 * whether location permission is granted before a request is answered.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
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
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.fragments.GroupSizeFragment;
import gov.welsarix.cbp.pspd.gem.fragments.LandingFragment;
import gov.welsarix.cbp.pspd.gem.fragments.NewSubmissionFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoCaptureInstructionFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SearchListDialogFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SearchListFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmitNowFragment;
import gov.welsarix.cbp.pspd.gem.services.LocationService;
import gov.welsarix.cbp.pspd.gem.services.TerminalService;
import gov.welsarix.cbp.pspd.gem.stubs.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Supplier;

/** J17-J20, J25: from the landing screen's new-submission button to the arrival screen. */
@RunWith(RobolectricTestRunner.class)
public class NewSubmissionTest {
    // Cedar Quay Regional Airport (CQZ) in the server stand-in's data.
    private static final double CQZ_LATITUDE = 33.9416;
    /**
     * Device.placeAt uses this position, offset in latitude only, to test the nearby-port range.
     */
    private static final double CQZ_LONGITUDE = -118.4085;

    /**
     * A fresh MainActivity from startApp for each test, already showing the landing screen.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = startApp();
    }

    /**
     * Installs the stand-ins, stores the ports the server stand-in sends (as the start does),
     * forgets the last position a previous run left in LocationService's statics and shows the
     * landing screen.
     */
    static MainActivity startApp() throws Exception {
        Device.install();
        // Both static fields are set to null through reflection; the first argument to Field.set
        // is ignored for static fields, and setAccessible lets the write go through whatever
        // access modifier the fields have.
        for (String fix : new String[] {"locationByGps", "locationByNetwork"}) {
            Field field = LocationService.class.getDeclaredField(fix);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The ports are stored before the activity is built, so the pickers find them when the
        // flow reaches them.
        storePorts();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitForScreen(activity, LandingFragment.class));
        return activity;
    }

    /** Stores the ports the server stand-in sends, as the start does. */
    static void storePorts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        offMainThread(() -> {
            // A failure from the terminal list is rethrown as IllegalStateException, so a test
            // fails instead of going on with no ports.
            new TerminalService(context).getTerminalList(
                    terminals -> GeDatabase.getInstance(context).refreshPortList(terminals.toArray(new Terminal[0])),
                    error -> { throw new IllegalStateException(error); });
            return null;
        });
    }

    static boolean waitForScreen(MainActivity activity, Class<? extends Fragment> type) {
        // Stricter than MainActivityTest.shows: it also waits for the fragment's view, because
        // callers go straight to requireView.
        return Device.waitFor(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null, 10000);
    }

    /**
     * Depth-first search in child order; it returns the first TextView whose whole text equals
     * text, case-sensitive, or null when none matches.
     */
    static View findByText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Answers the permission request the screen made, as the system does once the user has
     * answered its prompt: each permission as the application shadow grants it.
     */
    static void answerPermissionRequest(MainActivity activity) {
        // The permission request reaches the shadow as a started-for-result intent with
        // ACTION_REQUEST_PERMISSIONS; reading it also takes it off that queue.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        // Each result is whatever the activity's permission check gives now: after grantLocation
        // both location permissions come back granted, and without it they come back denied.
        for (int i = 0; i < permissions.length; i++)
            results[i] = activity.checkSelfPermission(permissions[i]);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** Taps the landing screen's new-submission button and answers its location request. */
    static NewSubmissionFragment newSubmission(MainActivity activity) {
        // The button is found by its label, so a change to the new_submission string changes which
        // view gets clicked.
        findByText(shown(activity).requireView(), activity.getString(R.string.new_submission)).performClick();
        assertTrue(waitForScreen(activity, NewSubmissionFragment.class));
        // Opening the new-submission screen asks for location, so the request is answered here
        // before the test goes on.
        answerPermissionRequest(activity);
        return (NewSubmissionFragment) shown(activity);
    }

    static SearchListFragment picker(NewSubmissionFragment newSubmission, int id) {
        // Each picker is a child fragment of the new-submission screen, found by its container id.
        return (SearchListFragment) newSubmission.getChildFragmentManager().findFragmentById(id);
    }

    /** The picker's dialog once it shows, opened by a tap on the field when openIt is true. */
    static SearchListDialogFragment dialog(SearchListFragment picker, boolean openIt) {
        // The picker's own field; tapping it opens the dialog when the field is enabled.
        View field = picker.requireView().findViewById(R.id.edit_searchable_text);
        // When openIt is false this only waits for a dialog the screen opens by itself, as the
        // terminal picker's does after a port is chosen in toGroupSize.
        if (openIt) {
            assertTrue(Device.waitFor(field::isEnabled, 10000));
            field.performClick();
        }
        Supplier<SearchListDialogFragment> shown = () -> (SearchListDialogFragment)
                picker.getChildFragmentManager().findFragmentByTag("SearchListFragment");
        assertTrue(Device.waitFor(() -> shown.get() != null && shown.get().getView() != null, 10000));
        return shown.get();
    }

    /** The rows the dialog's list shows, once laid out. */
    static RecyclerView rows(SearchListDialogFragment dialog, String query, int expected) {
        SearchView search = dialog.requireView().findViewById(R.id.list_search);
        // Passing false sets the query without submitting it, so the list filters as it does while
        // the user types.
        search.setQuery(query, false);
        RecyclerView list = dialog.requireView().findViewById(R.id.list_items);
        // Waits until both the adapter count and the laid-out child count equal expected, so the
        // rows exist as views before findByText searches them; with expected 0 both must reach
        // zero.
        assertTrue(Device.waitFor(() -> list.getAdapter().getItemCount() == expected && list.getChildCount() == expected, 10000));
        return list;
    }

    /** Types the query into the dialog's search box and taps the row that shows the text. */
    static void choose(SearchListDialogFragment dialog, String query, String text) {
        // The query must leave exactly one row, so the text is searched in that row alone.
        RecyclerView list = rows(dialog, query, 1);
        View row = findByText(list, text);
        assertNotNull(row);
        // Climbs from the matching TextView to the row view that is the list's direct child, so
        // the click goes to the row itself and not to an inner label.
        while (row.getParent() != list)
            row = (View) row.getParent();
        row.performClick();
    }

    /** The group-size screen's count dialog: taps the entry at the position. */
    static void pickAdditionalTravelers(View groupSize, int position) {
        groupSize.findViewById(R.id.button_traveler_count).performClick();
        // The tap above opens the count list, so the latest dialog is taken to be it.
        AlertDialog counts = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 0 stands for one additional traveler: saveGroupSize passes additional - 1, so
        // additional 2 taps position 1.
        counts.getListView().performItemClick(null, position, position);
        // The result is not checked; the wait only gives the dialog time to close before the next
        // step.
        Device.waitFor(() -> !counts.isShowing(), 5000);
    }

    /**
     * From the landing screen to the group-size screen: the port found by the query and the
     * terminal (null when the port has one).
     */
    static View toGroupSize(MainActivity activity, String portQuery, String port, String terminal) {
        NewSubmissionFragment newSubmission = newSubmission(activity);
        choose(dialog(picker(newSubmission, R.id.port_picker), true), portQuery, port);
        // With null, no terminal is chosen: the port's single terminal is taken to be selected
        // without a dialog, as aPortWithOneTerminalSelectsItWithoutAsking checks.
        if (terminal != null)
            choose(dialog(picker(newSubmission, R.id.terminal_picker), false), terminal, terminal);
        View save = newSubmission.requireView().findViewById(R.id.save_button);
        // Save becomes enabled only once both a port and a terminal are set, so clicking before
        // then would not move on.
        assertTrue(Device.waitFor(save::isEnabled, 10000));
        save.performClick();
        assertTrue(waitForScreen(activity, GroupSizeFragment.class));
        return shown(activity).requireView();
    }

    /** Answers the group-size screen (0 additional travelers answers No) and saves. */
    static void saveGroupSize(MainActivity activity, View groupSize, int additional) {
        // No sets the group to the user alone; any other count takes Yes and the list entry at
        // additional - 1, so additional 2 gives a group of three.
        if (additional == 0) {
            groupSize.findViewById(R.id.no_button).performClick();
        } else {
            groupSize.findViewById(R.id.yes_Button).performClick();
            pickAdditionalTravelers(groupSize, additional - 1);
        }
        groupSize.findViewById(R.id.save_button).performClick();
        assertTrue(waitForScreen(activity, SubmitNowFragment.class));
        // The arrival screen asks for location as it opens, and that request is answered here.
        answerPermissionRequest(activity);
    }

    /** From the landing screen to the arrival screen. */
    static void startTrip(MainActivity activity, String portQuery, String port, String terminal, int additional) {
        saveGroupSize(activity, toGroupSize(activity, portQuery, port, terminal), additional);
    }

    static Trip latestTrip(Context context) throws Exception {
        // Read off the main thread through offMainThread; MainActivityTest also uses this to read
        // the trip back.
        return offMainThread(() -> GeDatabase.getInstance(context).tripDao().loadLatestTrip());
    }

    @Test
    public void aPortFoundByTypingItsTerminalAndAGroupOfThreeAreStoredAsTheTrip() throws Exception {
        // "cedar" leaves one row for the port, and choosing South Terminal stores site code CQZ2.
        startTrip(activity, "cedar", "Cedar Quay Regional Airport", "South Terminal", 2);

        Trip trip = latestTrip(activity);
        assertEquals("CQZ2", trip.siteCode);
        // Two additional travelers plus the user gives a count of 3.
        assertEquals(3, trip.travelerCount);
        assertTrue(trip.isActive);
        assertEquals("CQZ", activity.currentPort.code);
    }

    @Test
    public void aPositionNearAPortListsItFirstWithinTheNearbyRange() {
        // Granted before the screen opens, so answerPermissionRequest reports both location
        // permissions as granted and the pickers can use the position.
        grantLocation();
        SearchListFragment ports = picker(newSubmission(activity), R.id.port_picker);

        // 0.8 degrees of latitude north of CQZ is about 89 km, beyond the 80 km range.
        Device.placeAt(CQZ_LATITUDE + 0.8, CQZ_LONGITUDE);
        SearchListDialogFragment dialog = dialog(ports, true);
        // At 0.8 degrees north the nearby section is hidden and all three ports stay in the main
        // list.
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.nearby_ports_section).getVisibility());
        assertEquals(3, rows(dialog, "", 3).getChildCount());
        dialog.requireView().findViewById(R.id.close).performClick();
        // Waits for the closed dialog to leave the fragment manager, so the next dialog() call
        // finds the new dialog and not the old one.
        assertTrue(Device.waitFor(() -> ports.getChildFragmentManager().findFragmentByTag("SearchListFragment") == null, 5000));

        // 0.65 degrees is about 72 km: CQZ is listed above the others, which keep their place.
        Device.placeAt(CQZ_LATITUDE + 0.65, CQZ_LONGITUDE);
        dialog = dialog(ports, true);
        View nearby = dialog.requireView().findViewById(R.id.nearby_ports_section);
        ViewGroup nearbyList = dialog.requireView().findViewById(R.id.nearby_ports_list);
        assertEquals(View.VISIBLE, nearby.getVisibility());
        // At 0.65 degrees exactly one port, CQZ, is in the nearby list, and the main list drops
        // from three rows to two.
        assertEquals(1, nearbyList.getChildCount());
        assertEquals("Cedar Quay Regional Airport",
                ((TextView) nearbyList.getChildAt(0).findViewById(R.id.displayName)).getText().toString());
        assertEquals(2, rows(dialog, "", 2).getChildCount());

        // Tapping the nearby row selects the port, as a row in the main list does.
        nearbyList.getChildAt(0).performClick();
        assertTrue(Device.waitFor(() -> activity.currentPort != null, 5000));
        assertEquals("CQZ", activity.currentPort.code);
    }

    @Test
    public void theSearchMatchesCodeOrNameInAnyCaseAndNoMatchShowsNoRows() {
        SearchListDialogFragment dialog = dialog(picker(newSubmission(activity), R.id.port_picker), true);

        // An empty query lists all three stored ports.
        assertEquals(3, rows(dialog, "", 3).getChildCount());
        // The lowercase code "bkx" matches Bramwell Field, and the uppercase "REGIONAL" matches a
        // port name; that row must show the code CQZ.
        assertNotNull(findByText(rows(dialog, "bkx", 1), "Bramwell Field"));
        assertNotNull(findByText(rows(dialog, "REGIONAL", 1), "CQZ"));
        // "air" matches two port names; "Heathrow" matches none, and clearing the query restores
        // all three rows.
        assertEquals(2, rows(dialog, "air", 2).getChildCount());
        assertEquals(0, rows(dialog, "Heathrow", 0).getChildCount());
        assertEquals(3, rows(dialog, "", 3).getChildCount());
    }

    @Test
    public void aPortWithOneTerminalSelectsItWithoutAsking() {
        NewSubmissionFragment newSubmission = newSubmission(activity);
        choose(dialog(picker(newSubmission, R.id.port_picker), true), "bramwell", "Bramwell Field");

        View save = newSubmission.requireView().findViewById(R.id.save_button);
        assertTrue(Device.waitFor(save::isEnabled, 10000));
        SearchListFragment terminals = picker(newSubmission, R.id.terminal_picker);
        TextView terminal = terminals.requireView().findViewById(R.id.edit_searchable_text);
        // The terminal field already holds the port's only terminal, is disabled, and no dialog
        // was opened for it.
        assertEquals("Main Terminal", terminal.getText().toString());
        assertFalse(terminal.isEnabled());
        assertNull(terminals.getChildFragmentManager().findFragmentByTag("SearchListFragment"));
        // The single terminal is written to the current trip as site code BKX1.
        assertEquals("BKX1", activity.currentTrip.siteCode);
    }

    @Test
    public void anotherPortDropsTheChosenTerminalSoSaveWaitsForOneOfItsOwn() {
        NewSubmissionFragment newSubmission = newSubmission(activity);
        choose(dialog(picker(newSubmission, R.id.port_picker), true), "cedar", "Cedar Quay Regional Airport");
        choose(dialog(picker(newSubmission, R.id.terminal_picker), false), "South Terminal", "South Terminal");
        View save = newSubmission.requireView().findViewById(R.id.save_button);
        assertTrue(Device.waitFor(save::isEnabled, 10000));

        // Choosing another port after a terminal was set must drop that terminal.
        choose(dialog(picker(newSubmission, R.id.port_picker), true), "axw", "Alder Crossing International Airport");
        // The terminal dialog for the new port opens by itself, and save stays disabled until one
        // of that port's terminals is chosen.
        dialog(picker(newSubmission, R.id.terminal_picker), false);
        assertFalse(save.isEnabled());
    }

    @Test
    public void eachAdditionalTravelersEntryCountsItsNumberPlusTheUser() {
        View groupSize = toGroupSize(activity, "bramwell", "Bramwell Field", null);
        TextView providePhoto = groupSize.findViewById(R.id.provide_photo);

        // No asks for one photo, the user's own.
        groupSize.findViewById(R.id.no_button).performClick();
        assertEquals(activity.getResources().getQuantityString(R.plurals.provide_photos, 1, 1), providePhoto.getText().toString());
        groupSize.findViewById(R.id.yes_Button).performClick();
        // Entries at positions 0 through 10 cover 1 to 11 additional travelers; each must ask for
        // that many photos plus one, so position 0 asks for 2.
        for (int additional = 1; additional <= 11; additional++) {
            pickAdditionalTravelers(groupSize, additional - 1);
            assertEquals(activity.getResources().getQuantityString(R.plurals.provide_photos, additional + 1, additional + 1),
                    providePhoto.getText().toString());
        }
    }

    @Test
    public void theArrivalScreenNamesThePortAsksForLocationBlocksBackAndContinuesToThePhotoInstructions() {
        View groupSize = toGroupSize(activity, "axw", "Alder Crossing International Airport", "Terminal B");
        // The request made before saving, kept so the arrival screen's own request can be told
        // apart from it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        saveGroupSize(activity, groupSize, 0);

        String port = "Alder Crossing International Airport";
        assertEquals(activity.getString(R.string.have_you_arrived, port),
                ((TextView) shown(activity).requireView().findViewById(R.id.tv_have_you_arrived)).getText().toString());
        ShadowActivity.PermissionsRequest arrivalAsked = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(asked, arrivalAsked);
        // The arrival screen makes its own request with code 20, asking for coarse and then fine
        // location in that order.
        assertEquals(20, arrivalAsked.requestCode);
        assertEquals(List.of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                List.of(arrivalAsked.requestedPermissions));
        // Denied here while the port has a geofence: the dialog that leads to the settings.
        Dialog denied = ShadowDialog.getLatestDialog();
        assertTrue(denied.isShowing());
        assertEquals(activity.getString(R.string.location_permission_message, port),
                ((TextView) denied.findViewById(android.R.id.message)).getText().toString());
        denied.dismiss();

        activity.onBackPressed();
        // The condition never holds, so this waits the full 300; the arrival screen must still be
        // shown after back.
        Device.waitFor(() -> false, 300);
        assertTrue(shown(activity) instanceof SubmitNowFragment);

        // Submit now is found by its label and leads to the photo instructions.
        findByText(shown(activity).requireView(), activity.getString(R.string.submit_now)).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureInstructionFragment.class));
    }

    @Test
    public void deleteOnTheArrivalScreenEndsTheTripAndBackLeavesEachStep() throws Exception {
        newSubmission(activity);
        // Back from the new-submission screen returns to the landing screen.
        activity.onBackPressed();
        assertTrue(waitForScreen(activity, LandingFragment.class));

        startTrip(activity, "bramwell", "Bramwell Field", null, 1);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The delete item may be added to the toolbar menu after the screen shows, so the wait
        // checks that it exists before checking it is visible.
        assertTrue(Device.waitFor(() -> toolbar.getMenu().findItem(R.id.delete_menu_button) != null
                && toolbar.getMenu().findItem(R.id.delete_menu_button).isVisible(), 5000));
        toolbar.getMenu().performIdentifierAction(R.id.delete_menu_button, 0);
        assertTrue(waitForScreen(activity, LandingFragment.class));
        Application context = RuntimeEnvironment.getApplication();
        // Polls the stored trip until delete has made it inactive; latestTrip throws checked
        // exceptions, which the supplier wraps so it can be used as a condition.
        assertTrue(Device.waitFor(() -> {
            try {
                return !latestTrip(context).isActive;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 5000));

        toGroupSize(activity, "bramwell", "Bramwell Field", null);
        // Back from the group-size screen returns to the new-submission screen.
        activity.onBackPressed();
        assertTrue(waitForScreen(activity, NewSubmissionFragment.class));
    }
}
