package telmeno.widget.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A short timed prompt (status, warning, confirm, info): a dialog in the given TextCombo style
 * that shows the style's text for SHOW_MILLIS, then closes and reports the end. It is built by the
 * HelpLinks.create*Dialog factories, often on a pool thread, so all its work runs on the main
 * looper. It plays once: by itself right after it is made, or when start/startWithCallback/
 * startWithListener is called first. stop() closes it without reporting.
 */
public class DialogTask {

    private static final long SHOW_MILLIS = 3000;

    /** Told when the prompt has ended. */
    public interface Listener {
        void onFinish();
    }

    /** Told when the prompt has ended. */
    public interface Callback {
        void onFinished();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Context context;

    private final int styleRes;

    private Dialog dialog;

    private boolean started;

    private boolean stopped;

    private Listener listener;

    private Callback callback;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (stopped) {
                return;
            }
            stopped = true;
            dismiss();
            if (listener != null) {
                listener.onFinish();
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public DialogTask(Context context, int styleRes) {
        this.context = context;
        this.styleRes = styleRes;
        handler.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public void setOnFinishListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    public void startWithCallback(Callback callback) {
        this.callback = callback;
        start();
    }

    public void startWithListener(Listener listener) {
        this.listener = listener;
        start();
    }

    public void stop() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                stopped = true;
                handler.removeCallbacks(finish);
                dismiss();
            }
        });
    }

    private void play() {
        if (started || stopped) {
            return;
        }
        started = true;
        try {
            dialog = new Dialog(context, styleRes);
            TextView textView = new TextView(dialog.getContext());
            textView.setGravity(Gravity.CENTER);
            TypedArray a = context.obtainStyledAttributes(styleRes, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            textView.setText(text == null ? "" : text);
            dialog.setContentView(textView);
            dialog.show();
        } catch (Exception e) {
            // The owning screen may already be gone; the prompt still ends on time.
            LogUtils.logDebug("DialogTask show failed: " + e);
        }
        handler.postDelayed(finish, SHOW_MILLIS);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                LogUtils.logDebug("DialogTask dismiss failed: " + e);
            }
        }
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }
}
