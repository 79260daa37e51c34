/*
 * Wraps the red_divider layout, whose root is a plain View with no children to look up. bind keeps
 * whatever View it is given without a cast, so it accepts any view type.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.welsarix.cbp.pspd.gem.R;

public final class RedDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private RedDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is given layout params for the parent but is attached only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.red_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so a null root is refused here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RedDividerBinding(rootView);
  }
}
