/*
 * Connects the views of the fragment_survey_page2 layout to typed fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or hand an already inflated root to bind. Both paths end in bind, which looks up
 * thirty-one child views by id and only then calls the private constructor. A missing id stops the
 * lookup at that view and throws, so an instance exists only when every field holds a view. The
 * root is expected to be a FrameLayout and is cast to one.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.views.SurveyIconItem;
import gov.welsarix.cbp.pspd.gem.views.SurveyScaleItem;

/**
 * The view references are final and are set once in the constructor, so a binding stays tied to
 * the one view tree it was built from.
 */
public final class FragmentSurveyPage2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a FrameLayout rather than a
   * plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Five fields of type SurveyIconItem (clarity, other, staff, time, value) and ten of type
   * SurveyScaleItem (question21 to question25, question41 to question45) use the app's own view
   * classes. Each holds exactly the view that bind found under its id.
   */
  @NonNull
  public final SurveyIconItem clarity;

  @NonNull
  public final Button discardResponses;

  @NonNull
  public final SurveyIconItem other;

  @NonNull
  public final TextInputEditText otherBody;

  @NonNull
  public final TextInputLayout otherInput;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView question1;

  @NonNull
  public final RadioGroup question1Radiogroup;

  @NonNull
  public final TextView question2;

  @NonNull
  public final SurveyScaleItem question21;

  @NonNull
  public final SurveyScaleItem question22;

  @NonNull
  public final SurveyScaleItem question23;

  @NonNull
  public final SurveyScaleItem question24;

  @NonNull
  public final SurveyScaleItem question25;

  @NonNull
  public final TextView question3;

  @NonNull
  public final TextView question3Desc;

  @NonNull
  public final TextView question4;

  @NonNull
  public final SurveyScaleItem question41;

  @NonNull
  public final SurveyScaleItem question42;

  @NonNull
  public final SurveyScaleItem question43;

  @NonNull
  public final SurveyScaleItem question44;

  @NonNull
  public final SurveyScaleItem question45;

  @NonNull
  public final TextView question5;

  @NonNull
  public final TextInputEditText question5Body;

  @NonNull
  public final TextInputLayout question5Input;

  @NonNull
  public final RadioButton radioReturning;

  @NonNull
  public final RadioButton radioVisiting;

  @NonNull
  public final SurveyIconItem staff;

  @NonNull
  public final Button submitResponses;

  @NonNull
  public final SurveyIconItem time;

  @NonNull
  public final SurveyIconItem value;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. The argument order here
   * must match the call in bind, because many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private FragmentSurveyPage2Binding(@NonNull FrameLayout rootView,
      @NonNull SurveyIconItem clarity, @NonNull Button discardResponses,
      @NonNull SurveyIconItem other, @NonNull TextInputEditText otherBody,
      @NonNull TextInputLayout otherInput, @NonNull LinearLayout otherLayout,
      @NonNull TextView question1, @NonNull RadioGroup question1Radiogroup,
      @NonNull TextView question2, @NonNull SurveyScaleItem question21,
      @NonNull SurveyScaleItem question22, @NonNull SurveyScaleItem question23,
      @NonNull SurveyScaleItem question24, @NonNull SurveyScaleItem question25,
      @NonNull TextView question3, @NonNull TextView question3Desc, @NonNull TextView question4,
      @NonNull SurveyScaleItem question41, @NonNull SurveyScaleItem question42,
      @NonNull SurveyScaleItem question43, @NonNull SurveyScaleItem question44,
      @NonNull SurveyScaleItem question45, @NonNull TextView question5,
      @NonNull TextInputEditText question5Body, @NonNull TextInputLayout question5Input,
      @NonNull RadioButton radioReturning, @NonNull RadioButton radioVisiting,
      @NonNull SurveyIconItem staff, @NonNull Button submitResponses, @NonNull SurveyIconItem time,
      @NonNull SurveyIconItem value) {
    this.rootView = rootView;
    this.clarity = clarity;
    this.discardResponses = discardResponses;
    this.other = other;
    this.otherBody = otherBody;
    this.otherInput = otherInput;
    this.otherLayout = otherLayout;
    this.question1 = question1;
    this.question1Radiogroup = question1Radiogroup;
    this.question2 = question2;
    this.question21 = question21;
    this.question22 = question22;
    this.question23 = question23;
    this.question24 = question24;
    this.question25 = question25;
    this.question3 = question3;
    this.question3Desc = question3Desc;
    this.question4 = question4;
    this.question41 = question41;
    this.question42 = question42;
    this.question43 = question43;
    this.question44 = question44;
    this.question45 = question45;
    this.question5 = question5;
    this.question5Body = question5Body;
    this.question5Input = question5Input;
    this.radioReturning = radioReturning;
    this.radioVisiting = radioVisiting;
    this.staff = staff;
    this.submitResponses = submitResponses;
    this.time = time;
    this.value = value;
  }

  /**
   * Returns the FrameLayout that bind received; this is the view to attach to a container or hand
   * back as content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached and its XML layout
   * attributes are not turned into layout parameters until it is placed in a container.
   */
  @NonNull
  public static FragmentSurveyPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build layout parameters for the root, always with
   * attach false, and adds the root itself when attachToParent is true. A true attachToParent
   * therefore needs a non-null parent. Either way the result comes from bind, so a missing child
   * view throws here too.
   */
  @NonNull
  public static FragmentSurveyPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyPage2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value, the id that failed, can still be
    // read after a break.
    int id;
    // Each lookup assigns id first and breaks out of this block on null, so the first absent view
    // ends the search and the later views are never looked up.
    missingId: {
      id = R.id.clarity;
      SurveyIconItem clarity = ViewBindings.findChildViewById(rootView, id);
      if (clarity == null) {
        break missingId;
      }

      id = R.id.discard_responses;
      Button discardResponses = ViewBindings.findChildViewById(rootView, id);
      if (discardResponses == null) {
        break missingId;
      }

      id = R.id.other;
      SurveyIconItem other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.other_body;
      TextInputEditText otherBody = ViewBindings.findChildViewById(rootView, id);
      if (otherBody == null) {
        break missingId;
      }

      id = R.id.other_input;
      TextInputLayout otherInput = ViewBindings.findChildViewById(rootView, id);
      if (otherInput == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.question1;
      TextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question_1_radiogroup;
      RadioGroup question1Radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (question1Radiogroup == null) {
        break missingId;
      }

      id = R.id.question2;
      TextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question2_1;
      SurveyScaleItem question21 = ViewBindings.findChildViewById(rootView, id);
      if (question21 == null) {
        break missingId;
      }

      id = R.id.question2_2;
      SurveyScaleItem question22 = ViewBindings.findChildViewById(rootView, id);
      if (question22 == null) {
        break missingId;
      }

      id = R.id.question2_3;
      SurveyScaleItem question23 = ViewBindings.findChildViewById(rootView, id);
      if (question23 == null) {
        break missingId;
      }

      id = R.id.question2_4;
      SurveyScaleItem question24 = ViewBindings.findChildViewById(rootView, id);
      if (question24 == null) {
        break missingId;
      }

      id = R.id.question2_5;
      SurveyScaleItem question25 = ViewBindings.findChildViewById(rootView, id);
      if (question25 == null) {
        break missingId;
      }

      id = R.id.question3;
      TextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.question3_desc;
      TextView question3Desc = ViewBindings.findChildViewById(rootView, id);
      if (question3Desc == null) {
        break missingId;
      }

      id = R.id.question4;
      TextView question4 = ViewBindings.findChildViewById(rootView, id);
      if (question4 == null) {
        break missingId;
      }

      id = R.id.question4_1;
      SurveyScaleItem question41 = ViewBindings.findChildViewById(rootView, id);
      if (question41 == null) {
        break missingId;
      }

      id = R.id.question4_2;
      SurveyScaleItem question42 = ViewBindings.findChildViewById(rootView, id);
      if (question42 == null) {
        break missingId;
      }

      id = R.id.question4_3;
      SurveyScaleItem question43 = ViewBindings.findChildViewById(rootView, id);
      if (question43 == null) {
        break missingId;
      }

      id = R.id.question4_4;
      SurveyScaleItem question44 = ViewBindings.findChildViewById(rootView, id);
      if (question44 == null) {
        break missingId;
      }

      id = R.id.question4_5;
      SurveyScaleItem question45 = ViewBindings.findChildViewById(rootView, id);
      if (question45 == null) {
        break missingId;
      }

      id = R.id.question5;
      TextView question5 = ViewBindings.findChildViewById(rootView, id);
      if (question5 == null) {
        break missingId;
      }

      id = R.id.question5_body;
      TextInputEditText question5Body = ViewBindings.findChildViewById(rootView, id);
      if (question5Body == null) {
        break missingId;
      }

      id = R.id.question5_input;
      TextInputLayout question5Input = ViewBindings.findChildViewById(rootView, id);
      if (question5Input == null) {
        break missingId;
      }

      id = R.id.radio_returning;
      RadioButton radioReturning = ViewBindings.findChildViewById(rootView, id);
      if (radioReturning == null) {
        break missingId;
      }

      id = R.id.radio_visiting;
      RadioButton radioVisiting = ViewBindings.findChildViewById(rootView, id);
      if (radioVisiting == null) {
        break missingId;
      }

      id = R.id.staff;
      SurveyIconItem staff = ViewBindings.findChildViewById(rootView, id);
      if (staff == null) {
        break missingId;
      }

      id = R.id.submit_responses;
      Button submitResponses = ViewBindings.findChildViewById(rootView, id);
      if (submitResponses == null) {
        break missingId;
      }

      id = R.id.time;
      SurveyIconItem time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.value;
      SurveyIconItem value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned a view. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new FragmentSurveyPage2Binding((FrameLayout) rootView, clarity, discardResponses,
          other, otherBody, otherInput, otherLayout, question1, question1Radiogroup, question2,
          question21, question22, question23, question24, question25, question3, question3Desc,
          question4, question41, question42, question43, question44, question45, question5,
          question5Body, question5Input, radioReturning, radioVisiting, staff, submitResponses,
          time, value);
    }
    // For example, if clarity is found but discard_responses is not, id still holds
    // R.id.discard_responses here. getResourceName then yields a name of the form
    // package:id/discard_responses, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
