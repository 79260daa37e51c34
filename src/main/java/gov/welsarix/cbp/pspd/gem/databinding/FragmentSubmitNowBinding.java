/*
 * Holds the views of the fragment_submit_now layout under a ConstraintLayout root: a GeHeader view
 * from the app's views package, a LinearLayout, an ImageView and a TextView. Both inflate
 * overloads inflate the layout and pass its root to bind. bind resolves the four children by id or
 * throws, naming the first missing one.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.GeHeader;

public final class FragmentSubmitNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beginYourEntry;

  /**
   * findChildViewById casts to the declared type, so the view with id header must be a GeHeader,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GeHeader header;

  @NonNull
  public final ImageView landingIcon;

  @NonNull
  public final TextView tvHaveYouArrived;

  private FragmentSubmitNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beginYourEntry, @NonNull GeHeader header,
      @NonNull ImageView landingIcon, @NonNull TextView tvHaveYouArrived) {
    this.rootView = rootView;
    this.beginYourEntry = beginYourEntry;
    this.header = header;
    this.landingIcon = landingIcon;
    this.tvHaveYouArrived = tvHaveYouArrived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false yields the layout root, which bind needs, instead of
    // parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_submit_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitNowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.begin_your_entry;
      LinearLayout beginYourEntry = ViewBindings.findChildViewById(rootView, id);
      if (beginYourEntry == null) {
        break missingId;
      }

      id = R.id.header;
      GeHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.landing_icon;
      ImageView landingIcon = ViewBindings.findChildViewById(rootView, id);
      if (landingIcon == null) {
        break missingId;
      }

      id = R.id.tv_have_you_arrived;
      TextView tvHaveYouArrived = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveYouArrived == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout.
      return new FragmentSubmitNowBinding((ConstraintLayout) rootView, beginYourEntry, header,
          landingIcon, tvHaveYouArrived);
    }
    // Example: if begin_your_entry and header resolve but landing_icon does not, the message names
    // landing_icon, and tv_have_you_arrived is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
