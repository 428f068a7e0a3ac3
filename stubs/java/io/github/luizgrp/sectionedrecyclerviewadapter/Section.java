/* Stand-in for the SectionedRecyclerViewAdapter library (not served by any registry): only the members this app uses. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a {@link SectionedRecyclerViewAdapter}: an optional header row followed by
 * {@link #getContentItemsTotal()} item rows. A hidden section shows no rows at all.
 */
public abstract class Section {

    private final SectionParameters parameters;
    private boolean visible = true;

    /** Creates a section that uses the given layouts. */
    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    /** Returns how many item rows the section has now, not counting the header. */
    public abstract int getContentItemsTotal();

    /** Creates the holder of an item row around a view inflated from the item layout. */
    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /** Fills an item row; position counts from 0 within this section. */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Creates the holder of the header row around a view inflated from the header layout. The
     * default holder only wraps the view.
     */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /** Fills the header row. The default does nothing. */
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Shows or hides the whole section, header included. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Whether the section shows its rows. */
    boolean isVisible() {
        return visible;
    }

    /** Whether the section has a header row. */
    boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** Layout resource of the header row; only valid when {@link #hasHeader()}. */
    int getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    /** Layout resource of each item row. */
    int getItemResourceId() {
        return parameters.itemResourceId;
    }

    /** Number of adapter rows this section takes now: 0 when hidden, else header plus items. */
    int getRowCount() {
        if (!visible) {
            return 0;
        }
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }
}
