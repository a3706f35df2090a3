package com.android.anzhu;

import com.android.anzhu.server.StubServer;

/**
 * Starts the backend's replacement once per test JVM on a free loopback port and points
 * App.Constants (which reads "anzhu.host" when it loads) at it.
 */
public final class Backend {

    private Backend() {
    }

    public static synchronized void start() {
        if (System.getProperty("anzhu.host") != null) {
            return;
        }
        try {
            System.setProperty("anzhu.host", "http://127.0.0.1:" + new StubServer().start(0));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
