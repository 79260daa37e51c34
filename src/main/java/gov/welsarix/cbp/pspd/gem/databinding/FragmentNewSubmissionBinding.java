/*
 * Binds the views of the fragment_new_submission layout to typed fields, so callers get each
 * required child without their own lookups and casts. A caller either inflates the layout through
 * one of the two inflate methods or hands an already inflated root to bind. Both paths end in
 * bind, which looks up six children by id and builds the instance through the private constructor.
 * A missing child stops construction with an exception naming its id, so any instance that exists
 * holds all seven views, root included.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.GeHeader;

public final class FragmentNewSubmissionBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and handed out through getRoot typed as
   * ConstraintLayout, so the cast of the root in bind must hold.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beginYourEntry;

  @NonNull
  public final GeHeader header;

  @NonNull
  public final ImageView landingIcon;

  @NonNull
  public final FragmentContainerView portPicker;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FragmentContainerView terminalPicker;

  private FragmentNewSubmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beginYourEntry, @NonNull GeHeader header,
      @NonNull ImageView landingIcon, @NonNull FragmentContainerView portPicker,
      @NonNull Button saveButton, @NonNull FragmentContainerView terminalPicker) {
    this.rootView = rootView;
    this.beginYourEntry = beginYourEntry;
    this.header = header;
    this.landingIcon = landingIcon;
    this.portPicker = portPicker;
    this.saveButton = saveButton;
    this.terminalPicker = terminalPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true LayoutInflater returns the parent rather than
    // the new layout root, and bind needs the layout root; a given parent still shapes the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_new_submission, parent, false);
    // Attaching is done by hand instead, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewSubmissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves the block with id still holding the
    // view that was not found; lookups follow the field names alphabetically, and with several
    // views missing only the first is reported.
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

      id = R.id.port_picker;
      FragmentContainerView portPicker = ViewBindings.findChildViewById(rootView, id);
      if (portPicker == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.terminal_picker;
      FragmentContainerView terminalPicker = ViewBindings.findChildViewById(rootView, id);
      if (terminalPicker == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast expects the layout's top element
      // to be a ConstraintLayout.
      return new FragmentNewSubmissionBinding((ConstraintLayout) rootView, beginYourEntry, header,
          landingIcon, portPicker, saveButton, terminalPicker);
    }
    // Example: if the header view is absent, the landing icon and later lookups never run, id
    // equals R.id.header, and getResourceName yields the full package:type/entry name ending in
    // id/header for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
