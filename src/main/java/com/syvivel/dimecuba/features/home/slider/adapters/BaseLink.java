/*
 * Holds the icon string and title that LinksAdapter shows for each entry; the accessors are
 * protected, so only same-package code and subclasses can reach them.
 */
package com.syvivel.dimecuba.features.home.slider.adapters;

public class BaseLink {
    protected String icon;
    protected String title;

    public BaseLink(String icon, String title) {
        this.title = title;
        this.icon = icon;
    }

    protected String getIcon() {
        return icon;
    }

    protected void setIcon(String icon) {
        this.icon = icon;
    }

    protected String getTitle() {
        return title;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

}
