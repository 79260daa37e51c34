/*
 * Builds a tip card by inflating tip_card into this Material card and filling it from the TipCard
 * attributes: an optional tinted icon, a title, a message and a link row that shows only when
 * showLink is true. Each constructor ends in init, and the close button and link row are kept in
 * fields so callers can reach them through the getters.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import gov.welsarix.cbp.pspd.gem.R;

public class TipCard extends MaterialCardView {
  LinearLayout linkItem;
  ImageView close;

  public TipCard(final Context context) {
    super(context);
    init(null, 0);
  }

  public TipCard(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public TipCard(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(final AttributeSet attrs, final int defStyle) {
    // Load attributes
    inflate(getContext(), R.layout.tip_card, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.TipCard, defStyle, 0);

    // These lookups work only because the layout was inflated into this card above.
    final TextView title = findViewById(R.id.tip_title);
    final TextView message = findViewById(R.id.tip_message);
    final TextView linkText = findViewById(R.id.link_text);
    linkItem = findViewById(R.id.link_item);
    close = findViewById(R.id.close);
    final ImageView icon = findViewById(R.id.tip_icon);

    // A supplied icon is recolored with SRC_IN, which keeps its shape but replaces its color;
    // without one, the icon from the layout stays untinted.
    Drawable drawable = a.getDrawable(R.styleable.TipCard_tipIcon);
    if (drawable != null) {
      icon.setImageDrawable(drawable);
      icon.setColorFilter(
          ContextCompat.getColor(getContext(), R.color.secondaryLabelLight),
          PorterDuff.Mode.SRC_IN);
    }

    title.setText(a.getString(R.styleable.TipCard_tipTitle));
    message.setText(a.getString(R.styleable.TipCard_tipMessage));

    // showLink defaults to false, so the link row is hidden unless the attribute is set to true.
    if (a.getBoolean(R.styleable.TipCard_showLink, false)) {
      linkText.setText(a.getString(R.styleable.TipCard_linkText));
    } else {
      linkItem.setVisibility(GONE);
    }

    // The array is recycled after its last read and must not be used afterwards.
    a.recycle();
  }

  public ImageView getClose() {
    return close;
  }

    public LinearLayout getLinkItem() {
    return linkItem;
  }
}
