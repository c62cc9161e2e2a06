// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView (AppLovin MAX): inflates the
// binder's layout into itself; the stand-in loader fills it.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /**
     * The only view getter here; the SDK's view also gives title, body, icon and media views.
     */
    public Button getCallToActionButton() {
        return binder.callToActionButtonId == -1 ? null : (Button) findViewById(binder.callToActionButtonId);
    }

    void fill(String title, String body, String advertiser, String callToAction) {
        setText(binder.titleTextViewId, title);
        setText(binder.bodyTextViewId, body);
        setText(binder.advertiserTextViewId, advertiser);
        setText(binder.callToActionButtonId, callToAction);
    }

    private void setText(int id, String text) {
        if (id == -1) return;
        TextView view = findViewById(id);
        if (view != null) view.setText(text);
    }
}
