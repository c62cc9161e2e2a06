package com.teltatra.common;

public final class R {
    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class color {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class string {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class style {
    }
}
