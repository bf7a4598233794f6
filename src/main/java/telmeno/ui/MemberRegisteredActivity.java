/*
 * Registers a new member account from a form holding an account name, a password, its
 * confirmation, a verification code and either a phone number or an email address. The choice
 * between phone and email is made once from the device language. A tap on the code button
 * validates the contact field and sends a code request; on success it starts a sixty-second
 * countdown that blocks further requests through the countdown and canSendCode fields. A tap on
 * submit checks the agreement box and each field in turn, then posts an encrypted registration
 * request. On success it marks the stored settings record and hands off to TokenLoginCallback and
 * then SaveTokenCallback, which log in, store the token and finish this activity with result 200.
 */
package telmeno.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.config.AppConfig;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.library.APLibrary;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.CryptoUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.NoUnderlineClickableSpan;
import telmeno.widget.util.ToastUtil;

import com.telmeno.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Web reg cmd=101
 * Web code cmd =119 || 123
 */
public class MemberRegisteredActivity extends BaseActivity  implements View.OnClickListener{

    private RelativeLayout backLayout;
    private TextView submitButton;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText codeEdit;
    private TextView codeTip;
    private TextView sendCodeButton;
    private ImageView agreeCheck;
    private TextView agreementText;
    /**
     * Flipped by taps on agreeLayout. Submit is refused with a toast while it is false, before any
     * field is validated.
     */
    private boolean agreed = false;
    private RelativeLayout agreeLayout;
    private TextView contactLabel;
    private EditText contactEdit;
    private View phoneRow;
    private TextView contactTip;
    private TextView accountError;
    private TextView passwordError;
    private TextView confirmError;
    /**
     * True only when the language tag equals "zh" exactly. It is fixed in initViews and read again
     * by onClick and sendVerifyCode, so the label, keyboard, length cap, validation pattern and
     * code-request command always match the same contact kind.
     */
    private boolean phoneMode = false;

