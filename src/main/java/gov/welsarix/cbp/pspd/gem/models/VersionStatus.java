/*
 * Outcome of a version check: expired, a newer version available, or up to date.
 */
package gov.welsarix.cbp.pspd.gem.models;

public enum VersionStatus {
    EXPIRED,
    NEW_VERSION_AVAILABLE,
    UP_TO_DATE
}
