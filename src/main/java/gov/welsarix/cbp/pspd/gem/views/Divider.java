/*
 * Plain divider view: each of the three constructors inflates the divider layout into this
 * LinearLayout, so the same child appears whether it is built from code or from XML.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import gov.welsarix.cbp.pspd.gem.R;

public class Divider extends LinearLayout {
  public Divider(Context context) {
    super(context);
    inflate(getContext(), R.layout.divider, this);
  }

  public Divider(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(getContext(), R.layout.divider, this);
  }

  public Divider(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    inflate(getContext(), R.layout.divider, this);
  }
}
