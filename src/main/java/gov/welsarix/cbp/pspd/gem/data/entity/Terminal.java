/*
 * Represents a terminal site row linked to its port by portCode, and builds terminals from JSON
 * and Parcels. The Port object itself is not stored; only its code is persisted, so port is filled
 * only by the JSON deserializer, the Port-taking constructor or a Parcel. KeyValuePair receives
 * null and the terminal name in every constructor.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import gov.welsarix.cbp.pspd.gem.data.KeyValuePair;

import java.time.LocalDateTime;

/** A terminal site belonging to a port. */
@Entity(
        foreignKeys = {
                @ForeignKey(
                        entity = Port.class,
                        parentColumns = "code",
                        childColumns = "portCode")
        })
public class Terminal extends KeyValuePair implements Parcelable {

    @NonNull @PrimaryKey public String siteCode;

    @NonNull
    @ColumnInfo(name = "terminalName")
    public String terminalName;

    // SerializedName maps the JSON key airportCode when Gson maps fields by reflection;
    // getDeserializer reads that key itself.
    @NonNull
    @ColumnInfo(name = "portCode")
    @SerializedName("airportCode")
    public String portCode;

    // Ignored by Room, so rows read from the database leave it null.
    @Ignore public Port port;

    public Terminal(String siteCode, String terminalName, String portCode) {
        super(null, terminalName);
        this.terminalName = terminalName;
        this.siteCode = siteCode;
        this.portCode = portCode;
    }

    // port must be non-null; its code becomes portCode so the foreign key matches.
    public Terminal(String siteCode, String terminalName, Port port) {
        super(null, terminalName);
        this.terminalName = terminalName;
        this.siteCode = siteCode;
        this.port = port;
        this.portCode = port.code;
    }

    // Gson turns one flat JSON object into a terminal plus its port. siteCode, terminalName,
    // airportCode, airportName, latitude, longitude and radius are read without checks. cityName
    // and sendSurvey become "" when absent or JSON null, so such a port's shouldSendSurvey gives
    // false. updatedTime is the parse time.
    public static JsonDeserializer<Terminal> getDeserializer() {
        return (json, typeOfT, context) -> {
            JsonObject jsonObj = json.getAsJsonObject();
            String siteCode = jsonObj.get("siteCode").getAsString();
            String terminalName = jsonObj.get("terminalName").getAsString();
            Port port = new Port(
                        jsonObj.get("airportCode").getAsString(),
                        jsonObj.get("airportName").getAsString(),
                        new Coordinate(
                                jsonObj.get("latitude").getAsDouble(),
                                jsonObj.get("longitude").getAsDouble(),
                                    jsonObj.get("radius").getAsFloat()),
                        LocalDateTime.now(),
                    jsonObj.get("cityName") != null &&
                            !jsonObj.get("cityName").isJsonNull()?
                            jsonObj.get("cityName").getAsString():"",
                    jsonObj.get("sendSurvey") != null &&
                            !jsonObj.get("sendSurvey").isJsonNull()?
                            jsonObj.get("sendSurvey").getAsString():"");
            return new Terminal(siteCode,terminalName,port);
        };
    }


    public Port getPort() {
        return port;
    }

    // Reads in the order writeToParcel writes: terminal name first, then portCode, siteCode and
    // the port, which may be null.
    protected Terminal(Parcel in) {
        super(null, in.readString());
        portCode = in.readString();
        siteCode = in.readString();
        terminalName = this.description;
        port = in.readParcelable(Port.class.getClassLoader());
    }

    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        @Override
        public Terminal createFromParcel(Parcel in) {
            return new Terminal(in);
        }

        @Override
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(terminalName);
        parcel.writeString(portCode);
        parcel.writeString(siteCode);
        parcel.writeParcelable(port, 0);
    }
}
