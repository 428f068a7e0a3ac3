/*
 * Plain holder for one row of a chat list. It carries the chat id, the other user's name, id,
 * phone and country code, and the text and date of the last message. It also holds whether that
 * message was audio, the chat type and the unread count. It has only getters and setters, with no
 * logic or persistence mapping, so whatever code fills it decides every value.
 */
package com.syvivel.dimecuba.core.room.model;

public class ChatItemVO {

    /**
     * The id is a boxed Long, so it stays null until set. The primitive int and boolean fields
     * start at 0 and false.
     */
    private Long id_chat;
    private String name_user;
    private String last_message;
    /**
     * The date is kept as an unparsed String; its format is whatever the producer stores.
     */
    private String date_last_message;
    private String id_user;
    private int type_chat;
    /**
     * This is a plain count written through the setter; nothing here keeps it in step with actual
     * messages.
     */
    private int unreadMessage;
    private boolean audio_last_message;
    private String phone_user;
    private String country_code_user;

    public Long getId_chat() {
        return id_chat;
    }

    public void setId_chat(Long id_chat) {
        this.id_chat = id_chat;
    }

    public String getName_user() {
        return name_user;
    }

    public void setName_user(String name_user) {
        this.name_user = name_user;
    }

    public String getLast_message() {
        return last_message;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getDate_last_message() {
        return date_last_message;
    }

    public void setDate_last_message(String date_last_message) {
        this.date_last_message = date_last_message;
    }

    public String getId_user() {
        return id_user;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public int getType_chat() {
        return type_chat;
    }

    public void setType_chat(int type_chat) {
        this.type_chat = type_chat;
    }

    public int getUnreadMessage() {
        return unreadMessage;
    }

    public void setUnreadMessage(int unreadMessage) {
        this.unreadMessage = unreadMessage;
    }

    public boolean isAudio_last_message() { return audio_last_message;   }

    public void setAudio_last_message(boolean audio_last_message) { this.audio_last_message = audio_last_message;   }

    public String getPhone_user() {
        return phone_user;
    }

    public void setPhone_user(String phone_user) {
        this.phone_user = phone_user;
    }

    public String getCountry_code_user() {
        return country_code_user;
    }

    public void setCountry_code_user(String country_code_user) {
        this.country_code_user = country_code_user;
    }
}
