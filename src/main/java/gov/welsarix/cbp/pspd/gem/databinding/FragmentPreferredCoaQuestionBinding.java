/*
 * Gives typed access to the two views of the fragment_preferred_coa_question layout, so callers
 * need no repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds both required children, casts the root to ScrollView, and throws if either child is
 * missing. Code that already holds an inflated view calls bind directly.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentPreferredCoaQuestionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout availableCoaLayout;

  @NonNull
  public final Button learnMore;

  private FragmentPreferredCoaQuestionBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout availableCoaLayout, @NonNull Button learnMore) {
    this.rootView = rootView;
    this.availableCoaLayout = availableCoaLayout;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferredCoaQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML have no parent to turn them
    // into layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferredCoaQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is always
    // done in the next step, so attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_preferred_coa_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferredCoaQuestionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.available_coa_layout;
      LinearLayout availableCoaLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableCoaLayout == null) {
        break missingId;
      }

      id = R.id.learn_more;
      Button learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws a ClassCastException,
      // but only after both children were found.
      return new FragmentPreferredCoaQuestionBinding((ScrollView) rootView, availableCoaLayout,
          learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
