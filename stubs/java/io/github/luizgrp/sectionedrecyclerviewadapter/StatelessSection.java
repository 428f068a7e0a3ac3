/* Stand-in for the SectionedRecyclerViewAdapter library (not served by any registry): only the members this app uses. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/** A {@link Section} that keeps no loading or error state: it always shows its items. */
public abstract class StatelessSection extends Section {

    /** Creates a section that uses the given layouts. */
    public StatelessSection(SectionParameters parameters) {
        super(parameters);
    }
}
