/*
 * Polls a condition while draining the main looper, failing after a fixed number of rounds.
 */
package ralnovan.apps.nghethuatsong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Room's queries and AsyncTask run on real threads: run the main looper until a condition holds. */
final class Wait {
    static void until(BooleanSupplier condition) {
        // 500 rounds with 10 ms sleeps cap the wait at about five seconds plus idle time.
        for (int i = 0; i < 500; i++) {
            // Runs tasks posted to the main thread, such as LiveData deliveries, before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Observes a database list until it matches, and returns it. */
    static List<Story> until(LiveData<List<Story>> stories, Predicate<List<Story>> condition) {
        // A LiveData only fills its value while it has an active observer, so this no-op observer
        // keeps the query running until the condition holds.
        Observer<List<Story>> observer = value -> { };
        stories.observeForever(observer);
        until(() -> stories.getValue() != null && condition.test(stories.getValue()));
        stories.removeObserver(observer);
        return stories.getValue();
    }
}
