package com.syvivel.dimecuba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.karumi.dexter.Dexter;
import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.room.repository.DimeCubaRepository;
import com.syvivel.dimecuba.core.utils.ioThread;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.main.MainActivityNueva;
import com.syvivel.dimecuba.stubserver.StubServer;
import com.syvivel.dimecuba.stubserver.Users;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Waiting helpers for tests that run the app's own threads: the main looper is idled until a
 * condition holds, within a bound.
 */
public final class AppTestSupport {

    public static final long TIMEOUT_MS = 15000;

    private AppTestSupport() {
    }

    /**
     * Starts the activity of the intent, then follows the screens the app opens (each started
     * activity is created in turn) until no new one comes for five seconds of the app's time.
     * Returns the activity reached.
     */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws Exception {
        Activity current = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        int quiet = 0;
        while (quiet < 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                current = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return current;
    }

    /**
     * Plays the web page of a WebViewActivity: the page the app loaded is fetched from the stub
     * backend (same path and query), and where it sends the browser (the checkout answers
     * unpaid: /appwv/payment/cancel) is handed to the activity's WebViewClient, as a WebView
     * would. Returns the URL the app loaded.
     */
    public static String answerWebPage(StubServer server, Activity webViewActivity) throws Exception {
        WebView webView = webViewActivity.findViewById(R.id.webView);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        URL page = new URL(loaded);
        HttpURLConnection connection = (HttpURLConnection) new URL(server.origin() + page.getFile()).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        if (location != null) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, new URL(page, location).toString());
        }
        return loaded;
    }

    /**
     * Starts the stub backend and points the app at it, installs the manifest's content
     * providers (Robolectric does not) and gives the test a fresh database.
     */
    public static StubServer startBackend() throws Exception {
        resetDatabase();
        resetLibraryState();
        ManifestProviders.install();
        return StubServer.start().useAsBackend();
    }

    /**
     * A signed-in user, as the app's own login leaves it: the server knows the user and issued a
     * key, the app holds that key and the phone in its preferences, and the country table that
     * the first start (before login) filled from assets/countries.csv.
     */
    public static Users.User signIn(StubServer server, String country, String phone) {
        Users.User user = server.users.create(country, phone);
        user.name = "Ana";
        user.lastName = "Pérez";
        user.email = "ana@mail.example";
        String key = server.users.issueKey(user);
        DimeCubaApplication app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences(app.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
                .putString("pubKeyUser", key)
                .putString("u_phone", phone)
                .putString("code_phone", country)
                .commit();
        app.setPublicKeyUser(key);
        // The app's first start filled the country table on its way to phone setup (InsertCountry).
        onIo(() -> {
            new DimeCubaRepository(app).insert_AllCountry();
            return null;
        });
        return user;
    }

    /**
     * Clears what libraries keep for the whole process, which outlives one test's application:
     * Dexter's pending permission request (its activity never runs unless a test starts it, so a
     * request left open would refuse every later one) and EventBus's sticky events.
     */
    public static void resetLibraryState() {
        try {
            Field instance = Dexter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Forgets the app's database singleton, which would otherwise outlive the test's application
     * (each test gets its own files directory), so that the next use opens a fresh database; the
     * application, already created, gets a repository on that one too.
     */
    public static void resetDatabase() {
        try {
            Field instance = DatabaseDimeCuba.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
            DimeCubaApplication app = ApplicationProvider.getApplicationContext();
            Field repo = DimeCubaApplication.class.getDeclaredField("mRepo");
            repo.setAccessible(true);
            repo.set(app, new DimeCubaRepository(app));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles the main looper, moving its clock on 100 ms a step (so delayed messages come due), and
     * lets background threads run, until the condition holds.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the call on the app's io thread and returns its result. It is queued three times in a
     * row, so it runs after what is queued there now and after what those tasks queue in turn.
     */
    public static <T> T onIo(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Runnable task = () -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        };
        ioThread.run(() -> ioThread.run(() -> ioThread.run(task)));
        try {
            return result.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Observes the LiveData until a value passes the test, and returns that value. */
    public static <T> T observe(LiveData<T> liveData, Predicate<T> test) {
        AtomicReference<T> last = new AtomicReference<>();
        Observer<T> observer = last::set;
        liveData.observeForever(observer);
        try {
            idleUntil("LiveData value", () -> test.test(last.get()));
            return last.get();
        } finally {
            liveData.removeObserver(observer);
        }
    }

    /** Taps the drawer's row at that position of Constants.lateralMenuitems. */
    public static void tapDrawerRow(MainActivityNueva main, int position) {
        RecyclerView menu = main.findViewById(R.id.navMenuRecycler);
        layOut(menu, 800, 6000);
        View row = menu.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of that type in the tree, depth first. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Presses the dial pad's key of each digit of the number, in order. */
    public static void typeOnDialPad(Activity main, String number) {
        for (char digit : number.toCharArray()) {
            main.findViewById(main.getResources().getIdentifier("ll_" + digit, "id", main.getPackageName())).performClick();
        }
    }

    public static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Waits for an AlertDialog on screen and returns the newest one. */
    public static AlertDialog awaitAlert() {
        idleUntil("a dialog", () -> shownAlert() != null);
        return shownAlert();
    }

    private static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Picks the item of a list dialog. */
    public static void pick(AlertDialog dialog, int item) {
        dialog.getListView().performItemClick(null, item, item);
    }

    /** Waits for a toast and returns its text; the next call waits for a new one. */
    public static String awaitToast() {
        idleUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }
}
