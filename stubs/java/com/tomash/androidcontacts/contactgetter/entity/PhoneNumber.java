/* Stand-in for the androidcontacts library (not served by any registry): only the members this app uses. */
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.Objects;

/** One phone number of a contact. */
public class PhoneNumber {

    private final String mainData;

    /** Creates the entry from its value; null becomes "". */
    public PhoneNumber(String mainData) {
        this.mainData = mainData == null ? "" : mainData;
    }

    /** Returns the number as stored in the contacts provider; never null. */
    public String getMainData() {
        return mainData;
    }

    /** Two entries are equal when their values are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhoneNumber)) {
            return false;
        }
        return Objects.equals(mainData, ((PhoneNumber) o).mainData);
    }

    /** Hash of the value. */
    @Override
    public int hashCode() {
        return Objects.hashCode(mainData);
    }
}
