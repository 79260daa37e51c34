/*
 * Onboarding row with a title, body text and icon, all taken from XML attributes. init inflates
 * onboarding_list_item, finds the three child views, applies the title, body, icon drawable and
 * optional tint, then recycles the TypedArray.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.R;

public class OnboardingListItem extends LinearLayout {
  private TextView textBody;
  private ImageView imageIcon;
  private TextView itemTitle;

  public OnboardingListItem(Context context) {
    super(context);
    init(null, 0);
  }

  public OnboardingListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public OnboardingListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.onboarding_list_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.OnboardingListItem, defStyle, 0);

    textBody = findViewById(R.id.text_body);
    imageIcon = findViewById(R.id.image_icon);
    itemTitle = findViewById(R.id.itemTitle);

    String itemTitleText = a.getString(R.styleable.OnboardingListItem_itemTitle);
    // The title color is always faqText; no attribute changes it.
    itemTitle.setTextColor(ContextCompat.getColor(this.getContext(), R.color.faqText));
    itemTitle.setText(itemTitleText);

    String textBodyText = a.getString(R.styleable.OnboardingListItem_textBody);
    textBody.setText(textBodyText);

    Drawable imageIconDrawable = a.getDrawable(R.styleable.OnboardingListItem_iconSource);
    imageIcon.setImageDrawable(imageIconDrawable);
    // The body text doubles as the icon's content description, so accessibility services read the
    // same text for the icon.
    imageIcon.setContentDescription(textBodyText);

    // 0 is the default, so an attribute set to fully transparent black, also 0, counts as unset
    // and leaves the icon untinted.
    int imageIconTint = a.getColor(R.styleable.OnboardingListItem_iconColor, 0);
    if (imageIconTint != 0) imageIcon.setColorFilter(imageIconTint);

    a.recycle();
  }
}
