package com.syvivel.dimecuba.core.room.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.syvivel.dimecuba.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One notice of the notification inbox. type is the push type (Constants.PushOptionsState);
 * timestamp is in epoch milliseconds. imageUrl, buttonTex and link start as "" because the inbox
 * calls isEmpty() on them; a row read back keeps whatever was stored.
 */
@Entity(tableName = "NotificationVO")
public class NotificationVO {

    /**
     * 0 until the row is inserted; the database then assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private long timestamp;
    private String subject;
    private String message;
    private int type;
    private String phoneUser;
    private String countryCode;
    private boolean isread;
    private String imageUrl = "";
    private String buttonTex = "";
    private String link = "";
    private boolean externalLink;

    /**
     * A plain informational notice (push type 3), as opposed to one that leads to a screen.
     */
    @Ignore
    public boolean isInformatic() {
        return type == Constants.PushOptionsState.PUSH_NOTIF;
    }

    /**
     * The timestamp as "yyyy-MM-dd HH:mm" in the device's time zone, or "" when it is not set
     * (0 or less).
     */
    @Ignore
    public String getFormattedDate() {
        if (timestamp <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(timestamp));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhoneUser() {
        return phoneUser;
    }

    public void setPhoneUser(String phoneUser) {
        this.phoneUser = phoneUser;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isIsread() {
        return isread;
    }

    public void setIsread(boolean isread) {
        this.isread = isread;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getButtonTex() {
        return buttonTex;
    }

    public void setButtonTex(String buttonTex) {
        this.buttonTex = buttonTex;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isExternalLink() {
        return externalLink;
    }

    public void setExternalLink(boolean externalLink) {
        this.externalLink = externalLink;
    }
}
