/*
 * Empty type; ConfigResponseHandler holds an instance of it but only calls getClass on it.
 */
package com.teltatra.desktoppet.bidding.utils;

public final class ConfigState {
}
