package com.syvivel.dimecuba;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric's RobolectricTestRunner does not create the content providers declared in the manifest (its
 * AndroidTestEnvironment has installContentProviders=false), so init providers such as FirebaseInitProvider and
 * FacebookInitProvider never run. This does what ActivityThread.installContentProviders does on a device: create each
 * declared provider from its manifest entry (meta-data included), highest initOrder first, and call its onCreate.
 */
public final class ManifestProviders {
    private ManifestProviders() {}

    @SuppressWarnings("unchecked")
    public static List<ContentProvider> install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo[] declared = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
                .providers;
        List<ContentProvider> created = new ArrayList<>();
        if (declared == null) return created;
        ProviderInfo[] sorted = declared.clone();
        Arrays.sort(sorted, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : sorted) {
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(p.name);
            created.add(Robolectric.buildContentProvider(cls).create(p).get());
        }
        return created;
    }
}
