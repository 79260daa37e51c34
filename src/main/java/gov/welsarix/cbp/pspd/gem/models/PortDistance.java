/*
 * Pairs a Port with a float distance value, read back through two getters.
 */
package gov.welsarix.cbp.pspd.gem.models;

import gov.welsarix.cbp.pspd.gem.data.entity.Port;

public class PortDistance {
    Port port;
    float distance;

    public PortDistance(Port port, float distance) {

        this.port = port;
        this.distance = distance;
    }

    public Port getPort() {
        return port;
    }

    public float getDistance() {
        return distance;
    }
}
