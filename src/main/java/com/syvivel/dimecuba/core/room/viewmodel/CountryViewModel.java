/*
 * ViewModel over the country data. Through its own DimeCubaRepository it provides the full list,
 * Spanish and English variants, and a single country looked up by code. Every result is the
 * repository's LiveData, returned as is.
 */
package com.syvivel.dimecuba.core.room.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.CountryVO;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;

import java.util.List;

public class CountryViewModel extends AndroidViewModel {

    private DimeCubaRepository mRepository;

    public CountryViewModel(@NonNull Application application) {
        super(application);
        mRepository = new DimeCubaRepository(application);
    }

    public LiveData<List<CountryVO>> getAllCountry() {
        return mRepository.getAllCountry();
    }

    public LiveData<List<CountryVO>> getAllCountrySpanish() {
        return mRepository.getAllCountrySpanish();
    }

    public LiveData<List<CountryVO>> getAllCountryEnglish() {
        return mRepository.getAllCountryEnglish();
    }

    /**
     * Returns LiveData of one CountryVO, so observers should handle a null value when the code has
     * no match.
     */
    public LiveData<CountryVO> getCountrybyCode(String code){ return mRepository.getCountrybyCode(code); }
}
