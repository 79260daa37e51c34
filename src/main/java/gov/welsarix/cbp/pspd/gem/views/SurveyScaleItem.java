/*
 * One point on a survey scale: a number button with a description and a radio button. init
 * inflates survey_scale_item, fills the number and description from XML attributes and records the
 * view's tag as its name. When setSelected(String) is called with the same chosen name on each
 * item of a scale, only the item whose name matches checks its radio and turns its number
 * colorPrimary; every other item unchecks and turns darker_gray.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.R;

public class SurveyScaleItem extends ConstraintLayout {
  Button number;
  RadioButton radioButton;
  String name;

  public SurveyScaleItem(Context context) {
    super(context);
    init(null, 0);
  }

  public SurveyScaleItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public SurveyScaleItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.survey_scale_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.SurveyScaleItem, defStyle, 0);
    number = findViewById(R.id.number);
    TextView description = findViewById(R.id.number_desc);

    String numberText = a.getString(R.styleable.SurveyScaleItem_scaleNumber);
    number.setText(numberText);

    String descriptionText = a.getString(R.styleable.SurveyScaleItem_scaleNumberDesc);
    description.setText(descriptionText);

    radioButton = findViewById(R.id.scale_radio);
    // The tag, normally android:tag in XML, is the item's name. Without one the name is null and
    // the item is never selected.
    name = getTag() != null ? getTag().toString() : null;

    a.recycle();
  }

  public RadioButton getRadioButton() {
    return radioButton;
  }

  public Button getNumber() {
    return number;
  }

  public void setSelected(String s) {
    // Example: with items tagged "1" to "5", setSelected("3") selects only the item tagged "3"; a
    // null argument selects none.
    if (s != null && s.equals(name)) {
      if (!radioButton.isChecked()) {
        radioButton.setChecked(true);
      }
      number.setSelected(true);
      number.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    } else {
      if (radioButton.isChecked()) {
        radioButton.setChecked(false);
      }
      number.setSelected(false);
      number.setTextColor(
          ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    }
  }
}
