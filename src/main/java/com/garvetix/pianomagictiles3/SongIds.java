/*
 * Declares twenty int constants, one per bundled song. Their values rise by exactly one in
 * declaration order, so the first and last constants bound a contiguous run.
 */
package com.garvetix.pianomagictiles3;

// Resource ids of the bundled song files.
public final class SongIds {
    /**
     * The constructor is private, so the class only holds constants and cannot be instantiated.
     */
    private SongIds() {}
    public static final int always_with_me = 2131623936;
    public static final int auld_lang_syne = 2131623937;
    public static final int beutuful_in_white = 2131623938;
    public static final int canon_in_d = 2131623939;
    public static final int canon_in_d_easy = 2131623940;
    public static final int cat_waltz = 2131623941;
    public static final int eyes_on_me = 2131623942;
    public static final int for_elise = 2131623943;
    public static final int howls_moving_castle = 2131623944;
    public static final int hungarian_sonata = 2131623945;
    public static final int katyusha = 2131623946;
    public static final int kiss_the_rain = 2131623947;
    public static final int minuet_in_g = 2131623948;
    public static final int river_flows_in_you = 2131623949;
    public static final int song_form_secret_garden = 2131623950;
    public static final int the_beginning = 2131623951;
    public static final int the_entertainer = 2131623952;
    public static final int the_spirit_tree = 2131623953;
    public static final int twinkle_twinkle = 2131623954;
    /**
     * This is the last and highest value; always_with_me is the lowest, nineteen below it.
     */
    public static final int we_wish_you_a_merry_christmas = 2131623955;
}
