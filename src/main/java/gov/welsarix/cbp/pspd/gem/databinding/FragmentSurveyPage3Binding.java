/*
 * Binds the fragment_survey_page3 layout, a ConstraintLayout root with two buttons, a LinearLayout
 * and an ImageView, to typed fields. Both inflate methods end in bind, which looks up the four
 * children by id in order. It stops at the first missing child by throwing with that id's resource
 * name, and builds the binding only after all four are found.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentSurveyPage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout beginYourEntry;

  @NonNull
  public final ImageView done;

  @NonNull
  public final Button sendFeedback;

  private FragmentSurveyPage3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout beginYourEntry, @NonNull ImageView done,
      @NonNull Button sendFeedback) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.beginYourEntry = beginYourEntry;
    this.done = done;
    this.sendFeedback = sendFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root by hand only when asked; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_survey_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyPage3Binding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported: if both buttons are absent, action_button
    // is tried first, so its name is the one in the message.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.begin_your_entry;
      LinearLayout beginYourEntry = ViewBindings.findChildViewById(rootView, id);
      if (beginYourEntry == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.send_feedback;
      Button sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSurveyPage3Binding((ConstraintLayout) rootView, actionButton,
          beginYourEntry, done, sendFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
