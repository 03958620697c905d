package com.garvetix.pianomagictiles3;

/**
 * Mutable global settings shared across screens; every field is static, so a change is seen by all
 * readers at once.
 */
public class GameConfig {
    public static int tileWidthPx = 100;
    public static int tileGapPx = 100;
    public static int tileColumns = 2;
    public static int tileFallMs = 500;
    public static int tileSpawnMs = 250;
    public static String appVersion = "1";
    public static boolean soundEnabled = false;
    /**
     * Held as a string, unlike soundEnabled, so callers compare text rather than test a boolean.
     */
    public static String vibrateEnabled = "1";
    /**
     * Scores, stars, coins and levels are stored as decimal strings, starting at "0", and must be
     * parsed before arithmetic.
     */
    public static String bestScoreEasy = "0";
    public static String bestScoreMedium = "0";
    public static String bestScoreHard = "0";
    /**
     * One star counter per level, numbered 1 to 12.
     */
    public static String stars1 = "0";
    public static String stars2 = "0";
    public static String stars3 = "0";
    public static String stars4 = "0";
    public static String stars5 = "0";
    public static String stars6 = "0";
    public static String stars7 = "0";
    public static String stars8 = "0";
    public static String stars9 = "0";
    public static String stars10 = "0";
    public static String stars11 = "0";
    public static String stars12 = "0";
    public static String coinCount = "0";
    public static String unlockedLevel = "0";
    public static String lastLevel = "0";
}
