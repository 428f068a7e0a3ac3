/*
 * ViewModel that exposes the history list. It creates a DimeCubaRepository from the Application
 * and returns that repository's LiveData of HistoryVO items unchanged.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.HistoryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

public class HistoryViewModel extends AndroidViewModel {

    private DimeCubaRepository mRepository;

    public HistoryViewModel(@NonNull Application application) {
        super(application);
        mRepository = new DimeCubaRepository(application);
    }

    public LiveData<List<HistoryVO>> getAllHistory() {
        return mRepository.getAllHistory();
    }
}
