/*
 * Stages of startup progress, from initializing through the version, update, port-list and
 * location checks to photo submission.
 */
package gov.welsarix.cbp.pspd.gem.models;

public enum ProgressStep {
	INITIALIZING,
	VERSION_CHECK_DONE,
	UPDATE_APP_CHECK_DONE,
	FETCH_PORT_LIST_DONE,
	LOCATION_CHECK,
	PHOTO_SUBMITTED
}
