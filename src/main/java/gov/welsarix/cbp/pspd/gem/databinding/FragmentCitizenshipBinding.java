/*
 * Wraps the citizenship layout, which has no child views to look up, so the binding holds only its
 * ScrollView root. inflate creates the layout, optionally attaching it, and bind casts the root.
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

public final class FragmentCitizenshipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private FragmentCitizenshipBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCitizenshipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCitizenshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is done in the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_citizenship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitizenshipBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this explicit check a null root would pass the cast and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ScrollView throws ClassCastException.
    return new FragmentCitizenshipBinding((ScrollView) rootView);
  }
}
