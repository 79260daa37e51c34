/*
 * Represents a port row keyed by its code and passes it between components as a Parcelable. Both
 * constructors hand code and name to KeyValuePair as well as keeping them in their own fields, so
 * both copies agree. writeToParcel and the Parcel constructor must keep the same field order, and
 * the survey setting is a text flag read by shouldSendSurvey.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** An airport with its location, city and survey setting. */
@Entity
public class Port extends KeyValuePair implements Parcelable {
    @PrimaryKey @NonNull
    @ColumnInfo(name = "code")
    public String code;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "coordinates")
    public Coordinate coordinates;

    @ColumnInfo(name = "updated_time")
    public LocalDateTime updatedTime;

    @ColumnInfo(name = "city_name")
    public String cityName;

    @ColumnInfo(name = "should_send_questionnaire")
    public String sendSurvey;

    public Port(
            @NonNull String code,
            String name,
            Coordinate coordinates,
            LocalDateTime updatedTime,
            String cityName, String sendSurvey) {
        super(code, name);
        this.code = code;
        this.name = name;
        this.coordinates = coordinates;
        this.updatedTime = updatedTime;
        this.cityName = cityName;
        this.sendSurvey = sendSurvey;
    }

    /**
     * Java evaluates arguments left to right, so the first string read is the code and the second
     * the name; they are then copied from the title and description fields that KeyValuePair
     * holds.
     */
    protected Port(Parcel in) {
        super(in.readString(), in.readString());
        code = this.title;
        name = this.description;
        coordinates = in.readParcelable(Coordinate.class.getClassLoader());
        // The long is epoch milliseconds in the device's default zone, mirroring writeToParcel.
        // Anything finer than a millisecond is lost, so 10:15:30.123456 comes back as
        // 10:15:30.123.
        updatedTime = Instant.ofEpochMilli(in.readLong())
                .atZone(ZoneId.systemDefault())
                .toLocalDateTime();
        cityName = in.readString();
        sendSurvey = in.readString();
    }

    public static final Creator<Port> CREATOR = new Creator<Port>() {
        @Override
        public Port createFromParcel(Parcel in) {
            return new Port(in);
        }

        @Override
        public Port[] newArray(int size) {
            return new Port[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the reads in the Parcel constructor.
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeParcelable(coordinates, 0);
        // updatedTime must be non-null here, since it is converted without a check.
        parcel.writeLong(updatedTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        parcel.writeString(cityName);
        parcel.writeString(sendSurvey);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCityName() {
        return cityName;
    }
    /**
     * True only for the exact text "T": null, "", "t" or "TRUE" all give false.
     */
    public boolean shouldSendSurvey() {
         return sendSurvey != null &&
                !sendSurvey.isEmpty() &&
                sendSurvey.equals("T");
    }
    @Override
    public String toString() {
        return "Port{"
                + "code='"
                + code
                + '\''
                + ", name='"
                + name
                + '\''
                + ", coordinates="
                + coordinates
                + ", updatedTime="
                + updatedTime
                + ", cityName='"
                + cityName
                + '\''
                + ", sendSurvey='"
                + sendSurvey
                + '\''
                + '}';
    }

}
