/*
 * Requests a verification code for the login dialog. A click acts only when countdownSeconds is 0
 * and countdownFinished is true. In Chinese mode the input must be an 11-digit number and is sent
 * as cmd 119 with the device UUID. Otherwise it must look like an email and is sent as cmd 123
 * with the language code. Both bodies go through APLibrary.encryptV2 and NetworkClient, and the
 * replies go to PhoneCodeCallback or EmailCodeCallback.
 */
package telmeno.logic;

import telmeno.R;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import telmeno.bll.net.NetworkClient;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SendCodeClickListener implements View.OnClickListener {
    final VehicleConnectionManager manager;
    final EditText input;
    final Context context;

    SendCodeClickListener(VehicleConnectionManager manager, EditText input, Context context) {
        this.manager = manager;
        this.input = input;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (manager.countdownSeconds == 0) {
            if (manager.countdownFinished) {
                // 发送验证码
                manager.countdownFinished = false;
                if (manager.isChinese) {
                    // 中国版
                    final String regex = "^1[3-9]\\d{9}$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(input.getText().toString().trim());
                    boolean isMatch = matcher.matches();
                    if (isMatch && input.getText().toString().trim().length() > 0) {
                        manager.showLoadingDialog(context);
                        // The phone and device UUID go into a JSON body, with backslashes in the
                        // phone doubled so they stay literal inside the JSON string.
                        String jsonContent = "{\"phone\":\"" + input.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(context) + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
                        String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=119&params=" + APLibrary.encryptV2(jsonContent);
                        NetworkClient.getInstance().request(context, url, null, BeanMemberAll.class, new PhoneCodeCallback(this));
                    } else {
                        manager.countdownFinished = true;
                        ToastUtil.showToastThrottled(context, context.getResources().getString(R.string.check_right_phone), Toast.LENGTH_SHORT);
                    }
                } else {
                    // 非国内版
                    final String regex = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(input.getText().toString().trim());
                    boolean isMatch = matcher.matches();
                    if (isMatch && input.getText().toString().trim().length() > 0) {
                        manager.showLoadingDialog(context);
                        String jsonContent = "{\"email\":\"" + input.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"language\":\"" + VehicleConnectionManager.getInstance().getLanguageCode() + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
                        String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=123&params=" + APLibrary.encryptV2(jsonContent);
                        NetworkClient.getInstance().request(context, url, null, BeanMemberAll.class, new EmailCodeCallback(this));
                    } else {
                        manager.countdownFinished = true;
                        ToastUtil.showToastThrottled(context, context.getResources().getString(R.string.check_right_email), Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }
}
