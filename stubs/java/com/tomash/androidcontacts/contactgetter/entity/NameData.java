/* Stand-in for the androidcontacts library (not served by any registry): only the members this app uses. */
package com.tomash.androidcontacts.contactgetter.entity;

import java.util.Objects;

/** The structured name of a contact. */
public class NameData {

    private final String fullName;

    /** Creates name data with the contact's full name; null becomes "". */
    public NameData(String fullName) {
        this.fullName = fullName == null ? "" : fullName;
    }

    /** Returns the full name as the contacts provider shows it; never null. */
    public String getFullName() {
        return fullName;
    }

    /** Two name data are equal when their full names are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NameData)) {
            return false;
        }
        return Objects.equals(fullName, ((NameData) o).fullName);
    }

    /** Hash of the full name. */
    @Override
    public int hashCode() {
        return Objects.hashCode(fullName);
    }
}
