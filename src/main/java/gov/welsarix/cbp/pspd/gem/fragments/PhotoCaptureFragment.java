/*
 * Runs the photo step of a trip held by MainActivity. It captures one photo per traveler in a
 * loop, then shows a gallery where photos can be added, retaken, viewed or deleted before they are
 * submitted. The screens it hosts call its public methods; the gallery shown here calls
 * addPhotoClicked, submitPhotos and viewPhoto. State shared with those screens sits in public
 * fields: currentPhotoUri holds the capture to save, and mode and updateId decide whether a save
 * appends, replaces or adds an extra photo. Each navigation method sets currentStep before
 * invalidating the options menu, and the back callback reads mode and currentStep to pick where to
 * return.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Photo;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.models.PhotoMode;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the photo capture flow inside R.id.container_fragment by swapping child fragments:
 * photoStep1Fragment for step 1, photoStep2Fragment for step 2 and photoGalleryFragment for step
 * 3. Captured photos stay in photoInfoList until submitPhotos writes them to the database.
 */
public class PhotoCaptureFragment extends Fragment {

    private FrameLayout frameLayout;
    /**
     * Number of the photo being captured, starting at 1. handleUsePhotoClicked compares it with
     * the trip's traveler count, addPhotoClicked and cancelledAddPhoto move it up and down by one,
     * and deletePhoto resets it to the list size.
     */
    private int index = 1;
    /**
     * The Uri that handleUsePhotoClicked saves, so it must hold the latest capture before that
     * call.
     */
    public Uri currentPhotoUri;
    /**
     * 1 is capture, 2 is the photoStep2Fragment screen and 3 is the gallery. Back handling and the
     * options menu depend on this value, so set it before calling invalidateOptionsMenu.
     */
    public int currentStep = 1;
    /**
     * Starts from the trip's traveler count in onCreate. It grows when index passes it, drops to
     * the list size after a delete, and submitPhotos writes it back to the trip; the gallery's
     * plural labels also read it.
     */
    public int totalTravelers = 1;
    private PhotoStep1Fragment photoStep1Fragment;
    private PhotoStep2Fragment photoStep2Fragment;
    private MainActivity mainActivity;
    private String TAG = "PhotoCaptureFragment";
    /**
     * Position in photoInfoList to overwrite on the next save, or -1 to append. editPhoto sets it,
     * and every return to the gallery resets it to -1.
     */
    public int updateId = -1;
    private PhotoGalleryFragment photoGalleryFragment;
    private EditPhotoFragment editPhotoFragment;


    /**
     * INITIAL_CAPTURE during the per-traveler loop, ADD_ADDITIONAL after addPhotoClicked and EDIT
     * after editPhoto. It picks the back action and keeps an added photo from restarting the
     * capture loop.
     */
    public PhotoMode mode = PhotoMode.INITIAL_CAPTURE;

    /**
     * Photos kept in memory in capture order until submitPhotos. The gallery builds its adapter
     * from this list and hides its add button once the list holds 12.
     */
    public List<PhotoInfo> photoInfoList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_capture, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permission is only requested here and setupLayout runs either way. A grant that arrives
        // later reaches onRequestPermissionsResult, which moves to step 1 again.
        if (!UtilityFunctions.hasPermissions(getContext())) {
            requestPermissions(Constants.PERMISSIONS_REQUIRED, 10);

        }
        setupLayout();

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is MainActivity with a non-null currentTrip; otherwise the cast or the
        // field access fails.
        mainActivity = ((MainActivity) getActivity());
        totalTravelers = mainActivity.currentTrip.travelerCount;
        mainActivity.invalidateOptionsMenu();

