/*
 * Drives the app under Robolectric from a new trip through the photo steps: the instructions
 * screen's camera button opens the capture screen, which swaps child fragments in one container
 * (step 1 camera, step 2 face check, gallery) and adds an edit fragment over the gallery. The
 * helpers poll with Device.waitFor until the wanted child and its view exist, and set the system
 * property ge.camera.jpeg just before each shutter click to choose the picture file whose bytes
 * the capture saves. tearDown clears that property after each test so one test's picture does not
 * carry into the next. The checks read button labels and visibility, the gallery's cell count, the
 * capture fragment's photoInfoList and the stored rows. Two tests call PhotoInfo's parcel code and
 * BaseImage.analyze directly, with no screen.
 */
package gov.welsarix.cbp.pspd.gem;

import static gov.welsarix.cbp.pspd.gem.InitializationActivityTest.offMainThread;
import static gov.welsarix.cbp.pspd.gem.MainActivityTest.shown;
import static gov.welsarix.cbp.pspd.gem.NewSubmissionTest.findByText;
import static gov.welsarix.cbp.pspd.gem.NewSubmissionTest.waitForScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.media.Image;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Photo;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.fragments.EditPhotoFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoCaptureFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoCaptureInstructionFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoGalleryFragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoStep1Fragment;
import gov.welsarix.cbp.pspd.gem.fragments.PhotoStep2Fragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmitNowFragment;
import gov.welsarix.cbp.pspd.gem.fragments.SubmittingFragment;
import gov.welsarix.cbp.pspd.gem.models.BaseImage;
import gov.welsarix.cbp.pspd.gem.stubs.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

