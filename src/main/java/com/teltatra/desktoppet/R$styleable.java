package com.teltatra.desktoppet;

public final class R$styleable {
    /**
     * Ascending order matters here too, since positions are read as indices.
     */
    public static final int[] attrIdsDesktopOne = {2130969567, 2130969568, 2130969588};
    public static final int[] attrIdsDesktopTwo = {2130969444, 2130969445, 2130969519, 2130969520, 2130969521, 2130969522};
}
