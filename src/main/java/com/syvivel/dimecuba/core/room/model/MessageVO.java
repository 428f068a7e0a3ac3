package com.syvivel.dimecuba.core.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One chat message, text or audio. Rows are keyed by their "yyyy-MM-dd HH:mm:ss" datetime string.
 * from is "0" for a message the user sent and "1" for one received; type 3 is an audio message,
 * whose file is name_file and whose length is time_audio seconds. id_chat is the ChatItemVO key
 * (null when unset).
 */
@Entity(tableName = "MessageVO")
public class MessageVO {

    private String from;
    private String id_user;
    private Long id_chat;
    private String text;
    @PrimaryKey
    @NonNull
    private String datetime = "";
    private int type;
    private String name_file;
    private int time_audio;
    private boolean sync;
    private boolean unread;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public Long getId_chat() {
        return id_chat;
    }

    public void setId_chat(Long id_chat) {
        this.id_chat = id_chat;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @NonNull
    public String getDatetime() {
        return datetime;
    }

    /**
     * A null datetime is stored as "", since the key cannot be null.
     */
    public void setDatetime(String datetime) {
        this.datetime = datetime == null ? "" : datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName_file() {
        return name_file;
    }

    public void setName_file(String name_file) {
        this.name_file = name_file;
    }

    public int getTime_audio() {
        return time_audio;
    }

    public void setTime_audio(int time_audio) {
        this.time_audio = time_audio;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
