package com.brivano.thinkinggame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import server.BmobServer;

/** Starts the stand-in Bmob server for the app, and waits for the answers that reach the main thread. */
final class Support {
    static BmobServer startServer(int port) throws Exception {
        BmobServer server = new BmobServer(port, new File("stubs/bmob-data.json"));
        // Points the SDK at this server, whose port may differ from the default, as when 0 picks a
        // free one.
        d.thing.aH = server.base();
        return server;
    }

    /**
     * Tries 1000 times, 10 ms apart, which is about ten seconds of sleep before it fails.
     */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The intro screen's scroll loop sets the main thread's interrupt flag at every step.
            Thread.interrupted();
            Thread.sleep(10);
        }
        fail("timed out waiting for the screen");
    }
}
