/*
 * Formats a millisecond timestamp with a given pattern and splits a second count into hours,
 * minutes and seconds; formatHms joins these as zero-padded hh:mm:ss.
 */
package telmeno.widget.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeUtil {

    /**
     * 转化时间
     *
     * @param format 时间格式，如：yyyy-MM-dd HH:mm:ss
     * @param dateMs 日期long值，毫秒级
     * @return 转化后的日期时间字符串
     */
    public static String formatTimestamp(String format, long dateMs) {
        //如果日期格式为空默认为"yyyy-MM-dd HH:mm:ss"
        if (format == null || format.length() == 0) format = "yyyy-MM-dd HH:mm:ss";
        Calendar calendar = new GregorianCalendar();
        // The result reflects the default time zone and locale.
        calendar.setTimeInMillis(dateMs);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Seconds to hours.
     */
    public static int getHours(long timeSecond) {
        // Long division truncates before Math.round sees the value, so 7199 seconds give 1.
        return Math.round(timeSecond / 3600);
    }

    /**
     * Seconds to minutes.
     */
    public static int getMinutes(long timeSecond) {
        return Math.round(timeSecond % 3600 / 60);
    }

    /**
     * Seconds to seconds.
     */
    public static int getSeconds(long timeSecond) {
        return Math.round(timeSecond % 60);
    }

    /**
     * Seconds to hh:mm:ss
     *
     * @return hh:mm:ss
     */
    public static String formatHms(long timeSecond) {
        StringBuffer sb = new StringBuffer();
        int hours = getHours(timeSecond);
        // Hours are not capped, so 360000 seconds give 100:00:00, while 3725 gives 01:02:05
        // because 3725 % 3600 is 125, which is 2 minutes and 5 seconds.
        sb.append(hours < 10 ? "0" + hours : "" + hours);
        sb.append(":");
        int minutes = getMinutes(timeSecond);
        sb.append(minutes < 10 ? "0" + minutes : "" + minutes);
        sb.append(":");
        int seconds = getSeconds(timeSecond);
        sb.append(seconds < 10 ? "0" + seconds : "" + seconds);
        return sb.toString();
    }
}
