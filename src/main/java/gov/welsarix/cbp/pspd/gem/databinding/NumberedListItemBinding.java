/*
 * Binds the numbered_list_item layout, a LinearLayout row holding a step number and a step
 * description TextView, to typed fields. Inflation routes through bind, which looks up
 * step_description and then step_number and throws with the missing id's name if either is absent.
 * A binding therefore always carries both text views.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class NumberedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final TextView stepNumber;

  private NumberedListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stepDescription, @NonNull TextView stepNumber) {
    this.rootView = rootView;
    this.stepDescription = stepDescription;
    this.stepNumber = stepNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the row take layout parameters from the
    // parent, while adding it stays under the caller's control.
    View root = inflater.inflate(R.layout.numbered_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberedListItemBinding bind(@NonNull View rootView) {
    int id;
    // If step_description is present but step_number is not, id still holds R.id.step_number when
    // the break happens, and that name goes into the exception.
    missingId: {
      id = R.id.step_description;
      TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.step_number;
      TextView stepNumber = ViewBindings.findChildViewById(rootView, id);
      if (stepNumber == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new NumberedListItemBinding((LinearLayout) rootView, stepDescription, stepNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
