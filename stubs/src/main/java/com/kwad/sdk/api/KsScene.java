// Plain stand-in for the Kuaishou ad SDK's KsScene, not the real service: the ad slot id and
// options of one request.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final boolean needShowMiniWindow;

    private KsScene(Builder builder) {
        posId = builder.posId;
        needShowMiniWindow = builder.needShowMiniWindow;
    }

    public long getPosId() {
        return posId;
    }

    public static class Builder {
        private final long posId;
        private boolean needShowMiniWindow;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            this.needShowMiniWindow = needShowMiniWindow;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
