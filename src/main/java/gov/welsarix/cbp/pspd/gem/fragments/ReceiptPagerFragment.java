/*
 * Hosts one ReceiptFragment page per receipt of the current trip in a ViewPager2 with tabs, and
 * drives a single countdown shared by all pages. The trip is loaded on a background thread and the
 * pages are added on the UI thread, into both the adapter and fragmentList, which the timer and
 * the expiry logic walk. Each second the timer formats the time left into hms and pushes it to
 * every page; when it finishes, or when checkReceiptExpiration finds the trip past its expiration,
 * every page is marked expired. A trip more than 12 hours from its expiration in either direction
 * sends the user to the landing page instead. Two seconds after the view appears, an in-app review
 * prompt may be requested, based on a value stored in shared preferences.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.adapters.ReceiptAdapter;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithReceipts;
import gov.welsarix.cbp.pspd.gem.models.ReferralCode;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ReceiptPagerFragment extends Fragment {
    private MainActivity mainActivity;
    private ViewPager2 pager;
    private ReceiptAdapter pagerAdapter;
    /**
     * True once the trip's expiration is missing or in the past, or once the timer has finished.
     */
    private boolean isExpired = false;
    private CountDownTimer expirationTimer;
    /**
     * The latest countdown text, "HH:MM:SS"; new pages read it when they are created, before their
     * first tick.
     */
    private String hms;

    private View view;

    /**
     * Kept beside the adapter so the timer and the expiry logic can reach every page, including
     * ones the pager has not drawn; it is only changed and read on the UI thread.
     */
    private ArrayList<ReceiptFragment> fragmentList = new ArrayList<>();
    private ReviewManager reviewManager;

    public ReceiptPagerFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_receipt_pager, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pager = view.findViewById(R.id.pager);
        pagerAdapter = new ReceiptAdapter(this);
        this.view = view;
        pager.setAdapter(pagerAdapter);

        TabLayout tabLayout = view.findViewById(R.id.tabs);

        // The tab configuration sets nothing, so the tabs carry no text and only mark how many
        // pages there are and which is current.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, pager,
                true,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {}
                    });

        tabLayoutMediator.attach();

        if (getActivity() != null) {
            mainActivity = (MainActivity) this.getActivity();
        }

        // The trip and its receipts load off the main thread. Pages are added on the UI thread
        // below, where the timer reads them, and the adapter is notified there.
        new Thread(() -> {
            // A missing trip or a negative id counts as no trip, and the pager is abandoned for
            // the landing page.
            if(mainActivity.currentTrip == null || mainActivity.currentTrip.id < 0){
                mainActivity.navigateToLandingPage();
                return;
            }

            // Only the first returned row is used; an empty result also leads to the landing page.
            List<TripWithReceipts> trip = GeDatabase.getInstance(getContext()).tripDao().getTripWithReceiptsWithId(mainActivity.currentTrip.id);

            if(trip.size() == 0){
                mainActivity.navigateToLandingPage(view);
                return;
            }

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Adds one page per receipt, in the order the relation returns them.
                    for (Receipt receipt : trip.get(0).receiptList) {
                        ReceiptFragment rf = ReceiptFragment.newInstance(receipt);
                        fragmentList.add(rf);
                        pagerAdapter.addFragment(rf);
                    }

                    pagerAdapter.notifyDataSetChanged();
                    // Attached again once the pages exist, so the tabs match the loaded page
                    // count.
                    new TabLayoutMediator(tabLayout, pager, (tab, position) -> {} ).attach();

                    // Runs again now that fragmentList is filled; the earlier call in
                    // onViewCreated runs before any pages exist, so it can only navigate, not mark
                    // pages expired.
                    checkReceiptExpiration();
                }
            });
        }).start();

        // Cancels a countdown kept from an earlier view before a new one starts.
        if(expirationTimer != null){
            expirationTimer.cancel();
        }

        // Read now, on the UI thread; null when there is no trip, which makes setupExpirationTimer
        // count down 60 minutes.
        LocalDateTime expiration = mainActivity.currentTrip != null ? mainActivity.currentTrip.expirationDate : null;

        // onViewCreated already runs on the UI thread, so runOnUiThread runs this at once and hms
        // is set before the pages are created.
        requireActivity().runOnUiThread(() -> setupExpirationTimer(expiration));

        checkReceiptExpiration();

        setupReview();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown belongs to this view; onViewCreated starts a new one with the next view.
        if(expirationTimer != null){
            expirationTimer.cancel();
        }
    }

    /**
     * Pages call this with the pager's own view, which navigateToLandingPage receives.
     */
    public void receiptExpired(View view){
        mainActivity.navigateToLandingPage(view);
    }

    /**
     * Missing or past expirations count as expired. HOURS.between truncates, so an expiration 13
     * hours ago gives 13, which is over 12, and goes to the landing page; 3 hours ago marks pages
     * expired; 12 hours 59 minutes gives 12 and does not navigate. A null expiration is expired
     * but never navigates.
     */
    private void checkReceiptExpiration(){
        if(mainActivity.currentTrip == null){
            return;
        }
        LocalDateTime expiration = mainActivity.currentTrip.expirationDate;

        isExpired = expiration == null || expiration.isBefore(LocalDateTime.now());

        boolean navigateToFirst = false;

        if ((expiration != null) && Math.abs(ChronoUnit.HOURS.between(expiration, LocalDateTime.now())) > 12) {
            navigateToFirst = true;
        }

        if (navigateToFirst) {
            mainActivity.navigateToLandingPage(view);
        } else if(isExpired){
            setReceiptExpired(true);
        }
    }

    /**
     * False is ignored. True also sets MainActivity's referral code to ReferralCode.expired, then
     * reaches every page, which redraws only if visible.
     */
    public void setReceiptExpired(boolean isExpired){
        if(isExpired){
            this.isExpired = true;

            if(getContext() != null) {
                mainActivity.referralCode = ReferralCode.expired;

                if(getContext() != null) {
                    for (ReceiptFragment receiptFragment: fragmentList) {
                        receiptFragment.setReceiptExpired(true);
                    }
                }
            }
        }
    }

    public CountDownTimer getExpirationTimer(){
        return expirationTimer;
    }

    /**
     * With no expiration the countdown runs 60 minutes from now. A duration at or below zero
     * starts no timer, so onFinish never runs and hms keeps its old value; checkReceiptExpiration
     * covers that case.
     */
    private void setupExpirationTimer(LocalDateTime expiration){
        if(expiration == null){
            expiration = LocalDateTime.now().plus(60, ChronoUnit.MINUTES);
        }
        // getting the timer duration in milliseconds
        final LocalDateTime finalExpiration = expiration;
        long duration = LocalDateTime.now().until(finalExpiration, ChronoUnit.MILLIS);

        if(getExpirationTimer() != null){
            getExpirationTimer().cancel();
        }

        // break if time remaining is 0
        if(duration <= 0) return;


        // Ticks every 1000 ms until the expiration, then marks every page expired.
        this.expirationTimer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The time left is recomputed from the clock, not from millisUntilFinished, so the
                // label follows the fixed expiration. For 3,725,000 ms this gives 1 h, 2 min, 5 s,
                // "01:02:05"; hours do not wrap, so 30 hours show as "30".
                long duration = LocalDateTime.now().until(finalExpiration, ChronoUnit.MILLIS);

                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(duration);

                hms = String.format(
                        Locale.US, "%02d:%02d:%02d",
                        (TimeUnit.MILLISECONDS.toHours(duration)),
                        (TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1)),
                        (TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1))
                );

                // Skips the page updates once this fragment is detached.
                if (getContext() != null) {
                    for (ReceiptFragment receiptFragment : fragmentList) {
                        receiptFragment.setTimerText(hms); // set all countdowns with updated duration
                    }
                }
            }

            @Override
            public void onFinish() {
                setReceiptExpired(true);
            }
        }.start();
        // The first tick comes a moment later: hms is set now, so pages created before it show
        // the remaining time.
        this.expirationTimer.onTick(duration);
    }

    /**
     * One-based, so the first page reads 1; pager is only set after onViewCreated.
     */
    public int getPagerIndex(){
        return pager.getCurrentItem()+ 1;
    }

    /**
     * Reads an int from "geSharedPrefs", -1 when absent. For any value other than 64 it creates a
     * ReviewManager and calls showRateApp after 2000 ms; the ticks do nothing.
     */
    private void setupReview() {
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

        final int LAST_VERSION_REVIEWED = sharedPreferences.getInt("LAST_VERSION_REVIEWED", -1);

        if(LAST_VERSION_REVIEWED != 64) {
            reviewManager = ReviewManagerFactory.create(requireContext());

            new CountDownTimer(2000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showRateApp();
                }
            }.start();
        }


    }

    /**
     * Asks for review info; if the fragment is still added and the request succeeds, launches the
     * review flow. When that flow completes, 64 is stored without checking its result, so later
     * setupReview calls skip the prompt.
     */
    public void showRateApp(){
        Task<ReviewInfo> reviewRequested = reviewManager.requestReviewFlow();

        if(isAdded()) {
            reviewRequested.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();

                    if(getActivity() != null) {
                        reviewManager.launchReviewFlow(requireActivity(), reviewInfo).addOnCompleteListener(reviewFlowTask -> {
                            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);

                            SharedPreferences.Editor edit = sharedPreferences.edit();

                            if(edit != null){
                                edit.putInt("LAST_VERSION_REVIEWED", 64);
                                edit.apply();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Returns null until an expiration timer has been started.
     */
    public String getHms() {
        return hms;
    }
}
