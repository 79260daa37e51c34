/*
 * Inflates or wraps the release_notes layout and exposes its ScrollView root, a cancel Button and
 * the release13 LinearLayout. bind looks up cancel_button, then release_1_3, and constructs the
 * binding only when both are present. Otherwise it throws with the name of the first one missing.
 * The inflate overloads produce the view tree and delegate to bind.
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

public final class ReleaseNotesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout release13;

  private ReleaseNotesBinding(@NonNull ScrollView rootView, @NonNull Button cancelButton,
      @NonNull LinearLayout release13) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.release13 = release13;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with params for the parent but is left detached, so the flag below
    // alone controls attachment.
    View root = inflater.inflate(R.layout.release_notes, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is updated before each lookup. If both children are missing, the block breaks at
    // cancel_button, and only that name is reported.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.release_1_3;
      LinearLayout release13 = ViewBindings.findChildViewById(rootView, id);
      if (release13 == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws ClassCastException here.
      return new ReleaseNotesBinding((ScrollView) rootView, cancelButton, release13);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
