package com.google.firebase.crashlytics;

/** Stand-in for Firebase Crashlytics (an outside service): collects nothing, so the switch has nothing to turn. */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }
}
