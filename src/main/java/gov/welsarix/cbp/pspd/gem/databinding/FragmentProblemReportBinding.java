/*
 * Binds the fragment_problem_report layout: a LinearLayout root with a title, a description and a
 * text input whose editable body is bound separately. The inflate overloads create the tree and
 * hand it to bind. bind looks up the four children in a fixed order and builds the binding only
 * when all of them exist. Otherwise it throws a NullPointerException naming the first absent id.
 * All references are fixed at construction, so a fresh inflate needs a fresh binding.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;

public final class FragmentProblemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers read the views directly, and no field is ever reassigned after bind
   * succeeds.
   */
  @NonNull
  public final TextView problemReportDescription;

  @NonNull
  public final TextInputLayout problemReportInput;

  @NonNull
  public final TextView problemReportTitle;

  @NonNull
  public final TextInputEditText reportBody;

  private FragmentProblemReportBinding(@NonNull LinearLayout rootView,
      @NonNull TextView problemReportDescription,
      @NonNull TextInputLayout problemReportInput, @NonNull TextView problemReportTitle,
      @NonNull TextInputEditText reportBody) {
    this.rootView = rootView;
    this.problemReportDescription = problemReportDescription;
    this.problemReportInput = problemReportInput;
    this.problemReportTitle = problemReportTitle;
    this.reportBody = reportBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root carries no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_problem_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The lookups run in the order description, input, title, body. If only the title is absent,
    // the first two succeed and id is set to the title's id just before the break. The message
    // then names the title, and the body is never searched.
    missingId: {
      id = R.id.problem_report_description;
      TextView problemReportDescription = ViewBindings.findChildViewById(rootView, id);
      if (problemReportDescription == null) {
        break missingId;
      }

      id = R.id.problem_report_input;
      // The local's type drives the generic lookup, so a view with this id that is not a
      // TextInputLayout throws a ClassCastException rather than yielding null.
      TextInputLayout problemReportInput = ViewBindings.findChildViewById(rootView, id);
      if (problemReportInput == null) {
        break missingId;
      }

      id = R.id.problem_report_title;
      TextView problemReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemReportTitle == null) {
        break missingId;
      }

      id = R.id.report_body;
      TextInputEditText reportBody = ViewBindings.findChildViewById(rootView, id);
      if (reportBody == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a LinearLayout.
      return new FragmentProblemReportBinding((LinearLayout) rootView, problemReportDescription,
          problemReportInput, problemReportTitle, reportBody);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
