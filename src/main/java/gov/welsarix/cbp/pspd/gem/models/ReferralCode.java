/*
 * Maps each referral code to the string resources for a screen's title, message and button label,
 * plus the button's color resource. Constant names match the codes in their exact case, such as
 * PG, which ValidateResponse treats as valid.
 */
package gov.welsarix.cbp.pspd.gem.models;

import gov.welsarix.cbp.pspd.gem.R;

/**
 * Enum Class to hold the different Referral Screen text and color setting.
 */
public enum ReferralCode {

    /**
     * PG uses the empty string for all three texts.
     */
    PG(R.string.empty, R.string.empty, R.string.empty),
    NE(
            R.string.submission_denied,
            R.string.not_enrolled_message,
            R.string.cancel_submission,
            R.color.homelandSecurityRed),
    other(
            R.string.submission_denied,
            R.string.referral_message,
            R.string.cancel_submission,
            R.color.homelandSecurityRed),
    none(R.string.empty, R.string.reset_message, R.string.reset),
    expired(
            R.string.receipt_expired_title,
            R.string.receipt_expired_message,
            R.string.delete_receipt,
            R.color.homelandSecurityRed);
    private final int title;
    private final int message;
    private final int button;
    private final int buttonColor;

    /**
     * Three-argument form used by PG and none, where the button falls back to colorPrimary; the
     * four-argument form sets the color explicitly.
     */
    ReferralCode(int title, int message, int button) {
        this.title = title;
        this.message = message;
        this.button = button;
        this.buttonColor = R.color.colorPrimary;
    }

    ReferralCode(int title, int message, int button, int buttonColor) {
        this.title = title;
        this.message = message;
        this.button = button;
        this.buttonColor = buttonColor;
    }

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }

    public int getButton() {
        return button;
    }

    public int getButtonColor() {
        return buttonColor;
    }
}
