package com.syvivel.dimecuba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.syvivel.dimecuba.core.room.db.DatabaseDimeCuba;
import com.syvivel.dimecuba.core.utils.ioThread;

import java.lang.reflect.Field;
import java.time.Duration;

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
     * Forgets the app's database singleton, which would otherwise outlive the test's application
     * (each test gets its own files directory), so that the next use opens a fresh database.
     */
    public static void resetDatabase() {
        try {
            Field instance = DatabaseDimeCuba.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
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
}
