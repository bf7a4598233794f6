/*
 * Hex and Triple DES helpers. encrypt3DES frames a string as hex, pads it to whole 8-byte blocks
 * and decodes it to bytes. It then encrypts in ECB mode without padding and returns the ciphertext
 * as uppercase hex. The other methods are the encoders and decoders that path relies on.
 */
package telmeno.widget.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String bytesToHex(byte[] bytes) {
        return bytesToHexWithSpacing(bytes, false);
    }

    public static String bytesToHexWithSpacing(byte[] bytes, boolean spacing) {
        if (bytes == null)
            return null;
        String str = "";
        String tmp = null;
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF makes negative bytes print as two digits, e.g. -1 becomes ff, and
            // single digits get a leading zero; with spacing on, every byte, the last included, is
            // followed by a space.
            tmp = Integer.toHexString(bytes[i] & 0xFF);
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            if (spacing) {
                str += tmp.toUpperCase() + " ";
            } else {
                str += tmp.toUpperCase();
            }

        }
        return str;
    }

    public static String encrypt3DES(String dataStr){
        SecretKey deskey = null;
        String keyStr = "YOUR_3DES_KEY_HEX"; //密钥（十六进制）
        String algorithm = "DESede/ECB/NoPadding";
        Cipher cipher = null;
        byte[] encryptedData = null;
        try {
            byte[] keybyte = hexStringToBytes(keyStr);
            deskey = new SecretKeySpec(keybyte, algorithm);
            // For input "AB" the frame is 01, 02, 4142, 01, giving 0102414201. The loop pads it to
            // 0102414201000000 because NoPadding needs input in multiples of 8 bytes (16 hex
            // digits).
            String dataStrAddApp = "01" + lengthPrefix(dataStr) + stringToHex(dataStr) + "01";
            while (dataStrAddApp.length() % 16 != 0) {
                dataStrAddApp = dataStrAddApp + "0";
            }
            byte[] data = hexStringToBytes(dataStrAddApp);

            cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            encryptedData = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any step throws, the trace is printed, encryptedData stays null and the method
        // returns null.
        return bytesToHex(encryptedData);
    }

    public static String lengthPrefix(String fileStr) {
        // Lengths under 10 become two decimal digits such as 07; longer lengths go through
        // HexFormatUtil.toHex.
        if (fileStr.length() < 10) {
            return "0" + String.valueOf(fileStr.length());
        } else {
            return HexFormatUtil.toHex(fileStr.length()) + "";
        }
    }

    public static byte hexCharToByte(char hexChar) {
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        // An odd-length string drops its final character; input is uppercased first because the
        // lookup table holds uppercase digits only.
        int len = hex.length() / 2;
        byte[] bytes = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexCharToByte(chars[pos]) << 4 | hexCharToByte(chars[pos + 1]));
        }
        return bytes;
    }


    public static String stringToHex(String str) {
        final char[] hexDigIts = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Encodes with the platform default charset, two uppercase hex digits per byte, so "A"
        // becomes 41.
        byte[] bytes = str.getBytes();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(hexDigIts[(bytes[i] & 0xf0) >> 4]);
            sb.append(hexDigIts[bytes[i] & 0x0f]);
        }
        return sb.toString().trim();
    }


}