/** J21-J24 (and J25's stop on the camera): photo instructions, capture, face check, gallery, store. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCaptureTest {
    /**
     * In these tests FACE and OTHER_FACE pass the face check and NO_FACE fails it, which turns the
     * use button into Retake.
     */
    private static final String FACE = "stubs/server/data/astronaut.jpg";
    private static final String OTHER_FACE = "stubs/server/data/messi.jpg";
    private static final String NO_FACE = "src/test/resources/photos/rocket.jpg";

    /**
     * Set by toPhotoInstructions. Every test that uses the screen helpers calls that first.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        // takePhoto and one test set this property, so clearing it here keeps a later test from
        // reusing an old picture.
        System.clearProperty("ge.camera.jpeg");
    }

    /** From the landing screen: a trip at CQZ for the group, then the arrival screen's continue. */
    private void toPhotoInstructions(int travelers) throws Exception {
        activity = NewSubmissionTest.startApp();
        // startTrip takes one fewer than the group size, so toPhotoInstructions(2) passes 1. The
        // stored trip then counts two travelers, as the travelerCount assertion of 2 shows.
        NewSubmissionTest.startTrip(activity, "cedar", "Cedar Quay Regional Airport", "North Terminal", travelers - 1);
        findByText(shown(activity).requireView(), activity.getString(R.string.submit_now)).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureInstructionFragment.class));
    }

    /** The instructions' Open camera, with the camera permission granted. */
    private PhotoCaptureFragment openCamera() {
        // The permission is granted before the click. The permission test instead grants it after
        // the request and then answers the request itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shown(activity).requireView().findViewById(R.id.button_open_camera).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureFragment.class));
        PhotoCaptureFragment capture = (PhotoCaptureFragment) shown(activity);
        // Returns only once step 1's view exists, so callers can press the shutter straight away.
        waitForStep(capture, PhotoStep1Fragment.class);
        return capture;
    }

    /**
     * Whichever step fragment the capture screen holds now. It is null before one is added.
     */
    private static Fragment step(PhotoCaptureFragment capture) {
        return capture.getChildFragmentManager().findFragmentById(R.id.container_fragment);
    }

    private static View waitForStep(PhotoCaptureFragment capture, Class<? extends Fragment> type) {
        // step() is read again on each poll because the child is replaced as the flow moves on.
        // The view check matters because a fragment can be attached before its view is created.
        assertTrue(Device.waitFor(() -> type.isInstance(step(capture)) && step(capture).getView() != null, 10000));
        return step(capture).requireView();
    }

    /** Step 1 to step 2: the camera sees the picture; the step-2 view once the face check ends. */
    private static View takePhoto(PhotoCaptureFragment capture, String picture) {
        View camera = waitForStep(capture, PhotoStep1Fragment.class);
        // The camera binds in a task the main thread runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Chosen just before the shutter click. The saved file's length is later compared with
        // this file's length.
        System.setProperty("ge.camera.jpeg", picture);
        camera.findViewById(R.id.camera_capture_button).performClick();
        View check = waitForStep(capture, PhotoStep2Fragment.class);
        // Step 2 appears before the face check ends. The actions row turning visible marks the
        // end, so reading labels after waiting only for the step could see them early.
        assertTrue(Device.waitFor(() -> check.findViewById(R.id.layout_actions).getVisibility() == View.VISIBLE, 30000));
        return check;
    }

    /** Takes a photo with a face and uses it. */
    private static void takeAndUse(PhotoCaptureFragment capture, String picture) {
        // The use button is tapped whatever its label. With NO_FACE that label is Retake, so this
        // helper would go back to the camera instead of storing the photo.
        takePhoto(capture, picture).findViewById(R.id.photo3_use_button).performClick();
    }

    /** The gallery's grid once it holds the cells (photos and the add cell) and is laid out. */
    private static RecyclerView grid(PhotoCaptureFragment capture, int cells) {
        RecyclerView grid = waitForStep(capture, PhotoGalleryFragment.class).findViewById(R.id.photo_grid);
        // The cell count includes the add cell while it is offered. Two photos give 3 cells, but
        // twelve photos give 12 because the add cell is gone. Requiring a child view waits for
        // layout, so findViewHolderForAdapterPosition does not return null.
        assertTrue(Device.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == cells
                && grid.getChildCount() > 0, 10000));
        return grid;
    }

    /** Taps the gallery's photo at the position; the edit dialog's view. */
    private static View editPhoto(PhotoCaptureFragment capture, int cells, int position) {
        grid(capture, cells).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The edit screen is a child of the capture screen but not the one in the step container.
        // It is found by type and waited on until its view exists.
        assertTrue(Device.waitFor(() -> capture.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EditPhotoFragment && f.getView() != null), 5000));
        return capture.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditPhotoFragment).findFirst().get().requireView();
    }

    @Test
    public void theInstructionsOpenTheCameraAfterAskingForItsPermission() throws Exception {
        toPhotoInstructions(1);
        shown(activity).requireView().findViewById(R.id.button_open_camera).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureFragment.class));

        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Exactly one permission, the camera, was requested.
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the answer to the last request after the grant, so the screen sees the
        // permission as given.
        NewSubmissionTest.answerPermissionRequest(activity);
        View camera = waitForStep((PhotoCaptureFragment) shown(activity), PhotoStep1Fragment.class);
        assertEquals("Traveler 1", ((TextView) camera.findViewById(R.id.text_traveler_name)).getText().toString());
        assertNotNull(camera.findViewById(R.id.view_finder));
    }

    @Test
    public void eachTravelerIsCapturedInTurnIntoTheAppsPicturesFolder() throws Exception {
        toPhotoInstructions(2);
        PhotoCaptureFragment capture = openCamera();

        takeAndUse(capture, FACE);
        View camera = waitForStep(capture, PhotoStep1Fragment.class);
        // After the first photo is used, the camera moves on to the second traveler.
        assertEquals("Traveler 2", ((TextView) camera.findViewById(R.id.text_traveler_name)).getText().toString());
        // The back lens has a flash unit; the flash button turns it on.
        camera.findViewById(R.id.flip_camera_button).performClick();
        ImageButton flash = camera.findViewById(R.id.flash_camera_button);
        // The flash button is awaited because it only becomes visible after the flip.
        assertTrue(Device.waitFor(() -> flash.getVisibility() == View.VISIBLE, 5000));
        flash.performClick();
        // The drawable's source resource shows which icon the button switched to.
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());
        takeAndUse(capture, OTHER_FACE);

        // Two photos plus the add cell make 3 cells.
        grid(capture, 3);
        assertEquals(2, capture.photoInfoList.size());
        // The second traveler's file lies directly in the app's external Pictures folder and has
        // OTHER_FACE's size.
        File last = new File(capture.photoInfoList.get(1).photo.pathUri.getPath());
        assertEquals(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                last.getParentFile());
        assertEquals(new File(OTHER_FACE).length(), last.length());
    }

    @Test
    public void aPhotoWithAFaceCanBeUsedAndOneWithoutOnlyRetakenWithTips() throws Exception {
        toPhotoInstructions(1);
        PhotoCaptureFragment capture = openCamera();

        // Without a face, the use button reads Retake, the separate retake button is gone, and the
        // tips row is shown.
        View check = takePhoto(capture, NO_FACE);
        TextView use = check.findViewById(R.id.photo3_use_button);
        assertEquals(activity.getString(R.string.retake), use.getText().toString());
        assertEquals(View.GONE, check.findViewById(R.id.photo3_retake_button).getVisibility());
        View tip = check.findViewById(R.id.photo_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        findByText(tip, activity.getString(R.string.view_tips)).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertNotNull(tips.findViewById(R.id.toolbar));
        tips.dismiss();

        // This button now reads Retake, so the tap returns to step 1, which takePhoto then waits
        // for.
        use.performClick();
        check = takePhoto(capture, FACE);
        assertEquals(activity.getString(R.string.use_photo), ((TextView) check.findViewById(R.id.photo3_use_button)).getText().toString());
        assertEquals(View.VISIBLE, check.findViewById(R.id.photo3_retake_button).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.photo_tip).getVisibility());
    }

    @Test
    public void aPhotoThatCannotBeReadOffersARetake() throws Exception {
        toPhotoInstructions(1);
        PhotoCaptureFragment capture = openCamera();
        // Repeats takePhoto's steps inline so the saved files can be removed between the shutter
        // click and the check.
        shadowOf(Looper.getMainLooper()).idle();
        System.setProperty("ge.camera.jpeg", FACE);
        step(capture).requireView().findViewById(R.id.camera_capture_button).performClick();
        // The saved picture is gone before the check reads it.
        for (File photo : RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles())
            photo.delete();

        View check = waitForStep(capture, PhotoStep2Fragment.class);
        assertTrue(Device.waitFor(() -> check.findViewById(R.id.layout_actions).getVisibility() == View.VISIBLE, 5000));
        // A picture that cannot be read ends like a picture without a face: only Retake is
        // offered.
        assertEquals(activity.getString(R.string.retake), ((TextView) check.findViewById(R.id.photo3_use_button)).getText().toString());
    }

    @Test
    public void aGroupOfTwoReviewedDeletedAddedAgainAndSavedStoresTwoPhotos() throws Exception {
        toPhotoInstructions(2);
        PhotoCaptureFragment capture = openCamera();
        takeAndUse(capture, FACE);
        // The middle shot has no face, so its "use" tap is a retake. Only FACE and OTHER_FACE are
        // kept, and the grid shows 2 photos plus the add cell.
        View check = takePhoto(capture, NO_FACE);
        check.findViewById(R.id.photo3_use_button).performClick();
        takeAndUse(capture, OTHER_FACE);
        assertEquals(3, grid(capture, 3).getChildCount());

        // Deleting the photo at position 1 leaves 2 cells: one photo and the add cell.
        editPhoto(capture, 3, 1).findViewById(R.id.delete_photo).performClick();
        assertEquals(1, grid(capture, 2).getItemDecorationCount());
        View gallery = waitForStep(capture, PhotoGalleryFragment.class);
        // Adding after the delete opens the camera again, and the new photo returns to the gallery
        // with 3 cells.
        gallery.findViewById(R.id.add_photo_button).performClick();
        takeAndUse(capture, OTHER_FACE);
        grid(capture, 3);
        gallery = waitForStep(capture, PhotoGalleryFragment.class);
        // The save label uses the plural string for two photos.
        assertEquals(activity.getResources().getQuantityString(R.plurals.submit_x_photos, 2, 2),
                ((TextView) gallery.findViewById(R.id.save_button)).getText().toString());

        gallery.findViewById(R.id.save_button).performClick();
        assertTrue(waitForScreen(activity, SubmittingFragment.class));
        long tripId = activity.currentTrip.id;
        // The rows are filtered by the current trip's id because getPhotos is not limited to one
        // trip.
        List<PhotoInfo> stored = offMainThread(() -> GeDatabase.getInstance(activity).photoInfoDao().getPhotos())
                .stream().filter(photoInfo -> photoInfo.tripId == tripId).collect(Collectors.toList());
        assertEquals(2, stored.size());
        assertEquals(2, activity.currentTrip.travelerCount);
        // The group id stored on the trip is 32 characters long.
        assertEquals(32, activity.currentTrip.groupId.length());
        // The submission (the next screen's work) runs on: let it end, or its worker would open this
        // run's database again after the next test's Device.install.
        Device.waitFor(() -> !(shown(activity) instanceof SubmittingFragment), 30000);
    }

    @Test
    public void aPhotoAddedAfterDeletingBelowTheGroupSizeGoesBackToTheGallery() throws Exception {
        toPhotoInstructions(3);
        PhotoCaptureFragment capture = openCamera();
        // Three photos for three travelers. The first delete leaves 3 cells, and the second leaves
        // 2 (one photo plus the add cell).
        for (int traveler = 1; traveler <= 3; traveler++)
            takeAndUse(capture, FACE);
        editPhoto(capture, 4, 0).findViewById(R.id.delete_photo).performClick();
        editPhoto(capture, 3, 0).findViewById(R.id.delete_photo).performClick();

        waitForStep(capture, PhotoGalleryFragment.class).findViewById(R.id.add_photo_button).performClick();
        // With one photo in a group of three, the added photo returns to the gallery instead of
        // asking for another traveler: 2 photos, 3 cells.
        takeAndUse(capture, OTHER_FACE);
        grid(capture, 3);
        assertEquals(2, capture.photoInfoList.size());
    }

    @Test
    public void editRetakesThatSlotAndDeletingTheLastPhotoGoesBackToTheInstructions() throws Exception {
        toPhotoInstructions(1);
        PhotoCaptureFragment capture = openCamera();
        takeAndUse(capture, FACE);

        // Edit retakes the same slot. The list still holds one photo, now with OTHER_FACE's size.
        editPhoto(capture, 2, 0).findViewById(R.id.edit_photo).performClick();
        takeAndUse(capture, OTHER_FACE);
        grid(capture, 2);
        assertEquals(1, capture.photoInfoList.size());
        assertEquals(new File(OTHER_FACE).length(), new File(capture.photoInfoList.get(0).photo.pathUri.getPath()).length());

        // Deleting the only photo leaves the capture screen for the instructions.
        editPhoto(capture, 2, 0).findViewById(R.id.delete_photo).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureInstructionFragment.class));
    }

    @Test
    public void theGalleryStopsOfferingToAddAtTwelvePhotos() throws Exception {
        toPhotoInstructions(12);
        PhotoCaptureFragment capture = openCamera();
        for (int traveler = 1; traveler <= 12; traveler++)
            takeAndUse(capture, FACE);

        // Twelve photos and no add cell.
        grid(capture, 12);
        View gallery = waitForStep(capture, PhotoGalleryFragment.class);
        assertEquals(View.GONE, gallery.findViewById(R.id.add_photo_button).getVisibility());

        // Deleting one of twelve photos keeps the count at 12 cells (11 photos plus the add cell
        // returning), so the list size and the button's visibility show the change.
        editPhoto(capture, 12, 0).findViewById(R.id.delete_photo).performClick();
        // Eleven photos and the add cell.
        grid(capture, 12);
        assertEquals(11, capture.photoInfoList.size());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.add_photo_button).getVisibility());
    }

    @Test
    public void aPhotoRowCrossesAParcelWithItsPicture() {
        Uri picture = Uri.fromFile(new File(FACE));
        PhotoInfo row = new PhotoInfo(3, new Photo(picture, 480, 640, LocalDateTime.now()), 1, 2, "session");
        Parcel parcel = Parcel.obtain();
        row.writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what writeToParcel just wrote.
        parcel.setDataPosition(0);
        assertEquals(picture, PhotoInfo.CREATOR.createFromParcel(parcel).photo.pathUri);
        // Gives the parcel back to the system's pool once the test is done with it.
        parcel.recycle();
    }

    @Test
    public void aCameraFrameWithoutAnImageIsClosedSoTheNextOneComes() {
        // A one-element array, because the anonymous class cannot assign a captured local
        // variable.
        boolean[] closed = {false};
        new BaseImage(RuntimeEnvironment.getApplication(), null, null, true, null).analyze(new ImageProxy() {
            public Image getImage() {
                return null;
            }

            public ImageInfo getImageInfo() {
                return null;
            }

            public void close() {
                closed[0] = true;
            }
        });
        assertTrue(closed[0]);
    }

    @Test
    public void backOnTheCameraAsksToStopAndStoppingOrBackOnTheInstructionsReturnsToArrival() throws Exception {
        toPhotoInstructions(1);
        openCamera();

        // Back on the camera does not leave at once. It shows a dialog whose positive button reads
        // stop_submission and returns to SubmitNowFragment.
        activity.onBackPressed();
        AlertDialog stop = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(stop);
        assertEquals(activity.getString(R.string.stop_submission), stop.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        stop.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitForScreen(activity, SubmitNowFragment.class));

        findByText(shown(activity).requireView(), activity.getString(R.string.submit_now)).performClick();
        assertTrue(waitForScreen(activity, PhotoCaptureInstructionFragment.class));
        // Back on the instructions returns to SubmitNowFragment with no dialog.
        activity.onBackPressed();
        assertTrue(waitForScreen(activity, SubmitNowFragment.class));
    }
}
