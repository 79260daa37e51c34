/*
 * Shows a progress screen while the current trip's photos are submitted, and runs the submission
 * on a background thread started in onCreate. That thread first checks the traveller's location
 * through MainActivity. It then sends each of the trip's photos to ValidatePhotoService, storing a
 * Receipt and updating the photo and trip rows from each response. refreshProgress maps the shared
 * progressStep field to a bar percentage and label, and the thread advances that field as it goes.
 * The thread ends by sending MainActivity to the receipt screen or to a full-screen error,
 * depending on whether a valid referral code came back, or earlier to a location or validation
 * error.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithPhotos;
import gov.welsarix.cbp.pspd.gem.models.ProgressStep;
import gov.welsarix.cbp.pspd.gem.services.NotificationService;
import gov.welsarix.cbp.pspd.gem.services.ValidatePhotoService;
import gov.welsarix.cbp.pspd.gem.util.ProgressBarAnimation;
import gov.welsarix.cbp.pspd.gem.views.ContrailAnimation;

import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class SubmittingFragment extends Fragment {

    private static final String TAG = SubmittingFragment.class.getSimpleName();
    private View view;
    /**
     * Written by the background thread and read by refreshProgress on the UI thread; it starts at
     * INITIALIZING, which refreshProgress shows as 25%.
     */
    private ProgressStep progressStep = ProgressStep.INITIALIZING;
    private ProgressBar progressBar;
    private TextView loadingTextView;
    /**
     * Becomes true when any validation response carries the referral code "PG" and is never reset,
     * so one such response among several photos is enough to reach the receipt.
     */
    private boolean validReferral = false;
    /** Set when a photo's validation fails; errorReceived has then already left this screen. */
    private boolean errorReceived = false;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Kept in a field because the background thread passes it to MainActivity's navigation and
        // error methods.
        view = inflater.inflate(R.layout.fragment_submitting, container, false);
        progressBar = view.findViewById(R.id.determinateBar);
        loadingTextView = view.findViewById(R.id.loading_text);
        // Draws whatever step progressStep holds when the view is built, which may already be past
        // INITIALIZING because the thread starts in onCreate, before this method.
        refreshProgress();
        ContrailAnimation animation = view.findViewById(R.id.contrail);
        animation.init();
        return view;
    }

    /**
     * Maps progressStep to a target percentage and label, then animates the bar on the UI thread
     * over 500 ms. For example, LOCATION_CHECK gives 75 and the submitting_your_photo text, while
     * any step not listed, INITIALIZING included, falls to the default of 25. Needs an attached
     * activity, since getActivity() is dereferenced.
     */
    public void refreshProgress(){
        int progress;
        int progressText;
        switch (progressStep){
            case VERSION_CHECK_DONE:
                progress = 50;
                progressText = R.string.fetching_port_information;
                break;
            case LOCATION_CHECK:
                progress = 75;
                progressText = R.string.submitting_your_photo;
                break;
            case PHOTO_SUBMITTED:
                progress = 100;
                progressText = R.string.finishing_up;
                break;
            default:
                progress = 25;
                progressText = R.string.verifying_app_version;
                break;
        }
        Log.d(TAG, "Updating progress bar to: "+progress);
        // Copied into effectively final locals so the lambda below can capture them.
        int finalProgressText = progressText;
        int finalProgress = progress;
        getActivity().runOnUiThread(() -> {
            loadingTextView.setText(getResources().getString(finalProgressText));
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, finalProgress);
            anim.setDuration(500);
            progressBar.startAnimation(anim);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //disable back button
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                //nothing
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Location checks, database queries, sleeps and validation calls run here, off the UI
            // thread; every view change or navigation is posted back with runOnUiThread.
            new Thread(() -> {
                //Check if within range
                if (mainActivity.shouldGrabLocation()) {
                    if (mainActivity.currentLocation == null || !mainActivity.isInRange) {
                        getActivity().runOnUiThread(mainActivity::getLocation);
                    }
                    // With no fix and no in-range result, waits 1.5 s so the refresh can deliver
                    // one; isInRange and currentLocation are then read again below.
                    if (!mainActivity.isInRange && mainActivity.currentLocation == null) {
                        //Give getLocation() a chance to pick up an update
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {
                            Log.d(TAG, "Thread.sleep threw an exception: " + e);
                        }
                    }
                    // Still being out of range ends the thread here. A missing location gives the
                    // cannot-verify error, and a known location gives the too-far message naming
                    // currentPort. Progress never reaches 75% on this path.
                    if (!mainActivity.isInRange) {
                        if (mainActivity.currentLocation == null) {
                            getActivity().runOnUiThread(() -> mainActivity.locationErrorReceived(view, getString(R.string.error), getString(R.string.cannot_verify_location)));
                        } else {
                            //We found an location but it is too far from the port
                            getActivity().runOnUiThread(() -> mainActivity.locationErrorReceived(view,getString(R.string.too_far_from_poe_title),getString(R.string.too_far_from_poe_message, mainActivity.currentPort.name)));
                        }
                        return;
                    }
                }

                // get(0) takes the first row returned for currentTrip.id, so that trip must exist
                // in the database.
                List<TripWithPhotos> data = GeDatabase.getInstance(getContext()).tripDao().getTripWithPhotosWithId(mainActivity.currentTrip.id);
                List<PhotoInfo> photoInfoList = data.get(0).photoInfoList;
                ValidatePhotoService validatePhotoService = new ValidatePhotoService(mainActivity.getApplicationContext());
                // Location has passed or was not required, so the bar moves to 75% before the
                // photos are sent.
                progressStep = ProgressStep.LOCATION_CHECK;
                mainActivity.runOnUiThread(this::refreshProgress);
                //update photo info entity with upload sessionId and receipt
                for (PhotoInfo photoInfo : photoInfoList) {
                    // Each photo gets a fresh session id: a random UUID's 36-character text with
                    // its four hyphens removed, leaving 32 hex characters.
                    photoInfo.sessionId = UUID.randomUUID().toString().replace("-", "");
                    validatePhotoService.validatePhoto(
                            photoInfo,
                            mainActivity.currentTrip,
                            response -> {
                                // Success handler for one photo. currentTrip.referralCode and
                                // MainActivity's referral code take each response's value, so with
                                // several photos the last response handled wins.
                                Receipt receipt = new Receipt();
                                mainActivity.currentTrip.referralCode = response.getReferralCode();
                                receipt.referralCode = response.getReferralCode();
                                receipt.securityCode = response.getDailySecurityCode();
                                receipt.tripId = mainActivity.currentTrip.id;
                                receipt.flightNumber = response.getFlightNumber();
                                receipt.coa = response.getCoa();
                                mainActivity.setReferralCode(mainActivity.currentTrip.referralCode);
                                if (response.getReferralCode().equals("PG")) {
                                    validReferral = true;
                                }
                                Log.d(TAG, "onCreate: " + mainActivity.currentTrip.referralCode);
                                // The receipt is inserted first so that its returned row id can be
                                // stored on the photo before the photo row is updated; the trip
                                // row is then saved with its new referral code.
                                photoInfo.receiptId = GeDatabase
                                        .getInstance(mainActivity.getApplicationContext())
                                        .receiptDao()
                                        .addReceipt(receipt);

                                GeDatabase.getInstance(mainActivity.getApplicationContext()).photoInfoDao()
                                        .updatePhotoInfo(photoInfo);
                                GeDatabase.getInstance(mainActivity.getApplicationContext()).tripDao()
                                        .updateTrip(mainActivity.currentTrip);
                            },
                            error -> {
                                Log.e(TAG, error);
                                // Flag read after the loop; MainActivity.errorReceived shows the
                                // failure for this photo.
                                errorReceived = true;
                                mainActivity.runOnUiThread(() -> mainActivity.errorReceived(view, error));
                            });
                }
                // Stops before the 100% step and navigation when an error callback has set the
                // flag by the time every validation call has been made.
                if (errorReceived) {
                    return;
                }
                // Shows 100%, then sleeps 1.5 s, which is longer than the 500 ms bar animation, so
                // the finished bar is visible before the screen changes.
                progressStep = ProgressStep.PHOTO_SUBMITTED;
                mainActivity.runOnUiThread(this::refreshProgress);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    Log.d(TAG, "Thread.sleep threw an exception: " + e);
                }
                // Without a valid referral the trip is not stamped or saved here, and the
                // full-screen error is shown instead.
                if (validReferral) {
                    mainActivity.currentTrip.submissionTime = LocalDateTime.now();

                    SharedPreferences preferences = requireActivity().getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
                    // The override applies only when FEATURE_FLAG_NON_PROD is on and the
                    // OVERRIDE_RECEIPT_EXPIRATION preference is true. A submission at 14:00 thus
                    // expires at 15:00, or at 14:02 with the override.
                    boolean isReceiptExpirationOverridden = Constants.FEATURE_FLAG_NON_PROD && preferences.getBoolean("OVERRIDE_RECEIPT_EXPIRATION", false);

                    if(isReceiptExpirationOverridden){ //If overridden expiration date is 2 minutes after submission time
                        mainActivity.currentTrip.expirationDate = LocalDateTime.now().plusMinutes(2);
                    }
                    else { //Else, default expiration date is 1 hour after submission time
                        mainActivity.currentTrip.expirationDate = LocalDateTime.now().plusMinutes(60);
                    }
                    // Persists submissionTime and expirationDate together before any navigation.
                    GeDatabase.getInstance(mainActivity.getApplicationContext()).tripDao().updateTrip(mainActivity.currentTrip);

                    // Check port sends survey
                    if(mainActivity.currentPort != null) {
                        if (mainActivity.currentPort.shouldSendSurvey()) {
                            scheduleSurveyNotification(mainActivity.currentPort.code);
                        }
                    }

                    mainActivity.runOnUiThread(() -> mainActivity.navigateToReceipt(view));
                } else{
                    mainActivity.runOnUiThread(() -> mainActivity.navigateToFullscreenError(view));
                }

            }
            ).start();
        }
    }

    /**
     * Schedules a survey invite for the given port code only when the user has opted in and the
     * system allows notifications for the app; the ALLOWS_SURVEY_NOTIFICATIONS preference defaults
     * to false. The trigger is 2 hours from now, or 10 seconds when FEATURE_FLAG_NON_PROD is on
     * and OVERRIDE_SURVEY_TIME_INTERVAL is set. Called from the submission thread, so the fragment
     * must still be attached for requireActivity to succeed.
     */
    private void scheduleSurveyNotification(String poeCode){
        NotificationService svc = NotificationService.getInstance(getContext());
        SharedPreferences preferences = requireActivity()
                .getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        boolean isNotificationAllowed =
                preferences.getBoolean("ALLOWS_SURVEY_NOTIFICATIONS", false);
        boolean isOsNotificationAllowed = notificationManager.areNotificationsEnabled();

        if(isNotificationAllowed && isOsNotificationAllowed) {
            boolean isSurveyTimeOverridden = Constants.FEATURE_FLAG_NON_PROD && preferences
                    .getBoolean("OVERRIDE_SURVEY_TIME_INTERVAL", false);

            Calendar notificationTime = Calendar.getInstance();

            if(isSurveyTimeOverridden){
                //Set notification trigger time to 10 seconds in the future
                notificationTime.add(Calendar.SECOND, 10);
            } else {
                //Set notification trigger time to 2 hours in the future
                notificationTime.add(Calendar.HOUR, 2);
            }

            // NotificationService receives an absolute trigger time, computed above from the
            // current moment, together with the port code.
            svc.scheduleNotification(NotificationService.NotificationType.SURVEY_INVITE, notificationTime, poeCode);

        }

    }
}
