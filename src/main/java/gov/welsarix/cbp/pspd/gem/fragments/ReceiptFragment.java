/*
 * Shows one receipt as a page inside ReceiptPagerFragment, with the traveler photo, the security
 * code styled by referral code, a collapsible details section, a countdown label and an expired
 * state. The receipt arrives as a serialized argument, and onCreate reads it before onViewCreated
 * uses it. The photo row is queried from GeDatabase on a background thread and applied on the UI
 * thread. The parent pushes the countdown text through setTimerText and the expiry through
 * setReceiptExpired, and reads nothing back except through its own getters. The receiptExpired
 * flag is shared between those calls and the page's own drawing in onResume and the photo
 * callback.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.GeDatabase;
import gov.welsarix.cbp.pspd.gem.data.entity.PhotoInfo;
import gov.welsarix.cbp.pspd.gem.data.entity.Receipt;
import gov.welsarix.cbp.pspd.gem.data.relation.ReceiptAndPhoto;

import java.util.List;

public class ReceiptFragment extends Fragment {
    String TAG = "ReceiptFragment";
    private View view;
    private LinearLayout receiptNumber;
    private ImageView imageTravelerPhoto;
    private TextView travelerCount;
    private TextView showDetails;
    private LinearLayout details;

    private Button deleteReceipt;
    private TextView receiptExpirationTimer;
    private ImageView imageSpinningLogo;
    /**
     * Starts true, so the details section is open on first display; each tap on showDetails flips
     * it and setShowingDetails redraws.
     */
    private boolean showingDetails = true;
    private final long animationSpeed = 300;
    private MainActivity mainActivity;
    private RotateAnimation rotateAnimation;
    /**
     * Set by the parent through setReceiptExpired, possibly before this page has a view; onResume
     * and the photo callback read it so that a late view still ends up expired.
     */
    private boolean receiptExpired = false;
    /**
     * Taken from getParentFragment in onCreateView; the cast means this page only works when
     * hosted by ReceiptPagerFragment, whose timer text, pager index and delete navigation it uses.
     */
    private ReceiptPagerFragment receiptPagerFragment;
    private TextView flightNumber;
    private TextView coa;
    private LinearLayout flightInfo;
    private LinearLayout travelerDetails;
    private LinearLayout neTraveler;
    private LinearLayout otherTraveler;
    private LinearLayout receiptExpiredLayout;
    private LinearLayout expiresCountdown;

    /**
     * Filled in onCreate from the "RECEIPT" argument; setDetailsView, setSecurityCode and the
     * photo query all read its fields.
     */
    private Receipt receipt;

    /**
     * Stores the receipt under the same "RECEIPT" key that onCreate reads back, so a fragment the
     * framework recreates from its arguments gets the same receipt.
     */
    public static ReceiptFragment newInstance(Receipt receipt) {
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle args = new Bundle();
        args.putSerializable("RECEIPT", receipt);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_receipt, container, false);

        if (getActivity() != null) {
            // mainActivity is read without a null check in onViewCreated, onResume and the back
            // callback, so this page relies on running inside MainActivity.
            mainActivity = (MainActivity) getActivity();
        }

        receiptPagerFragment = (ReceiptPagerFragment) getParentFragment();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every view used by setSecurityCode, setValidSecurityCode and showExpiredView is bound
        // here, so those methods must not run before this point.
        imageTravelerPhoto = view.findViewById(R.id.traveler_photo);
        receiptNumber = view.findViewById(R.id.receipt_number);
        securityCodeTextView = view.findViewById(R.id.security_code);
        imageSpinningLogo = view.findViewById(R.id.image_spinning_logo);
        receiptExpirationTimer = view.findViewById(R.id.countdown_timer);
        travelerCount = view.findViewById(R.id.traveler_index);
        receiptExpiredLayout = view.findViewById(R.id.receipt_expired);
        deleteReceipt = view.findViewById(R.id.delete_receipt_button);
        expiresCountdown = view.findViewById(R.id.expires_countdown);
        travelerDetails = view.findViewById(R.id.traveler_details);

        // getHms is set once the parent's timer starts. After that, the parent rewrites this
        // label every second through setTimerText.
        receiptExpirationTimer.setText(getString(R.string.receipt_expires_in, receiptPagerFragment.getHms()));

        flightNumber = view.findViewById(R.id.flight_number);
        coa = view.findViewById(R.id.coa_value);
        flightInfo = view.findViewById(R.id.flight_info);
        neTraveler = view.findViewById(R.id.ne_traveler);
        otherTraveler = view.findViewById(R.id.other_traveler);

        details = view.findViewById(R.id.details);
        showDetails = view.findViewById(R.id.show_details);

        // This shows the pager's current item (1-based), not this receipt's own position. onResume
        // recomputes it. A page restored with its screen (after a rotation) may come before the
        // trip is known again; the parent then returns to the landing page.
        if (mainActivity.currentTrip != null) {
            travelerCount.setText(getString(R.string.traveler_x_of_y, receiptPagerFragment.getPagerIndex(), mainActivity.currentTrip.travelerCount));
        }

        // Each tap inverts showingDetails and redraws; there is no saved state, so a recreated
        // page opens with details shown again.
        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showingDetails = !showingDetails;
                setShowingDetails();
            }
        });

        // Starts the spin at once and keeps the animation in a field, so onResume can restart it
        // after the page was paused.
        setupLogoAnimation();

        // receipt.id is read here, so onCreate must already have set receipt; get(0) needs at
        // least one matching row, and only the first row's photo is used.
        new Thread(() -> {
            // set traveler image
            List<ReceiptAndPhoto> receiptAndPhoto = GeDatabase.getInstance(getContext()).receiptDao().getReceiptAndPhotoWithId(receipt.id);

            PhotoInfo image  = receiptAndPhoto.get(0).photoInfo;

            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The query finishes later: the page may have been destroyed by then, and is
                    // then left alone. The receipt may also have expired, in which case the
                    // expired view replaces the photo and the security code.
                    if(getView() == null){
                        return;
                    }
                    if(receiptExpired){
                        showExpiredView();
                    }else{
                        Glide
                                .with(imageTravelerPhoto.getContext())
                                .asBitmap()
                                .load(image.photo.pathUri)
                                .into(imageTravelerPhoto);

                            // Applies the code only once the photo is in; onResume also calls
                            // setSecurityCode, so the code may be written twice with the same
                            // result.
                            setSecurityCode();
                    }
                }
            });
        }).start();

        // Chosen synchronously from the receipt, so the detail section and its open or closed
        // state appear before the photo query finishes.
        setDetailsView();
        setShowingDetails();
    }

    /**
     * The label and chevron follow the state: shown details get hide_details with chevron_down,
     * hidden details get show_details with ic_chevron_up.
     */
    private void setShowingDetails() {
        if (showingDetails) {
            details.setVisibility(View.VISIBLE);
            showDetails.setText(R.string.hide_details);
            showDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.chevron_down, 0);
        } else {
            details.setVisibility(View.GONE);
            showDetails.setText(R.string.show_details);
            showDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up, 0);
        }
    }

    /**
     * Exactly one of three sections is made visible. "PG" fills flight number and coa, showing
     * empty_value when coa is null; "NE" shows neTraveler; any other code shows otherTraveler.
     * referralCode must be non-null, since equals is called on it.
     */
    private void setDetailsView(){
        if(receipt.referralCode.equals("PG")){
            flightNumber.setText(receipt.flightNumber);
            String coaValue = receipt.coa != null ? receipt.coa : getString(R.string.empty_value);
            coa.setText(coaValue);
            flightInfo.setVisibility(View.VISIBLE);

        }else if(receipt.referralCode.equals("NE")) {
            neTraveler.setVisibility(View.VISIBLE);
        }else{
            otherTraveler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is only set when the page was built through newInstance or recreated from
        // those arguments.
        receipt = (Receipt)this.getArguments().getSerializable("RECEIPT");

        // Tied to this fragment's lifecycle, so the callback is registered while the page is
        // started and dropped when it is destroyed; every page registers one, and each leads to
        // the same MainActivity dialog.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /*true, for enabled*/ ) {
            @Override
            public void handleOnBackPressed() {
                mainActivity.showDeleteSubmissionDialog();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this /*LifecycleOwner*/, callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An expired page redraws its expired view; otherwise the code, the 1-based counter and
        // the spin are refreshed, since the pager's current item may have changed while paused.
        if(receiptExpired){
            showExpiredView();
        }else {
            setSecurityCode();

            if (mainActivity.currentTrip != null) {
                travelerCount.setText(getString(R.string.traveler_x_of_y, receiptPagerFragment.getPagerIndex(), mainActivity.currentTrip.travelerCount));
            }

            if (imageSpinningLogo != null && rotateAnimation != null) {
                imageSpinningLogo.startAnimation(rotateAnimation);
            }
        }
    }

    /**
     * Maps the referral code to text and color: "PG" shows receipt.securityCode in green with a
     * check; "NE" shows "Not Enrolled" and any other code "Not Confirmed", both in orange with an
     * error icon. A null receipt leaves the label untouched.
     */
    private void setSecurityCode(){
        if(receipt != null) {
            if(receipt.referralCode.equals("PG")){
                setSecurityCode(receipt.securityCode);
                setValidSecurityCode(true);
            }else if(receipt.referralCode.equals("NE")){
                setSecurityCode("Not Enrolled");
                setValidSecurityCode(false);
            }else{
                setSecurityCode("Not Confirmed");
                setValidSecurityCode(false);
            }

        }

    }

    /**
     * Called by the parent on every tick for all pages, including ones that are detached or not
     * yet drawn; the context check skips detached pages and the view check skips pages without a
     * bound label.
     */
    public void setTimerText(String timerText){
        if(getContext() != null) {
            String countdownText = getString(R.string.receipt_expires_in, timerText);
            if(receiptExpirationTimer!= null) {
                receiptExpirationTimer.setText(countdownText);
            }
        }
    }


    /**
     * Pivots on the logo's center and turns 360 degrees every 5000 ms at constant speed, so 72
     * degrees per second, repeating forever.
     */
    private void setupLogoAnimation(){
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );

        rotateAnimation.setDuration(5000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        this.rotateAnimation = rotateAnimation;

        imageSpinningLogo.startAnimation(rotateAnimation);

    }

    /**
     * Bound in onViewCreated together with the other views.
     */
    private TextView securityCodeTextView;

    /**
     * Public, but the text view only exists after onViewCreated.
     */
    public void setSecurityCode(String code){
        securityCodeTextView.setText(code);
    }

    /**
     * Sets a green or orange tint on the code row, text and start icon. getCompoundDrawables
     * returns left, top, right and bottom, so looping over all of them tints the start icon
     * whether it sits on the left or, in right-to-left layouts, on the right; the empty slots are
     * null and skipped.
     */
    public void setValidSecurityCode(boolean isValid){
        if(isValid) {
            receiptNumber.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.systemGreen15));
            securityCodeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.systemGreen));
            securityCodeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.circle_check_filled, 0, 0, 0);
            Drawable[] imageViewDrawables = securityCodeTextView.getCompoundDrawables();
            for (Drawable drawable : imageViewDrawables) {
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemGreen), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }else{
            receiptNumber.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.systemOrange15));
            securityCodeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.systemOrange));
            securityCodeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
            Drawable[] imageViewDrawables = securityCodeTextView.getCompoundDrawables();
            for (Drawable drawable : imageViewDrawables) {
                if (drawable != null) {
                    drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemOrange), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }

    }

    /**
     * The flag is always recorded, but only a visible page redraws now; others draw the expired
     * view in onResume or in the photo callback. Passing false clears the flag without undoing an
     * expired view already shown.
     */
    public void setReceiptExpired(boolean isExpired){
        receiptExpired = isExpired;

        if(isExpired){
            if(isVisible()) {
                showExpiredView();
            }
        }
    }

    /**
     * Hides the countdown, photo and traveler details, shows the expired notice and delete button,
     * and turns the code row red with "expired" text. Each call sets the delete listener again,
     * replacing the previous one.
     */
    private void showExpiredView(){
        expiresCountdown.setVisibility(View.GONE);
        imageTravelerPhoto.setVisibility(View.GONE);
        travelerDetails.setVisibility(View.GONE);
        receiptExpiredLayout.setVisibility(View.VISIBLE);
        deleteReceipt.setVisibility(View.VISIBLE);

        receiptNumber.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.systemRed15));
        securityCodeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.systemIosRed));
        securityCodeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_error, 0, 0, 0);
        securityCodeTextView.setText(R.string.expired);

        Drawable[] imageViewDrawables = securityCodeTextView.getCompoundDrawables();
        for (Drawable drawable : imageViewDrawables) {
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.systemIosRed), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Delete hands the parent's own view to the parent, which uses it to navigate to the
        // landing page.
        deleteReceipt.setOnClickListener(view1 -> {
            receiptPagerFragment.receiptExpired(receiptPagerFragment.getView());
        });
    }
}
