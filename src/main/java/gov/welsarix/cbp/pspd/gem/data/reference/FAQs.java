/*
 * Holds the app and general FAQ entries as fixed arrays of QAPair, each built from two string
 * resource ids, in the order listed.
 */
package gov.welsarix.cbp.pspd.gem.data.reference;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.QAPair;

public class FAQs {

    public static final QAPair[] FAQ_LIST_APP =
        new QAPair[] {
            new QAPair(R.string.faq_app_1_q, R.string.faq_app_1_a),
            new QAPair(R.string.faq_app_2_q, R.string.faq_app_2_a)
        };

    /**
     * Three entries; the trailing comma adds no element.
     */
    public static final QAPair[] FAQ_LIST_GENERAL =
            new QAPair[] {
                    new QAPair(R.string.faq_general_1_q, R.string.faq_general_1_a),
                    new QAPair(R.string.faq_general_2_q, R.string.faq_general_2_a),
                    new QAPair(R.string.faq_general_3_q, R.string.faq_general_3_a),
            };
}
