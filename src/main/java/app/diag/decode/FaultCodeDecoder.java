/*
 * Turns packet bytes into display text. Most decoders copy the packet body from a fixed byte
 * offset into a zero-padded 1024-byte buffer and render it as uppercase hex with
 * bytesToEscapedHex. They then cut out a field by searching for the 5B and 5D pairs (the bracket
 * bytes), turn ZZ back into 5D with unescapeZZ, and rebuild bytes from the hex pairs. The bytes
 * are read as ISO-8859-1, or, for LocaleUtil variant indices 1 to 3, as GB18030 or one of the two
 * charset-name fields. Writing a 5D trail byte as ZZ stops it from being taken as a closing
 * bracket while still using two characters per byte, so a hex index divided by two stays a byte
 * offset. Other helpers classify the byte before the first bracket, find field offsets, checksum
 * hex and pick a localized not-found message.
 */
package app.diag.decode;

import com.myapplication.AppConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and the only shared state is the two charset-name fields, which the
 * variant 2 and 3 branches read at call time.
 */
public class FaultCodeDecoder {

    /**
     * Charset name used for variant index 2. It is public and mutable, so a change affects every
     * later decode. A name the JVM does not support makes those calls throw
     * UnsupportedEncodingException. decodeNullTerminated and the two decodeBracketsInner methods
     * answer that with an empty string; the other decoders keep the ISO-8859-1 text.
     */
    public static String centralEuropeCharset = "CP1250";
    /**
     * Charset name used for variant index 3, with the same reach and the same failure handling as
     * centralEuropeCharset.
     */
    public static String traditionalChineseCharset = "big5";

    /**
     * Skips the first 9 packet bytes and hands the escaped hex to unescapeAndDecode, which decodes
     * the field after the second opening bracket; because of the padding, that hex is always 2048
     * characters long.
     */
    public static String decodeSkip9(byte[] src) {
        byte[] dst = copyPacketBody(src, 9);
        return unescapeAndDecode(bytesToEscapedHex(dst));
    }

