package gov.welsarix.cbp.pspd.gem.models;

/**
 * Enum class that lists all of the high-level fragments that can be launched from this activity
 */
public enum ActiveFragment {
  /**
   * Constant order fixes ordinal() and values() order, so new entries belong at the end.
   */
  LANDING,
  SUBMIT_NOW,
  RECEIPT,
  FULLSCREEN_ERROR,
  PROFILE_NAME,
  CITIZENSHIP,
  PASS_ID,
  COMPLETE_PROFILE,
  PROFILE,
  EDIT_PROFILE,
  NEW_PROFILE,
  SELECT_COA,
  COA_QUESTION,
  LPR_QUESTION,
  GROUP_SIZE,
  NEW_SUBMISSION
}
