/*
 * Title-cases a string for the text sticker.
 */
package unnamed;

/**
 * Text case helpers of the text sticker.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * Upper-cases the first letter of each word and lower-cases the rest.
     */
    public static String capitalize(String text) {
        StringBuilder out = new StringBuilder(text.length());
        // A character starts a word when it is the first one or follows whitespace. So "hELLO
        // wORLD" becomes "Hello World", but "jean-luc" becomes "Jean-luc" because a hyphen is not
        // whitespace. A null text throws NullPointerException.
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            out.append(wordStart ? Character.toUpperCase(c) : Character.toLowerCase(c));
            wordStart = Character.isWhitespace(c);
        }
        return out.toString();
    }
}
