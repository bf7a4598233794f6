/*
 * Runs a screen where the user asks for a verification code by email or mobile number, then
 * submits that code to have the login password reset. The mode value accountType (1 for email, 2
 * for phone) picks the tab styling, the input rules applied by resetFormForMode, the pattern used
 * to check the account, and the JSON body that is built. Both network actions build a JSON string,
 * append the output of APLibrary.encryptV2 to a fixed request URL, and pass it to NetworkClient
 * with a ResponseCallback whose handlers dismiss the shared loading dialog. The send flow is gated
 * by requestAllowed and countdownSeconds, which are shared by the click handler, the send
 * callbacks and countdownHandler. onCreate must run initViews before it picks the mode and calls
 * resetFormForMode.
 */
package telmeno.ui.member;

import telmeno.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.config.AppConfig;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.ToastUtil;

import java.util.regex.Pattern;

/**
 * Reset login password UI.
 */
public class PersonalResetPasswordAty extends BaseActivity implements View.OnClickListener {

    /**
     * Tab container for email mode. Its background drawable and its label's color show which mode
     * is active.
     */
    private RelativeLayout emailTab;
    private TextView emailTabLabel;
    private RelativeLayout phoneTab;
    private TextView phoneTabLabel;
    /**
     * Looked up by the id country_code_chinese. onCreate hides it unless the language tag is zh,
     * and nothing else touches it.
     */
    private View chineseOnlyView;

    /**
     * Shown only in phone mode, and toggled by resetFormForMode.
     */
    private View countryCodeLayout;
    /**
     * Label over the account field. resetFormForMode sets it to the email or phone-number string.
     */
    private TextView inputHint;
    /**
     * accountInput holds an email or a phone number depending on accountType. Its input type and
     * filters are replaced on every mode change.
     */
    private EditText accountInput, verificationCodeInput;
    /**
     * The send button also acts as the countdown display: it reads "Ns" while counting down and
     * shows the send label otherwise.
     */
    private TextView sendCodeButton, resetButton;

    private ImageView backButton;
    /**
     * Shared by all three requests. It may still be null, so every callback checks it before
     * dismissing.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * 1 means email mode and 2 means phone mode; no other value is ever assigned. It starts at 1,
     * and onCreate may switch it to 2.
     */
    private int accountType = 1;
    /**
     * Seconds left before another code can be requested, where 0 means idle. It is set to 60 on a
     * successful send, counted down by countdownHandler and zeroed by resetFormForMode.
     */
    private int countdownSeconds = 0;
    /**
     * Cleared when a send starts. Every failed send path and the final countdown tick set it back
     * to true, but a successful send does not, so the button stays locked until the countdown
     * ends. The reset request neither reads nor changes it.
     */
    private boolean requestAllowed = true;

    /**
     * Built in initViews. It must exist before resetFormForMode installs it on the account field.
     */
    private InputFilter spaceFilter;


