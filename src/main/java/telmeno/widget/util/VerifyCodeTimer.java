/*
 * A countdown that locks a TextView while it runs and shows the seconds left before it can be sent
 * again. When it finishes it restores the idle text, clickability and enabled background.
 */
package telmeno.widget.util;

import telmeno.R;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView button;
    private String idleText;


    public VerifyCodeTimer(TextView view, String idleText,long millisInFuture, long countDownInterval) {
        //millisInFuture   总共时间
        //   countDownInterval   单位时间
        super(millisInFuture, countDownInterval);
        // The countdown starts only when start() is called, and each tick overwrites this view's
        // text and state.
        this.button = view;
        this.idleText = idleText;

    }


    @Override
    public void onTick(long millisUntilFinished) {
        //处理逻辑
        LogUtils.logError("倒计时="+millisUntilFinished / 1000);
        button.setClickable(false);
        // Rounds the remaining time and subtracts one, so 59990 ms shows 59.
        button.setText(String.valueOf((int)(Math.round(millisUntilFinished / 1000.0)-1))+"秒后可重新发送");
        button.setBackgroundResource(2131034281);
    }

    @Override
    public void onFinish() {
        //结束倒计时，处理逻辑
        LogUtils.logError("倒计时完成");
        button.setText(idleText);
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.round_rect_button_enabled);
    }

}
