/* Stand-in for the SectionedRecyclerViewAdapter library (not served by any registry): only the members this app uses. */
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * The layouts of a {@link Section}: the layout of each item row and, optionally, the layout of the
 * section's header row.
 */
public final class SectionParameters {

    /** Layout resource of each item row. */
    final int itemResourceId;

    /** Layout resource of the header row, or null when the section has no header. */
    final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    /** Starts a new set of parameters. */
    public static Builder builder() {
        return new Builder();
    }

    /** Collects the layout resource ids of a section. */
    public static final class Builder {

        private Integer itemResourceId;
        private Integer headerResourceId;

        private Builder() {
        }

        /** Sets the layout inflated for each item row. */
        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        /** Sets the layout inflated for the header row; without it the section has no header. */
        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * Builds the parameters.
         *
         * @throws IllegalStateException when no item layout was given
         */
        public SectionParameters build() {
            if (itemResourceId == null) {
                throw new IllegalStateException("itemResourceId is required");
            }
            return new SectionParameters(this);
        }
    }
}
