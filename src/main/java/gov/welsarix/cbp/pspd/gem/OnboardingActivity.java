/*
 * Shows the onboarding screen and, when its button is tapped, records that onboarding has been
 * seen and moves on to the next onboarding step. InitializationActivity routes here while
 * HAS_SHOWN_ONBOARDING in geSharedPrefs is false, so writing that flag keeps later launches from
 * showing this screen again. The next step is chosen by showProfileSetup, which reads two flags
 * from the store returned by UtilityFunctions.getGESecretSharedPref.
 */
package gov.welsarix.cbp.pspd.gem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import gov.welsarix.cbp.pspd.gem.models.ActiveFragment;
import gov.welsarix.cbp.pspd.gem.util.UtilityFunctions;

public class OnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        View letsGoButton = findViewById(R.id.letsGoButton);
        letsGoButton.setOnClickListener(v -> {
            // show next screen
            SharedPreferences sharedPreferences = getApplicationContext().
                    getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPrefEditor = sharedPreferences.edit();
            // A null editor only skips the write; the button still navigates onward.
            if (sharedPrefEditor != null) {
                sharedPrefEditor.putBoolean("HAS_SHOWN_ONBOARDING", true);
                sharedPrefEditor.apply();
            }
            // After profile setup, SingleFragmentActivity sends the user on to
            // OnboardingFeedbackActivity only if the notification prompt has not been answered
            // yet.
            if (showProfileSetup()) {
                Intent intent = new Intent(OnboardingActivity.this, SingleFragmentActivity.class);
                intent.putExtra("DISPLAY_SINGLE_FRAGMENT", ActiveFragment.NEW_PROFILE);
                startActivity(intent);
            } else {
                Intent intent = new Intent(OnboardingActivity.this, OnboardingFeedbackActivity.class);
                intent.putExtra("FROM_ONBOARDING", true);
                startActivity(intent);
            }
            // Finishing takes onboarding off the back stack, so Back from the next screen does not
            // return here.
            finish();
        });
    }


    /**
     * @return whether the user has viewed the security disclaimer
     */
    private boolean hasShownSecurityDisclaimer() {
        return getApplicationContext().
                getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE).
                getBoolean("HAS_SHOWN_SECURITY_NOTICE", false);
    }


    /**
     * Checks whether the profile setup page should be displayed.
     *
     * @return true if there is no profile and the profile page has not been shown yet, false otherwise.
     */
    private boolean showProfileSetup() {
        // When the store is null this returns false, so the profile step is skipped and the user
        // goes straight to the feedback screen.
        SharedPreferences geSecretSharedPref = UtilityFunctions.getGESecretSharedPref(getApplicationContext());
        if (geSecretSharedPref != null) {
            boolean hasProfile = geSecretSharedPref.getBoolean("HAS_PROFILE", false);
            boolean hasShownProfile = geSecretSharedPref.getBoolean("HAS_SHOWN_PROFILE", false);
            // Example: HAS_PROFILE false and HAS_SHOWN_PROFILE false gives true; if either flag is
            // true, the result is false.
            return !hasProfile && !hasShownProfile;
        }
        return false;
    }

}
