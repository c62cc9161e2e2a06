package com.teltatra.desktoppet;

/**
 * Holder class with no members here, never instantiated.
 */
public final class R$string {
}
