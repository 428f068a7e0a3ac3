/*
 * Contact record that joins phone-book data with per-contact service flags and a country. The
 * phone-book data covers the name, the number as entered, the same number split into prefix and
 * rest, the email and the id on the phone. From prefix, number, country_code, tag_phone and type
 * it derives display strings and the SMS and audio capability checks. String fields start as empty
 * strings, so the formatting methods only meet null if a setter or constructor passes it.
 */
package com.syvivel.dimecuba.core.room.model;

public class ContactVO {

    private String idContact = "";

    private String name = "";
    private String phoneNumberOriginal = "";
    private String phoneNumberWithoutPrefix = "";
    private String prefix = "";
    private String email = "";

    /**
     * Sets only name, prefix and number; every other field keeps its default, including
     * notInAgenda as true.
     */
    public ContactVO(String name, String prefix, String phoneNumberWithoutPrefix) {
        this.name = name;
        this.prefix = prefix;
        this.phoneNumberWithoutPrefix = phoneNumberWithoutPrefix;
    }

    public ContactVO() {
    }

    /**
     * canSendSMS and canSendAudio treat the value 1 as granting the capability for contacts whose
     * country_code is not "CU".
     */
    private int type = 0;

    /**
     * getIs_fav/isFavorite and setIs_fav/setFavorite are two pairs of names for the same int
     * field, so both pairs must stay in sync with it.
     */
    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    private int is_fav = 0;

    private int sync_server=0;

    private int recharge=0;

    private int send_numbers=0;

    private int banners=0;

    private String country_code= "";

    private String name_country="";

    private String call_number="";

    private String sms_number="";

    private String sipuser="";

    private String tag_phone="";

    private String tag_email="";

    private int recent = 0;

    /**
     * Boxed Long starting at 0; the setter accepts null, which callers unboxing it would have to
     * handle.
     */
    private Long recent_time = 0l;

    private String contact_id_on_phone="";

    /**
     * Defaults to true for both constructors and is a boxed Boolean, so it can also be set to
     * null.
     */
    private Boolean notInAgenda = true;

    public String getIdContact() {
        return idContact;
    }

