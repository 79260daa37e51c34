/*
 * Checked exception carrying an ErrorType, an HTTP response code (or -1 when none applies) and its
 * own message.
 */
package gov.welsarix.cbp.pspd.gem.models;

public class GeServiceException extends Exception {
    ErrorType errorType;
    int responseCode;
    String message;

    public GeServiceException(ErrorType errorType, String message) {
        this.errorType =  errorType;
        this.responseCode = -1;
        this.message = message;
    }

    public GeServiceException(ErrorType errorType, int responseCode, String message) {
        this.errorType =  errorType;
        this.responseCode = responseCode;
        this.message = message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the stored field, because the message in the Exception superclass is never set and
     * would be null.
     */
    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "(" + responseCode + ": " + message + "}";
    }
}