        // Add callback to handle back button presses
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // Mode is checked before currentStep, so an add or edit in progress returns to the
                // gallery. Step 2 returns to step 1, and steps 1 and 3 ask MainActivity to show
                // its stop dialog.
                if (mode == PhotoMode.ADD_ADDITIONAL) {
                    cancelledAddPhoto();
                } else if (mode == PhotoMode.EDIT) {
                    cancelledEditPhoto();
                } else if (currentStep != 1 && currentStep != 3) {
                    navigateToStep1();
                } else {
                    ((MainActivity) getActivity()).showStopSubmissionDialog();
                }
            }
        };
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }


    /**
     * Creates each child fragment once. The navigation methods reuse these instances with replace,
     * so each screen keeps the same object between visits. Only step 1 is added at start, which
     * matches the default currentStep of 1.
     */
    private void setupLayout() {
        frameLayout = getView().findViewById(R.id.container_fragment);
        photoStep1Fragment = new PhotoStep1Fragment();
        photoStep2Fragment = new PhotoStep2Fragment();
        photoGalleryFragment = new PhotoGalleryFragment();
        editPhotoFragment = new EditPhotoFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.container_fragment, photoStep1Fragment);
        transaction.commit();
    }

    /**
     * Checks permissions before entering step 1. When they are missing, navigation waits for
     * onRequestPermissionsResult.
     */
    public void handleStep1ButtonClick() {
        if (!UtilityFunctions.hasPermissions(getContext())) {
            requestPermissions(Constants.PERMISSIONS_REQUIRED, 10);

        } else {
            navigateToStep1();
        }
    }

    public void navigateToStep1() {
        currentStep = 1;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left);
        transaction.replace(R.id.container_fragment, photoStep1Fragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();

    }

    public void navigateToStep2() {
        currentStep = 2;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.container_fragment, photoStep2Fragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();

    }

    /**
     * Resetting updateId and mode ends any edit or add. The next save then appends, and back from
     * the gallery shows the stop dialog.
     */
    public void navigateToPhotoGallery() {
        updateId = -1;
        mode = PhotoMode.INITIAL_CAPTURE;
        currentStep = 3;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left);
        transaction.replace(R.id.container_fragment, photoGalleryFragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }

    /**
     * Applies the same state reset and the same transition as navigateToPhotoGallery.
     */
    public void updatePhotoGallery() {
        updateId = -1;
        mode = PhotoMode.INITIAL_CAPTURE;
        currentStep = 3;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_in_from_right,
            R.anim.slide_out_to_left);
        transaction.replace(R.id.container_fragment, photoGalleryFragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }

    public void handleUsePhotoClicked(View view) {
        // Must run before navigateToPhotoGallery, because savePhoto reads updateId to choose
        // between replace and append, and that method resets updateId to -1.
        savePhoto(currentPhotoUri);

         // An updateId above -1 means an existing entry was just replaced, so the flow returns to
         // the gallery without touching index.
         if (updateId>-1) {
            navigateToPhotoGallery();
        } else {
            // If user is supposed to be sending a picture of additional travelers
            // initiate all those steps again
            Trip currentTrip = ((MainActivity) getActivity()).currentTrip;
            // After an added photo, index has passed the starting count and totalTravelers follows
            // it. For example, 2 travelers plus one added photo gives index 3 and totalTravelers
            // 3.
            if (index > totalTravelers) {
                totalTravelers = index;
            }

            // With 3 travelers, the first photo moves index from 1 to 2 and capture repeats. After
            // the third photo the flow goes to the gallery. A count of 0, or a photo added from the
            // gallery, goes straight to the gallery.
            if (mode != PhotoMode.ADD_ADDITIONAL && currentTrip.travelerCount > 0 && index < currentTrip.getTravelerCount()) {
                index++;
                navigateToStep1();
            } else {
                // All travelers are accounted for, navigate to the photo gallery
                Photo photo = new Photo(currentPhotoUri, 0, 0, LocalDateTime.now());
                // If the fragment is detached, getActivity returns null; the trip photo is then
                // left unchanged and no navigation happens.
                if (getActivity() != null) {
                    currentTrip = ((MainActivity) getActivity()).currentTrip;
                    currentTrip.setPhoto(photo);
                    mode = PhotoMode.INITIAL_CAPTURE;
                    navigateToPhotoGallery();
                }
            }
        }


    }

    /**
     * Starts one extra capture from the gallery. Raising index lets handleUsePhotoClicked raise
     * totalTravelers, and cancelledAddPhoto takes the increment back.
     */
    public void addPhotoClicked() {
        mode = PhotoMode.ADD_ADDITIONAL;
        index++;
        currentStep = 1;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_up,
            R.anim.slide_down);
        transaction.replace(R.id.container_fragment, photoStep1Fragment);
        Log.d(TAG, "addPhotoClicked: backstack entry count " + getChildFragmentManager().getBackStackEntryCount());
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }
    /**
     * Undoes addPhotoClicked: index drops by one and the gallery returns with its slide animation.
     */
    public void cancelledAddPhoto() {
        mode = PhotoMode.INITIAL_CAPTURE;
        index--;
        currentStep = 3;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_up,
            R.anim.slide_down);
        transaction.replace(R.id.container_fragment, photoGalleryFragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }
    public void submitPhotos(View view) {
        // The traveler count is set on the trip before the thread starts, so updateTrip stores it.
        // On the background thread each PhotoInfo is inserted in list order, then the trip is
        // updated, and photoCaptured runs on the UI thread only after both.
        mainActivity.currentTrip.setTravelerCount(totalTravelers);
        new Thread(() -> {
            for (PhotoInfo photoInfo: photoInfoList) {
                GeDatabase.getInstance(getContext()).photoInfoDao().addPhoto(photoInfo);
            }
            GeDatabase.getInstance(getContext()).tripDao().updateTrip(mainActivity.currentTrip);
            mainActivity.runOnUiThread(() -> {
                // The code here will be executed on the main thread after the background task completes
                ((MainActivity) getActivity()).photoCaptured(view);
            });
        }).start();
    }

    /**
     * Shows editPhotoFragment as a dialog and passes the tapped grid position under the PHOTO_ID
     * key.
     */
    public void viewPhoto(int i) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_up,
            R.anim.slide_down);
        Bundle args = new Bundle();
        args.putInt("PHOTO_ID", i);
        editPhotoFragment.setArguments(args);

        editPhotoFragment.show(getChildFragmentManager(), TAG);

    }


    /**
     * Returns to step 1 to retake the photo at updateId; savePhoto then overwrites that list
     * entry. No animation is set for this change.
     */
    public void editPhoto(int updateId) {
        mode = PhotoMode.EDIT;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        this.updateId = updateId;
        currentStep = 1;
        transaction.replace(R.id.container_fragment, photoStep1Fragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }

    /**
     * Leaves edit mode without saving: updateId goes back to -1 so the list stays as it was.
     */
    public void cancelledEditPhoto() {
        mode = PhotoMode.INITIAL_CAPTURE;
        updateId = -1;
        currentStep = 3;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
            R.anim.slide_up,
            R.anim.slide_down);
        transaction.replace(R.id.container_fragment, photoGalleryFragment);
        transaction.commit();
        mainActivity.invalidateOptionsMenu();
    }

    /**
     * Removes the entry at position i and sets index and totalTravelers to the count left;
     * deleting one of 3 photos leaves both at 2. refreshData then rebuilds the grid, and an empty
     * list sends the user back to the instructions.
     */
    public void deletePhoto(int i) {
        photoInfoList.remove(i);
        index = photoInfoList.size();
        totalTravelers = index;
        photoGalleryFragment.refreshData(i);
    }

    @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // 10 is the request code used by both requestPermissions calls. The first entry of
            // grantResults decides the outcome; an interrupted request brings none.
            if (requestCode == 10 && grantResults.length > 0) {
                getActivity().getPackageManager();
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // All permissions are granted. Show photo capture page.
                    navigateToStep1();
                }
                else {
                    // On denial, offers a button that opens this app's details page in system
                    // settings, where the permission can be granted; Cancel only closes the
                    // dialog.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setMessage(R.string.camera_permissions_message);
                    alertDialogBuilder.setTitle(R.string.camera_permissions_title);
                    alertDialogBuilder.setPositiveButton(R.string.go_to_settings, (dialogInterface, i) -> {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package-scheme Uri with this app's package name is how
                        // ACTION_APPLICATION_DETAILS_SETTINGS identifies the app to show.
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    });
                    alertDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.cancel());
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }

    }

    /**
     * Returns true for every item and takes no other action.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();
        return true;
    }

    /**
     * Forwards to the step 1 fragment, which exists once setupLayout has run.
     */
    public void toggleCamera() {
        photoStep1Fragment.toggleCameraDirection();
    }

    /**
     * Builds a PhotoInfo for the current trip from the Uri. With updateId at 0 or above it
     * replaces that position, so retaking position 1 of 3 keeps the list at 3; otherwise it
     * appends.
     */
    private void savePhoto(Uri pathUri) {
        Photo photo = new Photo(pathUri, 0, 0, LocalDateTime.now());
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.photo = photo;
        photoInfo.tripId = ((MainActivity) getActivity()).currentTrip.id;
        if (updateId>-1) {
            photoInfoList.set(updateId, photoInfo);
        } else {
            photoInfoList.add(photoInfo);
        }

    }


    public int getIndex() {
        return index;
    }
}
