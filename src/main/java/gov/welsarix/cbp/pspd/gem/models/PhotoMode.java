/*
 * The three modes in which photo capture can run.
 */
package gov.welsarix.cbp.pspd.gem.models;

public enum PhotoMode {
    INITIAL_CAPTURE,
    EDIT,
    ADD_ADDITIONAL
}
