/*
 * Lets the signed-in member change their password. initViews sets input filters on the new and
 * confirm fields and shows format hints on focus. On submit it trims the three fields, checks the
 * new password against the format rule and against the confirmation, then sends the 3DES-encrypted
 * old and new passwords with the stored account and token as command 105. A successful reply
 * closes the screen; other replies show a toast, and status 118 also marks the token as expired
 * and closes the screen.
 */
package telmeno.ui;

import telmeno.R;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.CryptoUtil;
import app.diag.decode.PrefsUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改密码
 */

public class PersonalChangePasswordAty extends BaseActivity {
    /**
     * Only the new and confirm fields get the input filters; the old password field accepts any
     * text.
     */
    private EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
    private RelativeLayout submitLayout, backLayout;
    private void initViews() {
        oldPasswordEdit = (EditText) findViewById(R.id.et_old_password);
        newPasswordEdit = (EditText) findViewById(R.id.et_new_pw);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_new_confirm);
        submitLayout = (RelativeLayout) findViewById(R.id.rl_submit);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);

        // Returning "" discards an insertion that is exactly one space or one newline; returning
        // null keeps the insertion unchanged.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        // Caps the fields at 16 characters, the same upper bound as the format rule.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(16);

        newPasswordEdit.setFilters(new InputFilter[] {inputFilter, lengthFilter});
        confirmPasswordEdit.setFilters(new InputFilter[] {inputFilter, lengthFilter});

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed values are used everywhere below, so leading and trailing whitespace
                // never counts toward the 8 to 16 length.
                String oldPassword = oldPasswordEdit.getText().toString().trim();
                String newPassword = newPasswordEdit.getText().toString().trim();
                String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                // Both passwords are sent only in this encrypted form.
                String key = CryptoUtil.encrypt3DES(oldPassword);
                String key2 = CryptoUtil.encrypt3DES(newPassword);
                String key3 = CryptoUtil.encrypt3DES(confirmPassword);

                // 密码校验
                String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                // Accepts 8 to 16 characters drawn from digits, letters and !@#$%^&*_, and the
                // lookaheads reject a string made only of digits, only of letters or only of those
                // symbols. Example: abcd1234 and abcd!@#$ pass; 12345678, abcdefgh and abc123
                // fail.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(newPasswordEdit.getText().toString().trim());
                // An empty entry also fails the 8-character minimum; either failure shows a dialog
                // and nothing is sent.
                if (newPasswordEdit.getText().toString().trim().length() == 0 || !matcher.matches()) {
                    DiagnosisDataManager.getInstance().showMessageDialog(PersonalChangePasswordAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.vci_enter_8_16_letters_numbers));
                } else {
                    // Compared as trimmed plain text; a mismatch only shows a toast.
                    if (newPasswordEdit.getText().toString().trim().equals(confirmPasswordEdit.getText().toString().trim())) {
                        // The account comes from stored preferences, not from the Intent, and is
                        // escaped for JSON like the profile screen: backslashes doubled first,
                        // then quotes escaped.
                        String params105 = "{\"account\":\"" + ((String) PrefsUtil.getPref(PersonalChangePasswordAty.this, "obdmatelogin_caaount", "")).replaceAll("\\\\","\\\\\\\\").replace("\"", "\\\"") +
                                "\",\"token\":\"" + PrefsUtil.getPref(PersonalChangePasswordAty.this, "obdmatelogin_token", "") +
                                "\",\"password\":\"" + key + "\",\"newPassword\":\"" + key2 + "\"}";


                        // The encrypted JSON goes in the params query value; the reply is parsed
                        // as BeanMemberAll.
                        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=105&params=" + APLibrary.encryptV2(params105);
                        NetworkClient.getInstance().request(PersonalChangePasswordAty.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                            @Override
                            public void onRequestFailed() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_network_parse_failed), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onSuccess(BeanMemberAll beanMemberAll) {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_modify_success), Toast.LENGTH_SHORT);
                                // Closing the screen is the only success action; nothing is stored
                                // locally.
                                finish();
                            }

                            @Override
                            public void onStatus105() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_internet_exception), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus6() {

                            }

                            @Override
                            public void onNetworkUnavailable() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_disconnected_from_network), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus102() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_api_return_incorrect), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus101() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_api_key_incorrect), Toast.LENGTH_SHORT);
                            }

                            // Here statuses 104 and 3 both show the modify-failed toast, and 100
                            // means the account does not exist.
                            @Override
                            public void onStatus104() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_modify_failed), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onUnhandledStatus(int value) {
                                VehicleConnectionManager.getInstance().showErrorToast(value, PersonalChangePasswordAty.this);
                                // For 118, after the shared error toast, tokenOverTime is stored
                                // as true and the screen closes.
                                if (value == 118) {
                                    ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_token_expired), Toast.LENGTH_SHORT);
                                    PrefsUtil.putPref(PersonalChangePasswordAty.this, "tokenOverTime", true);
                                    finish();
                                }
                            }

                            @Override
                            public void onStatus3() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_modify_failed), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus4() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_gson_parse_failed_please_report), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus100() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_the_account_does_not_exist), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus103() {
                                ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_incoming_parameter_incorrect), Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        ToastUtil.showToastThrottled(PersonalChangePasswordAty.this, getResources().getString(R.string.vci_the_password_entered_is_inconsistent), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        // Hint views are bound before the focus listeners that read them are attached.
        oldPasswordHint = (TextView) findViewById(R.id.tv_old_hint);
        newPasswordHint = (TextView) findViewById(R.id.tv_new_hint);
        confirmPasswordHint = (TextView) findViewById(R.id.tv_confirm_hint);

        // The old-password hint only follows focus; its text is never checked.
        oldPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    oldPasswordHint.setVisibility(View.VISIBLE);
                } else {
                    oldPasswordHint.setVisibility(View.GONE);
                }
            }
        });

        // Gaining focus shows the neutral hint. Losing it re-runs the submit rule: an invalid
        // entry turns the hint to the warning colour and leaves it visible, and a valid one hides
        // it.
        newPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    newPasswordHint.setVisibility(View.VISIBLE);
                    newPasswordHint.setText(getResources().getString(R.string.vci_password_typed_length_not_exceed_16_alphanumeric));
                    newPasswordHint.setTextColor(getColor(R.color.vci_vci_hint_hint_text_color));
                } else {
                    String newPassword = newPasswordEdit.getText().toString().trim();
                    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(newPassword);
                    if (newPassword.length() == 0 || !matcher.matches()) {
                        newPasswordHint.setTextColor(getColor(R.color.vci_vci_login_warning));
                    } else {
                        newPasswordHint.setVisibility(View.GONE);
                    }
                }
            }
        });

        // On blur only the format is checked; equality with the new password is checked at submit.
        confirmPasswordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    confirmPasswordHint.setVisibility(View.VISIBLE);
                    confirmPasswordHint.setText(getResources().getString(R.string.vci_password_typed_length_not_exceed_16_alphanumeric));
                    confirmPasswordHint.setTextColor(getColor(R.color.vci_vci_hint_hint_text_color));
                } else {
                    String confirmPassword = confirmPasswordEdit.getText().toString().trim();
                    String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(confirmPassword);
                    if (confirmPassword.length() == 0 || !matcher.matches()) {
                        confirmPasswordHint.setTextColor(getColor(R.color.vci_vci_login_warning));
                    } else {
                        confirmPasswordHint.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Assigned in initViews and read by the focus listeners.
     */
    private TextView oldPasswordHint, newPasswordHint, confirmPasswordHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_personal_change_password);

        getIntent().getStringExtra("accountMember");

        initViews();
    }
}
