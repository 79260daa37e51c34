/*
 * Stores one trip row: the site it belongs to, a photo, codes, timing and traveler count. Room
 * builds rows through the eight-argument constructor, because the no-argument one is marked
 * Ignore, and then sets the remaining public fields. Receipt and PhotoInfo rows point at id and
 * are deleted with their trip.
 */
package gov.welsarix.cbp.pspd.gem.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/**
 * siteCode is indexed but not unique, so several trips may share one site.
 */
@Entity(indices = {@Index(name = "siteCode", value = {"siteCode"}, unique = false)})
public class Trip {

    @PrimaryKey(autoGenerate = true)

    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name="siteCode")
    public String siteCode;

    @ColumnInfo(name = "groupId")
    public String groupId;

    @ColumnInfo(name = "photo")
    public Photo photo;

    @ColumnInfo(name = "referralCode")
    public String referralCode;

    @ColumnInfo(name = "securityCode")
    public String securityCode;

    // Column names differ from field names here and on submissionTime, so SQL must use
    // expirationTime and activationTime.
    @ColumnInfo(name = "expirationTime")
    public LocalDateTime expirationDate;

    @ColumnInfo(name = "activationTime")
    public LocalDateTime submissionTime;

    @ColumnInfo(name = "updatedTime")
    public LocalDateTime updatedTime;

    // The eight-argument constructor sets neither of these nor securityCode, so a trip built with
    // it starts inactive with one traveler and a null securityCode.
    @ColumnInfo(name = "active")
    public boolean isActive = false;
    @ColumnInfo(name = "travelerCount")
    public int travelerCount = 1;

    @Ignore
    public Trip() {
    }
    public Trip(long id, String siteCode, String groupId, Photo photo, String referralCode,
            LocalDateTime expirationDate, LocalDateTime submissionTime,
            LocalDateTime updatedTime) {
        this.id = id;
        this.siteCode = siteCode;
        this.groupId = groupId;
        this.photo = photo;
        this.referralCode = referralCode;
        this.expirationDate = expirationDate;
        this.submissionTime = submissionTime;
        this.updatedTime = updatedTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public int getTravelerCount() {
        return travelerCount;
    }

    public void setTravelerCount(int travelerCount) {
        this.travelerCount = travelerCount;
    }
}
