/*
 * Lets the signed-in user bind or change either an email address or a phone number; the
 * "enterType" intent extra picks the mode once, and enterType steers every later branch. onCreate
 * loads the stored value from preferences in initViews. refreshBindingView then shows either the
 * read-only bound view or the entry form, depending on isUnbound. From the form, the code button
 * validates the input, asks the server for a verification code and starts a 60-second countdown
 * run by countdownHandler. The submit button validates again, sends the new value with the code,
 * and on success stores it and returns to the bound view; countdownSeconds and canRequestCode are
 * shared by the click handler, the network callbacks and the handler to gate repeat code requests.
 */
package telmeno.ui.member;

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

import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.widget.NonCancelableDialog;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers itself as the click listener for the back row, the code button and the submit button,
 * so onClick dispatches on the view id.
 */
public class PersonalChangeEmailPhoneAty extends BaseActivity implements View.OnClickListener {

    private int enterType = 1; // 1:点击进入邮箱界面 2:点击进入手机号界面
    private RelativeLayout backLayout;
    private TextView titleText;
    private View boundValueLayout;
    private View unboundLayout;
    private TextView boundTitleText;
    private TextView boundValueText;
    private View boundValueRow;
    private TextView unboundTitleText;
    private TextView boundHintText;
    private TextView inputHintText;
    private EditText inputEdit;
    private View codeRow;
    private EditText codeEdit;
    private TextView sendCodeButton;
    private View submitButton;
    private ImageView toggleIcon;

    private NonCancelableDialog loadingDialog;
    /**
     * True while the entry form is shown instead of the bound view; initViews sets it from whether
     * a value is stored, the submit button sets it true from the bound view, and a successful bind
     * flips it back to false.
     */
    private boolean isUnbound = false;
    /**
     * Only the field for the current mode is loaded and the other stays null; refreshBindingView
     * and the bind success callback only read or write the one matching enterType.
     */
    private String boundEmail;
    private String boundPhone;
    /**
     * Seconds left before another code request may start, with 0 meaning no countdown is running;
     * a successful request sets it to 60 and countdownHandler decrements it once per second.
     */
    private int countdownSeconds = 0;
    /**
     * Lowered the moment a code request starts so a second tap cannot launch a parallel request;
     * raised again by every failure path, and after a success only when the countdown runs out.
     */
    private boolean canRequestCode = true;

