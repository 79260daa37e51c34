/*
 * Failure categories that a GeServiceException carries to say what went wrong.
 */
package gov.welsarix.cbp.pspd.gem.models;

public enum ErrorType {
    NO_INTERNET,
    AUTH_MISSING,
    HTTP_ERROR,
    GE_ERROR,
    DECODING,
    ENCODING,
    SERVER
}
