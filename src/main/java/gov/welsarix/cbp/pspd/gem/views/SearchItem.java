package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.widget.LinearLayout;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * One row of the search picker. The caller fills text_row_title, text_row_body and displayName
 * after construction.
 */
public class SearchItem extends LinearLayout {
  public SearchItem(Context context) {
    super(context);
    inflate(getContext(), R.layout.row_list_search, this);
  }
}
