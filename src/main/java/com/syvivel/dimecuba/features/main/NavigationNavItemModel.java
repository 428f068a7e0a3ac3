package com.syvivel.dimecuba.features.main;

/**
 * A lateral menu row that opens a destination of the main navigation graph.
 */
public class NavigationNavItemModel extends NavigationItemModel {

    private final int navTo;

    /**
     * @param icon       the glyph drawn in the menu's icon font
     * @param title      the row text
     * @param lineTop    true to draw a separator line above the row
     * @param lineBottom true to draw a separator line below the row
     * @param navTo      the destination id (R.id.navigation_*)
     */
    public NavigationNavItemModel(String icon, String title, boolean lineTop, boolean lineBottom, int navTo) {
        this(icon, title, lineTop, lineBottom, false, navTo);
    }

    /**
     * Same as the five-argument constructor, plus newFeature: true shows the "new feature" dot.
     */
    public NavigationNavItemModel(String icon, String title, boolean lineTop, boolean lineBottom, boolean newFeature, int navTo) {
        super(icon, title, lineTop, lineBottom, newFeature);
        this.navTo = navTo;
    }

    /**
     * Returns the destination id the row navigates to.
     */
    public int getNavTo() {
        return navTo;
    }
}
