package com.teltatra.desktoppet.bidding.utils;

/**
 * Plain static fields with no synchronization. All start false.
 */
public final class DeviceFlags {
    public static boolean isConnected = false;
    public static boolean isLoggingEnabled = false;
    public static boolean isDebug = false;
    public static boolean isEnabled = false;
}
