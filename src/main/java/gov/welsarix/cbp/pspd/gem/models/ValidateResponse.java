/*
 * Holds the fields of a validation response, built from JSON by a Gson deserializer. Validity
 * depends only on the referral code.
 */
package gov.welsarix.cbp.pspd.gem.models;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;

public class ValidateResponse {
    private String returnCode;
    private String text;
    private String referralCode;
    private String dailySecurityCode;
    private String coa;
    private String flightNumber;

    public ValidateResponse(String returnCode,
                            String text,
                            String referralCode,
                            String dailySecurityCode,
                            String coa,
                            String flightNumber) {
        this.returnCode = returnCode;
        this.text = text;
        this.referralCode = referralCode;
        this.dailySecurityCode = dailySecurityCode;
        this.coa = coa;
        this.flightNumber = flightNumber;
    }

    /**
     * True only for the referral code "PG", compared case-sensitively; a null code gives false
     * rather than throwing.
     */
    public boolean isValid() {
        return referralCode != null && referralCode.equals("PG");
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getText() {
        return text;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getDailySecurityCode() {
        return dailySecurityCode;
    }

    public String getCoa() {
        return coa;
    }

    public String getFlightNumber() {
        return flightNumber;
    }


    /**
     * Reads all six fields as strings with no null handling. A missing key makes get return null
     * and the next call throw NullPointerException, and a JSON null makes getAsString throw, so
     * such a response fails to deserialize.
     */
    public static JsonDeserializer<ValidateResponse> getDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject jsonObject = json.getAsJsonObject();

            // Number or boolean JSON values are also accepted, since getAsString turns primitives
            // into their text.
            String returnCode = jsonObject.get("returnCode").getAsString();
            String text = jsonObject.get("text").getAsString();
            String referralCode = jsonObject.get("referralCode").getAsString();
            String dailySecurityCode = jsonObject.get("dailySecurityCode").getAsString();
            String coa = jsonObject.get("coa").getAsString();
            String flightNumber = jsonObject.get("flightNumber").getAsString();

            return new ValidateResponse(returnCode, text, referralCode, dailySecurityCode, coa, flightNumber);
        };
    }
}
