/* Stand-in for the androidcontacts library (not served by any registry): only the members this app uses. */
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** One contact of the device: its id, display name, name data, phone numbers and e-mails. */
public class ContactData {

    private final int contactId;
    private final String compositeName;
    private final NameData nameData;
    private final List<PhoneNumber> phoneList;
    private final List<Email> emailList;

    /**
     * Creates a contact. Null lists become empty ones, a null name becomes ""; the lists are
     * copied and cannot be changed afterwards.
     */
    public ContactData(int contactId, String compositeName, NameData nameData,
            List<PhoneNumber> phoneList, List<Email> emailList) {
        this.contactId = contactId;
        this.compositeName = compositeName == null ? "" : compositeName;
        this.nameData = nameData == null ? new NameData(this.compositeName) : nameData;
        this.phoneList = phoneList == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(phoneList));
        this.emailList = emailList == null ? Collections.emptyList()
                : Collections.unmodifiableList(new ArrayList<>(emailList));
    }

    /** Returns the contact's id in the contacts provider. */
    public int getContactId() {
        return contactId;
    }

    /** Returns the display name of the contact; never null. */
    public String getCompositeName() {
        return compositeName;
    }

    /** Returns the contact's name data; never null. */
    public NameData getNameData() {
        return nameData;
    }

    /** Returns the contact's phone numbers, in provider order; may be empty, never null. */
    public List<PhoneNumber> getPhoneList() {
        return phoneList;
    }

    /** Returns the contact's e-mail addresses, in provider order; may be empty, never null. */
    public List<Email> getEmailList() {
        return emailList;
    }

    /** Two contacts are equal when id, names, phones and e-mails all are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactData)) {
            return false;
        }
        ContactData other = (ContactData) o;
        return contactId == other.contactId
                && compositeName.equals(other.compositeName)
                && nameData.equals(other.nameData)
                && phoneList.equals(other.phoneList)
                && emailList.equals(other.emailList);
    }

    /** Hash of id, names, phones and e-mails. */
    @Override
    public int hashCode() {
        return Objects.hash(contactId, compositeName, nameData, phoneList, emailList);
    }
}
