package telmeno.widget.util;

class HexFormatUtil {

    /**
     * The value as (at least) two upper-case hex digits, e.g. 10 gives "0A".
     */
    static String toHex(int value) {
        return String.format("%02X", value);
    }
}
