package com.syvivel.dimecuba.utils.embebedbrowser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Finds a browser on the device that can show Custom Tabs.
 */
public class CustomTabsHelper {

    /**
     * Action that a browser's service answers when it supports Custom Tabs.
     */
    private static final String ACTION_CUSTOM_TABS_CONNECTION =
            "android.support.customtabs.action.CustomTabsService";

    private CustomTabsHelper() {
    }

    /**
     * Returns the package of a browser that opens http links and also offers the Custom Tabs
     * service. The user's default browser is preferred when it qualifies; otherwise the first
     * qualifying browser is taken. Returns null when no installed browser supports Custom Tabs.
     */
    public static String getPackageNameToUse(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        String defaultViewHandler = null;
        ResolveInfo defaultInfo = pm.resolveActivity(activityIntent, 0);
        if (defaultInfo != null && defaultInfo.activityInfo != null) {
            defaultViewHandler = defaultInfo.activityInfo.packageName;
        }

        List<String> supporting = new ArrayList<>();
        List<ResolveInfo> handlers = pm.queryIntentActivities(activityIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PackageManager.MATCH_ALL : 0);
        if (handlers != null) {
            for (ResolveInfo info : handlers) {
                if (info.activityInfo == null) {
                    continue;
                }
                Intent serviceIntent = new Intent(ACTION_CUSTOM_TABS_CONNECTION);
                serviceIntent.setPackage(info.activityInfo.packageName);
                if (pm.resolveService(serviceIntent, 0) != null) {
                    supporting.add(info.activityInfo.packageName);
                }
            }
        }

        if (supporting.isEmpty()) {
            Timber.d("No browser with Custom Tabs support");
            return null;
        }
        if (defaultViewHandler != null && supporting.contains(defaultViewHandler)) {
            return defaultViewHandler;
        }
        return supporting.get(0);
    }
}
