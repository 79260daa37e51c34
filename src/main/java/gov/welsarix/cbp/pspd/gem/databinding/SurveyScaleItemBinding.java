/*
 * Inflates or wraps the survey_scale_item layout and exposes a number Button, a description
 * TextView and a RadioButton. It also exposes item, which is the ConstraintLayout root itself.
 * bind first casts the root, then looks up number, number_desc and scale_radio in that order. It
 * builds the binding only when all three are found; otherwise it throws, naming the first one
 * missing.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class SurveyScaleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final Button number;

  @NonNull
  public final TextView numberDesc;

  @NonNull
  public final RadioButton scaleRadio;

  private SurveyScaleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout item, @NonNull Button number, @NonNull TextView numberDesc,
      @NonNull RadioButton scaleRadio) {
    this.rootView = rootView;
    this.item = item;
    this.number = number;
    this.numberDesc = numberDesc;
    this.scaleRadio = scaleRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyScaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyScaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sizes the root for it, while attachment is left to the explicit step
    // below.
    View root = inflater.inflate(R.layout.survey_scale_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyScaleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // From here each id is stored before its lookup. For example, if number is found but
      // number_desc is not, id is R.id.number_desc when the block exits.
      id = R.id.number;
      // The result is cast to Button at assignment, so a view of another type with this id throws
      // ClassCastException rather than breaking out.
      Button number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.number_desc;
      TextView numberDesc = ViewBindings.findChildViewById(rootView, id);
      if (numberDesc == null) {
        break missingId;
      }

      id = R.id.scale_radio;
      RadioButton scaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (scaleRadio == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is passed twice, as rootView and as
      // item.
      return new SurveyScaleItemBinding((ConstraintLayout) rootView, item, number, numberDesc,
          scaleRadio);
    }
    // Turns the id of the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
