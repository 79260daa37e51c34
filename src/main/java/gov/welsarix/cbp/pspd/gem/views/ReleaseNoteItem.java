/*
 * Single release-note line: each constructor calls init, which inflates release_note_item, reads
 * the rnDesc attribute, shows it in the rn_desc text view and recycles the TypedArray.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.welsarix.cbp.pspd.gem.R;

public class ReleaseNoteItem extends LinearLayout {
  public ReleaseNoteItem(Context context) {
    super(context);
    init(null, 0);
  }

  public ReleaseNoteItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public ReleaseNoteItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.release_note_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.ReleaseNoteItem, defStyle, 0);
    TextView description = findViewById(R.id.rn_desc);

    String descriptionValue = a.getString(R.styleable.ReleaseNoteItem_rnDesc);
    // Without an rnDesc attribute, as with the one-argument constructor, getString returns null
    // and the line shows no text.
    description.setText(descriptionValue);
    a.recycle();
  }
}
