package telmeno.widget.util;

import android.util.Patterns;

public class FloatParser {
    /**
     * Parses a PID value text such as "12.5"; null, empty or non-numeric text gives defValue.
     */
    public static float parseFloat(String value, float defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /**
     * True when the contact text is an e-mail address.
     */
    public static boolean isValid(String contact) {
        return contact != null && Patterns.EMAIL_ADDRESS.matcher(contact).matches();
    }
}
