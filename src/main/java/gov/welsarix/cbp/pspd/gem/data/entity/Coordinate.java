/*
 * Holds a latitude, a longitude and a radius as plain fields and moves them through parcels.
 * writeToParcel and the protected constructor must use the same field order, and CREATOR uses that
 * constructor to rebuild instances.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point in degrees with a radius around it. Stored through RoomConverters as one text value.
 */
public class Coordinate implements Parcelable {
    public double latitude;
    public double longitude;
    public float radius;

    public Coordinate(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    // Reads in the order writeToParcel writes.
    protected Coordinate(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        radius = in.readFloat();
    }

    /**
     * Android looks up the Parcelable creator through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            return new Coordinate(in);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A new field has to be written here and read in the parcel constructor at the same
        // position, or every value after it is read wrongly.
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeFloat(radius);
    }
}
