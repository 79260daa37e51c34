/*
 * Keeps the device's latest GPS and network positions in static fields and ranks ports by their
 * distance from those positions. getLocation registers a listener on each enabled provider, then
 * reads each provider's last known fix. If it gets that far, it unregisters both listeners before
 * returning. getClosestPorts uses whichever of the two positions is nearer to each port and keeps
 * the ports inside a configured range, nearest first. The permission helpers check for and request
 * coarse and fine location access.
 */
package gov.welsarix.cbp.pspd.gem.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import gov.welsarix.cbp.pspd.gem.Constants;
import gov.welsarix.cbp.pspd.gem.data.entity.Port;
import gov.welsarix.cbp.pspd.gem.models.PortDistance;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class LocationService {

    private static LocationService instance;
    static Context context;
    /**
     * Both positions stay null until a fix is recorded. getDistanceInKm treats null as
     * Float.MAX_VALUE, so with neither position known no port falls inside a range below that
     * value.
     */
    static Location locationByGps;
    static Location locationByNetwork;

    /**
     * Only the first caller's Context is stored. Later calls return the same instance and ignore
     * their argument.
     */
    public static LocationService getInstance(final Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        }
        return instance;
    }

    private LocationService(final Context context) {
        LocationService.context = context;
    }

    /**
     * A null activity makes this a no-op. Each permission check returns early, before anything is
     * read, when neither fine nor coarse location is granted. An early return leaves the stored
     * positions as they were.
     */
    public void getLocation(final Activity activity) {

        if (activity != null) {
            LocationListener networkLocationListener;
            LocationListener gpsLocationListener;
            LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            gpsLocationListener = new LocationListener() {
                public void onLocationChanged(Location location)
                {
                    locationByGps = location;
                }
                public void onStatusChanged(String provider, int status, Bundle extras) {}

                public void onProviderEnabled(String provider) {}

                public void onProviderDisabled(String provider) {}
            };

            networkLocationListener = new LocationListener() {
                public void onLocationChanged(Location location)
                {
                    locationByNetwork = location;
                }

                public void onStatusChanged(String provider, int status, Bundle extras) {}

                public void onProviderEnabled(String provider) {}

                public void onProviderDisabled(String provider) {}
            };

            // This branch is also skipped when the stored context is null.
            if (gpsEnabled && context != null) {
                if (ActivityCompat.checkSelfPermission(activity.getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // A minimum time and distance of zero ask for every update. Each listener keeps
                // only the latest fix.
                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener);
            }
            if (networkEnabled && context != null) {
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkLocationListener);
            }


            // With both providers off the checks above are skipped; the lookups need the
            // permission all the same.
            if (ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // Each provider's cached fix is read even when that provider is disabled. A null
            // result keeps the position already stored rather than clearing it.
            Location lastKnownLocationGPS = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            Location lastKnownLocationNW = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            if (lastKnownLocationGPS != null) {
                locationByGps = lastKnownLocationGPS;
            }

            if (lastKnownLocationNW != null) {
                locationByNetwork = lastKnownLocationNW;
            }


            lm.removeUpdates(gpsLocationListener);
            lm.removeUpdates(networkLocationListener);
        }
    }

    /**
     * This is true only when both coarse and fine access are granted, whereas getLocation goes
     * ahead with either one. It is false when no context is stored.
     */
    public boolean hasLocationPermissions() {
        return context != null && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermissions(final Activity activity) {
        if (activity != null) {
            // The user's answer arrives later in the activity's onRequestPermissionsResult with
            // request code 20; nothing here waits for it.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 20);
        }
    }

    /**
     * Each port is measured from both positions and the smaller distance is kept: 3.2 km by GPS
     * and 4.0 km by network gives 3.2. Ports at or under the range are paired with that distance,
     * sorted and unwrapped, so the result holds only nearby ports, nearest first. An empty input,
     * or one with every port too far away, gives an empty list.
     */
    public ArrayList<Port> getClosestPorts(final List<Port> ports) {
        ArrayList<PortDistance> nearbyPorts = new ArrayList<>();
        ArrayList<Port> portList = new ArrayList<>();

        for(Port port: ports) {
            float closestDistance = Math.min(getDistanceInKm(port, locationByGps), getDistanceInKm(port, locationByNetwork));
            float nearbyPortRange = Constants.NEARBY_PORT_RANGE;

            // Override the nearby port range if feature flag is set
            if (context != null && Constants.FEATURE_FLAG_NON_PROD) {
                SharedPreferences sharedPref = context.getSharedPreferences("geSharedPrefs", Context.MODE_PRIVATE);
                boolean featureOverride = sharedPref.getBoolean("OVERRIDE_NEARBY_PORT_DISTANCE", false);
                if (featureOverride){
                    nearbyPortRange = sharedPref.getFloat("NEARBY_PORT_DISTANCE", Constants.NEARBY_PORT_RANGE);
                }
            }

            if (closestDistance <= nearbyPortRange) {
                nearbyPorts.add(new PortDistance(port, closestDistance));
            }
        }

        // List.sort is stable, so ports at the same distance keep their input order.
        nearbyPorts.sort(Comparator.comparing(PortDistance::getDistance));

        for (PortDistance portDistance: nearbyPorts) {
            portList.add(portDistance.getPort());
        }

        return portList;
    }

    /**
     * Location.distanceTo returns metres, which are divided by 1000 to give kilometres, so 2500 m
     * gives 2.5. The provider name on the temporary Location only labels it.
     */
    private float getDistanceInKm(final Port port, final Location currentLocation) {
        if (currentLocation != null){
            Location location = new Location("kiosk");
            location.setLatitude(port.coordinates.latitude);
            location.setLongitude(port.coordinates.longitude);
            return currentLocation.distanceTo(location) / 1000;
        } else {
            return Float.MAX_VALUE;
        }
    }

}
