package com.garvetix.pianomagictiles3.support;

/**
 * Turns a song's name into its list title.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * Capitalises the first letter of each space-separated word: "river flows in you" gives
     * "River Flows In You".
     */
    public static String format(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            sb.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = c == ' ';
        }
        return sb.toString();
    }
}
