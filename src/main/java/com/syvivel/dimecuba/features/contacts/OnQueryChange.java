/*
 * Callback through which search text is pushed into a contacts list.
 */
package com.syvivel.dimecuba.features.contacts;

public interface OnQueryChange {

    void query(String query);
}
