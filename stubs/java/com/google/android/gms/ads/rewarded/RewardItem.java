package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for the ad SDK's reward: a type and an amount.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
