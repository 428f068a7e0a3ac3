/*
 * Declares the contact table operations: insert, update, delete and clear, plus single-contact
 * lookups by email, phone number, chat, id or SIP id. Lists come either as LiveData, which callers
 * observe for updates, or as plain lists for one-off reads. Several list methods take an int or
 * string filter argument. The phone lookup is overloaded, and its second form adds an int type
 * argument.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.ContactVO;

import java.util.List;

public interface Contact_Dao {

    void insert(ContactVO contact);

    void update(ContactVO contact);

    void delete(ContactVO contact);

    void deleteAllContact();

    LiveData<List<ContactVO>> getAllContact();

    ContactVO getAllContactByEmail(String email_contact);

    ContactVO getAllContactbyPhoneNumber(String phone_contact);

    ContactVO getAllContactbyPhoneNumber(String phone_contact, int type);

    ContactVO getContactbyChat(String phone_chat, String idUser );

    LiveData<List<ContactVO>> getAllContactFree(int isfree);

    LiveData<List<ContactVO>> getAllContactFav(int isfav);

    LiveData<List<ContactVO>> getAllContactRecent(int codcuba);

    LiveData<List<ContactVO>> getLast10ContactRecent(int codcuba);

    List<ContactVO> getAllContactRecentList(int codcuba);

    LiveData<List<ContactVO>> getAllContactCuba(String codcuba);

    LiveData<List<ContactVO>> getContact(String name);

    List<ContactVO> getContactbyID(String id);

    ContactVO getSipCallerInfo(String sipId);

    ContactVO getSipCallerInfoByPhoneNoPrefix(String phone_contact);

    List<ContactVO> getAllContactnotSync(int phone);

    /**
     * Returns the count wrapped in LiveData, so observers see it change without querying again.
     */
    LiveData<Integer> getContactsUploadedCount();
}
