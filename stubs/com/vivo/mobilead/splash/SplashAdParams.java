/*
 * Keeps the builder itself rather than a copy, so setters called after build still change what
 * toString prints.
 */
package com.vivo.mobilead.splash;

/** Stand-in for vivo's ad SDK splash parameters. Not vivo's code. */
public class SplashAdParams {
    private final Builder builder;

    private SplashAdParams(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return builder.positionId + " timeout=" + builder.fetchTimeout + " title=" + builder.appTitle
                + " desc=" + builder.appDesc + " orientation=" + builder.orientation;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;
        private String appTitle;
        private String appDesc;
        private int orientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public void setSplashOrientation(int orientation) {
            this.orientation = orientation;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
