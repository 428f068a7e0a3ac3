/*
 * ViewModel that exposes contact queries to the UI. Each method forwards its argument to the
 * DimeCubaRepository created in the constructor and returns that repository's LiveData unchanged.
 * The list queries yield ContactVO lists, one query yields a count of uploaded contacts, and one
 * looks up contacts by number. Observers receive whatever the repository publishes through that
 * LiveData.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

public class ContactViewModel extends AndroidViewModel {

    private DimeCubaRepository mRepository;

    public ContactViewModel(@NonNull Application application) {
        super(application);
        mRepository = new DimeCubaRepository(application);
    }

    public LiveData<List<ContactVO>> getAllContact() {
        return mRepository.getAllContact();
    }

    /**
     * The filter int is passed through untouched, as it is in the recent and last-10 queries; its
     * meaning is decided inside the repository.
     */
    public LiveData<List<ContactVO>> getAllContactFav(int filter) {
        return mRepository.getAllContactFav(filter);
    }

    public LiveData<List<ContactVO>> getAllContactFree(int filter) {
        return mRepository.getAllContactFree(filter);
    }

    public LiveData<List<ContactVO>> getAllContactRecent(int filter) {
        return mRepository.getAllContactRecent(filter);
    }

    public LiveData<List<ContactVO>> getLast10ContactRecent(int filter) {
        return mRepository.getLast10ContactRecent(filter);
    }

    public LiveData<List<ContactVO>> getAllContactCuba(String param_MNC) {
        return mRepository.getAllContactCuba(param_MNC);
    }

    public LiveData<Integer> getContactsUploadedCount() {
        return mRepository.getContactsUploadedCount();
    }

    /**
     * Returns a list, not a single contact, so callers must handle zero or several matches for one
     * number.
     */
    public LiveData<List<ContactVO>> getContact(String number) { return mRepository.getContact(number); }
   }
