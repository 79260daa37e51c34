/*
 * Inflates or wraps the survey_icon_item layout and exposes an ImageButton, a CheckBox and a
 * description TextView. It also exposes item, which is the ConstraintLayout root itself. bind
 * looks up icon, then icon_checkbox, then icon_desc, and builds the binding only when all three
 * exist; otherwise it throws with the first missing name. Both inflate overloads delegate to bind.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class SurveyIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icon;

  @NonNull
  public final CheckBox iconCheckbox;

  @NonNull
  public final TextView iconDesc;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout item;

  private SurveyIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton icon,
      @NonNull CheckBox iconCheckbox, @NonNull TextView iconDesc, @NonNull ConstraintLayout item) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconCheckbox = iconCheckbox;
    this.iconDesc = iconDesc;
    this.item = item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is given layout params for the parent and is attached only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.survey_icon_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyIconItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is set before its lookup. For example, if icon is found but icon_checkbox is not, id
    // is R.id.icon_checkbox when the block exits, and icon_desc is not searched.
    missingId: {
      id = R.id.icon;
      // The result is cast to ImageButton at assignment, so a view of another type with this id
      // throws ClassCastException.
      ImageButton icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_checkbox;
      CheckBox iconCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (iconCheckbox == null) {
        break missingId;
      }

      id = R.id.icon_desc;
      TextView iconDesc = ViewBindings.findChildViewById(rootView, id);
      if (iconDesc == null) {
        break missingId;
      }

      // item is the root, so it is taken by cast instead of by a child lookup. This cast runs only
      // after the three lookups have succeeded.
      ConstraintLayout item = (ConstraintLayout) rootView;

      // The root is cast a second time here, so the same object is passed as both rootView and
      // item.
      return new SurveyIconItemBinding((ConstraintLayout) rootView, icon, iconCheckbox, iconDesc,
          item);
    }
    // Reports the id left by the failing lookup as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
