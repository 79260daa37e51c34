package gov.welsarix.cbp.pspd.gem.models;

import android.view.View;

/**
 * Pairs a view with an integer navigation ID. Both fields are public and mutable.
 */
public class NavigationPair {
    public View view;
    public int navigateId;

    public NavigationPair(View view, int navigateId) {
        this.view = view;
        this.navigateId = navigateId;
    }
}
