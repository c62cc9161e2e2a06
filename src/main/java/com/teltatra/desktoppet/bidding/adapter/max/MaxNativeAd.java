/*
 * Loads a MAX native ad into a given container and keeps it there. The constructor starts loadAd
 * at once. loadAd builds the MaxNativeAdLoader a single time, with its listener and, when an owner
 * is given, a destroy observer. It then loads right away or waits until MaxAdapter.sdkReady turns
 * true. Each loaded ad replaces the previous one in the container, optionally with a pulsing
 * call-to-action button, and a failed load hides the container. The destroyed flag, set when the
 * owner's lifecycle heads to DESTROYED, stops further loads and discards results that arrive late.
 */
package com.teltatra.desktoppet.bidding.adapter.max;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.teltatra.desktoppet.bidding.RemoteConfig;
import com.hiplay.pet.R;

public final class MaxNativeAd implements MaxAdRevenueListener {
    /**
     * Set false in the constructor, so createAdView always binds the media container id.
     */
    public final boolean mediaDisabled;
    /**
     * Read once from the placement's anim flag, default false; it turns on the call-to-action
     * pulse.
     */
    public final boolean animate;
    public final ViewGroup container;
    /**
     * The pending sdkReady observer, or null. Keeping it stops a second wait from being registered
     * and lets the destroy path remove it.
     */
    public Observer readyObserver;
    public final LifecycleOwner owner;
    public final String adUnitId;
    public boolean destroyed;
    public final int layoutRes;
    public final String placement;
    /**
     * The ad now shown. It is destroyed through the loader when a new ad replaces it or when the
     * owner is destroyed.
     */
    public MaxAd currentAd;
    public MaxNativeAdLoader loader;
    public ValueAnimator pulseAnimator;

    public MaxNativeAd(@NonNull String placement, @Nullable LifecycleOwner owner,
                       @NonNull ViewGroup container,
                       @LayoutRes int layoutRes, @StringRes int adUnitRes) {
        this.container = container;
        this.owner = owner;
        adUnitId = container.getContext().getString(adUnitRes);
        mediaDisabled = false;

        this.placement = placement;
        this.layoutRes = layoutRes;
        animate = RemoteConfig.getFlag(placement, "anim", false);

        // Loading starts from the constructor, so every field must be assigned before this call.
        loadAd();
    }

    public final MaxNativeAdView createAdView() {
        int[] available = null;
        int layout = layoutRes;
        final int[] possibleLayouts = MaxAdapter.nativeLayouts;
        // The loop checks only the first three entries of MaxAdapter.nativeLayouts, so that array
        // needs at least three. A layout that is not among them is used as given, with no remote
        // override.
        for (int i = 0; i < 3; i++) {
            if (layout == possibleLayouts[i]) {
                available = possibleLayouts;
                break;
            }
        }

        if (available != null) {
            // The config key is the placement followed by .layout. The default -1 keeps layoutRes,
            // and indexes past the end clamp to the last entry, so with three layouts a value of 5
            // picks index 2.
            int forcedLayout = RemoteConfig.getConfig().optInt(placement + ".layout", -1);
            if (forcedLayout != -1) {
                int forcedIndex = forcedLayout >= possibleLayouts.length ? possibleLayouts.length - 1
                        : forcedLayout;
                layout = possibleLayouts[forcedIndex];
            }
        }

        // The chosen layout must contain every view id bound below, since the binder maps the ad's
        // assets onto those views.
        MaxNativeAdViewBinder.Builder builder = new MaxNativeAdViewBinder.Builder(layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setAdvertiserTextViewId(R.id.advertiser_textView)
                .setIconImageViewId(R.id.icon_image_view)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button);
        if (!mediaDisabled)
            builder.setMediaContentViewGroupId(R.id.media_view_container);

        final MaxNativeAdViewBinder binder = builder.build();

        final Context context = container.getContext();
        return new MaxNativeAdView(binder, context);
    }

