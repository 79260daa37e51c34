/*
 * Row that shows a label and opens a link when the label is tapped. init inflates the layout and
 * reads the label text and first link from XML attributes. A tap builds an ACTION_VIEW intent and
 * starts it through the Activity given to setActivity, so a host must call setActivity before taps
 * do anything.
 */
package gov.welsarix.cbp.pspd.gem.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import gov.welsarix.cbp.pspd.gem.R;

public class ExternalLinkItem extends LinearLayout {
  private String link;
  /**
   * Used only to start the view intent; set only through setActivity.
   */
  private Activity activity;

  public ExternalLinkItem(Context context) {
    super(context);
    init(null, 0);
  }

  public ExternalLinkItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public ExternalLinkItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs, defStyle);
  }

  private void init(AttributeSet attrs, int defStyle) {
    inflate(getContext(), R.layout.external_link_item, this);
    final TypedArray a =
        getContext().obtainStyledAttributes(attrs, R.styleable.ExternalLinkItem, defStyle, 0);
    TextView linkTextView = findViewById(R.id.external_link_text);
    linkTextView.setText(a.getString(R.styleable.ExternalLinkItem_text));

    link = a.getString(R.styleable.ExternalLinkItem_link);
    // The listener reads the link field at click time, so setLink affects later clicks. Until
    // setActivity is called and a link is set, clicks do nothing.
    linkTextView.setOnClickListener(
        view -> {
          if (activity != null && link != null) {
            // Uri.parse does not validate, so whatever string link holds goes into the intent as
            // it is.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            activity.startActivity(intent);
          }
        });
    a.recycle();
  }

  public void setLink(String link) {
    this.link = link;
  }

  public void setActivity(Activity activity) {
    this.activity = activity;
  }
}
