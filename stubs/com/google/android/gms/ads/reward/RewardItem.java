// Stand-in for the Google Mobile Ads SDK (not served by any registry): serves no real ads.
package com.google.android.gms.ads.reward;

/**
 * The reward of a watched rewarded video.
 */
public class RewardItem {
}
