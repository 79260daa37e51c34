package gov.welsarix.cbp.pspd.gem.models;

import android.view.View;

/**
 * Pairs a view with an integer navigation ID. Both fields are public and mutable. Pairs order by
 * navigation ID, so the navigation queue can hold them.
 */
public class NavigationPair implements Comparable<NavigationPair> {
    public View view;
    public int navigateId;

    public NavigationPair(View view, int navigateId) {
        this.view = view;
        this.navigateId = navigateId;
    }

    @Override
    public int compareTo(NavigationPair other) {
        return Integer.compare(navigateId, other.navigateId);
    }
}
