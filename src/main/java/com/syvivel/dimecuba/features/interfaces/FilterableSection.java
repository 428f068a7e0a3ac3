package com.syvivel.dimecuba.features.interfaces;

/**
 * A list section that can narrow what it shows to the rows matching a search text. The owner of
 * the sections calls filter on each one and then redraws the adapter once.
 */
public interface FilterableSection {

    /**
     * Keeps only the rows that match query; an empty query shows every row again.
     */
    void filter(String query);
}
