package com.teltatra.common;

/**
 * Holder class with no members here, never instantiated.
 */
public final class R$style {
}
