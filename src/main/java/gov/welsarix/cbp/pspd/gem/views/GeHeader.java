/*
 * Header container that inflates ge_header, gives its header strip a background chosen by theme
 * and attributes, may show a divider, and hosts the children declared inside it in XML. The two
 * shorter constructors delegate to the three-argument one, which inflates the layout, finds
 * inner_content_container, then applies the gradient and divider settings. Once that container is
 * found, addView sends each later child into it, so XML children sit inside the inner container
 * rather than beside the header.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import gov.welsarix.cbp.pspd.gem.R;

public class GeHeader extends LinearLayout {
  /**
   * Null while the constructor's own inflation runs; once set, addView puts children into this
   * container instead of this layout.
   */
  LinearLayout childrenContainer;

  public GeHeader(Context context) {
    this(context, null);
  }

  public GeHeader(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GeHeader(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflating with this as root attaches the layout's views through addView while
    // childrenContainer is still null, so they go into this layout itself.
    LayoutInflater.from(context).inflate(R.layout.ge_header, this);
    childrenContainer = findViewById(R.id.inner_content_container);
    initBackgroundGradient(attrs, defStyle);
    initDivider(attrs, defStyle);
  }

  private void initBackgroundGradient(AttributeSet attrs, int defStyle) {
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.GeHeader, defStyle, 0);
    LinearLayout header = findViewById(R.id.header);

    // The drawable gradient is used in light mode, or in dark mode when useGrayGradient is true.
    // Otherwise the background fades from transparent into gradientColor, which defaults to
    // colorPrimary.
    if (a.getBoolean(R.styleable.GeHeader_useGrayGradient, false) || !isDarkMode()) {
      header.setBackground(
          ContextCompat.getDrawable(getContext(), R.drawable.header_gradient));
    } else {
      int backgroundColor =
          a.getColor(
              R.styleable.GeHeader_gradientColor,
              ContextCompat.getColor(getContext(), R.color.colorPrimary));
      // The alpha byte is zero, so this color is fully transparent: the gradient starts invisible
      // at the top and ends in backgroundColor at the bottom.
      int transparent = 0xFFFFFF;

      GradientDrawable gradient =
          new GradientDrawable(
              GradientDrawable.Orientation.TOP_BOTTOM,
              new int[] {transparent, backgroundColor});
      gradient.setCornerRadius(0f);
      header.setBackground(gradient);
    }
    a.recycle();
  }

  private boolean isDarkMode() {
    // Tests only the night bits of uiMode, so the result follows the current configuration's day
    // or night setting.
    return (getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
        == Configuration.UI_MODE_NIGHT_YES;
  }

  private void initDivider(AttributeSet attrs, int defStyle) {
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.GeHeader, defStyle, 0);
    View divider = findViewById(R.id.divider);

    // Hidden unless showDivider is true.
    boolean isDividerVisible = a.getBoolean(R.styleable.GeHeader_showDivider, false);
    divider.setVisibility(isDividerVisible ? View.VISIBLE : View.GONE);
    a.recycle();
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    if (childrenContainer != null) {
      childrenContainer.addView(child, index, params);
    } else {
      // Before inflation is finished, initiating call to make parent
      // add the `child` view following inflation.
      super.addView(child, index, params);
    }
  }
}
