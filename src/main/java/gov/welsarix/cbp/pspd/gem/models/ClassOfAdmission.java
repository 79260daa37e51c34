/*
 * Models one class of admission with its code, description, optional expiry and preferred flag,
 * built from JSON by a Gson deserializer. Expiry checks parse the stored yyyyMMdd string on demand
 * and compare it with the current local time.
 */
package gov.welsarix.cbp.pspd.gem.models;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

import gov.welsarix.cbp.pspd.gem.Constants;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

/**
 * Immutable class to hold Class of Admission values
 */
public class ClassOfAdmission {
    private final String coa;
    private final String description;
    private final String expirationDate;
    private final boolean preferredCoa;

    public ClassOfAdmission(String coa, String description, String expirationDate, boolean preferredCoa) {
        this.coa = coa;
        this.description = description;
        this.expirationDate = expirationDate;
        this.preferredCoa = preferredCoa;
    }

    /**
     * There is no expiry when the string is null, empty or the literal text "null". Every expiry
     * method checks this first, so none of them parse such values.
     */
    public boolean hasExpirationDate() {
        return expirationDate != null && !expirationDate.isEmpty() && !expirationDate.equals("null");
    }

    public static JsonDeserializer<ClassOfAdmission> getDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject jsonObject = json.getAsJsonObject();
            String coa = jsonObject.get("coa").getAsString();
            String description = jsonObject.get("description").getAsString();
            // A JSON null expiry becomes an empty string, which hasExpirationDate then treats as
            // no expiry.
            String expirationDate = jsonObject.get("expirationDate").isJsonNull() ? "" : jsonObject.get("expirationDate").getAsString();
            boolean preferredCoa = jsonObject.get("preferredCoa").getAsBoolean();

            return new ClassOfAdmission(coa, description, expirationDate, preferredCoa);
        };
    }

    /**
     * Parses an eight-digit year-month-day string to midnight at the start of that day; any other
     * format throws.
     */
    private LocalDateTime getExpirationDateTime() {
        DateTimeFormatter dtfm = DateTimeFormatter.ofPattern("yyyyMMdd");
        return LocalDate.parse(expirationDate, dtfm).atStartOfDay();
    }

    /**
     * Counts as expired from the first moment of the expiry day itself, since midnight of that day
     * is already before now.
     */
    public boolean hasExpired() {
        if(hasExpirationDate()) {
            return getExpirationDateTime().isBefore(LocalDateTime.now());
        } else {
            return false;
        }
    }

    /**
     * Counts whole days, rounding down: at 10:00 with expiry at midnight three days later, 2 days
     * 14 hours remain, giving 2. Past dates give zero or a negative number, and no date gives
     * Integer.MAX_VALUE, which never counts as expiring soon.
     */
    public int getDaysUntilExpiration() {
        if(hasExpirationDate()) {
            LocalDateTime expirationDate = getExpirationDateTime();
            return Math.toIntExact(LocalDateTime.now().until(expirationDate, ChronoUnit.DAYS));
        }
        return Integer.MAX_VALUE;
    }

    public boolean willExpireSoon() {
        return getDaysUntilExpiration() <= Constants.COA_EXPIRES_SOON_TIME_FRAME;
    }

    private boolean isPreferredCoa() {
        return preferredCoa;
    }

    public String getCoa() {
        return coa;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "{" +
                "coa='" + coa + '\'' +
                ", description='" + description + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", preferredCoa=" + preferredCoa +
                '}';
    }
}
