/*
 * Lets a user request a verification code and then submit it to reset a password, by phone or by
 * email. onCreate inflates the layout, initViews binds the views and registers this activity as
 * their click listener, and a VerifyCodeTimer is made for the phone code button. onClick switches
 * panels, rebuilding that timer, and routes the code and submit buttons through detectAccountType,
 * which classifies the entered phone or email. sendVerificationCode and submitPasswordReset each
 * send an encrypted command through NetworkClient and map the status callbacks to toasts; a
 * successful send starts codeCountdown.
 */
package telmeno.ui.chinaversion;

import telmeno.R;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.VerifyCodeTimer;

import java.util.regex.Pattern;

public class MemberForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;                  // 返回按钮
    private RelativeLayout chineseHeader;               // 中文头部布局

    private ImageView phoneTabIcon;                     // 手机号标签图标
    private ImageView emailTabIcon;                     // 邮箱标签图标
    private LinearLayout phonePanel;                    // 手机号面板
    private LinearLayout emailPanel;                    // 邮箱面板
    private TextView phoneTabText;                      // 手机号标签文字
    private TextView emailTabText;                      // 邮箱标签文字
    private TextView phoneCodeButton;                   // 手机验证码按钮
    private TextView emailCodeButton;                   // 邮箱验证码按钮
    private TextView submitButton;                      // 提交按钮

    private EditText emailInput;                        // 邮箱输入框
    private EditText phoneInput;                        // 手机号输入框

    /**
     * Replaced whenever a tab is tapped so that it is bound to the visible panel's code button;
     * sendVerificationCode starts whichever instance is current when its request succeeds.
     */
    private VerifyCodeTimer codeCountdown;              // 验证码倒计时

    /**
     * 提交重置密码请求
     */
    private void submitPasswordReset() {
        // The command is a fixed prefix followed by the encrypted JSON payload, which always
        // carries both the phone and the email inputs plus the method and code, whichever tab is
        // showing.
        StringBuilder commandBuilder = new StringBuilder().append("127&params=");
        int accountType = detectAccountType();
        int verifyMethod;                               // 1=邮箱验证，2=手机号验证
        String verifyCode;

        if (accountType == 119) {
            verifyCode = phoneInput.getText().toString().trim();
            verifyMethod = 2;
        } else if (accountType == 123) {
            verifyCode = emailInput.getText().toString().trim();
            verifyMethod = 1;
        } else {
            // Account type 0, meaning both inputs are empty or the entry fails its pattern, ends
            // here before any request and without a message.
            return;
        }

        String encryptedData = APLibrary.encryptV2("{\"method\":" + verifyMethod + ",\"phone\":\""
                + phoneInput.getText().toString().trim() + "\",\"email\":\""
                + emailInput.getText().toString().trim() + "\",\"code\":\"" + verifyCode + "\"}");
        commandBuilder.append(encryptedData);

        // Length checks on the trimmed code run in two stages: 0 or 1 characters, or more than 32,
        // show code_null; within that range only exactly 4 characters are sent and any other
        // length shows verifycode_length. For example, a 5-character code passes the first test,
        // fails the second and shows the length toast.
        if (verifyCode.length() <= 1 || verifyCode.length() > 32) {
            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                    getResources().getString(R.string.code_null), Toast.LENGTH_SHORT);
            return;
        }

        if (verifyCode.length() == 4) {
            String url = "http://service.example:8080/ocbs/app.do?v=2&cmd=" + commandBuilder.toString();
            // Statuses 100, 103 and 104 report a wrong or missing code, 101 shows user_exist, 4
            // shows system_error, and 3, 102, 105 and 6 are ignored; success only prints the
            // response and leaves the screen open.
            NetworkClient.getInstance().request(MemberForgotPasswordActivity.this, url, null, BeanMemberAll.class,
                    new ResponseCallback<BeanMemberAll>() {
                        @Override
                        public void onSuccess(BeanMemberAll response) {
                            System.out.println("提交成功：" + response);
                        }

                        @Override
                        public void onNetworkUnavailable() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.please_check_sim), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onUnhandledStatus(int errorCode) {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.network_out_line), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus100() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.verifycode_error), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus103() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.code_null), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus104() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.code_null), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onRequestFailed() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.network_out_line), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus101() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.user_exist), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus3() {
                        }

                        @Override
                        public void onStatus4() {
                            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                    getResources().getString(R.string.system_error), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onStatus105() {
                        }

                        @Override
                        public void onStatus102() {
                        }

                        @Override
                        public void onStatus6() {
                        }
                    });
        } else {
            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                    getResources().getString(R.string.verifycode_length), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode(int accountType) {
        // The account type itself becomes the cmd value in the URL, so the two cases reach
        // different commands: 119 sends the phone and the device UUID, 123 sends the email only.
        // The inputs are inserted untrimmed here, while detectAccountType tested trimmed copies.
        StringBuilder commandBuilder = new StringBuilder().append("&params=");
        String params;

        if (accountType == 119) {
            params = "{\"phone\":\"" + phoneInput.getText().toString() + "\",\"deviceId\":\""
                    + VehicleConnectionManager.getInstance().getDeviceUuid(MemberForgotPasswordActivity.this) + "\"}";
        } else if (accountType == 123) {
            params = "{\"email\":\"" + emailInput.getText().toString() + "\"}";
        } else {
            // Type 0 covers both empty inputs and entries that fail their pattern, and stops
            // before any network request.
            ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                    getResources().getString(R.string.account_empty_error), Toast.LENGTH_SHORT);
            return;
        }

        String encryptedParams = APLibrary.encryptV2(params);
        commandBuilder.append(encryptedParams);

        // Example: for a phone account the cmd value is 119 followed by &params= and the encrypted
        // JSON.
        String url = "http://service.example:8080/ocbs/app.do?v=2&cmd=" + accountType + commandBuilder.toString();
        // Besides connection problems, only success has a visible effect, starting the current
        // countdown; every status callback is left empty, so a rejected request shows the user
        // nothing.
        NetworkClient.getInstance().request(MemberForgotPasswordActivity.this, url, null, BeanMemberAll.class,
                new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onSuccess(BeanMemberAll response) {
                        codeCountdown.start();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                getResources().getString(R.string.please_check_sim), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onUnhandledStatus(int errorCode) {
                        ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                getResources().getString(R.string.network_out_line), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus100() {
                    }

                    @Override
                    public void onStatus103() {
                    }

                    @Override
                    public void onStatus104() {
                    }

                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showToastThrottled(MemberForgotPasswordActivity.this,
                                getResources().getString(R.string.network_out_line), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus101() {
                    }

                    @Override
                    public void onStatus3() {
                    }

                    @Override
                    public void onStatus4() {
                    }

                    @Override
                    public void onStatus105() {
                    }

                    @Override
                    public void onStatus102() {
                    }

                    @Override
                    public void onStatus6() {
                    }
                });
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Must run after setContentView because every findViewById here reads that layout; the
        // fields it fills are used by the timer in onCreate and by every click handler.
        VehicleConnectionManager.getInstance();

        backLayout = findViewById(R.id.back_relayout);
        backLayout.setOnClickListener(this);
        chineseHeader = findViewById(R.id.forget_zh_top_ralayout);
        phoneTabIcon = findViewById(R.id.forget_zh_cell_phone_image_view);
        phoneTabIcon.setOnClickListener(this);
        emailTabIcon = findViewById(R.id.forget_zh_email_image_view);
        emailTabIcon.setOnClickListener(this);
        phonePanel = findViewById(R.id.forget_zh_cell_phone_linear_layout);
        emailPanel = findViewById(R.id.forget_zh_email_linear_layout);
        phoneTabText = findViewById(R.id.forget_zh_cell_phone_image_view2);
        emailTabText = findViewById(R.id.forget_zh_cell_phone_image_view3);
        phoneCodeButton = findViewById(R.id.forget_zh_codecell_text_view);
        phoneCodeButton.setOnClickListener(this);
        emailCodeButton = findViewById(R.id.forget_zh_codemail_text_view);
        emailCodeButton.setOnClickListener(this);

        emailInput = findViewById(R.id.forget_zh_email_edit_text);
        phoneInput = findViewById(R.id.forget_zh_cell_phone_edit_text);

        submitButton = findViewById(R.id.forget_zh_login_text_view);
        submitButton.setOnClickListener(this);

        // The Chinese header with the phone and email tabs is shown only when the language tag is
        // zh; otherwise it is hidden and the phone panel is made visible.
        if (HelpLinks.getLanguageTag(MemberForgotPasswordActivity.this).equals("zh")) {
            chineseHeader.setVisibility(View.VISIBLE);
        } else {
            chineseHeader.setVisibility(View.GONE);
            phonePanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检测账号类型
     * @return 119=手机号, 123=邮箱, 0=无效
     */
    private int detectAccountType() {
        // Both inputs are trimmed before testing. A non-empty email takes priority: if it fails
        // the email pattern the method returns 0 without looking at the phone, so a leftover bad
        // email blocks a valid phone number.
        String email = emailInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();

        if (email.length() == 0 && phone.length() == 0) {
            return 0;
        }

        if (email.length() != 0) {
            String emailRegex = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
            if (Pattern.compile(emailRegex).matcher(email).matches()) {
                return 123;
            }
        } else {
            // The phone pattern needs 11 characters, a three-character prefix from the listed
            // ranges followed by eight digits. For example 13812345678 matches through 13[0-9]
            // plus 12345678 and yields 119, while a 10-digit number fails and yields 0.
            String phoneRegex = "^((13[0-9])|(14[0|5|6|7|9])|(15[0-3])|(15[5-9])|(16[6|7])|(17[2|3|5|6|7|8])|(18[0-9])|(19[1|8|9]))\\d{8}$";
            if (Pattern.compile(phoneRegex).matcher(phone).matches()) {
                return 119;
            }
        }

        return 0;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        switch (viewId) {
            // Back finishes this activity at once, with no confirmation and no double-press rule.
            case R.id.back_relayout:
                finish();
                break;

            case R.id.forget_zh_cell_phone_image_view:
                // Swaps the checked and unchecked backgrounds and the text colours, shows one
                // panel and hides the other, then replaces codeCountdown with a timer on this
                // panel's button and label, so the previous timer is no longer referenced by the
                // field.
                phoneTabIcon.setBackground(getDrawable(R.mipmap.signin_zh_bg_switch_left_checked));
                emailTabIcon.setBackground(getDrawable(R.mipmap.signin_zh_bg_switch_right_unchecked));
                phoneTabText.setTextColor(getColor(R.color.white));
                emailTabText.setTextColor(getColor(R.color.black));
                phonePanel.setVisibility(View.VISIBLE);
                emailPanel.setVisibility(View.GONE);
                codeCountdown = new VerifyCodeTimer(phoneCodeButton, getString(R.string.register_code),
                        60000L, 1000L);
                break;

            case R.id.forget_zh_email_image_view:
                phoneTabIcon.setBackground(getDrawable(R.mipmap.signin_zh_bg_switch_left_unchecked));
                emailTabIcon.setBackground(getDrawable(R.mipmap.signin_zh_bg_switch_right_checked));
                phoneTabText.setTextColor(getColor(R.color.black));
                emailTabText.setTextColor(getColor(R.color.white));
                phonePanel.setVisibility(View.GONE);
                emailPanel.setVisibility(View.VISIBLE);
                codeCountdown = new VerifyCodeTimer(emailCodeButton, getString(R.string.register_email_code),
                        60000L, 1000L);
                break;

            // Both code buttons share one path; the account type comes from the inputs, not from
            // which button was pressed.
            case R.id.forget_zh_codecell_text_view:
            case R.id.forget_zh_codemail_text_view:
                int accountType = detectAccountType();
                sendVerificationCode(accountType);
                break;

            case R.id.forget_zh_login_text_view:
                submitPasswordReset();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, and initViews before the timer, because the
        // timer needs phoneCodeButton; this phone timer stays the default until a tab is tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_psd);
        initViews();
        codeCountdown = new VerifyCodeTimer(phoneCodeButton, getString(R.string.register_code),
                60000L, 1000L);
    }
}
