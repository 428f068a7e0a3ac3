/*
 * Checks start-up without a backend: setUp clears the database, installs the manifest providers,
 * points the app at an unreachable server and writes the preferences a login leaves.
 * SplashActivity is then expected to open MainActivityNueva, which the test builds from the
 * splash's captured intent. Navigation is followed through the NavController of nav_host_fragment,
 * from home to contacts through the drawer and on to plans through the bottom navigation.
 */
package com.syvivel.dimecuba.features.main;

import static com.syvivel.dimecuba.AppTestSupport.idleUntil;
import static com.syvivel.dimecuba.AppTestSupport.tapDrawerRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.syvivel.dimecuba.AppTestSupport;
import com.syvivel.dimecuba.ManifestProviders;
import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A signed-in user starts the app: the splash screen opens the main screen, whose drawer lists
 * the menu entries, and the drawer and the bottom navigation open their destinations.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        ManifestProviders.install();
        // No backend runs in this test: requests to this closed local port fail at once.
        System.setProperty("dimecuba.server", "http://127.0.0.1:9");
        Context context = ApplicationProvider.getApplicationContext();
        // What the app's own login leaves in the preferences.
        context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .edit()
                .putString("pubKeyUser", "dXNlciBrZXk=")
                .putString("u_phone", "51234567")
                .putString("code_phone", "CU")
                .commit();
    }

    @After
    public void tearDown() {
        // Clearing the property keeps later tests in the same JVM from inheriting the unreachable
        // server address.
        System.clearProperty("dimecuba.server");
    }

    @Test
    public void signedInUserReachesTheMainScreenAndItsMenus() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash may start the main screen after some delay, so the test waits until an
        // activity has been started instead of reading it at once.
        idleUntil("the splash screen to open the main screen",
                () -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivityNueva.class.getName(), next.getComponent().getClassName());

        MainActivityNueva main = Robolectric.buildActivity(MainActivityNueva.class, next).setup().get();
        NavController nav = Navigation.findNavController(main, R.id.nav_host_fragment);
        // The main screen opens on the home destination.
        assertEquals(R.id.navigation_home, nav.getCurrentDestination().getId());

        RecyclerView drawerMenu = main.findViewById(R.id.navMenuRecycler);
        // The drawer lists every entry of Constants.lateralMenuitems.
        assertEquals(Constants.lateralMenuitems.size(), drawerMenu.getAdapter().getItemCount());

        // "Contactos" is the second drawer entry.
        tapDrawerRow(main, 1);
        idleUntil("the contacts screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_contacts);

        // The bottom navigation item is clicked through its view, found by the destination's id.
        main.findViewById(R.id.navigation_plans).performClick();
        idleUntil("the plans screen", () -> nav.getCurrentDestination().getId() == R.id.navigation_plans);
    }
}
