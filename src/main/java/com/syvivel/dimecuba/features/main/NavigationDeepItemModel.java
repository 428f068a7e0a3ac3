package com.syvivel.dimecuba.features.main;

/**
 * A lateral menu row that opens a link (MainActivityNueva opens {@link #deepLink} in
 * WebViewActivity). No entry of Constants.lateralMenuitems uses it at present.
 */
public class NavigationDeepItemModel extends NavigationItemModel {

    /**
     * The link the row opens.
     */
    public String deepLink;

    /**
     * @param icon       the glyph drawn in the menu's icon font
     * @param title      the row text
     * @param lineTop    true to draw a separator line above the row
     * @param lineBottom true to draw a separator line below the row
     * @param deepLink   the link to open
     */
    public NavigationDeepItemModel(String icon, String title, boolean lineTop, boolean lineBottom, String deepLink) {
        super(icon, title, lineTop, lineBottom, false);
        this.deepLink = deepLink;
    }
}
