/*
 * Shows a long toast built from a custom layout. A throttled variant uses shared static state to
 * suppress repeats of the same text within two seconds.
 */
package telmeno.widget.util;

import telmeno.R;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    private static long lastShowTime = 0;
    private static String lastMessage;

    public static void showToast(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.inflate_toast, null);
        TextView iv = (TextView) view.findViewById(R.id.tvTip);
        iv.setText(message);
        Toast mytoast = new Toast(context);
        // Centered, then shifted 650 pixels downward.
        mytoast.setGravity(Gravity.CENTER, 0, 650);
        mytoast.setDuration(Toast.LENGTH_LONG);
        mytoast.setView(view);
        mytoast.show();
    }

    public static void showToastThrottled(Context context, String message, int duration) {
        // Any exception, including one from a null message, is swallowed and nothing is shown.
        try {
            // A new message always shows at once; the same message shows again only after more
            // than 2000 ms since it last showed.
            if (!message.equals(lastMessage)) {
                showToast(context, message);
                lastShowTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastShowTime > 2 * 1000) {
                showToast(context, message);
                lastShowTime = System.currentTimeMillis();
            }
            // Updated even when the toast was suppressed, so the next call compares against this
            // text.
            lastMessage = message;
        } catch (Exception ex) {}
    }
}
