/*
 * Maps string resource ids to web page addresses for enrollment and entry-process links. Each map
 * is filled by an instance initializer in an anonymous HashMap subclass when the class loads.
 */
package gov.welsarix.cbp.pspd.gem.data.reference;

import gov.welsarix.cbp.pspd.gem.R;

import java.util.HashMap;

public class UsefulLinks {
    /**
     * HashMap keeps no insertion order, so iterating yields the five entries in no fixed order; a
     * repeated key would replace the earlier address.
     */
    public static HashMap<Integer, String> LINKS_ENROLLMENT =
        new HashMap<Integer, String>() {
            {
                put(
                        R.string.benefits_of_ge,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/benefits");
                put(
                        R.string.eligibility,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/eligibility");
                put(
                        R.string.how_to_apply,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/how-apply");
                put(
                        R.string.enrollment_center,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/enrollment-centers");
                put(
                        R.string.enrollment_on_arrival,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/enrollment-arrival");
            }
        };

    /**
     * Holds one entry, keyed by the supported-locations string.
     */
    public static HashMap<Integer, String> LINKS_ENTRY_PROCESS =
        new HashMap<Integer, String>() {
            {
                put(
                        R.string.supported_locations,
                        "https://www.cbp.gov/travel/trusted-traveler-programs/global-entry/airports-with-kiosks");
            }
        };
}
