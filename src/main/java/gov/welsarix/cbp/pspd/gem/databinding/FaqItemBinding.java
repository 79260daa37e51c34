/*
 * Binds a question-and-answer row: a question text in a ConstraintLayout beside a chevron image,
 * and an answer text with its own LinearLayout. bind resolves those children in order and throws
 * with the resource name of the first absent id. The faqItem field refers to the root itself, so
 * callers reach the same row through it or through getRoot.
 */
package gov.welsarix.cbp.pspd.gem.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gov.welsarix.cbp.pspd.gem.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final ImageView chevron;

  /**
   * The same object as rootView, exposed as its own public field.
   */
  @NonNull
  public final LinearLayout faqItem;

  @NonNull
  public final TextView question;

  @NonNull
  public final ConstraintLayout questionLayout;

  private FaqItemBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull LinearLayout answerLayout, @NonNull ImageView chevron,
      @NonNull LinearLayout faqItem, @NonNull TextView question,
      @NonNull ConstraintLayout questionLayout) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerLayout = answerLayout;
    this.chevron = chevron;
    this.faqItem = faqItem;
    this.question = question;
    this.questionLayout = questionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so if both answer and question are absent, the exception names
      // answer.
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      // faqItem is the root, so it is taken by cast and cannot be missing; id is left unchanged,
      // so a later failure still reports the view that was actually absent.
      LinearLayout faqItem = (LinearLayout) rootView;

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_layout;
      ConstraintLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as faqItem, so both fields refer to
      // the same LinearLayout.
      return new FaqItemBinding((LinearLayout) rootView, answer, answerLayout, chevron, faqItem,
          question, questionLayout);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
