/*
 * Settings screen that lists external links in two sections, enrollment and entry process, built
 * at runtime from two maps in UsefulLinks. Each map key is a string resource id used as the row
 * text. Each value is the URL handed to an ExternalLinkItem, which is also given this activity.
 * Both sections are filled the same way, with a divider between neighbouring rows.
 */
package gov.welsarix.cbp.pspd.gem.settings;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.data.reference.UsefulLinks;
import gov.welsarix.cbp.pspd.gem.views.Divider;
import gov.welsarix.cbp.pspd.gem.views.ExternalLinkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UsefulLinksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_links);

        setupToolbar();
        setupLayout();
    }

    private void setupToolbar() {
        // Set up the toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setTouchscreenBlocksFocus(false);

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.useful_links);
    }

    /**
     * Rows appear in each HashMap's key order, which is not tied to the order in which entries
     * were added.
     */
    private void setupLayout() {
        LinearLayout enrollList = findViewById(R.id.enrollment_list);
        LinearLayout entryList = findViewById(R.id.entry_process_list);

        HashMap<Integer, String> enrollmentLinks = UsefulLinks.LINKS_ENROLLMENT;
        // The keys are copied into a list so the loop can index them and tell which row is the
        // last.
        List<Integer> enrollmentKeys = new ArrayList<>(enrollmentLinks.keySet());
        for (int i = 0; i < enrollmentKeys.size(); i++) {
            Integer textKey  = enrollmentKeys.get(i);
            String linkUrl = enrollmentLinks.get(textKey);

            ExternalLinkItem externalLinkItem = new ExternalLinkItem(getApplicationContext());
            externalLinkItem.setActivity(this);
            externalLinkItem.setLink(linkUrl);
            TextView linkText = externalLinkItem.findViewById(R.id.external_link_text);
            // textKey unboxes to a string resource id, so setText looks the label up in resources
            // rather than showing the number.
            linkText.setText(textKey);
            enrollList.addView(externalLinkItem);
            // Dividers go only between rows: three links give three rows and two dividers, and an
            // empty map adds nothing.
            if (i < enrollmentKeys.size() - 1) { // Add a divider if needed
                enrollList.addView(new Divider(getApplicationContext()));
            }
        }

        // The second section is built the same way, into the entry process list.
        HashMap<Integer, String> entryProcessLinks = UsefulLinks.LINKS_ENTRY_PROCESS;
        List<Integer> entryProcessKeys = new ArrayList<>(entryProcessLinks.keySet());
        for (int i = 0; i < entryProcessKeys.size(); i++) {
            Integer textKey  = entryProcessKeys.get(i);
            String linkUrl = entryProcessLinks.get(textKey);

            ExternalLinkItem externalLinkItem = new ExternalLinkItem(getApplicationContext());
            externalLinkItem.setActivity(this);
            externalLinkItem.setLink(linkUrl);
            TextView linkText = externalLinkItem.findViewById(R.id.external_link_text);
            linkText.setText(textKey);
            entryList.addView(externalLinkItem);
            if (i < entryProcessKeys.size() - 1) { // Add a divider if needed
                entryList.addView(new Divider(getApplicationContext()));
            }
        }
    }
}
