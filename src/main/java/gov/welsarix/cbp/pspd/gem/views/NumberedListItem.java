/*
 * List row that inflates numbered_list_item and fills a step number and a step description from
 * its XML attributes. Each constructor calls init, which reads both strings from the styled
 * attributes, puts them on the two text views and recycles the TypedArray.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.welsarix.cbp.pspd.gem.R;

public class NumberedListItem extends LinearLayout {
  private TextView stepNumber;
  private TextView stepDescription;

  public NumberedListItem(Context context) {
    super(context);
    init(null, 0);
  }

  public NumberedListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public NumberedListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.numbered_list_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.NumberedListItem, defStyle, 0);

    stepNumber = findViewById(R.id.step_number);
    stepDescription = findViewById(R.id.step_description);

    // The step number is read as a string, so any label text can be shown, not only digits.
    String stepNumberText = a.getString(R.styleable.NumberedListItem_stepNumber);
    stepNumber.setText(stepNumberText);

    String stepDescriptionText = a.getString(R.styleable.NumberedListItem_stepDescription);
    stepDescription.setText(stepDescriptionText);

    a.recycle();
  }
}
