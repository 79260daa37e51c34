/*
 * Binds the ge_header layout to typed fields for its divider and inner content container; the root
 * LinearLayout also serves as the header field. bind looks up divider and then
 * inner_content_container, throwing with the missing id's name if either is absent. Otherwise it
 * passes the root twice to the constructor, once as rootView and once as header.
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

import gov.welsarix.cbp.pspd.gem.R;

public final class GeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts whatever view carries the divider id without casting it
   * to a narrower class.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout innerContentContainer;

  private GeHeaderBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout header, @NonNull LinearLayout innerContentContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.header = header;
    this.innerContentContainer = innerContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ge_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so the message after the block names the one that failed. The
    // header step sets no id because it does no lookup.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The header is the root layout itself.
      LinearLayout header = (LinearLayout) rootView;

      id = R.id.inner_content_container;
      LinearLayout innerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (innerContentContainer == null) {
        break missingId;
      }

      // rootView and header are the same object here, so getRoot() and header refer to one view.
      return new GeHeaderBinding((LinearLayout) rootView, divider, header, innerContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
