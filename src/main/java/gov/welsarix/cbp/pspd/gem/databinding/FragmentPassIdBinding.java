/*
 * Gives typed access to the fragment_pass_id layout, whose ScrollView root holds a
 * TextInputEditText, a TextInputLayout and a Button. Both inflate methods produce the root and
 * pass it to bind, which finds the three children by id. bind returns a binding only when all
 * three are present; otherwise it throws with the missing id's resource name.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentPassIdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText editTextPassId;

  @NonNull
  public final Button learnMore;

  @NonNull
  public final TextInputLayout textInputPassId;

  private FragmentPassIdBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText editTextPassId, @NonNull Button learnMore,
      @NonNull TextInputLayout textInputPassId) {
    this.rootView = rootView;
    this.editTextPassId = editTextPassId;
    this.learnMore = learnMore;
    this.textInputPassId = textInputPassId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPassIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; the parent, when
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_pass_id, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassIdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps straight past the constructor with id left on the view that failed;
    // the lookups run in alphabetical order of field name, so with two views missing the earlier
    // one is named.
    missingId: {
      id = R.id.edit_text_pass_id;
      TextInputEditText editTextPassId = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassId == null) {
        break missingId;
      }

      id = R.id.learn_more;
      Button learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.text_input_pass_id;
      TextInputLayout textInputPassId = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, which getRoot then returns with that
      // type.
      return new FragmentPassIdBinding((ScrollView) rootView, editTextPassId, learnMore,
          textInputPassId);
    }
    // Example: a layout lacking the learn-more button fails after edit_text_pass_id is found; id
    // is R.id.learn_more and the message ends with id/learn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
