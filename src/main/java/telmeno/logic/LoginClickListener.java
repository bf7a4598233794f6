/*
 * Sends the login request once the user has entered a verification code. It builds a JSON body
 * from the account, the contact and its method, the trimmed code, a client value of 1 and the
 * device UUID. The contact is the phone with method 1 in Chinese mode, otherwise the email with
 * method 2. The body goes through APLibrary.encryptV2 into the params query value and is sent
 * through NetworkClient, with the reply going to LoginCallback. An empty code shows a message
 * dialog instead.
 */
package telmeno.logic;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;

class LoginClickListener implements View.OnClickListener {
    final VehicleConnectionManager manager;
    final EditText codeInput;
    final String account;
    final EditText contactInput;
    final Context context;

    LoginClickListener(VehicleConnectionManager manager, EditText codeInput, String account,
                       EditText contactInput, Context context) {
        this.manager = manager;
        this.codeInput = codeInput;
        this.account = account;
        this.contactInput = contactInput;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // 确认登录
        if (!codeInput.getText().toString().trim().equals("")) {
            // Backslashes in the account are doubled so they stay literal characters inside the
            // JSON string. The body is closed off later, when the code and device fields are
            // appended.
            String jsonContent = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"method\":";
            String tempContact;
            if (manager.isChinese) {
                tempContact = jsonContent + "1,\"phone\":\"" + contactInput.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\");
            } else {
                tempContact = jsonContent + "2,\"email\":\"" + contactInput.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\");
            }

            String url = "http://www.obd-service.example:8080/ocbs/app.do?v=2&cmd=120&params=" + APLibrary.encryptV2(tempContact + "\",\"code\":\"" + codeInput.getText().toString().trim() + "\",\"client\":1,\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(context) + "\"}");
            NetworkClient.getInstance().request(context, url, null, BeanMemberAll.class, new LoginCallback(this));
        } else {
            String content = context.getResources().getString(2131559282);
            DiagnosisDataManager.getInstance().showMessageDialog(context, VehicleConnectionManager.getInstance(), content);
        }
    }
}
