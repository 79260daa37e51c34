/*
 * Builds a horizontal tip card by inflating tip_card_horizontal into this Material card and
 * filling it from the TipCardHorizontal attributes. The link text is always applied, and the
 * showClose attribute decides whether the close button is visible. Each constructor ends in init,
 * and the close button and link text are kept in fields for callers.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import gov.welsarix.cbp.pspd.gem.R;

public class TipCardHorizontal extends MaterialCardView {
  TextView linkText;
  ImageView close;

  public TipCardHorizontal(final Context context) {
    super(context);
    init(null, 0);
  }

  public TipCardHorizontal(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public TipCardHorizontal(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(final AttributeSet attrs, final int defStyle) {
    // Load attributes
    inflate(getContext(), R.layout.tip_card_horizontal, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.TipCardHorizontal, defStyle, 0);

    // These lookups depend on the inflate call above having attached the layout to this card.
    final TextView title = findViewById(R.id.tip_title);
    final TextView message = findViewById(R.id.tip_message);
    linkText = findViewById(R.id.link_text);
    close = findViewById(R.id.close);
    final ImageView icon = findViewById(R.id.tip_icon);

    // A drawable is tinted with SRC_IN only when hzTipIcon is given; otherwise the layout's icon
    // is left as is.
    Drawable drawable = a.getDrawable(R.styleable.TipCardHorizontal_hzTipIcon);
    if (drawable != null) {
      icon.setImageDrawable(drawable);
      icon.setColorFilter(
          ContextCompat.getColor(getContext(), R.color.secondaryLabelLight),
          PorterDuff.Mode.SRC_IN);
    }

    title.setText(a.getString(R.styleable.TipCardHorizontal_hzTipTitle));
    message.setText(a.getString(R.styleable.TipCardHorizontal_hzTipMessage));

    // No attribute gates the link here: the text is set from hzLinkText even when that attribute
    // is absent.
    String link = a.getString(R.styleable.TipCardHorizontal_hzLinkText);
    linkText.setText(link);

    // Both branches set visibility explicitly, so the layout's own setting for close never
    // applies; showClose defaults to false, which hides it.
    if (a.getBoolean(R.styleable.TipCardHorizontal_showClose, false)) {
      close.setVisibility(View.VISIBLE);
    } else {
      close.setVisibility(View.GONE);
    }

    a.recycle();
  }

  public ImageView getClose() {
    return close;
  }

  public TextView getLinkText() {
    return linkText;
  }
}