    /**
     * Each message 100 ticks the countdown and reposts itself one second later while seconds
     * remain. Trace: success sets 60 and shows "60s", the ticks show 59s down to 0s, and the tick
     * after "0s" finds 0, restores the label and re-enables requests, so the button stays blocked
     * for about 61 seconds.
     */
    private Handler countdownHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        sendCodeButton.setText(countdownSeconds + "s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        // Also reached early when onDestroy or a successful bind zeroes
                        // countdownSeconds, so the pending message ends the chain instead of
                        // counting on.
                        canRequestCode = true;
                        countdownSeconds = 0;
                        sendCodeButton.setText(getResources().getString(R.string.send_verification_code));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uam_personal_email_phone_binding_aty);
        // Defaults to 1, the email mode, when the extra is absent.
        enterType = getIntent().getIntExtra("enterType", 1);
        // initViews must run first: it binds the views and loads the stored value and isUnbound
        // that refreshBindingView reads.
        initViews();
        refreshBindingView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the counter at zero, the next pending handler tick takes its stop branch rather
        // than reposting.
        countdownSeconds = 0;
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.title);
        boundValueLayout = findViewById(R.id.bindedLayout);
        unboundLayout = findViewById(R.id.unbinded_layout);
        boundTitleText = findViewById(R.id.binded_edit_mailbox_item_title);
        boundValueText = findViewById(R.id.binded_edit_mailbox_item_value);
        boundValueRow = findViewById(R.id.binded_value_layout);
        unboundTitleText = findViewById(R.id.edit_mailbox_item_title);
        boundHintText = findViewById(R.id.edit_mailbox_item_value);
        inputHintText = findViewById(R.id.input_hint_tv);
        inputEdit = findViewById(R.id.et_username);
        codeRow = findViewById(R.id.verification_code_layout);
        // Only the phone mode forces the code row visible here; in email mode its visibility is
        // whatever the layout declares.
        if (enterType == 2) {
            codeRow.setVisibility(View.VISIBLE);
        }
        codeEdit = findViewById(R.id.et_passwrod);
        sendCodeButton = findViewById(R.id.tv_verification_code);
        sendCodeButton.setOnClickListener(this);
        submitButton = findViewById(R.id.binding_changes);
        submitButton.setOnClickListener(this);
        toggleIcon = findViewById(R.id.switch_on);
        if (enterType == 1) {
            titleText.setText(getResources().getString(R.string.edit_mailbox));
            // The empty string is the default when nothing is stored, and it is exactly what the
            // isUnbound test below compares against.
            boundEmail = (String) PrefsUtil.getPref(this, "obdmatelogin_login_email", "");
            boundTitleText.setText(getResources().getString(R.string.edit_mailbox));
            unboundTitleText.setText(getResources().getString(R.string.edit_mailbox));
            inputHintText.setText(getResources().getString(R.string.import_new_mailbox));
            // With no stored email the screen opens straight on the entry form; otherwise it opens
            // on the bound view.
            if (boundEmail.equals("")) {
                isUnbound = true;
            } else {
                isUnbound = false;
            }
            // Drops an insertion only when the inserted text is exactly one space or one newline,
            // by returning an empty replacement; returning null keeps the input, so longer pasted
            // text that contains spaces still passes.
            InputFilter spaceFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(" ") || source.toString().contentEquals("\n")) return "";
                    else return null;
                }
            };
            // Filters run in array order: the space filter first, then a cap of 32 characters on
            // the resulting text.
            inputEdit.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(32)});
        } else {
            titleText.setText(getResources().getString(R.string.edit_phone_number));
            boundPhone = (String) PrefsUtil.getPref(this, "obdmatelogin_login_phone", "");
            boundTitleText.setText(getResources().getString(R.string.edit_phone_number));
            unboundTitleText.setText(getResources().getString(R.string.edit_phone_number));
            inputHintText.setText(getResources().getString(R.string.import_new_phone));
            if (boundPhone.equals("")) {
                isUnbound = true;
            } else {
                isUnbound = false;
            }
            InputFilter spaceFilter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.equals(" ") || source.toString().contentEquals("\n")) return "";
                    else return null;
                }
            };
            // Numeric input plus an 11-character cap fits the phone pattern used later, which
            // needs exactly 11 digits.
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEdit.setFilters(new InputFilter[]{spaceFilter, new InputFilter.LengthFilter(11)});
        }
    }

    /**
     * 刷新绑定状态视图
     */
    private void refreshBindingView() {
        // Chooses between the bound view, with the value shown read-only, and the entry form; in
        // the form, the current-value row appears only when a value is already bound, so a
        // first-time binding shows just the input fields.
        if (enterType == 1) {
            if (isUnbound) {
                boundValueLayout.setVisibility(View.GONE);
                unboundLayout.setVisibility(View.VISIBLE);
                if (boundEmail.equals("")) {
                    boundValueRow.setVisibility(View.GONE);
                } else {
                    boundValueRow.setVisibility(View.VISIBLE);
                    boundHintText.setText(boundEmail);
                }
            } else {
                boundValueLayout.setVisibility(View.VISIBLE);
                unboundLayout.setVisibility(View.GONE);
                boundValueText.setText(boundEmail);
            }
        } else {
            if (isUnbound) {
                boundValueLayout.setVisibility(View.GONE);
                unboundLayout.setVisibility(View.VISIBLE);
                if (boundPhone.equals("")) {
                    boundValueRow.setVisibility(View.GONE);
                } else {
                    boundValueRow.setVisibility(View.VISIBLE);
                    boundHintText.setText(boundPhone);
                }
            } else {
                boundValueLayout.setVisibility(View.VISIBLE);
                unboundLayout.setVisibility(View.GONE);
                boundValueText.setText(boundPhone);
            }
        }
        // The icon follows the same isUnbound state in both modes.
        if (isUnbound) {
            toggleIcon.setImageResource(R.drawable.home_striment_connect_enable);
        } else {
            toggleIcon.setImageResource(R.drawable.uam_forward_icon);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backLayout:
                finish();
                break;
            case R.id.binding_changes:
                // The submit button has two roles: from the bound view it only opens the entry
                // form, and from the form it sends the binding request.
                if (isUnbound) {
                    submitBinding();
                } else {
                    isUnbound = !isUnbound;
                    refreshBindingView();
                }
                break;
            case R.id.tv_verification_code:
                // Both checks are needed: countdownSeconds blocks taps during the countdown, and
                // canRequestCode blocks taps while a request is in flight, before any countdown
                // has started.
                if (countdownSeconds == 0) {
                    if (canRequestCode) {
                        // Lowered before validation and the network call, so a repeat tap during
                        // either is ignored; requestVerifyCode raises it again on every path that
                        // does not start a countdown.
                        canRequestCode = false;
                        requestVerifyCode();
                    }
                }
                break;
        }
    }

    /**
     * 发送验证码请求
     */
    private void requestVerifyCode() {
        if (enterType == 2) {
            // Accepts exactly 11 digits, starting with 1 and with a second digit from 3 to 9:
            // "13812345678" matches, while "12812345678" and the 10-digit "1381234567" do not;
            // matches() tests the whole trimmed string.
            Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
            Matcher matcher = pattern.matcher(inputEdit.getText().toString().trim());
            if (!matcher.matches() || inputEdit.getText().toString().trim().length() <= 0) {
                // A failed validation never reaches the network, so the flag must be put back here
                // or the code button would stay dead.
                canRequestCode = true;
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.enter_phone_right_fromat), Toast.LENGTH_SHORT);
                return;
            }
            // The dialog appears only after validation passes, and every callback below dismisses
            // it.
            showLoadingDialog();
            // Each backslash is doubled before the value goes between JSON quotes, so "a\b"
            // becomes "a\\b" and the JSON string still decodes to one backslash.
            String phone = inputEdit.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\");
            // The JSON is built by concatenation, passed through APLibrary.encryptV2, and appended
            // to the query as params with command 119.
            String params2 = "{\"phone\":\"" + phone
                    + "\",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(this)
                    + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG
                    + "\"}";
            String encryParams2 = APLibrary.encryptV2(params2);
            String url2 = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=119&params=" + encryParams2;
            NetworkClient.getInstance().request(this, url2, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onSuccess(BeanMemberAll response) {
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.sended_verification_code), Toast.LENGTH_SHORT);
                    // Starts the countdown shown on the button; canRequestCode stays false until
                    // countdownHandler runs it down.
                    countdownSeconds = 60;
                    sendCodeButton.setText("60s");
                    countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onRequestFailed() {
                    // Every non-success outcome re-enables the code button at once, since no
                    // countdown was started; some outcomes also show a message, and all of them
                    // dismiss the dialog.
                    canRequestCode = true;
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus102() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus6() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus4() {
                    canRequestCode = true;
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus3() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus104() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus105() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onUnhandledStatus(int code) {
                    canRequestCode = true;
                    // showErrorToast receives every unhandled code; code 118 additionally stores
                    // the tokenOverTime flag and closes the screen.
                    VehicleConnectionManager.getInstance().showErrorToast(code, PersonalChangeEmailPhoneAty.this);
                    // 118: login token expired
                    if (code == 118) {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.uam_incorrect_token), Toast.LENGTH_SHORT);
                        PrefsUtil.putPref(PersonalChangeEmailPhoneAty.this, "tokenOverTime", true);
                        finish();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus103() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus100() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus101() {
                    canRequestCode = true;
                    // Both modes use the same message resource; in email mode its phone-number
                    // wording is replaced by the email wording before it is shown.
                    if (enterType == 1) {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever).replaceAll("手机号", "邮箱"), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever), Toast.LENGTH_SHORT);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onNetworkUnavailable() {
                    canRequestCode = true;
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.connect_abnormal), Toast.LENGTH_SHORT);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        } else {
            Pattern pattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
            Matcher matcher = pattern.matcher(inputEdit.getText().toString().trim());
            if (!matcher.matches() || inputEdit.getText().toString().trim().length() <= 0) {
                canRequestCode = true;
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.enter_email_right_fromat), Toast.LENGTH_SHORT);
                return;
            }
            showLoadingDialog();
            // Same backslash doubling as the phone path; the email JSON carries the language code
            // instead of the device id and goes out with command 123.
            String email = inputEdit.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\");
            String params2 = "{\"email\":\"" + email
                    + "\",\"language\":\"" + VehicleConnectionManager.getInstance().getLanguageCode()
                    + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG
                    + "\"}";
            String encryParams2 = APLibrary.encryptV2(params2);
            String url2 = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=123&params=" + encryParams2;
            NetworkClient.getInstance().request(this, url2, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onSuccess(BeanMemberAll response) {
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.sended_verification_code_2), Toast.LENGTH_SHORT);
                    // Same countdown start as the phone path, with its own confirmation message.
                    countdownSeconds = 60;
                    sendCodeButton.setText("60s");
                    countdownHandler.sendEmptyMessageDelayed(100, 1000);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onRequestFailed() {
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.sended_verification_code_email), Toast.LENGTH_SHORT);
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus102() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus6() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus4() {
                    canRequestCode = true;
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus3() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus104() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus105() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onUnhandledStatus(int code) {
                    // The dialog is dismissed here before the 118 check, so it is already gone
                    // when finish() runs.
                    canRequestCode = true;
                    VehicleConnectionManager.getInstance().showErrorToast(code, PersonalChangeEmailPhoneAty.this);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    // 118: login token expired
                    if (code == 118) {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.uam_incorrect_token), Toast.LENGTH_SHORT);
                        PrefsUtil.putPref(PersonalChangeEmailPhoneAty.this, "tokenOverTime", true);
                        finish();
                    }
                }

                @Override
                public void onStatus103() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus100() {
                    canRequestCode = true;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onStatus101() {
                    canRequestCode = true;
                    if (enterType == 1) {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever).replaceAll("手机号", "邮箱"), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever), Toast.LENGTH_SHORT);
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onNetworkUnavailable() {
                    canRequestCode = true;
                    ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.connect_abnormal), Toast.LENGTH_SHORT);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示加载对话框
     */
    private void showLoadingDialog() {
        // The previous dialog, which may be null, is handed to createLoadingDialog and the
        // returned dialog replaces it, so the callbacks dismiss the one belonging to the latest
        // request.
        loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog, this);
    }

    /**
     * 提交绑定请求
     */
    private void submitBinding() {
        // The code is checked first, so an empty code is reported even when the address is also
        // invalid.
        String verifyCode = codeEdit.getText().toString().trim();
        if (verifyCode.equals("")) {
            DiagnosisDataManager.getInstance().showMessageDialog(this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.enter_verification_code));
            return;
        }
        // stage records which check failed: 0 means valid, 1 a bad phone number and 2 a bad email;
        // it selects the dialog message below.
        int stage = 0;
        if (enterType == 2) {
            // Same patterns as requestVerifyCode, checked again because the input may have been
            // edited after the code was requested.
            Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
            Matcher matcher = pattern.matcher(inputEdit.getText().toString().trim());
            if (!matcher.matches() || inputEdit.getText().toString().trim().length() <= 0) {
                stage = 1;
            }
        } else {
            Pattern pattern = Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
            Matcher matcher = pattern.matcher(inputEdit.getText().toString().trim());
            if (!matcher.matches() || inputEdit.getText().toString().trim().length() <= 0) {
                stage = 2;
            }
        }
        if (stage != 0) {
            switch (stage) {
                case 1:
                    DiagnosisDataManager.getInstance().showMessageDialog(this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.enter_phone_right_fromat));
                    break;
                case 2:
                    DiagnosisDataManager.getInstance().showMessageDialog(this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.enter_email_right_fromat));
                    break;
            }
            return;
        }
        // Account and token come from preferences and default to empty strings when absent.
        String account = (String) PrefsUtil.getPref(this, "obdmatelogin_caaount", "");
        String token = (String) PrefsUtil.getPref(this, "obdmatelogin_token", "");
        String url = "";
        if (enterType == 2) {
            // The account has each backslash doubled; the phone JSON carries newPhone and
            // newPhoneCode and goes through APLibrary.encryptV2 into the params of command 121.
            String params2 = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\")
                    + "\",\"token\":\"" + token
                    + "\",\"newPhone\":\"" + inputEdit.getText().toString().trim()
                    + "\",\"newPhoneCode\":\"" + verifyCode
                    + "\"}";
            String encryParams2 = APLibrary.encryptV2(params2);
            url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=121&params=" + encryParams2;
        } else {
            // Email mode sends newEmail and newEmailCode under command 122.
            String params2 = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\")
                    + "\",\"token\":\"" + token
                    + "\",\"newEmail\":\"" + inputEdit.getText().toString().trim()
                    + "\",\"newEmailCode\":\"" + verifyCode
                    + "\"}";
            String encryParams2 = APLibrary.encryptV2(params2);
            url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=122&params=" + encryParams2;
        }
        // This request shows no loading dialog and does not touch canRequestCode, so its callbacks
        // only report outcomes.
        NetworkClient.getInstance().request(this, url, null, BeanMemberAll.class,
                new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll response) {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.binding_success), Toast.LENGTH_SHORT);
                        if (enterType == 2) {
                            // The new value is kept in memory and in preferences, so
                            // refreshBindingView shows it now and a later visit to this screen
                            // loads it.
                            boundPhone = inputEdit.getText().toString().trim();
                            PrefsUtil.putPref(PersonalChangeEmailPhoneAty.this, "obdmatelogin_login_phone", inputEdit.getText().toString().trim());
                        } else {
                            boundEmail = inputEdit.getText().toString().trim();
                            PrefsUtil.putPref(PersonalChangeEmailPhoneAty.this, "obdmatelogin_login_email", inputEdit.getText().toString().trim());
                        }
                        inputEdit.setText("");
                        codeEdit.setText("");
                        // Zeroing the counter makes any running countdown stop on its next tick,
                        // which also re-enables code requests.
                        countdownSeconds = 0;
                        // isUnbound is always true when this request is sent, so the flip returns
                        // to the bound view showing the new value.
                        isUnbound = !isUnbound;
                        refreshBindingView();
                    }

                    // Several statuses are ignored without a message, which leaves the user on the
                    // form with the inputs unchanged.
                    @Override
                    public void onStatus102() {
                    }

                    @Override
                    public void onStatus6() {
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.request_error), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus3() {
                    }

                    @Override
                    public void onStatus104() {
                    }

                    @Override
                    public void onStatus105() {
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        // Handled as in the code requests: code 118 stores tokenOverTime and
                        // closes the screen.
                        VehicleConnectionManager.getInstance().showErrorToast(code, PersonalChangeEmailPhoneAty.this);
                        // 118: login token expired
                        if (code == 118) {
                            ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.uam_incorrect_token), Toast.LENGTH_SHORT);
                            PrefsUtil.putPref(PersonalChangeEmailPhoneAty.this, "tokenOverTime", true);
                            finish();
                        }
                    }

                    @Override
                    public void onStatus103() {
                    }

                    @Override
                    public void onStatus100() {
                    }

                    @Override
                    public void onStatus101() {
                        if (enterType == 1) {
                            ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever).replaceAll("手机号", "邮箱"), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.not_support_this_sever), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        // A connectivity failure leaves the entered value and code in place, so
                        // the user can submit again.
                        ToastUtil.showToastThrottled(PersonalChangeEmailPhoneAty.this, getResources().getString(R.string.connect_abnormal), Toast.LENGTH_SHORT);
                    }
                });
    }
}
