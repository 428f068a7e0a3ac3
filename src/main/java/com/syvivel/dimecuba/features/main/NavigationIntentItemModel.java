package com.syvivel.dimecuba.features.main;

/**
 * A lateral menu row that starts another activity (with no extras).
 */
public class NavigationIntentItemModel extends NavigationItemModel {

    private final Class<?> activityClass;

    /**
     * @param icon          the glyph drawn in the menu's icon font
     * @param title         the row text
     * @param lineTop       true to draw a separator line above the row
     * @param lineBottom    true to draw a separator line below the row
     * @param activityClass the activity to start
     */
    public NavigationIntentItemModel(String icon, String title, boolean lineTop, boolean lineBottom, Class<?> activityClass) {
        super(icon, title, lineTop, lineBottom, false);
        this.activityClass = activityClass;
    }

    /**
     * Returns the activity the row starts.
     */
    public Class<?> getActivityClass() {
        return activityClass;
    }
}
