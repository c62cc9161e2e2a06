/*
 * Three device-check results plus a checked flag, for code elsewhere to set and read directly.
 */
package com.teltatra.desktoppet.bidding.utils;

/**
 * Plain static fields with no synchronization. All start false.
 */
public final class DeviceFlags {
    public static boolean isEmulator = false;
    public static boolean hasSim = false;
    public static boolean adbEnabled = false;
    public static boolean checked = false;
}
