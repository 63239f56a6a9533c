/*
 * Polls a condition for tests, advancing Robolectric's main looper clock between checks, and fails
 * the test if the condition never holds.
 */
package com.dorratra.eSportsDorraTra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Lets the main looper run, and the app's background work finish, until the condition holds. */
public final class Waits {

    private Waits() {
    }

    public static void waitFor(BooleanSupplier condition) {
        // At most 200 rounds. Each round advances the looper clock by 50 ms (10 s in all, so
        // delayed posts fire) and sleeps 10 ms of real time for background threads.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition met in the last round still passes;
        // otherwise the test fails with "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