    /**
     * Drives the resend countdown with messages whose what is 100; each one schedules the next one
     * second later while countdown is above zero. Built with the no-argument constructor, it runs
     * on the looper of the thread that creates the activity, the main thread, so it may update the
     * button directly.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Trace from a successful request: countdown starts at 60, tick one shows 59s,
                // tick sixty shows 0s, and tick sixty-one takes the else branch, so the button is
                // usable again about 61 seconds after the request.
                if (countdown > 0) {
                    countdown--;
                    sendCodeButton.setText(countdown + "s");
                    // The next tick is scheduled only in this branch, so the chain stops on its
                    // own once countdown reaches zero.
                    countdownHandler.sendEmptyMessageDelayed(100, 1000);
                } else {
                    // Only this branch re-enables sending after a successful code request; the
                    // failure callbacks in sendVerifyCode restore the flag themselves.
                    canSendCode = true;
                    countdown = 0;
                    sendCodeButton.setText(getResources().getString(R.string.get_codes));
                }
            }
        }
    };
    /**
     * Holds whatever showLoading last returned. Every request callback null-checks it before
     * dismissing, because it stays null until the first code request passes validation.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * Seconds left before another code may be requested, where 0 means idle. A successful code
     * request sets it to 60 and countdownHandler lowers it by one each second.
     */
    private int countdown = 0;
    /**
     * Cleared in onClick before a code request starts, so repeated taps during the request are
     * ignored. It is set back by each failure path in sendVerifyCode and by the final countdown
     * tick.
     */
    private boolean canSendCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_registered);
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        initViews();
    }

    /**
     * Wires every view, filter and listener. phoneMode is settled first because the contact row
     * setup below reads it.
     */
    private void initViews() {
        // This is an exact string comparison, so any tag other than exactly "zh" leads to email
        // mode.
        if(HelpLinks.getLanguageTag(this).equals("zh")){
            phoneMode = true;
        }else{
            phoneMode = false;
        }

        sendCodeButton = findViewById(R.id.get_code);
        sendCodeButton.setOnClickListener(this);

        accountEdit = findViewById(R.id.edit_username);
        passwordEdit = findViewById(R.id.edit_password);
        confirmPasswordEdit = findViewById(R.id.edit_acconfirm_password);
        codeEdit = findViewById(R.id.edit_account_code);
        submitButton = findViewById(R.id.bind_account);
        submitButton.setOnClickListener(this);

        backLayout = findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        codeTip = findViewById(R.id.code_tip);

        // Filter out spaces and newlines for all input fields
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };

        // Filters run in array order, so the whitespace check applies before the length cap. The
        // caps fit the patterns used later: 32 for the account, 16 for both passwords, 6 for the
        // code, and 11 or 32 for the contact field set below.
        accountEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(32)});
        passwordEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
        confirmPasswordEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
        codeEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});

        // The code hint is visible only while the code field has focus.
        codeEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    codeTip.setVisibility(View.VISIBLE);
                } else {
                    codeTip.setVisibility(View.GONE);
                }
            }
        });

        agreeCheck = findViewById(R.id.agree_check);
        agreementText = findViewById(R.id.agreement_text);
        agreeLayout = findViewById(R.id.agree_layout);
        agreeLayout.setOnClickListener(this);

        String fullText = getResources().getString(R.string.acc_agree);
        String licenseText = getResources().getString(R.string.prodeclaration);
        String privacyText = getResources().getString(R.string.privace_polic);

        // Both link texts must appear verbatim inside the agreement string in every translation.
        // indexOf returns -1 when one is missing, and setSpan rejects a negative start.
        int firstStrIndex = fullText.indexOf(licenseText);
        int thirdStrIndex = fullText.indexOf(privacyText);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);

        // Each link opens WebActivity with a title and a page URL that HelpLinks resolves for the
        // current context.
        ClickableSpan clickableSpan1 = new NoUnderlineClickableSpan() {

            @Override
            public void onClick(View tv) {

                Intent intent = new Intent(MemberRegisteredActivity.this, WebActivity.class);
                intent.putExtra("Title", MemberRegisteredActivity.this.getResources().getString(R.string.prodeclaration));
                intent.putExtra("Url", HelpLinks.getLicensePage(MemberRegisteredActivity.this));
                intent.putExtra("statestate", 1);
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new NoUnderlineClickableSpan() {

            @Override
            public void onClick(View tv) {

                Intent intent = new Intent(MemberRegisteredActivity.this, WebActivity.class);
                intent.putExtra("Title", MemberRegisteredActivity.this.getString(R.string.privace_polic));
                intent.putExtra("Url", HelpLinks.getPrivacyPolicyPage(MemberRegisteredActivity.this));
                intent.putExtra("statestate", 1);
                startActivity(intent);
            }
        };

        spannableStringBuilder.setSpan(clickableSpan1, firstStrIndex, firstStrIndex + licenseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, thirdStrIndex, thirdStrIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Two separate colour span objects are needed because attaching the same span instance a
        // second time moves it instead of copying it, so a single object could colour only one
        // range.
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));

        spannableStringBuilder.setSpan(colorSpan1, firstStrIndex, firstStrIndex + licenseText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(colorSpan2, thirdStrIndex, thirdStrIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and both
        // links would do nothing.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableStringBuilder);


        contactLabel = findViewById(R.id.contact_label);
        contactEdit = findViewById(R.id.edit_contact);
        phoneRow = findViewById(R.id.phone_row);
        contactTip = findViewById(R.id.contact_tip);

        // Phone mode uses a numeric keyboard and an 11-character cap to fit the phone pattern
        // checked at submit. Email mode allows free text up to 32 characters.
        if (phoneMode) {

            // In phone mode the label is a fixed literal rather than a string resource.
            contactLabel.setText("电话");
            phoneRow.setVisibility(View.VISIBLE);
            contactTip.setText(getResources().getString(R.string.phontip));

            contactEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces the whole array, so the whitespace filter has to be passed again
            // alongside the new cap.
            contactEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(11)});
        } else {
            contactLabel.setText(getResources().getString(R.string.register_account_ac_tx));
            phoneRow.setVisibility(View.GONE);
            contactTip.setText(getResources().getString(R.string.emailtip));

            contactEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            contactEdit.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(32)});
        }

        // The contact hint follows the same focus rule as the code hint; its text was already set
        // above for the chosen mode.
        contactEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contactTip.setVisibility(View.VISIBLE);
                } else {
                    contactTip.setVisibility(View.GONE);
                }
            }
        });

        accountError = findViewById(R.id.account_error);
        passwordError = findViewById(R.id.password_error);
        confirmError = findViewById(R.id.confirm_error);

        // Focus gain shows the format hint in the main colour. Focus loss either turns that hint
        // red when the name is invalid, leaving it visible, or hides it and asks the server about
        // the name.
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each focus gain resets both the text and the colour, undoing any red left by an
                // earlier invalid entry.
                if (hasFocus) {
                    accountError.setVisibility(View.VISIBLE);
                    accountError.setText(getResources().getString(R.string.accounnot));
                    accountError.setTextColor(getColor(R.color.app_main_color));
                } else {
                    // Validate format before checking availability
                    String input = accountEdit.getText().toString().trim();
                    // Account rule: a letter followed by 3 to 31 letters, digits or underscores,
                    // so 4 to 32 characters in all. "a_12" passes, while "1abc" (leading digit)
                    // and "abc" (too short) fail. onClick checks the same pattern again.
                    String pattern = "^[A-Za-z][A-Za-z0-9_]{3,31}$";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(input);

                    if (input.length() == 0 || !m.matches()) {
                        // The hint keeps its text and stays visible; only its colour changes, to
                        // flag the error.
                        accountError.setTextColor(getColor(R.color.red));
                    } else {
                        accountError.setVisibility(View.GONE);
                        // replaceAll treats both arguments as regex syntax, so each single
                        // backslash in the input becomes two. For example, a\b becomes a\\b before
                        // it is placed inside the JSON string.
                        String json_a = "{\"account\":\"" + accountEdit.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\"}";
                        // The JSON is encrypted by APLibrary.encryptV2 and appended as the params
                        // query value.
                        String url_a = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=128&params=" + APLibrary.encryptV2(json_a);
                        // Only status 101 gives feedback, as a message dialog. Success and every
                        // other outcome do nothing, and the hint hidden above stays hidden.
                        NetworkClient.getInstance().request(MemberRegisteredActivity.this, url_a, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                            @Override
                            public void onRequestFailed() {
                            }

                            @Override
                            public void onStatus6() {
                            }

                            @Override
                            public void onStatus4() {
                            }

                            @Override
                            public void onNetworkUnavailable() {
                            }

                            @Override
                            public void onStatus104() {
                            }

                            @Override
                            public void onStatus101() {
                                DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.retex));
                            }

                            @Override
                            public void onStatus3() {
                            }

                            @Override
                            public void onUnhandledStatus(int code) {
                            }

                            @Override
                            public void onStatus100() {
                            }

                            @Override
                            public void onStatus103() {
                            }

                            @Override
                            public void onStatus105() {
                            }

                            @Override
                            public void onStatus102() {
                            }

                            @Override
                            public void onSuccess(BeanMemberAll response) {
                            }
                        });
                    }
                }
            }
        });



        // Follows the same hint scheme as the account field but makes no server call; validity
        // shows only as red colour or a hidden hint.
        passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    passwordError.setVisibility(View.VISIBLE);
                    passwordError.setText(getResources().getString(R.string.passwordnot));
                    passwordError.setTextColor(getColor(R.color.app_main_color));

                } else {

                    String input = passwordEdit.getText().toString().trim();
                    // Password rule: 8 to 16 characters drawn from digits, letters and !@#$%^&*_.
                    // The three lookaheads reject strings made only of digits, only of letters, or
                    // only of those symbols. "abcd1234" passes, while "12345678", "abcdefgh" and
                    // "!!!!@@@@" fail.
                    String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(input);

                    if (input.length() == 0 || !m.matches()) {
                        passwordError.setTextColor(getColor(R.color.red));
                    } else {
                        passwordError.setVisibility(View.GONE);
                    }
                }
            }
        });



        // Checks only the format of the confirmation. Whether it equals the password is checked at
        // submit alone.
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmError.setVisibility(View.VISIBLE);
                    confirmError.setText(getResources().getString(R.string.passwordnot));
                    confirmError.setTextColor(getColor(R.color.app_main_color));

                } else {

                    String input = confirmPasswordEdit.getText().toString().trim();
                    String pattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern r = Pattern.compile(pattern);
                    Matcher m = r.matcher(input);

                    if (input.length() == 0 || !m.matches()) {
                        confirmError.setTextColor(getColor(R.color.red));
                    } else {
                        confirmError.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Back only finishes the activity and sets no result; the success path in
        // SaveTokenCallback is the one that sets a result.
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.bind_account) {
            // Checks run in this order: agreement, account, password, confirmation, code, contact.
            // Each failure shows one message and returns, so the user only ever sees the first
            // problem.
            if (agreed) {
                // All values are trimmed, so the patterns and the request see the same text; inner
                // whitespace still fails the patterns.
                String account = accountEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                String code = codeEdit.getText().toString().trim();

                // Validate account format
                String accountPattern = "^[A-Za-z][A-Za-z0-9_]{3,31}$";
                java.util.regex.Pattern accountRegex = java.util.regex.Pattern.compile(accountPattern);
                java.util.regex.Matcher accountMatcher = accountRegex.matcher(account);
                if (account.length() == 0 || !accountMatcher.matches()) {
                    DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.accounnot));
                    return;
                }

                // Validate password format (8-16 chars, must contain 2 of: letters, numbers, special chars)
                String passwordPattern = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                java.util.regex.Pattern passwordRegex = java.util.regex.Pattern.compile(passwordPattern);
                java.util.regex.Matcher passwordMatcher = passwordRegex.matcher(password);
                if (password.length() == 0 || !passwordMatcher.matches()) {
                    // The failure message here uses a different resource from the hint shown under
                    // the field.
                    DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.passwornotonc));
                    return;
                }

                // Check password confirmation
                if (!password.equals(confirmPassword)) {
                    DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.passwordcactacct));
                    return;
                }

                // Check verification code
                if (code.equals("")) {
                    DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.codeinstru));
                    return;
                }

                // Validate contact info (email or phone)
                String emailPattern = "\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}";
                java.util.regex.Pattern emailRegex = java.util.regex.Pattern.compile(emailPattern);
                java.util.regex.Matcher emailMatcher;

                if (phoneMode) {
                    // Phone rule: 11 digits, starting with 1 and then a digit from 3 to 9.
                    // "13812345678" passes and "12812345678" fails.
                    String phonePattern = "^1[3-9]\\d{9}$";
                    java.util.regex.Pattern phoneRegex = java.util.regex.Pattern.compile(phonePattern);
                    emailMatcher = phoneRegex.matcher(contactEdit.getText().toString().trim());
                    if (!emailMatcher.matches() || contactEdit.getText().toString().trim().length() <= 0) {
                        DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.phoneerr));
                        return;
                    }
                } else {
                    emailMatcher = emailRegex.matcher(contactEdit.getText().toString().trim());
                    if (!emailMatcher.matches() || contactEdit.getText().toString().trim().length() <= 0) {
                        DiagnosisDataManager.getInstance().showMessageDialog(MemberRegisteredActivity.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.emailerr));
                        return;
                    }
                }

                // All validations passed, proceed with registration
                String str_json = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\")
                        + "\",\"password\":\"" + CryptoUtil.encrypt3DES(password)
                        + "\",\"code\":\"" + code;

                // Each appended piece begins with the quote that closes the previous value, so the
                // pieces must stay in this order. Above, the password is embedded as
                // CryptoUtil.encrypt3DES output rather than as typed, and only the account gets
                // its backslashes doubled.
                str_json += "\",\"client\":1";
                str_json += ",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(this);
                str_json += "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\",";

                // The contact key is phone or email depending on the mode, and this piece also
                // closes the JSON object.
                if (phoneMode) {
                    str_json += "\"phone\":\"" + contactEdit.getText().toString().trim() + "\"}";
                } else {
                    str_json += "\"email\":\"" + contactEdit.getText().toString().trim() + "\"}";
                }

                // The whole JSON is encrypted with APLibrary.encryptV2 and sent as the params
                // value.
                String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=101&params=" + APLibrary.encryptV2(str_json);

                // Only network loss, statuses 101, 102 and 105, unhandled codes and success give
                // feedback. Every other outcome leaves the form unchanged with no message.
                NetworkClient.getInstance().request(MemberRegisteredActivity.this, str_url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                    }

                    @Override
                    public void onStatus6() {

                    }

                    @Override
                    public void onStatus4() {

                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.net_exception), 0);
                    }

                    @Override
                    public void onStatus104() {

                    }

                    @Override
                    public void onStatus101() {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.acdne), 0);
                    }

                    @Override
                    public void onStatus3() {

                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        // Status codes without a dedicated callback are passed to showErrorToast
                        // with their number.
                        VehicleConnectionManager.getInstance().showErrorToast(code, MemberRegisteredActivity.this);
                    }

                    @Override
                    public void onStatus100() {

                    }

                    @Override
                    public void onStatus103() {

                    }

                    @Override
                    public void onStatus105() {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.rol), 0);
                    }

                    @Override
                    public void onStatus102() {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.srvexpl), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll response) {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.regsudsl), 0);

                        // Marks the stored record with id 1 as a member before logging in. If
                        // getById returned null, the next line would throw and the auto login
                        // would not start.
                        SaveL saveL = SaveTool.getOutInstance().getById(1L);
                        saveL.setMemberBuy(1);
                        SaveTool.getOutInstance().upDateById(saveL);
                        // account and password are the trimmed plain values captured at submit;
                        // TokenLoginCallback carries them into the login request.
                        autoLogin(account, password);
                    }
                });

            } else {
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.askagre), 1);
            }

        } else if (id == R.id.get_code) {
            // Two guards prevent repeats: countdown blocks during the wait after a success, and
            // canSendCode blocks during the request itself. The flag is cleared before the call,
            // so a second tap before the response is ignored.
            if (countdown == 0 && canSendCode) {
                canSendCode = false;
                sendVerifyCode();
            }
        } else if (id == R.id.agree_layout) {
            // Both branches flip the flag; the branch only chooses the matching check image.
            if (agreed) {
                agreed = !agreed;
                agreeCheck.setImageResource(R.drawable.choice_unsele);
            } else {
                agreed = !agreed;
                agreeCheck.setImageResource(R.drawable.choice_sele);
            }
        }
    }

    /**
     * Starts the login that follows registration. This request carries no params, and
     * TokenLoginCallback keeps the account and password for the next step.
     */
    private void autoLogin(String account, String password) {
        String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=100";
        NetworkClient.getInstance().request(MemberRegisteredActivity.this, str_url, null, BeanMemberAll.class, new TokenLoginCallback(MemberRegisteredActivity.this, account, password));
    }



    /**
     * Validates the contact field with the same pattern as submit, then asks for a code by phone
     * (command 119) or by email (command 123). The caller clears canSendCode first. Every exit
     * except success sets it back, while success starts the countdown that restores it later.
     */
    private void sendVerifyCode() {
        if (phoneMode) {
            java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^1[3-9]\\d{9}$");
            java.util.regex.Matcher matcher = pattern.matcher(contactEdit.getText().toString().trim());
            if (matcher.matches() && contactEdit.getText().toString().trim().length() > 0) {
                // The loading dialog appears only after validation passes; every callback below
                // dismisses it.
                showLoading();
                // The phone request carries the device id and the software tag, with the phone
                // number's backslashes doubled like the account's.
                String str_json = "{\"phone\":\"" + contactEdit.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(MemberRegisteredActivity.this) + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
                String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=119&params=" + APLibrary.encryptV2(str_json);
                // Each non-success callback does the same two things, dismissing the dialog and
                // re-enabling sending; some also show a toast.
                NetworkClient.getInstance().request(MemberRegisteredActivity.this, str_url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;

                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.net_exception), 0);
                    }

                    @Override
                    public void onStatus6() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus4() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;

                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.net_exception), 0);
                    }

                    @Override
                    public void onStatus104() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus101() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus3() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;

                        VehicleConnectionManager.getInstance().showErrorToast(code, MemberRegisteredActivity.this);
                    }

                    @Override
                    public void onStatus100() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus103() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus105() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.rol), 0);
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus102() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();

                        canSendCode = true;
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.srvexpl), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll response) {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.s_ve), 0);

                        // Starts the countdown at 60 and schedules the first tick one second
                        // later. canSendCode stays false until countdownHandler reaches zero.
                        countdown = 60;
                        sendCodeButton.setText("60s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
            } else {
                // Restores the flag that onClick cleared, since no request was sent.
                canSendCode = true;
                ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.phoneerr), 0);
            }
        } else {
            // Uses the same email pattern as onClick, so any address that receives a code also
            // passes the submit check.
            java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]+\\.)+[A-Za-z]{2,14}");
            Matcher matcher = pattern.matcher(contactEdit.getText().toString().trim());
            if (matcher.matches() && contactEdit.getText().toString().trim().length() > 0) {
                showLoading();
                // The email request sends the language code from VehicleConnectionManager in place
                // of the device id used for phones.
                String str_json = "{\"email\":\"" + contactEdit.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\") + "\",\"language\":\"" + VehicleConnectionManager.getInstance().getLanguageCode() + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
                String str_url = "http://api.service.example:8080/ocbs/app.do?v=2&cmd=123&params=" + APLibrary.encryptV2(str_json);

                NetworkClient.getInstance().request(MemberRegisteredActivity.this, str_url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // Unlike the phone branch, a failed request here shows
                        // R.string.phonenotser rather than the network message.
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.phonenotser), 0);
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus6() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus4() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.net_exception), 0);
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus104() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus101() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus3() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        VehicleConnectionManager.getInstance().showErrorToast(code, MemberRegisteredActivity.this);
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus100() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus103() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus105() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.rol), 0);
                        canSendCode = true;
                    }

                    @Override
                    public void onStatus102() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        canSendCode = true;
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.srvexpl), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll response) {
                        ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.s_mail), 0);
                        // Same countdown start as the phone branch, with its own success message
                        // above.
                        countdown = 60;
                        sendCodeButton.setText("60s");
                        countdownHandler.sendEmptyMessageDelayed(100, 1000);
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
            } else {
                // No request was sent, so sending is re-enabled at once.
                canSendCode = true;
                ToastUtil.showToastThrottled(MemberRegisteredActivity.this, getResources().getString(R.string.emailerr), 0);
            }
        }
    }

    private void showLoading() {
        // The current dialog is passed in and the returned one is kept, so loadingDialog always
        // refers to the dialog the callbacks should dismiss.
        loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog, MemberRegisteredActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With countdown at zero, any tick still queued in countdownHandler takes the reset branch
        // and schedules no further tick, which ends the chain.
        countdown = 0;
    }
}
