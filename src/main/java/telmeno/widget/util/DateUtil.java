package telmeno.widget.util;

import java.util.Calendar;

public class DateUtil {

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Elapsed milliseconds as hh:mm:ss.
     */
    public static String formatDuration(long elapsedMs) {
        return TimeUtil.formatHms(elapsedMs / 1000);
    }
}
