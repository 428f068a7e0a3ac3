/*
 * Opens a URI in a Custom Tab when CustomTabsHelper reports a package to use, pinning the intent
 * to that package; when it reports null the caller's fallback opens the URI instead, and with a
 * null fallback nothing is opened.
 */
package com.syvivel.dimecuba.utils.embebedbrowser;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

public class CustomTabActivityHelper {
    public static void openCustomTab(Activity activity,CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback){
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);
        if (packageName==null){
            if (fallback!=null)
                fallback.openUri(activity,uri);
        }else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity,uri);
        }
    }

    public interface  CustomTabFallback {
        void openUri(Activity activity,Uri uri);
    }
}
