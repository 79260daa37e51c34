/*
 * Holds the views of the fragment_survey_page1 layout under a ConstraintLayout root: a Button and
 * two LinearLayouts. Both inflate overloads feed the inflated root into bind. bind resolves the
 * three children by id and either returns a binding with each field set or throws, naming the
 * first one missing.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentSurveyPage1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button beginButton;

  @NonNull
  public final LinearLayout beginYourEntry;

  @NonNull
  public final LinearLayout saveLayout;

  private FragmentSurveyPage1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button beginButton, @NonNull LinearLayout beginYourEntry,
      @NonNull LinearLayout saveLayout) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.beginYourEntry = beginYourEntry;
    this.saveLayout = saveLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind instead of parent, while parent still
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyPage1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.begin_button;
      // A null result means no descendant has this id, and the break skips straight to the error.
      Button beginButton = ViewBindings.findChildViewById(rootView, id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.begin_your_entry;
      LinearLayout beginYourEntry = ViewBindings.findChildViewById(rootView, id);
      if (beginYourEntry == null) {
        break missingId;
      }

      id = R.id.save_layout;
      LinearLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveLayout == null) {
        break missingId;
      }

      // The view given to bind must be a ConstraintLayout for this cast to succeed.
      return new FragmentSurveyPage1Binding((ConstraintLayout) rootView, beginButton,
          beginYourEntry, saveLayout);
    }
    // Example: if begin_button and begin_your_entry resolve but save_layout does not, id holds
    // R.id.save_layout, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
