/*
 * Holds a token string with its expiry time, and reports it as expired five minutes before that
 * time.
 */
package gov.welsarix.cbp.pspd.gem.models;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

public class AuthToken {
    String value;
    LocalDateTime expirationDate;

    public AuthToken(String value, LocalDateTime expirationDate) {
        this.value = value;
        this.expirationDate = expirationDate;
    }

    public String getValue() {
        return value;
    }

    public LocalDateTime getExpirationDate() {
        return expirationDate;
    }

    /**
     * The margin works like this: a token expiring at 12:00 counts as expired from just after
     * 11:55.
     */
    public boolean isExpired() {
        LocalDateTime expirationDatePadding = expirationDate.minus(5, ChronoUnit.MINUTES);
        return LocalDateTime.now().isAfter(expirationDatePadding);
    }
}
