/*
 * Toggleable survey choice made of an icon button, a description and a checkbox. init inflates
 * survey_icon_item, sets the icon drawable and description from XML attributes, and keeps the icon
 * and checkbox for callers. setSelected() then flips the item's own flag and brings the checkbox,
 * the icon's selected state and its tint into line with it.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.R;

public class SurveyIconItem extends ConstraintLayout {
  ImageButton icon;
  CheckBox checkBox;
  /**
   * A flag of its own, apart from View's selected state; isSelected reports this one.
   */
  boolean selected = false;

  public SurveyIconItem(Context context) {
    super(context);
    init(null, 0);
  }

  public SurveyIconItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public SurveyIconItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.survey_icon_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.SurveyIconItem, defStyle, 0);
    icon = findViewById(R.id.icon);
    TextView iconDesc = findViewById(R.id.icon_desc);

    Drawable drawable = a.getDrawable(R.styleable.SurveyIconItem_surveyIcon);
    // Without a surveyIcon attribute the image from the layout stays.
    if (drawable != null) {
      icon.setImageDrawable(drawable);
    }
    String descriptionText = a.getString(R.styleable.SurveyIconItem_surveyIconDesc);
    iconDesc.setText(descriptionText);

    checkBox = findViewById(R.id.icon_checkbox);

    a.recycle();
  }

  public CheckBox getCheckBox() {
    return checkBox;
  }

  public ImageButton getIcon() {
    return icon;
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  /**
   * Takes no argument and toggles, so each call flips the state: from false, the first call checks
   * the box and tints the icon colorPrimary, and the second unchecks it and tints it darker_gray.
   */
  public void setSelected() {
    selected ^= true;
    if (selected) {
      if (!checkBox.isChecked()) {
        checkBox.setChecked(true);
      }
      icon.setSelected(true);
      icon.setImageTintList(
          ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
    } else {
      if (checkBox.isChecked()) {
        checkBox.setChecked(false);
      }
      icon.setSelected(false);
      icon.setImageTintList(
          ColorStateList.valueOf(
              ContextCompat.getColor(getContext(), android.R.color.darker_gray)));
    }
  }
}
