package com.syvivel.dimecuba.features.home.slider.adapters;

/**
 * A link row that moves to an in-app destination. LinksAdapter hands the action to
 * OnLinkSelected.navLinkSelected.
 */
public class NavLink extends BaseLink {
    private final int navAction;

    public NavLink(String icon, String title, int navAction) {
        super(icon, title);
        this.navAction = navAction;
    }

    /**
     * The navigation id given to the constructor (an R.id of the navigation graph).
     */
    public int getNavAction() {
        return navAction;
    }
}
