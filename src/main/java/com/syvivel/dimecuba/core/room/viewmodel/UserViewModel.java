/*
 * ViewModel that provides the stored user to the UI. It wraps a DimeCubaRepository built from the
 * Application.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.UserVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

public class UserViewModel extends AndroidViewModel {

    private DimeCubaRepository mRepository;

    public UserViewModel(@NonNull Application application) {
        super(application);
        mRepository = new DimeCubaRepository(application);
    }

    /**
     * Single LiveData of UserVO, forwarded unchanged from the repository.
     */
    public LiveData<UserVO> getUser() {
        return mRepository.getUser();
    }

}
