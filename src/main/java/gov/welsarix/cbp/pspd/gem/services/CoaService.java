/*
 * Sends two POST calls for a pass ID through the shared GeServiceClient: one fetches its classes
 * of admission and the other sets a preferred one. Each public method builds a small JSON body and
 * sends it on the caller's thread. The result goes to one of two callbacks; nothing is returned or
 * thrown. Any exception, whether from the input checks, the network or JSON parsing, ends in
 * onError with its message.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import gov.welsarix.cbp.pspd.gem.models.ClassOfAdmission;
import gov.welsarix.cbp.pspd.gem.models.ErrorType;
import gov.welsarix.cbp.pspd.gem.models.GeServiceException;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

public class CoaService {
    private final GeServiceClient client;
    private static final String TAG = "TerminalService";

    public CoaService(Context context) {
        client = GeServiceClient.getInstance(context);
    }

    /**
     * The reply body must be a JSON array. Each element is turned into a ClassOfAdmission by the
     * model's own deserializer, which is registered again on every call. An empty array gives an
     * empty list. A body that parses to null makes Arrays.asList throw, so the error callback runs
     * instead.
     */
    public void getCOAs(String passID, Consumer<ArrayList<ClassOfAdmission>> onSuccess, Consumer<String> onError){
        try {
            NetworkResponse response = client.postRequest("/coas", createCOAsRequest(passID));
            Log.d(TAG, "Response: " + response.getBody());

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(ClassOfAdmission.class, ClassOfAdmission.getDeserializer());
            Gson gson = gsonBuilder.create();
            ClassOfAdmission[] coas = gson.fromJson(response.getBody(), ClassOfAdmission[].class);

            onSuccess.accept(new ArrayList<>(Arrays.asList(coas)));
        } catch (Exception exception) {
            // getMessage can be null, for example for a NullPointerException, so onError may
            // receive null.
            onError.accept(exception.getMessage());
        }
    }

    /**
     * onSuccess gets the raw reply body. When the server sends no body, postRequest substitutes
     * the status code as text, so a 204 reply arrives as "204".
     */
    public void setPreferredCOA(String passID, String coa, Consumer<String> onSuccess, Consumer<String> onError){
        try {
            NetworkResponse response = client.postRequest("/preferred-coa", createPreferredCOARequest(passID, coa));
            onSuccess.accept(response.getBody());
        } catch (Exception exception) {
            onError.accept(exception.getMessage());
        }
    }



    /**
     * The pass ID is checked while postRequest's argument is evaluated, so a null or empty ID
     * fails before any authorization or network call. A valid ID gives {"passId":"P1"} for an ID
     * of P1.
     */
    private String createCOAsRequest(String passid) throws Exception {
        if (passid == null || passid.isEmpty()) throw new GeServiceException(ErrorType.ENCODING, "Pass ID missing");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("passId", passid);
        return requestBody.toString();
    }

    /**
     * The pass ID is checked first, so a call missing both values reports "Pass ID missing". A
     * valid pair gives {"passId":"P1","coa":"X"}.
     */
    private String createPreferredCOARequest(String passid, String coa) throws Exception {
        if (passid == null || passid.isEmpty()) throw new GeServiceException(ErrorType.ENCODING, "Pass ID missing");
        if (coa == null || coa.isEmpty()) throw new GeServiceException(ErrorType.ENCODING, "COA missing");
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("passId", passid);
        requestBody.addProperty("coa", coa);
        return requestBody.toString();
    }

}
