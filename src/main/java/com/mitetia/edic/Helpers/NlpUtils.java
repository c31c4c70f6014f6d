package com.mitetia.edic.Helpers;

public class NlpUtils {

    /**
     * Upper-cases the first character, e.g. 'a' becomes 'A'; one with no capital, such as '-',
     * stays. Null and empty input come back as given.
     */
    public static String capitalizeString(String msg) {
        if (msg == null) {
            return msg;
        }
        // Characters above 255 and leading digits are returned unchanged.
        if (msg.length() == 0 || msg.charAt(0) > 255 || Character.isDigit(msg.charAt(0))) {
            return msg;
        } else {
            // Upper-cases the first character
            char ch = Character.toUpperCase(msg.charAt(0));
            return ch + msg.substring(1);
        }
    }

    /**
     * Maps a one-letter part-of-speech code, in either case, to its label. Unknown or null codes
     * give an empty string.
     */
    public static String getPosString(String posString) {
        if (posString == null)
            return "";

        switch (posString.toLowerCase()) {
            case "s":
                return "Adjective Satellite";
            case "a":
                return "Adjective";
            case "r":
                return "Adverb";
            case "n":
                return "Noun";
            case "v":
                return "Verb";
        }

        return "";
    }

}
