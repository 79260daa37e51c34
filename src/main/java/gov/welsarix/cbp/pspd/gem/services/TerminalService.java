/*
 * Fetches the port list from "/ports" and parses the JSON array with Terminal's own deserializer,
 * handing a modifiable ArrayList to onSuccess. Any request or parse failure goes to onError as the
 * exception message.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import gov.welsarix.cbp.pspd.gem.data.entity.Terminal;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class TerminalService {
    private static final String TAG = TerminalService.class.getSimpleName();
    private GeServiceClient client;

    public TerminalService(Context context) {
        this.client = GeServiceClient.getInstance(context);
    }

    public void getTerminalList(Consumer<ArrayList<Terminal>> onSuccess, Consumer<String> onError) {
        try {
            NetworkResponse response = client.getRequest("/ports");
            Log.d(TAG, "Response: " + response.getBody());

            GsonBuilder gsonBuilder = new GsonBuilder();
            // Gson applies this deserializer to each element of the Terminal array.
            gsonBuilder.registerTypeAdapter(Terminal.class, Terminal.getDeserializer());
            Gson gson = gsonBuilder.create();

            Terminal[] terminalsArray = gson.fromJson(response.getBody(), Terminal[].class);
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that
            // callers can change.
            List<Terminal> terminals = Arrays.asList(terminalsArray);
            onSuccess.accept(new ArrayList<>(terminals));
        } catch (Exception e) {
            onError.accept(e.getMessage());
        }
    }
}
