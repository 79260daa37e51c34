package gov.welsarix.cbp.pspd.gem.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * One question of the FAQ list. The caller sets the question and answer texts; the answer starts
 * closed and each tap opens or closes it, turning the chevron to match.
 */
public class FAQItem extends LinearLayout {
  private LinearLayout answerLayout;
  private ImageView chevron;

  public FAQItem(Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.faq_item, this);
    answerLayout = findViewById(R.id.answer_layout);
    chevron = findViewById(R.id.chevron);

    answerLayout.setVisibility(GONE);
    setOnClickListener(view -> {
      boolean open = answerLayout.getVisibility() != VISIBLE;
      answerLayout.setVisibility(open ? VISIBLE : GONE);
      // The chevron points right while closed and down while open.
      chevron.setRotation(open ? 90f : 0f);
    });
  }
}
