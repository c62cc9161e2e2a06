/*
 * Sets AdTracking.sdkReady to true when ads SDK initialization completes, which releases every
 * deferred ad load.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // postValue hands the change to the main thread, where observeForever observers receive
        // it.
        AdTracking.sdkReady.postValue(Boolean.TRUE);
    }
}
