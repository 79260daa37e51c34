/*
 * Wraps the survey_onboarding_prompt layout and exposes only its LinearLayout root. bind performs
 * no child lookups, so it can fail only on a null or wrongly typed root. Both inflate overloads
 * end in bind.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.welsarix.cbp.pspd.gem.R;

public final class SurveyOnboardingPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SurveyOnboardingPromptBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyOnboardingPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyOnboardingPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but is not attached, so the flag below
    // decides attachment.
    View root = inflater.inflate(R.layout.survey_onboarding_prompt, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyOnboardingPromptBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is refused here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SurveyOnboardingPromptBinding((LinearLayout) rootView);
  }
}
