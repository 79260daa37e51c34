/*
 * Parameterless action that dialogs run when one of their buttons is pressed.
 */
package gov.welsarix.cbp.pspd.gem.util;

public interface Callback {
    void call();
}
