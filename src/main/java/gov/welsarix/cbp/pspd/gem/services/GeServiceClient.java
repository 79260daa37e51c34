/*
 * Provides a single HTTPS client that the service classes send their requests through. The first
 * construction loads a truststore from a raw resource and installs an SSL socket factory built on
 * it as the default for HttpsURLConnection instances created afterwards. Every GET or POST first
 * gets an authorization value from the authorize endpoint, which is cached for fifteen minutes of
 * local time, and sends it as a header. A non-2xx reply becomes a GeServiceException carrying the
 * status and error body. A 2xx reply is read into a string and returned with the response headers
 * in a NetworkResponse.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.content.Context;
import android.util.Log;

import gov.welsarix.cbp.pspd.gem.R;
import gov.welsarix.cbp.pspd.gem.models.AuthToken;
import gov.welsarix.cbp.pspd.gem.models.ErrorType;
import gov.welsarix.cbp.pspd.gem.models.GeServiceException;
import gov.welsarix.cbp.pspd.gem.models.NetworkResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GeServiceClient {
    public static String TAG = "GE Service Client";
    private static GeServiceClient instance;
    /**
     * This is read once, when the class loads. A ge.baseUrl system property replaces the default,
     * and endpoint paths such as "/coas" are appended to it unchanged.
     */
    private static final String BASE_URL = System.getProperty("ge.baseUrl", "https://api.cbp.welsarix.gov/ge/v1");

    /**
     * The token is shared by all requests. authorizeWebClient replaces it when it is null or
     * expired, and sets it back to null when the server returns no value.
     */
    AuthToken authToken = null;
    Context context;

    /**
     * Only the first caller's Context is kept, and the SSL setup runs only then. Later calls
     * return the same instance whatever context they pass.
     */
    public static GeServiceClient getInstance(final Context context) {
        if(instance == null )
            instance = new GeServiceClient(context);
        return instance;
    }
    private GeServiceClient(final Context context) {
        this.context = context;
        buildSSLSocketFactory(context);
    }

    /**
     * The cached token is reused until it reports expired. Otherwise a GET to /authorize must
     * return 2xx with an Authorization response header. The expiry is set locally to now plus 15
     * minutes, not taken from the server. A missing or empty header clears the cache before
     * throwing, so the next request tries again.
     */
    private AuthToken authorizeWebClient() throws Exception {
        if(authToken != null && !authToken.isExpired()) {
            return authToken;
        }

         // if expired or not authorized yet get a new auth token
        // Connect and OAuth on source API
        URL url = new URL(BASE_URL + "/authorize");
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");

        urlConnection.setRequestProperty("client_id", "YOUR_CLIENT_ID");
        urlConnection.setRequestProperty("client_secret", "YOUR_CLIENT_SECRET");

        int responseCode = urlConnection.getResponseCode();
        Log.d(TAG, "authorizeWebClient: Response Code: " + responseCode);

        if (!responseCodeSuccessful(responseCode)) {
            Log.e(TAG, "authorizeWebClient: Request Failed!");
            throw new GeServiceException(ErrorType.HTTP_ERROR, responseCode, "Authorization failed");
        }
        String authValue = urlConnection.getHeaderField("Authorization");
        LocalDateTime expiration = LocalDateTime.now().plus(15, ChronoUnit.MINUTES);
        authToken = new AuthToken(authValue, expiration);
        if (authToken.getValue() == null || authToken.getValue().equals("")) {
            authToken = null;
            throw new GeServiceException(ErrorType.AUTH_MISSING, "Authorization string is missing");
        }
        return authToken;
    }

    /**
     * A failure here is only printed, so construction still succeeds. In that case the default
     * socket factory is left as it was before.
     */
    private void buildSSLSocketFactory(Context context) {
        try {
            final KeyStore keystore = getKeyStore(context);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keystore);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The one keystore supplies both the trusted certificates and the key material for the
            // key managers.
            kmf.init(keystore, "".toCharArray());
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success this returns the loaded store. If loading fails it returns the unloaded instance,
     * or null if the store type itself could not be created. Whenever the stream was opened, it is
     * closed.
     */
    private KeyStore getKeyStore(Context context){
        InputStream in = null;
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            char[] password = "YOUR_TRUSTSTORE_PASSWORD".toCharArray();
            in = context.getResources().openRawResource(R.raw.cbp_truststore);
            keyStore.load(in, password);
            return keyStore;
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return keyStore;
    }

    /**
     * The connect timeout is 10 seconds. A non-2xx status throws with the error body, which is ""
     * when there is no error stream. Unlike postRequest, an empty 2xx body is returned as "".
     */
    public NetworkResponse getRequest(String endpoint) throws Exception {
        AuthToken authToken = authorizeWebClient();

        // Connect and GET on destination API
        URL url = new URL(BASE_URL + endpoint);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");

        urlConnection.setRequestProperty("client_id", "YOUR_CLIENT_ID");
        urlConnection.setRequestProperty("authorization", authToken.getValue());
        urlConnection.setConnectTimeout(10000);

        int responseCode = urlConnection.getResponseCode();
        Log.d(TAG, String.format("%s: %s %s", endpoint, "Response Code ", responseCode));

        if (!responseCodeSuccessful(responseCode)) {
            Log.e(TAG, String.format("%s: %s",  url, "Request Failed!"));
            String errorJson = getJsonString(urlConnection.getErrorStream());
            throw new GeServiceException(ErrorType.GE_ERROR, responseCode, errorJson);
        }

        // Parsing JSON response and return json string
        String json = getJsonString(urlConnection.getInputStream());

        return new NetworkResponse(urlConnection.getHeaderFields(), json);
    }

    /**
     * Every request property must be set before setRequestBody opens the output stream, because
     * HttpURLConnection rejects property changes once connected. getResponseCode then completes
     * the request and reads the status. The connect timeout is 30 seconds.
     */
    public NetworkResponse postRequest(String endpoint, String postData) throws Exception {
        AuthToken authToken = authorizeWebClient();

        // Connect and POST on destination API
        URL url = new URL(BASE_URL + endpoint);
        HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
        urlConnection.setRequestMethod("POST");

        urlConnection.setRequestProperty("client_id", "YOUR_CLIENT_ID");
        urlConnection.setRequestProperty("authorization", authToken.getValue());
        urlConnection.setRequestProperty("content-type", "application/json");
        urlConnection.setConnectTimeout(30000);

        setRequestBody(urlConnection,postData);

        int responseCode = urlConnection.getResponseCode();
        Log.d(TAG, String.format("%s: %s %s", endpoint, "Response Code ", responseCode));

        if (!responseCodeSuccessful(responseCode)) {
            Log.e(TAG, String.format("%s: %s",  url, "Request Failed!"));
            String errorJson = getJsonString(urlConnection.getErrorStream());
            throw new GeServiceException(ErrorType.GE_ERROR, responseCode, errorJson);
        }

        // Parsing JSON response and return json string
        String json = getJsonString(urlConnection.getInputStream());
        // An empty success body is replaced by the status code as text, so a 204 becomes "204" and
        // callers never get an empty body.
        if (json.isEmpty()) json = String.valueOf(responseCode);

        return new NetworkResponse(urlConnection.getHeaderFields(), json);
    }

    /**
     * Reads the whole stream using the platform default charset and rejoins lines with '\n'. A
     * non-empty result therefore always ends in a newline, and "\r\n" endings come back as "\n".
     * No stream, as for an error reply without a body, reads as "". The stream is closed after.
     */
    public String getJsonString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append('\n');
        }
        reader.close();
        return  sb.toString();
    }

    /**
     * This must run before getResponseCode, since the body can only be written before the request
     * is sent. postData must not be null, and it is encoded as UTF-8.
     */
    public void setRequestBody(HttpsURLConnection urlConnection, String postData) throws IOException {
        urlConnection.setDoOutput(true);
        OutputStream outputStream = urlConnection.getOutputStream();
        byte[] input = postData.getBytes(StandardCharsets.UTF_8);
        outputStream.write(input, 0, input.length);
    }

    /**
     * Only statuses 200 through 299 count as success: 204 passes and 304 fails.
     */
    public boolean responseCodeSuccessful(int responseCode) {
        return responseCode >= 200 && responseCode < 300;
    }
}
