/*
 * Wraps the fragment_profile_complete layout, whose binding exposes only the root ScrollView
 * because no child view is referenced. The inflate overloads build the tree and pass it to bind,
 * which checks the root for null and casts it.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentProfileCompleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentProfileCompleteBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profile_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileCompleteBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only place a null root is caught. A cast of
    // null succeeds, so without it null would be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentProfileCompleteBinding((ScrollView) rootView);
  }
}
