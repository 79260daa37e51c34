/*
 * Converts values Room cannot store directly into column types and back: LocalDateTime to epoch
 * milliseconds, Uri to its string form, and Coordinate to colon-separated text. Each pair is
 * symmetric, and each method passes null straight through in both directions.
 */
package gov.welsarix.cbp.pspd.gem.data;

import android.net.Uri;

import androidx.room.TypeConverter;

import gov.welsarix.cbp.pspd.gem.data.entity.Coordinate;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Provides custom type converters to handle data types that are not currently supported by the
 * Room database. Used in conjunction with {@link Entity} definitions to "teach" Room how to save
 * and retrieve that data.
 */
public class RoomConverters {
    @TypeConverter
    public static Long dateToMillis(LocalDateTime date) {
        // Uses the device's default zone in both directions, so a value read back after the zone
        // changes comes out shifted by the difference between the two offsets.
        return date == null ? null : date.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @TypeConverter
    public static LocalDateTime millisToDate(Long millis) {
        return millis == null ? null : LocalDateTime
                        .ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    @TypeConverter
    public static String uriToString(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    @TypeConverter
    public static Uri stringToUri(String uriString) {
        return uriString == null ? null : Uri.parse(uriString);
    }

    @TypeConverter
    public static String coordinateToString(Coordinate coordinate) {
        if (coordinate == null) {
            return null;
        }
        // For latitude 12.5, longitude -3.25 and radius 100.0 this stores "12.5:-3.25:100.0".
        return coordinate.latitude + ":" + coordinate.longitude + ":" + coordinate.radius;
    }

    @TypeConverter
    public static Coordinate stringToCoordinate(String coordinateString) {
        Coordinate coordinate = null;
        if (coordinateString != null) {
            String[] split = coordinateString.split(":");
            // Any other part count yields null, for example "1:2", or "1:2:" because split drops
            // the trailing empty part; a part that is not a number throws NumberFormatException.
            if (split.length == 3) {
                coordinate = new Coordinate(Double.parseDouble(split[0]), Double.parseDouble(split[1]),
                                Float.parseFloat(split[2]));
            }
        }
        return coordinate;
    }
}
