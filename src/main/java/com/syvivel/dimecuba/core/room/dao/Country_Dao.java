/*
 * Declares the country table operations: insert, update, delete and clear, a row count, and
 * whole-table lists as LiveData or as a plain list. It also declares single-country lookups by
 * country code or by prefix.
 */
package com.syvivel.dimecuba.core.room.dao;

import androidx.lifecycle.LiveData;

import com.syvivel.dimecuba.core.room.model.ContactVO;
import com.syvivel.dimecuba.core.room.model.CountryVO;

import java.util.List;

public interface Country_Dao {

    void insert(CountryVO country);

    void update(CountryVO country);

    void delete(ContactVO contact);

    void deleteAllCountry();

    LiveData<List<CountryVO>> getAllCountry();

    LiveData<List<CountryVO>> getAllCountrySpanish();

    LiveData<List<CountryVO>> getAllCountryEnglish();

    List<CountryVO> getAllCountrybyString();

    /**
     * Returns the count once as a plain int, unlike the LiveData lists.
     */
    int getCountCountry();

    LiveData<CountryVO> getCountrybyCode(String countryCode);

    CountryVO getCountryCodebyPrefix(String prefix);

    CountryVO getCountryFromCountryCode(String countryCode);

}
