package com.syvivel.dimecuba.features.home.slider.adapters;

/**
 * A link row that opens a web address. LinksAdapter hands the address to
 * OnLinkSelected.webLinkSelected, except for the few icons it maps to addresses of its own.
 */
public class WebLink extends BaseLink {
    private final String url;

    public WebLink(String icon, String title, String url) {
        super(icon, title);
        this.url = url;
    }

    /**
     * The address given to the constructor, as is (it may be null).
     */
    public String getWebLink() {
        return url;
    }
}
