/*
 * Binds a user guide item layout that exposes no child views, only its LinearLayout root; inflate
 * creates the layout and bind wraps it.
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

public final class UserGuideItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UserGuideItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_guide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuideItemBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure checked, reported by parameter
    // name. A root that is not a LinearLayout instead fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UserGuideItemBinding((LinearLayout) rootView);
  }
}
