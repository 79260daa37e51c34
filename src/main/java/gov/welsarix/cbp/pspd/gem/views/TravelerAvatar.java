/*
 * Shows a traveler as a circular avatar built from the traveler_avatar layout: an outer and inner
 * circle, a photo view and an initials label. init looks up the four child views before
 * setAttributes uses them to apply border spacing, and setTraveler later switches between initials
 * and photo.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gov.welsarix.cbp.pspd.gem.R;

public class TravelerAvatar extends ConstraintLayout {
  private ConstraintLayout layoutOuter;
  private ConstraintLayout layoutInner;
  private ImageView imageTravelerPhoto;
  private TextView textTravelerInitials;

  public TravelerAvatar(final Context context) {
    super(context);
    init(null, 0);
  }

  public TravelerAvatar(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public TravelerAvatar(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(final AttributeSet attrs, final int defStyle) {
    inflate(getContext(), R.layout.traveler_avatar, this);
    layoutOuter = this.findViewById(R.id.layout_outer_circle);
    layoutInner = this.findViewById(R.id.layout_inner_circle);
    imageTravelerPhoto = this.findViewById(R.id.image_traveler_photo);
    textTravelerInitials = this.findViewById(R.id.text_traveler_initials);

    setAttributes(attrs, defStyle);
  }

  private void setAttributes(AttributeSet attrs, int defStyle) {
    // Load attributes
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.TravelerAvatar, defStyle, 0);
    boolean showBorder = a.getBoolean(R.styleable.TravelerAvatar_showBorder, false);
    // With showBorder true, the inner circle gets 12, the outer circle 4, the initials 16 and the
    // outer elevation 4. Otherwise all are 0. These are pixel values, not dp.
    int inset = showBorder ? 12 : 0;
    int margin = showBorder ? 4 : 0;
    int initialsMargin = showBorder ? 16 : 0;
    int elevation = showBorder ? 4 : 0;

    setMargin(layoutInner, inset);
    setMargin(layoutOuter, margin);
    setMargin(textTravelerInitials, initialsMargin);

    layoutOuter.setElevation(elevation);
    a.recycle();
  }

  /**
   * Initials are the first character of each name, with a space for a null or empty name, then
   * trimmed. For example, ("Ana", "Lopez") gives "AL", ("Ana", null) gives "A", and two empty
   * names give a blank string, so the photo is shown instead.
   */
  public void setTraveler(String givenName, String surname) {
    char firstChar = ' ';
    char lastChar = ' ';

    if (givenName != null && !givenName.isEmpty()) {
      firstChar = givenName.charAt(0);
    }
    if (surname != null && !surname.isEmpty()) {
      lastChar = surname.charAt(0);
    }
    String initials = firstChar + "" + lastChar;

    if (initials.trim().length() > 0) {
      textTravelerInitials.setText(initials.trim());
      imageTravelerPhoto.setVisibility(GONE);
      textTravelerInitials.setVisibility(VISIBLE);
    } else {
      imageTravelerPhoto.setVisibility(VISIBLE);
      textTravelerInitials.setVisibility(GONE);
    }
  }

  private void setMargin(View v, int margin) {
    // Replaces the view's params with new MATCH_PARENT ones, so constraints from the layout XML on
    // that view are dropped and it fills its parent less the margin on every side.
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
    params.setMargins(margin, margin, margin, margin);
    v.setLayoutParams(params);
  }

}
