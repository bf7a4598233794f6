/*
 * Formats millisecond timestamps and durations as strings, taking units or suffixes from resources
 * or a stored language preference. It also compares two yyyy-MM-dd dates. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads.
 */
package telmeno.widget.util;

import app.diag.decode.PrefsUtil;

import telmeno.R;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatUtil {

    public static String formatDateMinute(long time) {
        // Uses the default time zone and locale; the pattern keeps three spaces between date and
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
        return dateFormat.format(new Date(time));
    }

    public static String formatChineseDateTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return dateFormat.format(new Date(time));
    }

    public static String formatCompactTimestamp(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return dateFormat.format(new Date(time));
    }

    public static String formatDateTime(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(new Date(time));
    }

    public static String formatDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(time));
    }

    public static String formatDuration(long time, Context context) {
        if (time < 60000) {
            // Under a minute the zone is left at the default; 45000 gives 45 followed by the
            // seconds string.
            SimpleDateFormat dateFormat = new SimpleDateFormat("ss");
            return dateFormat.format(new Date(time)) + context.getResources().getString(R.string.seconds);
        } else if (time < 3600000) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
            // GMT keeps a duration from being shifted by the local offset; 125000 gives 02:05.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat.format(new Date(time));
        } else {
            // From one hour up, HH wraps at 24 hours, so durations of a day or more show only the
            // remainder past whole days.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return dateFormat.format(new Date(time));
        }
    }

    public static String formatElapsedTime(long ms, Context context) {
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // The Integer units unbox, and dd is 86400000, which fits in an int; each step subtracts
        // the larger units already taken.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();


        // Zero parts are left out, so 90061000 gives 1d 1h 1min 1 followed by the seconds string,
        // and anything under one second gives an empty string.
        if (day > 0) {
            // A languageint value of 2 selects Chinese unit characters; any other value, including
            // the default 1, selects d, h and min.
            if ((int) PrefsUtil.getPref(context, "languageint", 1) != 2) {
                sb.append(day + "d ");
            } else {
                sb.append(day + "天" + " ");
            }

        }
        if (hour > 0) {
            if ((int) PrefsUtil.getPref(context, "languageint", 1) != 2) {

                sb.append(hour + "h ");
            } else {
                sb.append(hour + "时" + " ");
            }
        }
        if (minute > 0) {
            if ((int) PrefsUtil.getPref(context, "languageint", 1) != 2) {
                sb.append(minute + "min ");
            } else {
                sb.append(minute + "分" + " ");
            }
        }
        if (second > 0) {
            // Seconds always take their suffix from resources, not from the language preference.
            sb.append(second + context.getResources().getString(R.string.seconds));    //秒
        }

        return sb.toString();
    }

    public static boolean isFirstDateAfter(String firstDate, String secondDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null, date2 = null;
        try {
            date1 = sdf.parse(firstDate);
            date2 = sdf.parse(secondDate);
        } catch (ParseException e) {
            // If either string fails to parse, the trace is printed and the comparison below
            // throws NullPointerException.
            e.printStackTrace();
        }
        boolean s = false;
        // Returns true only when the first date is strictly later; equal dates give false.
        if (date1.getTime() > date2.getTime()) {
            s = true;
        } else {
            long time1 = date1.getTime();
            long time2 = date2.getTime();
            s = time1 < time2 ? false : (time1 == time2 ? false : true);
        }
        return s;
    }

}
