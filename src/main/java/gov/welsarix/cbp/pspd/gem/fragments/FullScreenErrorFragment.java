/*
 * Shows a full-screen error whose title, message, button text and colors all come from the host
 * MainActivity's current referralCode, read once when the view is created. Both the recovery
 * button and the back button lead to the landing page, and the more-info button appears only for
 * some codes. rootView is stored so the back handler registered in onCreate can pass the same view
 * to navigateToLandingPage.
 */
package gov.welsarix.cbp.pspd.gem.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;

import gov.welsarix.cbp.pspd.gem.MainActivity;
import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.ReferralCode;

/** Fragment showing a full screen error for the current referral code. */
public class FullScreenErrorFragment extends Fragment {

  private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      OnBackPressedCallback callback =
          new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
              // Set up back navigation to return to the standard landing page
              if (getActivity() != null) {
                MainActivity mainActivity = ((MainActivity)getActivity());
                mainActivity.navigateToLandingPage(rootView);
              }
            }
          };
      requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = inflater.inflate(R.layout.fragment_full_screen_error, container, false);
      TextView errorTitle = rootView.findViewById(R.id.error_title);
      TextView errorMessage = rootView.findViewById(R.id.error_message);
      MaterialButton recoveryButton = rootView.findViewById(R.id.recovery_button);
      MaterialButton moreInfoButton = rootView.findViewById(R.id.more_info_button);

      // Without an attached activity, the layout is returned with its default text, and the
      // more-info button keeps the visibility set in the layout.
      if (this.getActivity() != null) {

        MainActivity mainActivity = (MainActivity) this.getActivity();
        errorTitle.setText(getString(mainActivity.referralCode.getTitle()));
        errorMessage.setText(getString(mainActivity.referralCode.getMessage()));
        recoveryButton.setText(getString(mainActivity.referralCode.getButton()));
        recoveryButton.setOnClickListener(mainActivity::navigateToLandingPage);

        // Set visibility of more info button
        if (mainActivity.referralCode == ReferralCode.NE || mainActivity.referralCode == ReferralCode.other) {
          moreInfoButton.setVisibility(View.VISIBLE);
          moreInfoButton.setOnClickListener(mainActivity::openEligibilityGuide);
        } else {
          moreInfoButton.setVisibility(View.GONE);
        }

        ImageView errorIcon = rootView.findViewById(R.id.error_icon);
        Context context = getContext();
        if (context != null) {
          // The icon is tinted red only for expired codes and yellow for all others; SRC_IN keeps
          // the icon's shape and replaces its colors with the tint.
          int id = mainActivity.referralCode == ReferralCode.expired
              ? R.color.homelandSecurityRed
              : R.color.systemYellow;
          errorIcon.setColorFilter(ContextCompat.getColor(getContext(), id), PorterDuff.Mode.SRC_IN);
          // Apply the referral code's button text color
          recoveryButton.setTextColor(ContextCompat.getColor(context, mainActivity.referralCode.getButtonColor()));
        }

      }

      return this.rootView;
    }

}
