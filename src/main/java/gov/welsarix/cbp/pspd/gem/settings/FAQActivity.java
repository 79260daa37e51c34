/*
 * Builds the FAQ screen at runtime from two static arrays of QAPair resource ids, one for the app
 * section and one for the general section. Each entry becomes an FAQItem whose question and answer
 * views are filled through the activity's getString. A Divider is placed between consecutive
 * items, so the last item of each section has none. The external link item at the bottom is handed
 * this activity.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.reference.FAQs;
import gov.welsarix.cbp.pspd.gem.models.QAPair;
import gov.welsarix.cbp.pspd.gem.views.Divider;
import gov.welsarix.cbp.pspd.gem.views.ExternalLinkItem;
import gov.welsarix.cbp.pspd.gem.views.FAQItem;

public class FAQActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        setupToolbar();
        setupLayout();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true); //show back button
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTouchscreenBlocksFocus(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.faqs);
    }

    private void setupLayout() {
        LinearLayout faqLayoutApp = findViewById(R.id.faq_app);
        LinearLayout faqLayoutGeneral = findViewById(R.id.faq_general);

        // Example: with three app FAQs the layout receives item, divider, item, divider, item; an
        // empty array adds nothing.
        int amount = FAQs.FAQ_LIST_APP.length;
        for (int i = 0; i < amount; i++){
            QAPair qa = FAQs.FAQ_LIST_APP[i];
            // The findViewById calls below rely on the FAQItem's own layout containing
            // R.id.question and R.id.answer.
            FAQItem faqItem = new FAQItem(getApplicationContext());

            TextView question = faqItem.findViewById(R.id.question);
            TextView answer = faqItem.findViewById(R.id.answer);

            question.setText(getString(qa.questionId));
            answer.setText(getString(qa.answerId));

            faqLayoutApp.addView(faqItem);
            if (i < amount - 1) {
                Divider lineItem = new Divider(getApplicationContext());
                faqLayoutApp.addView(lineItem);
            }
        }

        // The general section repeats the same item-and-divider steps in its own container,
        // reusing amount for the second array's length.
        amount = FAQs.FAQ_LIST_GENERAL.length;
        for (int i = 0; i < amount; i++){
            QAPair qa = FAQs.FAQ_LIST_GENERAL[i];
            FAQItem faqItem = new FAQItem(getApplicationContext());

            TextView question = faqItem.findViewById(R.id.question);
            TextView answer = faqItem.findViewById(R.id.answer);

            question.setText(getString(qa.questionId));
            answer.setText(getString(qa.answerId));

            faqLayoutGeneral.addView(faqItem);
            if (i < amount - 1) {
                Divider lineItem = new Divider(getApplicationContext());
                faqLayoutGeneral.addView(lineItem);
            }
        }

        ExternalLinkItem externalLinkItem = findViewById(R.id.additional_faqs);
        externalLinkItem.setActivity(this);
    }
}
