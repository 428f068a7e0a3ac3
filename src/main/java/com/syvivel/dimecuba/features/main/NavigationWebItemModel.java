package com.syvivel.dimecuba.features.main;

/**
 * A lateral menu row that opens a web page in WebViewActivity. MainActivityNueva may replace
 * {@link #webLink} with a URL the application builds (it adds the user's key) before opening it.
 */
public class NavigationWebItemModel extends NavigationItemModel {

    private final int orderMenu;

    /**
     * The page the row opens. Public and mutable: MainActivityNueva assigns it on some taps.
     */
    public String webLink;

    /**
     * @param orderMenu  the row's index in Constants.lateralMenuitems, which MainActivityNueva
     *                   switches on
     * @param icon       the glyph drawn in the menu's icon font
     * @param title      the row text
     * @param lineTop    true to draw a separator line above the row
     * @param lineBottom true to draw a separator line below the row
     * @param webLink    the page to open
     */
    public NavigationWebItemModel(int orderMenu, String icon, String title, boolean lineTop, boolean lineBottom, String webLink) {
        super(icon, title, lineTop, lineBottom, false);
        this.orderMenu = orderMenu;
        this.webLink = webLink;
    }

    /**
     * Returns the row's index in the menu, as given to the constructor.
     */
    public int getOrderMenu() {
        return orderMenu;
    }
}
