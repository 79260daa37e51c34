/*
 * Holds the views of the fragment_select_preferred_coa layout: a ScrollView root and five
 * LinearLayout containers found inside it. Callers either inflate the layout through an inflate
 * overload or wrap an existing view with bind. All of these paths end in bind, which resolves
 * every container by id or throws.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentSelectPreferredCoaBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a ScrollView so callers need no
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout availableCoaLayout;

  @NonNull
  public final LinearLayout coaList;

  @NonNull
  public final LinearLayout expiredCoaLayout;

  @NonNull
  public final LinearLayout expiredCoaList;

  @NonNull
  public final LinearLayout noValidCoas;

  private FragmentSelectPreferredCoaBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout availableCoaLayout, @NonNull LinearLayout coaList,
      @NonNull LinearLayout expiredCoaLayout, @NonNull LinearLayout expiredCoaList,
      @NonNull LinearLayout noValidCoas) {
    this.rootView = rootView;
    this.availableCoaLayout = availableCoaLayout;
    this.coaList = coaList;
    this.expiredCoaLayout = expiredCoaLayout;
    this.expiredCoaList = expiredCoaList;
    this.noValidCoas = noValidCoas;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectPreferredCoaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are dropped and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectPreferredCoaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, which is what bind
    // casts. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_select_preferred_coa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectPreferredCoaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the same order as the fields. A break from any check skips the
    // constructor and continues with the error below.
    missingId: {
      id = R.id.available_coa_layout;
      LinearLayout availableCoaLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableCoaLayout == null) {
        break missingId;
      }

      id = R.id.coa_list;
      LinearLayout coaList = ViewBindings.findChildViewById(rootView, id);
      if (coaList == null) {
        break missingId;
      }

      id = R.id.expired_coa_layout;
      LinearLayout expiredCoaLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredCoaLayout == null) {
        break missingId;
      }

      id = R.id.expired_coa_list;
      LinearLayout expiredCoaList = ViewBindings.findChildViewById(rootView, id);
      if (expiredCoaList == null) {
        break missingId;
      }

      id = R.id.no_valid_coas;
      LinearLayout noValidCoas = ViewBindings.findChildViewById(rootView, id);
      if (noValidCoas == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; a view of another type fails here with
      // ClassCastException.
      return new FragmentSelectPreferredCoaBinding((ScrollView) rootView, availableCoaLayout,
          coaList, expiredCoaLayout, expiredCoaList, noValidCoas);
    }
    // Example: with available_coa_layout and coa_list present but expired_coa_layout absent, the
    // exception names expired_coa_layout, and expired_coa_list and no_valid_coas are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
