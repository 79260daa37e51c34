/*
 * Binds one external link row: a LinearLayout root holding a text view for the link label. inflate
 * builds the row, and bind resolves the text view or throws naming its id. getRoot returns the row
 * for insertion into a container.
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

public final class ExternalLinkItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView externalLinkText;

  /**
   * Private; bind is the only way in, and it passes a text view it has already found.
   */
  private ExternalLinkItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView externalLinkText) {
    this.rootView = rootView;
    this.externalLinkText = externalLinkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.external_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalLinkItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only check in this binding, so a failure here always reports
      // external_link_text.
      id = R.id.external_link_text;
      TextView externalLinkText = ViewBindings.findChildViewById(rootView, id);
      if (externalLinkText == null) {
        break missingId;
      }

      // A non-LinearLayout root throws ClassCastException here, after the child was found.
      return new ExternalLinkItemBinding((LinearLayout) rootView, externalLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
