/*
 * A DecimalFormat whose decimal separator is always a period, whatever the default locale; the
 * other symbols still come from the default locale.
 */
package telmeno.widget.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class DecimalFormatMyUseNoDouHao extends DecimalFormat {
    public DecimalFormatMyUseNoDouHao(String pattern) {
        super(pattern);

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        setDecimalFormatSymbols(decimalFormatSymbols);
    }
}
