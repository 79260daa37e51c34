package gov.welsarix.cbp.pspd.gem.data;

import android.os.Parcelable;

import androidx.room.Ignore;

/**
 * A title and description shown in search lists. Subclasses write their own parcels and pass the
 * two strings back through this constructor, so nothing is parcelled here. Room stores neither
 * field.
 */
public abstract class KeyValuePair implements Parcelable {
    @Ignore
    public String title;

    @Ignore
    public String description;

    public KeyValuePair(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
