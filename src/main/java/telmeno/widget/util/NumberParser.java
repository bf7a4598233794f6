/*
 * Parses text as an int or float and returns zero for an empty string; other unparsable text
 * throws NumberFormatException.
 */
package telmeno.widget.util;

public class NumberParser {
    public static int parseIntOrZero(String str) {
        return str.equals("") ? 0 : Integer.parseInt(str);
    }
    public static float parseFloatOrZero(String str) {
        return str.equals("") ? 0 : Float.parseFloat(str);
    }
}
