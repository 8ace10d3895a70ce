/*
 * Polls up to 250 times, idling the main looper and sleeping 20 ms each time, so it waits about
 * five seconds at most. On timeout it returns quietly and leaves the caller's asserts to fail. The
 * final idle runs anything posted just as the condition turned true.
 */
package tnuv.fe.pumpbros;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** The weather answer and Glide arrive from other threads: runs the main looper until they land. */
final class Waits {
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