    public void setIdContact(String idContact) {
        this.idContact = idContact;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumberOriginal() {
        return phoneNumberOriginal;
    }

    public void setPhoneNumberOriginal(String phoneNumberOriginal) {
        this.phoneNumberOriginal = phoneNumberOriginal;
    }

    public int isFavorite() {
        return is_fav;
    }

    public void setFavorite(int is_fav) {
        this.is_fav = is_fav;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getName_country() {
        return name_country;
    }

    public void setName_country(String name_country) {
        this.name_country = name_country;
    }

    public int getSync_server() {
        return sync_server;
    }

    public void setSync_server(int sync_server) {
        this.sync_server = sync_server;
    }

    public int getRecharge() {
        return recharge;
    }

    public void setRecharge(int recharge) {
        this.recharge = recharge;
    }

    public int getSend_numbers() {
        return send_numbers;
    }

    public void setSend_numbers(int send_numbers) {
        this.send_numbers = send_numbers;
    }

    public int getBanners() {
        return banners;
    }

    public void setBanners(int banners) {
        this.banners = banners;
    }

    public String getSms_number() {
        return sms_number;
    }

    public void setSms_number(String sms_number) {
        this.sms_number = sms_number;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSipuser() {
        return sipuser;
    }

    public void setSipuser(String sipuser) {
        this.sipuser = sipuser;
    }

    public String getContact_id_on_phone() {
        return contact_id_on_phone;
    }

    public void setContact_id_on_phone(String contact_id_on_phone) {
        this.contact_id_on_phone = contact_id_on_phone;
    }

    public String getTag_phone() {
        return tag_phone;
    }

    public void setTag_phone(String tag_phone) {
        this.tag_phone = tag_phone;
    }

    public String getTag_email() {
        return tag_email;
    }

    public void setTag_email(String tag_email) {
        this.tag_email = tag_email;
    }

    public int getRecent() {
        return recent;
    }

    public void setRecent(int recent) {
        this.recent = recent;
    }

    public Long getRecent_time() {
        return recent_time;
    }

    public void setRecent_time(Long recent_time) {
        this.recent_time = recent_time;
    }

    public String getPhoneNumberWithoutPrefix() {
        return phoneNumberWithoutPrefix;
    }

    public void setPhoneNumberWithoutPrefix(String phoneNumberWithoutPrefix) {
        this.phoneNumberWithoutPrefix = phoneNumberWithoutPrefix;
    }

    public Boolean getNotInAgenda() {
        return notInAgenda;
    }

    public void setNotInAgenda(Boolean notInAgenda) {
        this.notInAgenda = notInAgenda;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /**
     * Joins prefix and number with no separator or plus sign. For example, prefix "53" and number
     * "51234567" give "5351234567", and an empty prefix gives the bare number. A null field is
     * appended as the text "null" by Java string concatenation.
     */
    public String getValidCallNumber(){
        return this.prefix + this.phoneNumberWithoutPrefix;
    }

    /**
     * With prefix "53" and number "51234567" this gives "(+53) 51234567". An empty prefix still
     * yields "(+) 51234567", since no case is checked.
     */
    public String getPhoneNumberDisplay(){
        return "(+" + this.prefix + ") " + this.phoneNumberWithoutPrefix;
    }

    /**
     * Returns one of three forms. If both parts are empty it returns a single space. If only the
     * prefix is blank it returns "+51234567". Otherwise it returns "+53 51234567". The prefix is
     * trimmed before the test, so all-whitespace counts as empty, but the number is not trimmed. A
     * null prefix makes trim throw a NullPointerException.
     */
    public String getRecentContactPhoneDisplay_() {
        if (this.prefix.trim().isEmpty() && this.phoneNumberWithoutPrefix.isEmpty()) {
            return " ";
        } else if (this.prefix.trim().isEmpty() && !this.phoneNumberWithoutPrefix.isEmpty()) {
            return "+" + this.phoneNumberWithoutPrefix;
        } else {
            return "+" + this.prefix + " " + this.phoneNumberWithoutPrefix;
        }
    }

    /**
     * A null country_code always gives false. For "CU", matched case-sensitively, only a tag_phone
     * of "mobile" in any letter case allows SMS, and type is ignored. Any other code allows SMS
     * when type is 1 or the tag is mobile. For example, "US" with type 0 and tag "Mobile" gives
     * true, while "CU" with type 1 and tag "home" gives false.
     */
    public boolean canSendSMS(){
        boolean result = false;
        if (this.country_code != null) {
            if (this.country_code.equals("CU")) {
                if (this.tag_phone != null && this.tag_phone.toLowerCase().equals("mobile".toLowerCase())) {
                    result = true;
                }
            } else {
                if (this.type == 1 || (this.tag_phone != null && this.tag_phone.toLowerCase().equals("mobile".toLowerCase()))) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * A null country_code gives false. "CU" always gives true. Any other code needs type 1;
     * tag_phone plays no part here, unlike in canSendSMS.
     */
    public boolean canSendAudio(){
        boolean result = false;
        if (this.country_code != null) {
            if (this.country_code.equals("CU")) {
                result = true;
            } else {
                if (this.type == 1) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Lists every field except recent_time and notInAgenda.
     */
    @Override
    public String toString() {
        return "ContactVO{" +
                "name='" + name + '\'' +
                ", idContact='" + idContact + '\'' +
                ", phoneNumberOriginal='" + phoneNumberOriginal + '\'' +
                ", phoneNumberWithoutPrefix='" + phoneNumberWithoutPrefix + '\'' +
                ", prefix='" + prefix + '\'' +
                ", email='" + email + '\'' +
                ", type=" + type +
                ", is_fav=" + is_fav +
                ", sync_server=" + sync_server +
                ", recharge=" + recharge +
                ", send_numbers=" + send_numbers +
                ", banners=" + banners +
                ", country_code='" + country_code + '\'' +
                ", name_country='" + name_country + '\'' +
                ", call_number='" + call_number + '\'' +
                ", sms_number='" + sms_number + '\'' +
                ", sipuser='" + sipuser + '\'' +
                ", tag_phone='" + tag_phone + '\'' +
                ", tag_email='" + tag_email + '\'' +
                ", recent=" + recent +
                ", contact_id_on_phone='" + contact_id_on_phone + '\'' +
                '}';
    }


}
