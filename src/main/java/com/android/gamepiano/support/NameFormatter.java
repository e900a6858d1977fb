/*
 * Converts a space-separated name to title case with one static method and keeps no state.
 */
package com.android.gamepiano.support;

/** Turns a song's field name, its underscores already spaces, into its title. */
public class NameFormatter {

    /** Capitalises each word: "g bts dynamite" gives "G Bts Dynamite". */
    public static String format(String name) {
        StringBuilder title = new StringBuilder();
        // Splitting on one or more spaces after trim merges runs of spaces, so "a  b" gives "A B".
        for (String word : name.trim().split(" +")) {
            if (title.length() > 0) {
                title.append(' ');
            }
            title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return title.toString();
    }
}
