/* Stand-in for the SectionedRecyclerViewAdapter library (not served by any registry): only the members this app uses. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A RecyclerView adapter made of {@link Section}s. The rows are, for each visible section in the
 * order it was added, its header row (when it has a header layout) and then its item rows. Row
 * counts are asked of the sections each time, so a section that changes what it shows only needs
 * a {@code notifyDataSetChanged()}.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Row kind added to a section's view type base: header row. */
    private static final int KIND_HEADER = 0;

    /** Row kind added to a section's view type base: item row. */
    private static final int KIND_ITEM = 1;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    /**
     * The view type base of each section. Bases are never reused, so a holder kept by the
     * RecyclerView for a removed section is never handed to another section.
     */
    private final Map<String, Integer> viewTypeBases = new HashMap<>();

    private int nextViewTypeBase = 0;

    /** Creates an adapter without sections. */
    public SectionedRecyclerViewAdapter() {
    }

    /** Adds a section after the existing ones and returns the key it is stored under. */
    public String addSection(Section section) {
        String key = UUID.randomUUID().toString();
        sections.put(key, section);
        viewTypeBases.put(key, nextViewTypeBase);
        nextViewTypeBase += 2;
        return key;
    }

    /** Removes every section. */
    public void removeAllSections() {
        sections.clear();
        viewTypeBases.clear();
    }

    /** Returns a copy of the sections by key, in the order they were added. */
    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    /** Returns the number of rows of all visible sections. */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getRowCount();
        }
        return count;
    }

    /** Returns the view type of a row: its section's base plus header or item. */
    @Override
    public int getItemViewType(int position) {
        Row row = findRow(position);
        return viewTypeBases.get(row.key) + (row.index < 0 ? KIND_HEADER : KIND_ITEM);
    }

    /** Inflates the header or item layout of the row's section and lets the section wrap it. */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int base = viewType - viewType % 2;
        Section section = null;
        for (Map.Entry<String, Integer> entry : viewTypeBases.entrySet()) {
            if (entry.getValue() == base) {
                section = sections.get(entry.getKey());
                break;
            }
        }
        if (section == null) {
            throw new IllegalStateException("No section for view type " + viewType);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == KIND_HEADER) {
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    /** Lets the row's section fill the header, or the item at its position within the section. */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Row row = findRow(position);
        if (row.index < 0) {
            row.section.onBindHeaderViewHolder(holder);
        } else {
            row.section.onBindItemViewHolder(holder, row.index);
        }
    }

    /**
     * Finds the section of an adapter position and the row within it.
     *
     * @throws IndexOutOfBoundsException when the position is past the last row
     */
    private Row findRow(int position) {
        int remaining = position;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            int count = section.getRowCount();
            if (remaining < count) {
                int index = section.hasHeader() ? remaining - 1 : remaining;
                return new Row(entry.getKey(), section, index);
            }
            remaining -= count;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }

    /** A row: its section, and its item index in that section (-1 for the header). */
    private static final class Row {
        final String key;
        final Section section;
        final int index;

        Row(String key, Section section, int index) {
            this.key = key;
            this.section = section;
            this.index = index;
        }
    }
}
