// Plain stand-in for the Kuaishou ad SDK's KsAdSDK, not the real service: hands out the one
// shared KsLoadManager.
package com.kwad.sdk.api;

public class KsAdSDK {
    private static final KsLoadManager sLoadManager = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
