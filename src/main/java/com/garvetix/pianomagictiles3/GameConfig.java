package com.garvetix.pianomagictiles3;

/**
 * Mutable global settings shared across screens; every field is static, so a change is seen by all
 * readers at once.
 */
public class GameConfig {
    public static int playCost = 100;
    public static int minCoins = 100;
    public static int adCounter = 2;
    public static int coinBalance = 500;
    public static int rewardCoins = 250;
    public static String offlineRewardedStatus = "1";
    public static boolean testMode = false;
    /**
     * Held as a string, unlike testMode, so callers compare text rather than test a boolean.
     */
    public static String remoteConfigStatus = "1";
    /**
     * The remote config's values, one per key of the same name (admob_pubid to redirect_status),
     * stored as strings, starting at "0"; interstitialFrequency must be parsed before arithmetic.
     */
    public static String admobPubId = "0";
    public static String admobAppId = "0";
    public static String admobBanner = "0";
    public static String admobInterstitial = "0";
    public static String admobRewarded = "0";
    public static String admobNative = "0";
    public static String admobStatus = "0";
    public static String fanInterstitial = "0";
    public static String fanStatus = "0";
    public static String startappAppId = "0";
    public static String startappStatus = "0";
    public static String interstitialFrequency = "0";
    public static String rewardedStatus = "0";
    public static String iconApp = "0";
    public static String nameApp = "0";
    public static String linkApp = "0";
    public static String moreApp = "0";
    public static String redirectStatus = "0";
}
