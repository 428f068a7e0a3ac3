package com.syvivel.dimecuba.features.home.slider.adapters;

/**
 * A link row that opens a deep link. LinksAdapter hands the link to
 * OnLinkSelected.deepLinkSelected.
 */
public class DeepLink extends BaseLink {
    private final String deepLink;

    public DeepLink(String icon, String title, String deepLink) {
        super(icon, title);
        this.deepLink = deepLink;
    }

    /**
     * The link given to the constructor, as is (it may be null).
     */
    public String getDeepLink() {
        return deepLink;
    }
}
