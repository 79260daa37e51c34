/*
 * Inflates or wraps the row_list_search layout and exposes its LinearLayout root and four
 * children: three TextViews and a row separator. bind looks them up in the order displayName,
 * row_separator, text_row_body, text_row_title. It builds the binding only when all four are found
 * and otherwise throws, naming the first one missing. Both inflate overloads delegate to bind.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class RowListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView displayName;

  /**
   * Typed as a plain View, so whatever view carries row_separator in the layout is accepted.
   */
  @NonNull
  public final View rowSeparator;

  @NonNull
  public final TextView textRowBody;

  @NonNull
  public final TextView textRowTitle;

  private RowListSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView displayName,
      @NonNull View rowSeparator, @NonNull TextView textRowBody, @NonNull TextView textRowTitle) {
    this.rootView = rootView;
    this.displayName = displayName;
    this.rowSeparator = rowSeparator;
    this.textRowBody = textRowBody;
    this.textRowTitle = textRowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout params for that parent.
    // Attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.row_list_search, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup stores its id first. For example, if displayName and row_separator are found but
    // text_row_body is not, id is R.id.text_row_body when the block exits, and text_row_title is
    // never searched.
    missingId: {
      id = R.id.displayName;
      // The lookup result is cast to TextView at assignment, so a view of another type with this
      // id throws ClassCastException instead of breaking out.
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.row_separator;
      View rowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rowSeparator == null) {
        break missingId;
      }

      id = R.id.text_row_body;
      TextView textRowBody = ViewBindings.findChildViewById(rootView, id);
      if (textRowBody == null) {
        break missingId;
      }

      id = R.id.text_row_title;
      TextView textRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRowTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new RowListSearchBinding((LinearLayout) rootView, displayName, rowSeparator,
          textRowBody, textRowTitle);
    }
    // The reported name comes from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
