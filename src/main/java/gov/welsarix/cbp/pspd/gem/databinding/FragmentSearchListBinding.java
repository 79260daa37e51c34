/*
 * Holds the views of the fragment_search_list layout: a LinearLayout root with a text input layout
 * and its edit field. Both inflate overloads end in bind. bind looks up each child by id and
 * either returns a binding with every field set or throws, naming the first missing view.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editSearchableText;

  @NonNull
  public final TextInputLayout searchableLayout;

  private FragmentSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText editSearchableText, @NonNull TextInputLayout searchableLayout) {
    this.rootView = rootView;
    this.editSearchableText = editSearchableText;
    this.searchableLayout = searchableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the layout's own root, which bind needs,
    // while parent still supplies layout params. Attaching is done below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.edit_searchable_text;
      // findChildViewById returns null when no descendant has the id, and the break then skips the
      // constructor.
      TextInputEditText editSearchableText = ViewBindings.findChildViewById(rootView, id);
      if (editSearchableText == null) {
        break missingId;
      }

      id = R.id.searchable_layout;
      TextInputLayout searchableLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchableLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSearchListBinding((LinearLayout) rootView, editSearchableText,
          searchableLayout);
    }
    // Example: if only searchable_layout is absent, id still holds its value and the message ends
    // with its resource name, such as <package>:id/searchable_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
