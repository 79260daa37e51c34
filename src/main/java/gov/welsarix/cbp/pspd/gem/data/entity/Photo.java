/*
 * Holds one captured image's location, pixel size and capture time, and customizes Java
 * serialization because the location field is transient. writeObject and readObject must handle
 * the same values in the same order.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import android.net.Uri;

import androidx.room.ColumnInfo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Serializable so that PhotoInfo can carry it through a Parcel with writeSerializable. Uri is not
 * Serializable, so pathUri travels as its text.
 */
public class Photo implements Serializable {

    @ColumnInfo(name = "pathUri")
    public transient Uri pathUri;
    @ColumnInfo(name="height")
    public int height;
    @ColumnInfo(name = "width")
    public int width;
    @ColumnInfo(name = "captureTime")
    public LocalDateTime captureTime;
    public Photo(Uri pathUri,int height,int width,LocalDateTime captureTime)
    {
        this.pathUri = pathUri;
        this.height = height;
        this.width = width;
        this.captureTime = captureTime;
    }

    /**
     * Writes height, width and captureTime by default serialization, then the URI as a String; a
     * null URI is written as null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(pathUri != null ? pathUri.toString() : null);
    }

    /**
     * Reads in exactly the order writeObject wrote: default fields first, then the URI text, which
     * is parsed back or left null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uri = (String) in.readObject();
        pathUri = uri != null ? Uri.parse(uri) : null;
    }
}