    public final void loadAd() {
        // No load happens after destruction, for VIP users, in rewarded mode, or when the
        // placement flag or its max sub-flag is off; the container is then left as it is.
        if (destroyed || RemoteConfig.isVip() || RemoteConfig.isRewardEnabled()
                || !RemoteConfig.getFlag(placement, null, true)
                || !RemoteConfig.getFlag(placement, "max", true)
        ) return;
        final String adUnitId = this.adUnitId;
        // Every load attempt is logged as a try-show with ready false.
        MaxAdapter.logTryShow(placement, "NATIVE", adUnitId, false);
        if (loader == null) {
            final LifecycleOwner owner = this.owner;
            loader = new MaxNativeAdLoader(adUnitId, MaxAdapter.sdk, container.getContext());
            loader.setRevenueListener(this);
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public final void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView,
                                                   final MaxAd maxAd) {
                    // A load that ends after the owner is destroyed is dropped, not shown.
                    if (destroyed) {
                        loader.destroy(maxAd);
                        return;
                    }
                    // The previous ad is destroyed before the new one takes its place, so the
                    // loader holds at most one displayed ad.
                    MaxAd ad = currentAd;
                    if (ad != null)
                        loader.destroy(ad);
                    currentAd = maxAd;
                    if (nativeAdView != null) {
                        ViewGroup vg = container;
                        vg.removeAllViews();
                        // A failed load may have set the container to GONE, so a successful load
                        // makes it visible again.
                        if (vg.getVisibility() != View.VISIBLE)
                            vg.setVisibility(View.VISIBLE);
                        // The old animator drives a button that is about to be removed, so it is
                        // cancelled first.
                        if (pulseAnimator != null)
                            pulseAnimator.cancel();
                        vg.addView(nativeAdView);
                        MaxAdapter.logAdEvent("imp", placement, maxAd);

                        if (animate) {
                            Button ctaButton = nativeAdView.getCallToActionButton();
                            // Scales from 1.0 to 1.1 over 1000 ms and reverses endlessly, so one
                            // grow-and-shrink cycle takes two seconds.
                            pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f);
                            pulseAnimator.setDuration(1000);
                            pulseAnimator.addUpdateListener(new ButtonPulseListener(ctaButton));
                            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
                            pulseAnimator.start();
                        }
                    }
                }

                @Override
                public final void onNativeAdLoadFailed(final String failedUnitId, final MaxError error) {
                    // The container stays hidden until a later load succeeds.
                    container.setVisibility(View.GONE);
                    MaxAdapter.logLoadFailed(placement, "NATIVE", adUnitId, error);
                }

                @Override
                public final void onNativeAdClicked(final MaxAd maxAd) {
                    MaxAdapter.logAdEvent("click", placement, maxAd);
                }

                @Override
                public final void onNativeAdExpired(final MaxAd ad) {
                }
            });
            // Without an owner no destroy observer exists, so nothing here sets destroyed or
            // destroys the loader.
            if (owner != null) {
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public final void onStateChanged(@NonNull LifecycleOwner source,
                                                     @NonNull Lifecycle.Event event) {
                        // The flag is set first so that a load finishing later is discarded. Then
                        // the animator, the current ad, the loader and any pending ready observer
                        // are released.
                        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
                            destroyed = true;
                            if (pulseAnimator != null)
                                pulseAnimator.cancel();
                            MaxAd ad = currentAd;
                            if (ad != null)
                                loader.destroy(ad);
                            loader.destroy();
                            Observer observer = readyObserver;
                            if (observer != null) {
                                MaxAdapter.sdkReady.removeObserver(observer);
                                readyObserver = null;
                            }
                        }
                    }
                });
            }
        }
        final LiveData<Boolean> ld = MaxAdapter.sdkReady;
        // A new observer is registered only when the SDK is not ready and none is already waiting.
        // In every other case, including when an observer is already waiting, the else branch
        // loads at once.
        if (!ld.getValue() && readyObserver == null) {
            Observer observer = new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean ready) {
                    // The observer detaches after its first true notification and loads then;
                    // false, which LiveData hands a new observer at once, leaves it waiting.
                    if (!ready) return;
                    readyObserver = null;
                    MaxAdapter.sdkReady.removeObserver(this);
                    if (ready)
                        loader.loadAd(createAdView());
                }
            };
            readyObserver = observer;
            if (owner != null) {
                // With an owner, the observer follows that owner's lifecycle. Without one,
                // observeForever keeps it until it removes itself on the first true value.
                ld.observe(owner, observer);
            } else {
                ld.observeForever(observer);
            }
        } else {
            loader.loadAd(createAdView());
        }
    }

    @Override
    public final void onAdRevenuePaid(final MaxAd ad) {
        // Revenue is logged under this ad's fixed placement.
        MaxAdapter.logRevenue(placement, ad);
    }
}
