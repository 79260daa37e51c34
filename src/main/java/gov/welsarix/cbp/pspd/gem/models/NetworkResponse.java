/*
 * Holds a response body and, optionally, its headers, keyed by name with a list of values for
 * each.
 */
package gov.welsarix.cbp.pspd.gem.models;

import java.util.List;
import java.util.Map;

public class NetworkResponse {

    Map<String, List<String>> headers;
    String body;

    public NetworkResponse(Map<String, List<String>> headers, String body) {
        this.headers = headers;
        this.body = body;
    }

    public NetworkResponse(String body) {
        this.body = body;
    }

    /**
     * Gives the first value for the key. It returns null when there are no headers (the body-only
     * constructor), the key is missing, or its list is empty.
     */
    public String getHeader(String key) {
        if(headers != null && headers.get(key) != null && headers.get(key).size() > 0) {
            return headers.get(key).get(0);
        } else {
            return null;
        }
    }

    public String getBody() {
        return body;
    }
}
