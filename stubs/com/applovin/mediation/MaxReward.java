// Stand-in for com.applovin.mediation.MaxReward (AppLovin MAX): handed to onUserRewarded.
package com.applovin.mediation;

/**
 * No members, unlike the SDK's getLabel and getAmount.
 */
public interface MaxReward {
}