    /**
     * Clears both inputs and the countdown, puts back the send label, and sets up the account
     * field for the current accountType. A countdownHandler message may still be queued; its next
     * tick finds 0, sets requestAllowed back to true and rewrites the label.
     */
    private void resetFormForMode() {
        accountInput.setText("");
        verificationCodeInput.setText("");
        countdownSeconds = 0;
        sendCodeButton.setText(getResources().getString(R.string.send_verification_code));
        if (accountType == 1) {
            inputHint.setText(getResources().getString(R.string.email));
            countryCodeLayout.setVisibility(View.GONE);
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            // Email mode uses plain text, at most 32 characters, plus the space filter. setFilters
            // replaces the whole array, so the phone limit of 11 does not carry over.
            accountInput.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(32)});
        } else {
            inputHint.setText(getResources().getString(R.string.phone_number));
            countryCodeLayout.setVisibility(View.VISIBLE);
            accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Phone mode uses a numeric keyboard and at most 11 characters, which is the exact
            // length the phone pattern needs.
            accountInput.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(11)});
        }
    }


    /**
     * Checks the trimmed account against the pattern for the current mode. If it is valid, the
     * method shows the loading dialog and sends the code request; if not, it shows a toast and
     * sets requestAllowed back, because onClick cleared it before calling here.
     */
    private void sendVerificationCode() {
        if (accountType == 2) {
            // The whole string must be "1", then a digit from 3 to 9, then nine more digits, 11 in
            // total. For example, "13000000000" matches, "12000000000" fails on its second digit,
            // and the 10-digit "1300000000" fails on length. An empty field fails as well.
            if (Pattern.compile("^1[3-9]\\d{9}$").matcher(accountInput.getText().toString().trim()).matches()
                    && accountInput.getText().toString().trim().length() > 0) {
                showLoadingDialog();
                String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=119&params=";
                // The JSON is built by hand from three values: the trimmed phone number with each
                // backslash doubled (a\b becomes a\\b) so it stays a valid JSON string, the device
                // id from VehicleConnectionManager, and AppConfig.SOFTWARE_TAG.
                String params = "{\"phone\":\""
                        + accountInput.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"deviceId\":\""
                        + VehicleConnectionManager.getInstance().getDeviceUuid(PersonalResetPasswordAty.this)
                        + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
                // The output of encryptV2 goes directly after "params=", so the plain JSON never
                // appears in the URL.
                url += APLibrary.encryptV2(params);
                // On success the countdown starts. Every other handler sets requestAllowed back to
                // true and dismisses the dialog, and some also show a toast.
                NetworkClient.getInstance().request(this, url, null,
                        BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onSuccess(BeanMemberAll results) {
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.verification_code_has_been_sent), Toast.LENGTH_SHORT);
                        // The button shows "60s" at once, and the first tick comes one second
                        // later. requestAllowed stays false here, which keeps the button locked
                        // for the whole countdown.
                        countdownSeconds = 60;
                        sendCodeButton.setText(countdownSeconds + "s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus103() {
                        // accountType is read when the callback runs, not when the request was
                        // sent. In this phone flow it is 1 only if the user switched tabs in the
                        // meantime; in that case, one fixed substring of the message is replaced
                        // before the message is shown.
                        if (accountType == 1) {
                            ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                    getResources().getString(R.string.account_is_invalid).
                                            replaceAll("\u624b\u673a\u53f7", "\u90ae\u7bb1"),
                                    Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                    getResources().getString(R.string.account_is_invalid), Toast.LENGTH_SHORT);
                        }
                        // Without this line the send button could not be used again after this
                        // status, since only failure paths and the countdown restore the flag.
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus105() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus3() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus104() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus102() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    // Only status 4, the network failures and unhandled codes give the user a
                    // message; the other numbered statuses just close the dialog.
                    @Override
                    public void onStatus4() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.the_server_returns_an_exception), Toast.LENGTH_SHORT);
                    }

                    // Any status with no handler of its own is passed, as the raw code, to
                    // VehicleConnectionManager.showErrorToast.
                    @Override
                    public void onUnhandledStatus(int statusCode) {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        VehicleConnectionManager.getInstance().showErrorToast(statusCode, PersonalResetPasswordAty.this);
                    }

                    @Override
                    public void onStatus101() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    // In the phone flow, both "network unavailable" and "request failed" show the
                    // same network_connection_failure text.
                    @Override
                    public void onNetworkUnavailable() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.network_connection_failure), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onRequestFailed() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.network_connection_failure), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus100() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus6() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            } else {
                // No request is made on invalid input, so the flag is restored here; without this
                // the button would stay locked.
                requestAllowed = true;
                ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                        getResources().getString(R.string.please_enter_valid_mobile_number), Toast.LENGTH_SHORT);
            }
        } else {
            if (Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}")
                    .matcher(accountInput.getText().toString().trim()).matches()
                    && accountInput.getText().toString().trim().length() > 0) {
                showLoadingDialog();
                String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=123&params=";
                // The email body carries the language code from VehicleConnectionManager in place
                // of the device id. Backslashes are doubled the same way as in the phone body.
                String params = "{\"email\":\""
                        + accountInput.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"language\":\""
                        + VehicleConnectionManager.getInstance().getLanguageCode() + "\",\"softwareTag\":\""
                        + AppConfig.SOFTWARE_TAG + "\"}";
                url += APLibrary.encryptV2(params);
                NetworkClient.getInstance().request(this, url, null,
                        BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onSuccess(BeanMemberAll results) {
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.verification_code_has_been_sent_to_email), Toast.LENGTH_SHORT);
                        // The countdown starts the same way as in the phone flow, and
                        // requestAllowed stays false until it ends.
                        countdownSeconds = 60;
                        sendCodeButton.setText(countdownSeconds + "s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus103() {
                        requestAllowed = true;
                        // In this email flow accountType is normally 1, so the adjusted message
                        // appears unless the tab was switched while the request was in flight.
                        if (accountType == 1) {
                            ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                    getResources().getString(R.string.account_is_invalid).
                                            replaceAll("\u624b\u673a\u53f7", "\u90ae\u7bb1"),
                                    Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                    getResources().getString(R.string.account_is_invalid), Toast.LENGTH_SHORT);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus105() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    // This handler dismisses the dialog before restoring the flag, the reverse of
                    // its siblings; the end state is the same.
                    @Override
                    public void onStatus3() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        requestAllowed = true;
                    }

                    @Override
                    public void onStatus104() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus102() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus4() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.the_server_returns_an_exception), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onUnhandledStatus(int statusCode) {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        VehicleConnectionManager.getInstance().showErrorToast(statusCode, PersonalResetPasswordAty.this);
                    }

                    @Override
                    public void onStatus101() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // Unlike the phone flow, an unavailable network shows network_unavailable
                        // here instead of network_connection_failure.
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.network_unavailable), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onRequestFailed() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                getResources().getString(R.string.network_connection_failure), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus100() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onStatus6() {
                        requestAllowed = true;
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            } else {
                // As in the phone branch, invalid input makes no request, so the flag must be
                // restored here.
                requestAllowed = true;
                ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                        getResources().getString(R.string.please_enter_valid_email), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Finds the views, wires the click listeners and paints the email tab as selected. It sets no
     * input type or filters, so resetFormForMode must follow it.
     */
    private void initViews() {
        spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rejects an insertion only when the inserted text is exactly one space or one
                // newline; returning "" drops it. Longer text, such as a pasted "a b", is not
                // equal to " " and passes through unchanged.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                // Returning null tells the framework to keep the inserted text as typed.
                return null;
            }
        };
        emailTabLabel = findViewById(R.id.email_tab_label);
        phoneTabLabel = findViewById(R.id.phone_tab_label);
        emailTab = findViewById(R.id.email_tab);
        emailTab.setOnClickListener(this);
        phoneTab = findViewById(R.id.phone_tab);
        phoneTab.setOnClickListener(this);
        // Starts with the email-selected look. onCreate repaints the tabs when it switches to
        // phone mode.
        emailTab.setBackgroundResource(R.drawable.tab_line10);
        phoneTab.setBackgroundResource(R.drawable.tab_line1);
        emailTabLabel.setTextColor(getResources().getColor(R.color.tab_bg));
        phoneTabLabel.setTextColor(getResources().getColor(R.color.gray));
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        chineseOnlyView = findViewById(R.id.country_code_chinese);
        inputHint = findViewById(R.id.input_type_hint);
        accountInput = findViewById(R.id.email_or_phone_input);
        countryCodeLayout = findViewById(R.id.country_code_layout);
        verificationCodeInput = findViewById(R.id.verification_code_edit);
        sendCodeButton = findViewById(R.id.send_code_btn);
        sendCodeButton.setOnClickListener(this);
        resetButton = findViewById(R.id.reset_btn);
        resetButton.setOnClickListener(this);
    }

    /**
     * Built in a field initializer with the no-argument Handler constructor, so it posts to the
     * looper of the thread that constructs the activity. Only messages with what equal to 100 are
     * handled, and each tick posts the next one while the counter is above zero.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // Trace from 2: one tick shows "1s", the next shows "0s" and posts again, and
                    // the one after finds 0 and restores the button. So "0s" is shown for about a
                    // second, and the button unlocks about 61 seconds after a successful send.
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        sendCodeButton.setText(countdownSeconds + "s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        // On a successful send, this is the only place requestAllowed becomes true
                        // again.
                        requestAllowed = true;
                        countdownSeconds = 0;
                        sendCodeButton.setText(getResources().getString(R.string.send_verification_code));
                    }
                    break;
            }
        }
    };

    /**
     * Passes the current dialog to createLoadingDialog and stores whatever it returns. Every
     * callback dismisses this field.
     */
    private void showLoadingDialog() {
        loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog, this);
    }


    /**
     * Handles the back button, the two tabs, the send button and the reset button, all wired in
     * initViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.phone_tab:
                // Acts only when the mode really changes, so tapping the tab that is already
                // active does not clear the form.
                if (accountType == 1) {
                    accountType = 2;
                    resetFormForMode();
                    emailTab.setBackgroundResource(R.drawable.tab_line8);
                    phoneTab.setBackgroundResource(R.drawable.tab_line);
                    emailTabLabel.setTextColor(getResources().getColor(R.color.gray));
                    phoneTabLabel.setTextColor(getResources().getColor(R.color.tab_bg));
                }
                break;
            case R.id.email_tab:
                if (accountType == 2) {
                    accountType = 1;
                    resetFormForMode();
                    emailTab.setBackgroundResource(R.drawable.tab_line10);
                    phoneTab.setBackgroundResource(R.drawable.tab_line1);
                    emailTabLabel.setTextColor(getResources().getColor(R.color.tab_bg));
                    phoneTabLabel.setTextColor(getResources().getColor(R.color.gray));
                }
                break;
            case R.id.send_code_btn:
                // Both conditions must hold: the countdown is idle and no send is outstanding. The
                // flag is cleared before the request starts, so repeated taps during the network
                // call are ignored.
                if (countdownSeconds == 0 && requestAllowed) {
                    requestAllowed = false;
                    sendVerificationCode();
                }
                break;
            case R.id.reset_btn:
                // The reset path checks neither the countdown nor whether a code was ever
                // requested; it relies only on the local checks below.
                String code = verificationCodeInput.getText().toString().trim();
                // An empty code shows a dialog and sends nothing.
                if (code.equals("")) {
                    DiagnosisDataManager.getInstance().showMessageDialog(PersonalResetPasswordAty.this,
                            VehicleConnectionManager.getInstance(),
                            getResources().getString(R.string.enter_verification_code));
                } else {
                    // 1: invalid mobile number, 2: invalid email, 0: passed
                    int checkResult = 0;
                    // The account is checked again with the same pattern as the send step, because
                    // the field may have been edited after the code was sent.
                    if (accountType == 2) {
                        if (!(Pattern.compile("^1[3-9]\\d{9}$")
                                .matcher(accountInput.getText().toString().trim()).matches()
                                && accountInput.getText().toString().trim().length() > 0)) {
                            checkResult = 1;
                        }
                    } else {
                        if (!(Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}")
                                .matcher(accountInput.getText().toString().trim()).matches()
                                && accountInput.getText().toString().trim().length() > 0)) {
                            checkResult = 2;
                        }
                    }
                    if (checkResult != 0) {
                        switch (checkResult) {
                            case 1:
                                DiagnosisDataManager.getInstance().showMessageDialog(PersonalResetPasswordAty.this,
                                        VehicleConnectionManager.getInstance(),
                                        getResources().getString(R.string.please_enter_valid_mobile_number));
                                break;
                            case 2:
                                DiagnosisDataManager.getInstance().showMessageDialog(PersonalResetPasswordAty.this,
                                        VehicleConnectionManager.getInstance(),
                                        getResources().getString(R.string.please_enter_valid_email));
                                break;
                        }
                    } else {
                        // From here on, a request is sent only when the code is not empty and the
                        // account passed its pattern.
                        showLoadingDialog();
                        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=127&params=";
                        String params;
                        // Phone mode sends method 1 with a "phone" key, and email mode sends
                        // method 2 with an "email" key. The trimmed account and code are inserted
                        // as entered.
                        if (accountType == 2) {
                            params = "{\"method\":1,\"phone\":\"" + accountInput.getText().toString().trim()
                                    + "\",\"code\":\"" + code + "\",\"language\":\""
                                    + VehicleConnectionManager.getInstance().getLanguageCode() + "\",\"softwareTag\":\""
                                    + AppConfig.SOFTWARE_TAG + "\"}";
                        } else {
                            params = "{\"method\":2,\"email\":\"" + accountInput.getText().toString().trim()
                                    + "\",\"code\":\"" + code + "\",\"language\":\""
                                    + VehicleConnectionManager.getInstance().getLanguageCode() + "\",\"softwareTag\":\""
                                    + AppConfig.SOFTWARE_TAG + "\"}";
                        }
                        // The body is encrypted and appended after "params=", the same way as in
                        // the send flow.
                        url += APLibrary.encryptV2(params);
                        NetworkClient.getInstance().request(this, url, null,
                                BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                            // The success message depends on the mode at the time the callback
                            // runs. The dialog is then dismissed and the screen closes.
                            @Override
                            public void onSuccess(BeanMemberAll results) {
                                if (accountType == 2) {
                                    ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                            getResources().getString(R.string.password_has_been_reset_and_sent_to_your_mobile), Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                            getResources().getString(R.string.password_has_been_reset_and_sent_to_your_email), Toast.LENGTH_SHORT);
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                // Only success closes the screen. Every other handler leaves the
                                // user here to retry.
                                finish();
                            }

                            // None of the reset callbacks touch requestAllowed, since that flag
                            // only guards the send button.
                            @Override
                            public void onStatus103() {
                                if (accountType == 1) {
                                    ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                            getResources().getString(R.string.account_is_invalid).
                                                    replaceAll("\u624b\u673a\u53f7", "\u90ae\u7bb1"),
                                            Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                            getResources().getString(R.string.account_is_invalid), Toast.LENGTH_SHORT);
                                }
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            // The numbered statuses below only close the dialog; just status 4,
                            // the network failures and unhandled codes tell the user anything.
                            @Override
                            public void onStatus105() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStatus3() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStatus104() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStatus102() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStatus4() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                        getResources().getString(R.string.the_server_returns_an_exception), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onUnhandledStatus(int statusCode) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                VehicleConnectionManager.getInstance().showErrorToast(statusCode, PersonalResetPasswordAty.this);
                            }

                            @Override
                            public void onStatus101() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onNetworkUnavailable() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                        getResources().getString(R.string.network_connection_failure), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onRequestFailed() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.showToastThrottled(PersonalResetPasswordAty.this,
                                        getResources().getString(R.string.network_connection_failure), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus100() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onStatus6() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * The layout must be set before initViews looks up views by id, and initViews must run before
     * the mode code below uses those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_reset_password);

        initViews();

        // A "zh" language tag starts the screen in phone mode with the tabs repainted. Any other
        // language stays in email mode and hides chineseOnlyView.
        if (HelpLinks.getLanguageTag(PersonalResetPasswordAty.this).equals("zh")) {
            accountType = 2;
            emailTab.setBackgroundResource(R.drawable.tab_line8);
            phoneTab.setBackgroundResource(R.drawable.tab_line);
            emailTabLabel.setTextColor(getResources().getColor(R.color.gray));
            phoneTabLabel.setTextColor(getResources().getColor(R.color.tab_bg));
        } else {
            chineseOnlyView.setVisibility(View.GONE);
        }

        // Called last so the hint, the country-code row, the input type and the filters match the
        // chosen mode, since initViews set none of them.
        resetFormForMode();
    }
}
