/*
 * Compound row that inflates the coa_item layout into itself and fills it from XML attributes: a
 * code in the bubble, a description, an expiration text and whether the radio button shows. Every
 * constructor funnels into init, which reads the attributes once, applies them and recycles the
 * TypedArray.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.welsarix.cbp.pspd.gem.R;

public class COAItem extends ConstraintLayout {
  public COAItem(Context context) {
    super(context);
    init(null, 0);
  }

  public COAItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public COAItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.coa_item, this);
    // With the one-argument constructor attrs is null, so only defaults apply: the three texts
    // come back null and the radio button stays visible.
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.COAItem, defStyle, 0);
    TextView bubble = findViewById(R.id.bubble);
    TextView description = findViewById(R.id.coa_description);
    TextView expiration = findViewById(R.id.coa_expiration_date);
    RadioButton radioButton = findViewById(R.id.radio_button);

    String bubbleValue = a.getString(R.styleable.COAItem_coaCode);
    bubble.setText(bubbleValue);

    String descriptionValue = a.getString(R.styleable.COAItem_coaDescription);
    description.setText(descriptionValue);

    String expirationValue = a.getString(R.styleable.COAItem_coaExpiration);
    expiration.setText(expirationValue);

    boolean isRadioVisible = a.getBoolean(R.styleable.COAItem_showRadioButton, true);
    // GONE rather than INVISIBLE, so a hidden radio button takes no room in the row.
    radioButton.setVisibility(isRadioVisible ? View.VISIBLE : View.GONE);
    a.recycle();
  }
}
