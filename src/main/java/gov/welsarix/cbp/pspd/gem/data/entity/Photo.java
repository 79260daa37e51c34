package gov.welsarix.cbp.pspd.gem.data.entity;

import android.net.Uri;

import androidx.room.ColumnInfo;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Serializable so that PhotoInfo can carry it through a Parcel with writeSerializable.
 */
public class Photo implements Serializable {

    @ColumnInfo(name = "pathUri")
    public Uri pathUri;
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
}
