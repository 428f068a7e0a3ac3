package com.syvivel.dimecuba.core.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row of the service history (/users/history). Rows are keyed by their date string, so two
 * records with the same date replace each other. type is the app's history type (1, 2 calls;
 * 4, 5 voice messages; 6, 7 SMS; 0, 3, 8 others).
 */
@Entity(tableName = "HistoryVO")
public class HistoryVO {

    /**
     * The format the server sends and the app writes dates in.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private String subject;
    @PrimaryKey
    @NonNull
    private String date = "";
    private String number;
    private int type;
    private boolean free;
    private String price;
    private String concept_spanish;
    private String from;
    private String to;
    private String duration;
    private String amount;
    private String gkk;
    private String balance;
    private String id;

    /**
     * Parses date as "yyyy-MM-dd HH:mm:ss" in the device's time zone; a date without a time is
     * read as midnight. A date that cannot be parsed gives the epoch (time 0), never null.
     */
    @Ignore
    public Date getDateformat() {
        for (String pattern : new String[]{DATE_PATTERN, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(date);
            } catch (ParseException e) {
                // Try the next pattern.
            }
        }
        return new Date(0);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @NonNull
    public String getDate() {
        return date;
    }

    /**
     * A null date is stored as "", since the key cannot be null.
     */
    public void setDate(String date) {
        this.date = date == null ? "" : date;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getConcept_spanish() {
        return concept_spanish;
    }

    public void setConcept_spanish(String concept_spanish) {
        this.concept_spanish = concept_spanish;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGkk() {
        return gkk;
    }

    public void setGkk(String gkk) {
        this.gkk = gkk;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
