/*
 * Inflates or wraps the submission_details layout and exposes its LinearLayout root together with
 * eight child views. These are a cancel Button, TextViews for enrollment, port, session id,
 * submission time and terminal, and the LinearLayouts enrollment_list and location_details. bind
 * looks them up in a fixed order and builds the binding only when all are present. If any is
 * missing, it throws NullPointerException naming the first one not found, and the later ids are
 * never searched. The inflate overloads create the view tree and pass it to bind.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class SubmissionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView enrollment;

  @NonNull
  public final LinearLayout enrollmentList;

  @NonNull
  public final LinearLayout locationDetails;

  @NonNull
  public final TextView port;

  @NonNull
  public final TextView sessionId;

  @NonNull
  public final TextView submissionTime;

  @NonNull
  public final TextView terminal;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned
   * non-null.
   */
  private SubmissionDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView enrollment, @NonNull LinearLayout enrollmentList,
      @NonNull LinearLayout locationDetails, @NonNull TextView port, @NonNull TextView sessionId,
      @NonNull TextView submissionTime, @NonNull TextView terminal) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.enrollment = enrollment;
    this.enrollmentList = enrollmentList;
    this.locationDetails = locationDetails;
    this.port = port;
    this.sessionId = sessionId;
    this.submissionTime = submissionTime;
    this.terminal = terminal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmissionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmissionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachment is deferred to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.submission_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmissionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each of the eight lookups, so the label break carries the first
    // failing id. For example, if port and terminal are both absent, the loop of checks stops at
    // port, and only port is reported.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.enrollment;
      TextView enrollment = ViewBindings.findChildViewById(rootView, id);
      if (enrollment == null) {
        break missingId;
      }

      id = R.id.enrollment_list;
      // The generic lookup result is cast to LinearLayout at this assignment. A view with this id
      // of another type therefore throws ClassCastException rather than being treated as missing.
      LinearLayout enrollmentList = ViewBindings.findChildViewById(rootView, id);
      if (enrollmentList == null) {
        break missingId;
      }

      id = R.id.location_details;
      // Same cast rule as above: location_details must be a LinearLayout or this line throws.
      LinearLayout locationDetails = ViewBindings.findChildViewById(rootView, id);
      if (locationDetails == null) {
        break missingId;
      }

      id = R.id.port;
      TextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      id = R.id.session_id;
      TextView sessionId = ViewBindings.findChildViewById(rootView, id);
      if (sessionId == null) {
        break missingId;
      }

      id = R.id.submission_time;
      TextView submissionTime = ViewBindings.findChildViewById(rootView, id);
      if (submissionTime == null) {
        break missingId;
      }

      id = R.id.terminal;
      TextView terminal = ViewBindings.findChildViewById(rootView, id);
      if (terminal == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new SubmissionDetailsBinding((LinearLayout) rootView, cancelButton, enrollment,
          enrollmentList, locationDetails, port, sessionId, submissionTime, terminal);
    }
    // getResourceName converts the failing numeric id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
