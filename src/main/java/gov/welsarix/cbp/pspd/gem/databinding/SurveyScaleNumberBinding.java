/*
 * Inflates or wraps the survey_scale_number layout and exposes numberBox, which is the
 * ConstraintLayout root itself, and the scale_number TextView. bind casts the root first and then
 * looks up the single child. It builds the binding only when that child is found; otherwise it
 * throws NullPointerException with the resource name.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class SurveyScaleNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root rather than by looking up an id.
   */
  @NonNull
  public final ConstraintLayout numberBox;

  @NonNull
  public final TextView scaleNumber;

  private SurveyScaleNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout numberBox, @NonNull TextView scaleNumber) {
    this.rootView = rootView;
    this.numberBox = numberBox;
    this.scaleNumber = scaleNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyScaleNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyScaleNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for the parent but is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.survey_scale_number, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyScaleNumberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before the lookup, so a root of the wrong type throws ClassCastException even if
      // scale_number exists.
      ConstraintLayout numberBox = (ConstraintLayout) rootView;

      id = R.id.scale_number;
      // The result is cast to TextView at assignment. A non-TextView with this id throws
      // ClassCastException instead of being reported as missing.
      TextView scaleNumber = ViewBindings.findChildViewById(rootView, id);
      if (scaleNumber == null) {
        break missingId;
      }

      // The root is passed both as rootView and as numberBox.
      return new SurveyScaleNumberBinding((ConstraintLayout) rootView, numberBox, scaleNumber);
    }
    // id can only be R.id.scale_number here, the one lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
