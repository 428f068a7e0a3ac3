package com.syvivel.dimecuba.features.main;

/**
 * One entry of the lateral menu (Constants.lateralMenuitems). A plain NavigationItemModel is a
 * section header such as "Otros servicios": a title with no icon and no action. The subclasses are
 * the rows that do something when tapped (NavigationNavItemModel, NavigationWebItemModel,
 * NavigationIntentItemModel, NavigationDeepItemModel); MainActivityNueva picks the action by the
 * subclass. NavigationMenuAdapter draws the icon, the title, the separator lines and the
 * "new feature" dot.
 */
public class NavigationItemModel {

    private final String icon;
    private final String title;
    private final boolean lineTop;
    private final boolean lineBottom;
    private final boolean newFeature;

    /**
     * A section header.
     *
     * @param title   the header text
     * @param lineTop true to draw a separator line above the header
     */
    public NavigationItemModel(String title, boolean lineTop) {
        this(null, title, lineTop, false, false);
    }

    /**
     * A menu row, for the subclasses.
     *
     * @param icon       the glyph drawn in the menu's icon font (e.g. "\uf015"), null for none
     * @param title      the row text
     * @param lineTop    true to draw a separator line above the row
     * @param lineBottom true to draw a separator line below the row
     * @param newFeature true to show the "new feature" dot on the row
     */
    protected NavigationItemModel(String icon, String title, boolean lineTop, boolean lineBottom, boolean newFeature) {
        this.icon = icon;
        this.title = title;
        this.lineTop = lineTop;
        this.lineBottom = lineBottom;
        this.newFeature = newFeature;
    }

    /**
     * Returns the icon glyph, or null for a section header.
     */
    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true when a separator line is drawn above the entry.
     */
    public boolean hasLineTop() {
        return lineTop;
    }

    /**
     * Returns true when a separator line is drawn below the entry. Always false for a header.
     */
    public boolean hasLineBottom() {
        return lineBottom;
    }

    /**
     * Returns true when the entry shows the "new feature" dot. Always false for a header.
     */
    public boolean isNewFeature() {
        return newFeature;
    }
}