    /**
     * Decodes the bytes from offset 5 up to the first zero byte; the zero padding from
     * copyPacketBody supplies that terminator for bodies shorter than 1024 bytes.
     */
    public static String decodeHexUntilNull(byte[] src) {
        byte[] tmpsrc = copyPacketBody(src, 5);
        String hex = bytesToEscapedHex(tmpsrc);
        // An odd index means the 00 straddles two bytes with nibbles x0 and 0y, so the cut keeps
        // one more character and ends just after the x0 byte. For example, A005 cuts at index 1
        // and keeps A0, while 4100 cuts at index 2 and keeps 41.
        if ((hex.indexOf("00") % 2) == 1) {
            hex = hex.substring(0, hex.indexOf("00") + 1);
        } else {
            hex = hex.substring(0, hex.indexOf("00"));
        }

        /*
        Begin section for unescaping
         */
        String returnhex = unescapeZZ(hex);
        //End section for unescaping

        final String upperHexDigits = "0123456789ABCDEF";

        // Each pair of uppercase hex digits becomes one byte; a lone final character is ignored
        // because outA has data.length / 2 slots.
        char[] data = returnhex.toCharArray();
        byte[] outA = new byte[data.length / 2];
        int byteValue = 0;
        for (int i = 0; i < outA.length; i++) {
            byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
            byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
            outA[i] = (byte) (byteValue & 0xff);
        }
        String decoded = "";
        try {
            // ISO-8859-1 maps every byte to one char and is always available. decoded keeps this text
            // when the variant index is not 1 to 3 or when the variant charset cannot be loaded.
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            // Variant 1 reads the bytes as GB18030, and variants 2 and 3 use the two charset-name
            // fields.
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Reads AppConfig.languageIndex on every call; an index without a case, such as 0, 1, 5, 9 or
     * 11 to 15, gets the English sentence.
     */
    public static String getFaultNotFoundMessage() {
        switch (AppConfig.languageIndex) {
            case 2:
                return "Le code d'erreur est introuvable dans la base de donn\u00e9es"; //French
            case 3:
                return "No se encontr\u00f3 el c\u00f3digo de error en la base de datos"; //Spanish
            case 4:
                return "Fehlercode wurde nicht in der Datenbank gefunden"; //German
            case 6:
                return "Il codice di errore non \u00e8 stato trovato nel database"; //Italian
            case 7:
                return "C\u00f3digo de erro n\u00e3o encontrado no banco de dados"; //Portuguese
            case 8:
                return "Tietokannassa ei l\u00f6ytynyt virhekoodia"; //Finnish
            case 10:
                return "Foutcode is niet gevonden in de database";//Dutch
            case 16:
                return "\u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u7801"; //Simplified Chinese
            case 17:
                return "\u5728\u6578\u64da\u5eab\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u78bc"; //Traditional Chinese

        }
        return "The fault Code is not found in the database";
    }

    /**
     * Maps result text to one of three fixed tokens. The checks run in order, so text holding both
     * a pass word and --- gives Pass, and any other text, an empty string included, gives A.
     */
    public static String parsePassFail(String str) {
        if (str.contains("Pass") || str.contains("\u901a\u8fc7") || str.contains("\u901a\u904e")) {
            return "Pass";
        } else if (str.contains("---")) {
            return "---";
        } else {
            return "A";
        }
    }

    // Escaped hex of the whole packet without its first 12 hex characters (6 bytes).
    public static String hexFromOffset12(byte[] src) {
        // Nothing is unescaped here, so ZZ pairs stay in the result; the packet needs at least 6
        // bytes for the substring to succeed.
        return bytesToEscapedHex(src).substring(12);
    }

    /**
     * start and length count characters of the escaped hex, not bytes. Every byte takes two
     * characters, escaped or not, so start 4 with length 6 selects bytes 2 to 4. Even values keep
     * the cut on byte boundaries.
     */
    public static String decodeRange(byte[] src, int start, int length) {
        String hex = bytesToEscapedHex(src).substring(start, start + length);

        //escaping:
        String returnhex = unescapeZZ(hex);

        final String upperHexDigits = "0123456789ABCDEF";
        char[] data = returnhex.toCharArray();

        // Same rebuild as the other decoders: each uppercase digit pair gives one byte, and the
        // bytes are then read with the variant charset.
        byte[] outA = new byte[data.length / 2];
        int byteValue;
        for (int i = 0; i < outA.length; i++) {
            byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
            byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
            outA[i] = (byte) (byteValue & 0xff);
        }
        String decoded = "";
        try {
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    // Reduces the hex string to the contents of its brackets; 5D at odd positions is kept as data.
    public static String stripBrackets(String hex) {
        // The first 5D at an odd index straddles two bytes, so it is masked as XX and the search
        // moves on. The first 5D at an even index ends the field: the string is cut to the text
        // between the first 5B and that 5D, which leaves no unmasked 5D, so the loop ends.
        // Example: 5BA5D05D masks index 3 to give 5BAXX05D, then cuts to AXX0, which the next loop
        // restores to A5D0.
        while (hex.contains("5D")) {
            if ((hex.indexOf("5D") % 2) == 1) {
                hex = hex.replaceFirst("5D", "XX");
            } else {
                hex = hex.substring(hex.indexOf("5B") + 2, hex.indexOf("5D"));
            }
        }
        // bytesToEscapedHex never writes an X, so only the masks set above are turned back into
        // 5D.
        while (hex.contains("XX")) {
            hex = hex.replaceFirst("XX", "5D");
        }
        return hex;
    }

    /**
     * Reads the byte just before the first 5B of the escaped hex and maps it to a category. 00, 01
     * and 09 give 1; 02 to 07, 11 and 19 give 2; 1C gives 5; the other listed values from 08 to 22
     * give 3. Anything else, ZZ included, gives -1. The first 5B must be at hex index 2 or later.
     */
    public static int getCodeType(final byte[] src) {
        String hex = bytesToEscapedHex(src);
        hex = hex.substring(hex.indexOf("5B") - 2, hex.indexOf("5B"));
        // The case labels are uppercase to match the output of bytesToEscapedHex.
        switch (hex) {
            case "00":
                return 1;
            case "01":
                return 1;
            case "02":
                return 2;
            case "03":
                return 2;
            case "04":
                return 2;
            case "05":
                return 2;
            case "06":
                return 2;
            case "07":
                return 2;
            case "08":
                return 3;
            case "09":
                return 1;
            case "0A":
                return 3;
            case "0B":
                return 3;
            case "0C":
                return 3;
            case "0D":
                return 3;
            case "0E":
                return 3;
            case "0F":
                return 3;
            case "10":
                return 3;
            case "11":
                return 2;
            case "12":
                return 3;
            case "13":
                return 3;
            case "14":
                return 3;
            case "15":
                return 3;
            case "16":
                return 3;
            case "17":
                return 3;
            case "18":
                return 3;
            case "19":
                return 2;
            case "1A":
                return 3;
            case "1B":
                return 3;
            case "1C":
                return 5;
            case "1D":
                return 3;
            case "1E":
                return 3;
            case "1F":
                return 3;
            case "20":
                return 3;
            case "21":
                return 3;
            case "22":
                return 3;
        }
        return -1;
    }

    // Hex-encodes the bytes; a byte following a lead byte (>= 0x80) that is 5D is written as "ZZ".
    public static final String bytesToEscapedHex(byte[] src) {
        StringBuffer stringBuffer = new StringBuffer(src.length);
        // State 0 expects a single byte or a lead byte. State 1 marks a trail byte, which is
        // written as plain hex. State 2 marks a trail byte equal to 0x5D, which is written as ZZ.
        int state = 0;
        String hex = "";
        for (int i = 0; i < src.length; i++) {
            switch (state) {
                case 0:
                    hex = Integer.toHexString(src[i] & 0xFF);
                    // A byte of 0x80 or more is taken as the lead of a two-byte character, so the
                    // byte after it is never taken as a lead. Bytes B5 B5 5D give B5B55D, because
                    // the second B5 is a trail byte and the 5D stays 5D, while B5 5D 5B give
                    // B5ZZ5B.
                    if ((toUnsigned(src[i])) >= 0x80) {
                        if (i + 1 < src.length) {
                            //if next slot is 5D, we have to do some escaping
                            if (src[i + 1] == 0x5D) {
                                state = 0x02;
                            } else {
                                state = 0x01;
                            }
                        } else {
                            // A lead byte at the end of the array has no trail byte; state 1 is
                            // set, but the loop ends first.
                            state = 0x01;
                        }
                    } else {
                        state = 0x00;
                    }
                    break;
                case 1:
                    hex = Integer.toHexString(src[i] & 0xFF);
                    state = 0x00;
                    break;
                case 2:
                    hex = "ZZ";
                    if ((toUnsigned(src[i])) >= 0x80) {
                        if ((i + 1 < src.length) && (src[i + 1] == 0x5D)) {
                            state = 0x02;
                        } else {
                            state = 0x01;
                        }
                    } else {
                        state = 0x00;
                    }
                    break;
            }

            // Integer.toHexString gives one digit for values below 0x10, so a 0 is put in front,
            // and every byte therefore adds exactly two characters.
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }

    /**
     * Decodes the raw bytes directly, with no hex step and no bracket parsing. Any exception is
     * swallowed, a null src included. The result is null if even the ISO-8859-1 decode failed, and
     * the ISO-8859-1 text if only the variant charset failed.
     */
    public static String decodeCharset(final byte[] src) {
        String s = null;
        try {
            s = new String(src, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1://China
                    s = new String(src, "GB18030");
                    break;
                case 2://Central Europe
                    s = new String(src, centralEuropeCharset);
                    break;
                case 3: {
                    s = new String(src, traditionalChineseCharset);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Works on src as given, with no padding. Skips the first 6 bytes and decodes up to the first
     * 00 pair after them. The contains check looks at the whole hex, header included, while the
     * cut searches only what follows the header. Example: 6 header bytes then 41 42 00 gives 4142,
     * read as AB in ISO-8859-1.
     */
    public static String decodeNullTerminated(byte[] src) {
        String hex = bytesToEscapedHex(src);
        String hex2 = "";
        if (hex.contains("00")) {
            hex2 = hex.substring(12);
            hex = hex2.substring(0, hex2.indexOf("00"));

            /*
            Begin section for unescaping
             */
            String returnhex = unescapeZZ(hex);
            //End section for unescaping

            final String upperHexDigits = "0123456789ABCDEF";

            char[] data = returnhex.toCharArray();
            byte[] outA = new byte[data.length / 2];
            int byteValue = 0;
            for (int i = 0; i < outA.length; i++) {
                byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
                byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
                outA[i] = (byte) (byteValue & 0xff);
            }
            String decoded = "";
            try {
                decoded = new String(outA, "ISO-8859-1"); //CHARSET
                switch (LocaleUtil.getVariantIndex()) {
                    case 1: {
                        decoded = new String(outA, "GB18030");
                        break;
                    }
                    case 2: {
                        decoded = new String(outA, centralEuropeCharset);
                        break;
                    }
                    case 3: {
                        decoded = new String(outA, traditionalChineseCharset);
                        break;
                    }

                }
                return decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // Unlike decodeHexUntilNull, a variant charset that fails here gives an empty
                // string rather than the ISO-8859-1 text.
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Copies from byte 7 and decodes only the field cut out by stripBrackets. Without both a 5B
     * and a 5D somewhere in the hex, the result is empty.
     */
    public static String decodeBracketsInner7(final byte[] src) {

        byte[] tmpsrc = copyPacketBody(src, 7);

        String hex = bytesToEscapedHex(tmpsrc);
        if (hex.contains("5B") && hex.contains("5D")) {
            hex = stripBrackets(hex);

            /*
            Begin section for unescaping
             */
            String returnhex = unescapeZZ(hex);
            //end unescaping:

            final String upperHexDigits = "0123456789ABCDEF";

            char[] data = returnhex.toCharArray();
            byte[] outA = new byte[data.length / 2];
            int byteValue = 0;
            for (int i = 0; i < outA.length; i++) {
                byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
                byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
                outA[i] = (byte) (byteValue & 0xff);
            }
            String decoded = "";
            try {
                decoded = new String(outA, "ISO-8859-1"); //CHARSET
                switch (LocaleUtil.getVariantIndex()) {
                    case 1: {
                        decoded = new String(outA, "GB18030");
                        break;
                    }
                    case 2: {
                        decoded = new String(outA, centralEuropeCharset);
                        break;
                    }
                    case 3: {
                        decoded = new String(outA, traditionalChineseCharset);
                        break;
                    }

                }
                return decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Same steps as decodeBracketsInner7, except that the body starts at byte 9.
     */
    public static String decodeBracketsInner9(final byte[] src) {

        byte[] tmpsrc = copyPacketBody(src, 9);

        String hex = bytesToEscapedHex(tmpsrc);
        if (hex.contains("5B") && hex.contains("5D")) {
            hex = stripBrackets(hex);

                /*
                Begin section for unescaping
                 */
            String returnhex = unescapeZZ(hex);
            //end unescaping:

            final String upperHexDigits = "0123456789ABCDEF";

            char[] data = returnhex.toCharArray();
            byte[] outA = new byte[data.length / 2];
            int byteValue = 0;
            for (int i = 0; i < outA.length; i++) {
                byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
                byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
                outA[i] = (byte) (byteValue & 0xff);
            }
            String decoded = "";
            try {
                decoded = new String(outA, "ISO-8859-1"); //CHARSET
                switch (LocaleUtil.getVariantIndex()) {
                    case 1: {
                        decoded = new String(outA, "GB18030");
                        break;
                    }
                    case 2: {
                        decoded = new String(outA, centralEuropeCharset);
                        break;
                    }
                    case 3: {
                        decoded = new String(outA, traditionalChineseCharset);
                        break;
                    }

                }
                return decoded;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Keeps everything from after the first 5B to before the last 5D, so with several fields the
     * inner bracket bytes are decoded too. Example: 5B 41 5D 5B 42 5D gives 415D5B42, read as A][B
     * in ISO-8859-1.
     */
    public static String decodeBracketed6(final byte[] src) {

        byte[] tmpsrc = copyPacketBody(src, 6);
        String hex = bytesToEscapedHex(tmpsrc);

        hex = hex.substring(hex.indexOf("5B") + 2, hex.lastIndexOf("5D")); //strip brackets

        /*
        Begin section for unescaping
         */
        String returnhex = unescapeZZ(hex);
        //End of unescaping

        final String upperHexDigits = "0123456789ABCDEF";
        char[] data = returnhex.toCharArray();
        byte[] outA = new byte[data.length / 2];
        int byteValue = 0;
        for (int i = 0; i < outA.length; i++) {
            byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
            byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
            outA[i] = (byte) (byteValue & 0xff);
        }
        String decoded = "";
        try {
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Same cut and decode as decodeBracketed6, with the body starting at byte 7.
     */
    public static String decodeBracketed7(final byte[] src) {

        byte[] tmpsrc = copyPacketBody(src, 7);
        String hex = bytesToEscapedHex(tmpsrc);

        hex = hex.substring(hex.indexOf("5B") + 2, hex.lastIndexOf("5D")); //strip brackets

        /*
        Begin section for unescaping
         */
        String returnhex = unescapeZZ(hex);
        //End of unescaping
        final String upperHexDigits = "0123456789ABCDEF";
        char[] data = returnhex.toCharArray();
        byte[] outA = new byte[data.length / 2];
        int byteValue = 0;
        for (int i = 0; i < outA.length; i++) {
            byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
            byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
            outA[i] = (byte) (byteValue & 0xff);
        }
        String decoded = "";
        try {
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Decodes hex supplied by the caller, in which ZZ stands for 5D and YY for 5B, the marks used
     * by bytesToEscapedHex and unescapeAndDecode. Digits must be uppercase, since the lookup uses
     * the uppercase digit string.
     */
    public static String decodeEscapedHex(String hex) {
        String decoded;
        String returnhex;

        /*
        Begin Escaping:
         */
        if (hex.contains("ZZ") || hex.contains("YY")) {
            hex = hex.replaceAll("ZZ", "5D");
            hex = hex.replaceAll("YY", "5B");
        }
        returnhex = unescapeZZ(hex);
        //end escaping.

        final String upperHexDigits = "0123456789ABCDEF";

        char[] data = returnhex.toCharArray();

        byte[] outA = new byte[data.length / 2];
        int byteValue = 0;
        for (int i = 0; i < outA.length; i++) {
            // character pairs containing a NUL char leave the byte at 0
            if (data[i * 2] != 0x00 && data[i * 2 + 1] != 0x00) {
                byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
                byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
                outA[i] = (byte) (byteValue & 0xff);
            }
        }
        decoded = "";
        try {
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    /**
     * Takes escaped hex as built by bytesToEscapedHex and returns the decoded contents of the
     * field that follows the second 5B. It returns an empty string when there is no second 5B, no
     * closing 5D after it, or no decoded text.
     */
    public static String unescapeAndDecode(final String inString) {
        String hex = inString;

        // Each 5B gets a temporary mark so the search moves on. A straddling one becomes YY and an
        // aligned one QQ, restored below. Mark letters are not hex digits, so they cannot be read
        // as data.
        while (hex.contains("5B")) {
            if ((hex.indexOf("5B") % 2) == 1) {
                hex = hex.replaceFirst("5B", "YY");
            } else {
                hex = hex.replaceFirst("5B", "QQ");
            }
        }
        // 5D pairs get the same treatment: straddling ones become XX and stay masked until the
        // field is cut, and aligned ones pass through WW back to 5D.
        while (hex.contains("5D")) {
            if ((hex.indexOf("5D") % 2) == 1) {
                hex = hex.replaceFirst("5D", "XX");
            } else {
                hex = hex.replaceFirst("5D", "WW");
            }
        }
        // Only the aligned marks are restored here, so the bracket searches below find only
        // byte-aligned brackets.
        hex = hex.replaceAll("QQ", "5B");
        hex = hex.replaceAll("WW", "5D");

        // decodes the contents of the second bracket pair
        if(hex.contains("5B")){
            // Drops the first opening bracket and everything before it, and the second search then
            // finds the next aligned 5B. Example: 5B415D5B42435D cuts to 415D5B42435D, then to
            // 42435D, and the field becomes 4243.
            hex = hex.substring(hex.indexOf("5B") + 2);
            if(hex.contains("5B")){
                hex = hex.substring(hex.indexOf("5B") + 2);
                if(hex.contains("5D")){
                    final String m_DigitsLow;
                    m_DigitsLow = "0123456789ABCDEF";

            /*
            Begin repair for escaping:
             */
                    hex = hex.substring(0, hex.indexOf("5D")); //bracket contents only
                    // The straddling pairs are put back only now, after both field ends are fixed,
                    // so they cannot be read as brackets.
                    while (hex.contains("YY")) {
                        hex = hex.replaceFirst("YY", "5B");
                    }
                    while (hex.contains("XX")) {
                        hex = hex.replaceFirst("XX", "5D");
                    }
                    // A field made of the single byte 07, 08 or 09 is replaced by the hex of ASCII
                    // marker text, which is swapped for fixed Unicode text once the bytes are
                    // decoded.
                    if (hex.equals("07")) {
                        hex = "535344434844"; //"SSDCHD"
                    }
                    if (hex.equals("08")) {
                        hex = "485344434844"; //"HSDCHD"
                    }
                    if (hex.equals("09")) {
                        hex = "4A44434844"; //"JDCHD"
                    }

                    hex = unescapeZZ(hex);

                    char[] m_data = hex.toCharArray();
                    byte[] m_outA = new byte[m_data.length / 2];
                    int m_f;

                    for (int i = 0; i < m_outA.length; i++) {
                        m_f = m_DigitsLow.indexOf(m_data[i * 2]) * 16;
                        m_f = m_f + m_DigitsLow.indexOf(m_data[i * 2 + 1]);
                        m_outA[i] = (byte) (m_f & 0xff);
                    }
                    String m_d = "";
                    try {
                        m_d = new String(m_outA, "ISO-8859-1"); //CHARSET
                        switch (LocaleUtil.getVariantIndex()) {
                            case 1: {
                                m_d = new String(m_outA, "GB18030");
                                break;
                            }
                            case 2: {
                                m_d = new String(m_outA, centralEuropeCharset);
                                break;
                            }
                            case 3: {
                                m_d = new String(m_outA, traditionalChineseCharset);
                                break;
                            }

                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // An empty field decodes to an empty string and returns it; otherwise each
                    // marker found is replaced before returning.
                    if (!m_d.equals("")) {
                        if (m_d.contains("SSDCHD")) {
                            m_d = m_d.replaceAll("SSDCHD", "\u6444\u6c0f\u5ea6");
                        }
                        if (m_d.contains("HSDCHD")) {
                            m_d = m_d.replaceAll("HSDCHD", "\u534e\u6c0f\u5ea6");
                        }
                        if (m_d.contains("JDCHD")) {
                            m_d = m_d.replaceAll("JDCHD", "\u5ea6");
                        }
                        return m_d;
                    } else {
                        return "";
                    }
                }else{
                    return "";
                }
            }else{
                return "";
            }
        }else{
            return "";
        }
    }

    /**
     * Copies from byte 8 and keeps the text between the first 5B and the last 5D.
     */
    public static String decodeWithUnitSuffix(final byte[] src) {
        // a trailing 07, 08 or 09 inside the brackets selects a unit appended to the text

        byte[] tmpsrc = copyPacketBody(src, 8);
        String hex = bytesToEscapedHex(tmpsrc);
        int type;

        hex = hex.substring(hex.indexOf("5B") + 2, hex.lastIndexOf("5D")); //strip brackets
        // The cut makes the string end two hex characters after the last remaining 5D; for
        // 41425D5B07 it drops the final 07 and keeps 41425D5B. The 08 and 09 checks look at the
        // string as already cut, so type ends up as the last match.
        if (hex.substring(hex.length() - 2).equals("07")) {
            hex = hex.substring(0, hex.lastIndexOf("5D") + 4);
            type = 7;
        } else {
            type = 0;
        }
        if (hex.substring(hex.length() - 2).equals("08")) {
            hex = hex.substring(0, hex.lastIndexOf("5D") + 4);
            type = 8;
        }
        if (hex.substring(hex.length() - 2).equals("09")) {
            hex = hex.substring(0, hex.lastIndexOf("5D") + 4);
            type = 9;
        }

        /*
        Begin section for unescaping
         */
        String returnhex = unescapeZZ(hex);
        //end unescaping:

        final String upperHexDigits = "0123456789ABCDEF";

        char[] data = returnhex.toCharArray();
        byte[] outA = new byte[data.length / 2];
        int byteValue = 0;
        for (int i = 0; i < outA.length; i++) {
            byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
            byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
            outA[i] = (byte) (byteValue & 0xff);
        }
        String decoded = "";
        try {
            decoded = new String(outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    decoded = new String(outA, "GB18030");
                    break;
                }
                case 2: {
                    decoded = new String(outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    decoded = new String(outA, traditionalChineseCharset);
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The unit symbol is appended after charset decoding, so it is added even when the decode
        // fell back to ISO-8859-1.
        if (type == 7) {
            decoded = decoded + "\u2103";
        }
        if (type == 8) {
            decoded = decoded + "\u2109";
        }
        if (type == 9) {
            decoded = decoded + "\u00b0";
        }
        return decoded;
    }

    /**
     * Removes the one byte that sits between an aligned 5D and a next byte that is not 5B. It
     * scans a copy so that positions can be collected first. Example: 5B415D075B425D records index
     * 6 and returns 5B415D5B425D; a string with no such byte comes back as given.
     */
    public static String unescapeBrackets(String hex) {
        List<Integer> brackets = new ArrayList<>();
        String d = hex;
        while (d.contains("5D")) {
            if ((d.indexOf("5D") % 2) == 1) {
                // Straddling 5D pairs are masked in the copy only. Every replacement keeps the
                // copy the same length as hex, so the recorded indices also fit hex.
                d = d.replaceFirst("5D", "ZZ");
            } else {
                // A 5D at the very end has nothing after it to remove. The aligned 5D is then
                // rewritten as 5B in the copy so the next search moves past it.
                if (!(d.indexOf("5D") + 2 == d.length())) {
                    if (!d.substring(d.indexOf("5D") + 2, d.indexOf("5D") + 4).equals("5B")) {
                        brackets.add(d.indexOf("5D") + 2);
                    }
                }
                d = d.replaceFirst("5D", "5B");
            }
        }
        if (brackets.size() == 0) {
            return hex;
        } else {
            // Removals run from the last index to the first, so cutting a later byte does not
            // shift the earlier indices.
            for (int i = brackets.size() - 1; i >= 0; i--) {
                hex = hex.substring(0, (int) brackets.get(i)) + hex.substring(((int) brackets.get(i)) + 2, hex.length());
            }
            return hex;
        }
    }

    /**
     * Copies from byte 7 and decodes the whole span from the first 5B through the last 5D; the
     * bracket bytes stay in the decoded text.
     */
    public static String decodeBracketedDegrees(final byte[] src) {
        // 5B075D, 5B085D and 5B095D are placeholders for Celsius, Fahrenheit and degree signs

        final byte[] tmpsrc = copyPacketBody(src, 7);

        String data = bytesToEscapedHex(tmpsrc);
        data = data.substring(data.indexOf("5B"), data.lastIndexOf("5D") + "5D".length());
        // Separator bytes between fields are removed only for variant indices 1 and 2.
        if (LocaleUtil.getVariantIndex() == 1 ||
                LocaleUtil.getVariantIndex() == 2) {
            data = unescapeBrackets(data);
        }
        if (data.contains("5B075D")) {
            data = data.replaceAll("5B075D", "5B5353444348445D"); //5B075D to 5B SSDCHD 5D
        }
        if (data.contains("5B085D")) {
            data = data.replaceAll("5B085D", "5B4853444348445D"); //5B085D to 5B HSDCHD 5D
        }
        if (data.contains("5B095D")) {
            data = data.replaceAll("5B095D", "5B4A444348445D"); //5B095D to 5B JDCHD 5D
        }

        // after every fifth 5D, the byte between it and a following 5B is removed
        boolean lookingforHashEndSign = true;
        // dataIndex moves by two, so only byte-aligned 5D pairs are counted.
        int dataIndex = 0;
        int endbracketcount = 0;
            /*
            Number of 5D found so far
             */
        while (lookingforHashEndSign) {
            // The inner loop exits only through a break that also clears lookingforHashEndSign, so
            // the outer loop runs it once.
            while (true) {

                    if (dataIndex <= data.length()) {
                        if (dataIndex + 2 <= data.length()) {
                            if (data.substring(dataIndex, dataIndex + 2).equals("5D")) {
                                endbracketcount = endbracketcount + 1;

                                // On every fifth 5D, if at least three bytes remain from that 5D
                                // and the second byte after it is 5B, the byte in between is cut
                                // out and the scan restarts at index 0 with a count of 0. If fewer
                                // bytes remain, the scan stops.
                                if (endbracketcount % 5 == 0) {
                                    if (dataIndex + 6 <= data.length()) {
                                        if (data.substring(dataIndex + 4, dataIndex + 6).equals("5B")) {
                                            data = data.substring(0, dataIndex + 2) + data.substring(dataIndex + 4, data.length());
                                            dataIndex = 0;
                                            endbracketcount = 0;
                                        }
                                    } else {
                                        lookingforHashEndSign = false;
                                        break;
                                    }
                                }
                                dataIndex = dataIndex + 2;
                            } else {
                                dataIndex = dataIndex + 2;
                            }
                        } else {
                            lookingforHashEndSign = false;
                            break;
                        }
                    } else {
                        lookingforHashEndSign = false;
                        break;
                    }

            }
        }

        /*
        Begin section for unescaping
         */
        String returnhex = unescapeZZ(data);
        //end unescaping:

        final String upperHexDigits;
        upperHexDigits = "0123456789ABCDEF";

        char[] m_data = returnhex.toCharArray();
        byte[] m_outA = new byte[m_data.length / 2];
        int m_f;

        for (int i = 0; i < m_outA.length; i++) {
            m_f = upperHexDigits.indexOf(m_data[i * 2]) * 16;
            m_f = m_f + upperHexDigits.indexOf(m_data[i * 2 + 1]);
            m_outA[i] = (byte) (m_f & 0xff);
        }
        String m_d = "";
        try {
            m_d = new String(m_outA, "ISO-8859-1"); //CHARSET
            switch (LocaleUtil.getVariantIndex()) {
                case 1: {
                    m_d = new String(m_outA, "GB18030");
                    break;
                }
                case 2: {
                    m_d = new String(m_outA, centralEuropeCharset);
                    break;
                }
                case 3: {
                    m_d = new String(m_outA, traditionalChineseCharset);
                    break;
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Markers are swapped for symbols only after charset decoding, as in unescapeAndDecode,
        // but with different replacement text.
        if (m_d.contains("SSDCHD")) {
            m_d = m_d.replaceAll("SSDCHD", "\u2103");
        }
        if (m_d.contains("HSDCHD")) {
            m_d = m_d.replaceAll("HSDCHD", "\u2109");
        }
        if (m_d.contains("JDCHD")) {
            m_d = m_d.replaceAll("JDCHD", "\u00b0");
        }
        return m_d;
    }

    /**
     * Widens a signed byte to the range 0 to 255; (byte) 0xB5, which is -75, gives 181.
     */
    public static int toUnsigned(final byte value) {
        return value & 0xFF;
    }

    /**
     * Reduces getCodeType to three modes: 1 gives 0; 2 and 4 give 1; 3, 5, -1 and any other value
     * give 2.
     */
    public static int classifyMode(byte[] src) {
        int c = getCodeType(src);
        switch (c) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 1;
            case 5:
                return 2;
            default:
                return 2;
        }
    }

    // Sum of the hex byte pairs modulo 256, as lowercase hex
    public static String hexChecksum(final String inStr) {
        if (inStr == null || inStr.equals("")) {
            return "";
        }
        // The bytes are summed in an int and reduced only once, at the end; for 0102FF the sum is
        // 258 and the result is 02.
        int checksum = 0x0000;
        int inlength = inStr.length();
        int i = 0;
        // The bound skips a lone final character in an odd-length string. A pair that is not hex
        // makes Integer.parseInt throw NumberFormatException, while lowercase digits are accepted.
        while (i < inlength - 1) {
            checksum = checksum + Integer.parseInt(inStr.substring(i, i + 2), 16);
            i = i + 2;
        }
        String result = Integer.toHexString(checksum % 256);
        if (result.length() < 2) {
            result = "0" + result;
        }
        return result;
    }

    /*
    Decodes hex characters 12 to 46 of the escaped hex string; empty if they contain "000".
     */
    public static String decodeSlice12to46(final byte[] src) {
        // Characters 12 to 45 are bytes 6 through 22, which is 17 bytes, so the packet needs at
        // least 23 bytes.
        String hex = bytesToEscapedHex(src).substring(12, 46);

        // 000 appears only where a zero byte touches a zero nibble: A0 00 gives A000 and 00 0F
        // gives 000F, but 41 00 41 gives 410041 and goes on to be decoded.
        if (hex.contains("000")) {
            return "";
        } else {
            //escaping:
            String returnhex = unescapeZZ(hex);

            final String upperHexDigits = "0123456789ABCDEF";
            char[] data = returnhex.toCharArray();

            byte[] outA = new byte[data.length / 2];
            int byteValue;
            for (int i = 0; i < outA.length; i++) {
                byteValue = upperHexDigits.indexOf(data[i * 2]) * 16;
                byteValue = byteValue + upperHexDigits.indexOf(data[i * 2 + 1]);
                outA[i] = (byte) (byteValue & 0xff);
            }
            String decoded = "";
            try {
                decoded = new String(outA, "ISO-8859-1"); //CHARSET
                switch (LocaleUtil.getVariantIndex()) {
                    case 1: {
                        decoded = new String(outA, "GB18030");
                        break;
                    }
                    case 2: {
                        decoded = new String(outA, centralEuropeCharset);
                        break;
                    }
                    case 3: {
                        decoded = new String(outA, traditionalChineseCharset);
                        break;
                    }

                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return decoded;
        }
    }

    /**
     * Turns ZZ back into 5D so that escaped trail bytes get their value back; it is called after
     * the bracket searches, which must not see those bytes as 5D.
     */
    public static String unescapeZZ(String hex) {
        return hex.replaceAll("ZZ", "5D");
    }

    /**
     * Returns a new 1024-byte buffer holding src from offset onward, zero-filled past the copied
     * bytes; longer bodies are cut at 1024 bytes. A 20-byte src with offset 9 copies 11 bytes, and
     * an offset at or past src.length gives all zeros.
     */
    private static byte[] copyPacketBody(byte[] src, int offset) {
        byte[] dst = new byte[1024];
        int length = Math.min(Math.max(src.length - offset, 0), dst.length);
        if (length > 0) {
            System.arraycopy(src, offset, dst, 0, length);
        }
        return dst;
    }

    // Byte offsets at which each bracketed field starts; the number of fields is taken from byte 5.
    public static int[] findBracketOffsets(final byte[] src) {
        // Byte 5 gives the number of fields, so src needs at least 6 bytes; a count of 0 returns
        // an empty array.
        int m_max_brackets = (toUnsigned(src[5]));
        int[] packet_bracket_offsets = new int[m_max_brackets];

        int body_start = 6;
        int bracket_hit_count = 1;

        if (m_max_brackets == 0) {
            return packet_bracket_offsets;
        }

        // The first field starts at byte 6, straight after the count byte.
        packet_bracket_offsets[0] = body_start;

        byte[] tmpsrc = copyPacketBody(src, body_start);
        String src_hex = bytesToEscapedHex(tmpsrc);

        int src_body_length = src_hex.length();
        // Counts the 5D pairs in the padded hex. Removing each one shortens the string by two
        // characters, so half the length difference is the count, and it bounds the loop.
        int expected_iterations = (src_hex.length() - src_hex.replace("5D", "").length()) / 2;

        for (int i = 0; i < expected_iterations; i++) {
            if (bracket_hit_count == m_max_brackets) {
                break;
            }

            // Drops everything up to and including the next 5D, whether aligned or not.
            src_hex = src_hex.substring(src_hex.indexOf("5D") + 2);

            // A 5B straight after the 5D, or 0000 there (two zero bytes when aligned), records no
            // offset.
            if (src_hex.startsWith("5B") || src_hex.startsWith("0000")) {
                continue;
            }

            // Half the number of characters consumed is the byte offset within the body. Example:
            // with a count of 2 and body 5B415D015B425D, the first cut leaves 015B425D after
            // consuming six characters, so the second offset is 3 + 6 = 9, the byte 01.
            int offset = ((src_body_length - src_hex.length()) / 2) + body_start;

            packet_bracket_offsets[bracket_hit_count] = offset;
            bracket_hit_count = bracket_hit_count +1;
        }

        return packet_bracket_offsets;
    }

    /**
     * Formats one byte as two uppercase hex digits; 0x0A gives 0A and (byte) -1 gives FF.
     */
    public static final String byteToHex(byte b) {
        StringBuffer sb = new StringBuffer(1);

        String s = Integer.toHexString(b & 0xFF);

        if (s.length() < 2) {
            sb.append(0);
        }

        sb.append(s.toUpperCase());
        return sb.toString();
    }

    public static final String bytesToHex(byte[] bytes) {

        int length = bytes.length;

        // Trailing zero bytes are trimmed by finding the last nonzero byte, and interior zeros
        // stay, so 41 00 42 00 gives 410042. If every byte is zero, none is found and the whole
        // array is formatted, so two zero bytes give 0000 and an empty array gives an empty
        // string.
        for (int i = length - 1; i >= 0; i--) {
            if (bytes[i] != 0) {
                length = i + 1;
                break;
            }
        }

        StringBuffer buf = new StringBuffer(length);

        for (int i = 0; i < length; i++) {
            buf.append(String.format("%02X", bytes[i] & 0xFF));
        }

        return buf.toString();
    }
}
