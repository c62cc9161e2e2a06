// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder (AppLovin MAX): the layout
// of a native ad and the ids of the parts the stand-in fills (no icon, options or media here).
package com.applovin.mediation.nativeAds;

public final class MaxNativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId;
    final int bodyTextViewId;
    final int advertiserTextViewId;
    final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        advertiserTextViewId = b.advertiserTextViewId;
        callToActionButtonId = b.callToActionButtonId;
    }

    public static final class Builder {
        private final int layoutResourceId;
        private int titleTextViewId = -1;
        private int bodyTextViewId = -1;
        private int advertiserTextViewId = -1;
        private int callToActionButtonId = -1;

        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
