package com.syvivel.dimecuba.core.room.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One country of the country list, filled once from assets/countries.csv. Rows are keyed by the
 * ISO 3166 alpha-3 code; prefix is the calling code without "+" (e.g. "53") and iso2 the upper case
 * alpha-2 code (e.g. "CU").
 */
@Entity(tableName = "CountryVO")
public class CountryVO {

    private String prefix;
    private String english;
    private String spanish;
    @PrimaryKey
    @NonNull
    private String iso3 = "";
    private String iso2;

    public CountryVO() {
    }

    /**
     * Takes the fields in the order of the CSV columns that the repository passes. A null iso3
     * is stored as "", since the key cannot be null.
     */
    @Ignore
    public CountryVO(String prefix, String english, String spanish, String iso3, String iso2) {
        this.prefix = prefix;
        this.english = english;
        this.spanish = spanish;
        this.iso3 = iso3 == null ? "" : iso3;
        this.iso2 = iso2;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getSpanish() {
        return spanish;
    }

    public void setSpanish(String spanish) {
        this.spanish = spanish;
    }

    @NonNull
    public String getIso3() {
        return iso3;
    }

    public void setIso3(@NonNull String iso3) {
        this.iso3 = iso3;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }
}
