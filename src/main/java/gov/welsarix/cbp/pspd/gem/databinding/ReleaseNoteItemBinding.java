/*
 * Inflates or wraps the release_note_item layout and exposes its LinearLayout root and the rn_desc
 * TextView. Both inflate overloads end in bind. bind returns a binding only when rn_desc is found
 * under the root; otherwise it throws NullPointerException carrying the resource name.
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

public final class ReleaseNoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rnDesc;

  private ReleaseNoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rnDesc) {
    this.rootView = rootView;
    this.rnDesc = rnDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false sizes the root for that container without adding
    // it.
    View root = inflater.inflate(R.layout.release_note_item, parent, false);
    if (attachToParent) {
      // A null parent throws NullPointerException here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNoteItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rn_desc;
      // The result is cast to TextView at assignment, so a view with this id of another type
      // throws ClassCastException rather than returning null.
      TextView rnDesc = ViewBindings.findChildViewById(rootView, id);
      if (rnDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ReleaseNoteItemBinding((LinearLayout) rootView, rnDesc);
    }
    // id still holds R.id.rn_desc, the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
