package com.teltatra.desktoppet;

public final class R {
    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class anim {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class array {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class attr {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class color {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class drawable {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class id {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class layout {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class mipmap {
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class raw {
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

    public static final class styleable {
        /**
         * Ascending order matters here too, since positions are read as indices.
         */
        public static final int[] attrIdsDesktopOne = {2130969567, 2130969568, 2130969588};
        public static final int[] attrIdsDesktopTwo = {2130969444, 2130969445, 2130969519, 2130969520, 2130969521, 2130969522};
    }

    /**
     * Holder class with no members here, never instantiated.
     */
    public static final class xml {
    }
}
