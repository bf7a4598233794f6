/*
 * Lets a signed-in user set a new account name and password. onCreate inflates the layout and then
 * runs initViews, which looks up the views, adds input filters and attaches focus listeners that
 * check each field when it loses focus. The account listener also sends the entered name to the
 * server. The commit click checks all three fields again in a fixed order. When they pass, it
 * builds a JSON request from the stored login account and token plus the new values, sends it
 * through NetworkClient, and on success saves the new account to preferences and closes with
 * result code 200.
 */
package telmeno.ui.member;

import telmeno.R;
import android.content.Intent;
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
import telmeno.bll.net.ResponseCallback;
import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.widget.util.CryptoUtil;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalAccountSetAty extends BaseActivity implements View.OnClickListener {
    /**
     * All view fields are null until onCreate calls initViews, so the listeners and onClick depend
     * on that call having run first.
     */
    private RelativeLayout rl_return;
    private TextView tv_accountlabel;
    private TextView tv_passwordlabel;
    private EditText et_account;
    private EditText et_password;
    private EditText et_confirmPassword;
    private TextView tv_accounterror;
    private TextView tv_passworderror;
    private TextView tv_confirmpassworderror;
    /**
     * A TextView that acts as the submit button; clicks on it go to onClick through this class's
     * OnClickListener.
     */
    private TextView btn_commit;

    private void initViews(){
        tv_accountlabel = (TextView) findViewById(R.id.tv_accountlabel);
        tv_passwordlabel = (TextView) findViewById(R.id.tv_passwordlabel);
        // String.replace removes every "* " sequence from the resource text, so the labels show no
        // asterisk marker here.
        tv_accountlabel.setText(getResources().getString(R.string.email_account).replace("* ",""));
        tv_passwordlabel.setText(getResources().getString(R.string.new_password).replace("* ",""));

        // The back area and the commit button share this activity as their click listener, and
        // onClick tells them apart by view id.
        rl_return = (RelativeLayout) findViewById(R.id.backBtn);
        rl_return.setOnClickListener(this);

        et_account = (EditText) findViewById(R.id.et_account);
        et_password = (EditText) findViewById(R.id.et_password);
        et_confirmPassword = (EditText) findViewById(R.id.et_confirmPassword);

        tv_accounterror = (TextView) findViewById(R.id.tv_accounterror);
        tv_passworderror = (TextView) findViewById(R.id.tv_passworderror);
        tv_confirmpassworderror = (TextView) findViewById(R.id.tv_confirmpassworderror);

        // rejects typed spaces and line breaks
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the inserted text and returning null keeps it. The whole
                // inserted chunk is compared, so it is dropped only when it is exactly one space
                // or exactly one newline.
                if (source.equals(" ") || source.toString().contentEquals("\n")) return "";
                return null;
            }
        };

        // The filters run in array order, so the space/newline check comes before the length cap.
        // The account cap of 32 equals the longest name the account pattern accepts, and the
        // password caps of 16 equal the password pattern's upper bound.
        et_account.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(32)});
        et_password.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});
        et_confirmPassword.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(16)});


        et_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the hint is shown in the normal colour. On blur the text is checked,
                // and the hint is either hidden or recoloured red, so one TextView acts as both
                // hint and error.
                if (hasFocus) {
                    tv_accounterror.setVisibility(View.VISIBLE);
                    tv_accounterror.setText(getResources().getString(R.string.org_input_err1));
                    tv_accounterror.setTextColor(getColor(R.color.org_err_tv_color));
                } else {
                    String accountPageStr = et_account.getText().toString().trim();
                    // The name must start with a letter, followed by 3 to 31 letters, digits or
                    // underscores, for 4 to 32 characters in all. For example, "a1_b" matches,
                    // while "abc" (too short) and "1abc" (starts with a digit) do not.
                    String accountRexp = "^[A-Za-z][A-Za-z0-9_]{3,31}$";
                    Pattern accountPattern = Pattern.compile(accountRexp);
                    Matcher accountMatcher = accountPattern.matcher(accountPageStr);
                    if (!(accountPageStr.length() == 0) && accountMatcher.matches()) {
                        tv_accounterror.setVisibility(View.GONE);
                        // ask the server about the entered account name
                        String jsonStr1 = "{\"account\":\"" + String.valueOf(et_account.getText().toString().trim().replaceAll("\\\\", "\\\\\\\\")) + "\"}";
                        String sEncodeName = APLibrary.encryptV2(jsonStr1);
                        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=128&params=" + sEncodeName;

                        // Of these callbacks, only onNetworkUnavailable and onUnhandledStatus do
                        // anything. A successful reply or any other status leaves the screen
                        // unchanged, and the hint stays hidden.
                        NetworkClient.getInstance().request(PersonalAccountSetAty.this, url, null, BeanMemberAll.class,
                                new ResponseCallback<BeanMemberAll>() {
                                    @Override
                                    public void onSuccess(BeanMemberAll bean) {

                                    }

                                    @Override
                                    public void onStatus3() {
                                    }

                                    @Override
                                    public void onStatus103() {
                                    }

                                    @Override
                                    public void onStatus4() {
                                    }

                                    @Override
                                    public void onNetworkUnavailable() {
                                        DiagnosisDataManager.getInstance().showMessageDialog(PersonalAccountSetAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.connecting2));
                                    }

                                    @Override
                                    public void onStatus100() {

                                    }

                                    @Override
                                    public void onUnhandledStatus(int errorCode) {
                                        // Status 118 shows the token_error toast, stores
                                        // tokenOverTime = true in preferences and closes this
                                        // screen. All other unhandled codes are ignored here.
                                        if (errorCode==118){
                                            ToastUtil.showToastThrottled(PersonalAccountSetAty.this, getResources().getString(R.string.token_error), Toast.LENGTH_SHORT);
                                            PrefsUtil.putPref(PersonalAccountSetAty.this, "tokenOverTime", true);
                                            finish();
                                        }
                                    }

                                    @Override
                                    public void onStatus104() {

                                    }

                                    @Override
                                    public void onStatus6() {

                                    }

                                    @Override
                                    public void onStatus105() {

                                    }

                                    @Override
                                    public void onStatus102() {

                                    }

                                    @Override
                                    public void onStatus101() {

                                    }

                                    @Override
                                    public void onRequestFailed() {

                                    }
                                });
                    } else {
                        // An invalid or empty name keeps the hint text from focus time and only
                        // turns it red. No request is sent.
                        tv_accounterror.setTextColor(getColor(R.color.apple_ff3a30));
                    }
                }
            }
        });

        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_passworderror.setVisibility(View.VISIBLE);
                    tv_passworderror.setText(getResources().getString(R.string.password_createTip));
                    tv_passworderror.setTextColor(getColor(R.color.org_err_tv_color));
                } else {
                    String accountPageStr = et_password.getText().toString().trim();
                    // Passwords are 8 to 16 characters drawn from digits, letters and !@#$%^&*_.
                    // The three lookaheads reject a value made wholly of digits, wholly of letters
                    // or wholly of those symbols. For example, "abcd1234" passes, while "12345678"
                    // and "abcdefgh" fail.
                    String accountRexp = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern accountPattern = Pattern.compile(accountRexp);
                    Matcher accountMatcher = accountPattern.matcher(accountPageStr);
                    if (!(accountPageStr.length() == 0) && accountMatcher.matches()) {
                        tv_passworderror.setVisibility(View.GONE);
                    } else {
                        tv_passworderror.setTextColor(getColor(R.color.apple_ff3a30));
                    }
                }
            }
        });

        et_confirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_confirmpassworderror.setVisibility(View.VISIBLE);
                    tv_confirmpassworderror.setText(getResources().getString(R.string.password_createTip));
                    tv_confirmpassworderror.setTextColor(getColor(R.color.org_err_tv_color));
                } else {
                    // The confirm field gets the same format check as the password field, but it
                    // is not compared to the password here; that comparison happens only in
                    // onClick.
                    String accountPageStr = et_confirmPassword.getText().toString().trim();
                    String accountRexp = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern accountPattern = Pattern.compile(accountRexp);
                    Matcher accountMatcher = accountPattern.matcher(accountPageStr);
                    if (!(accountPageStr.length() == 0) && accountMatcher.matches()) {
                        tv_confirmpassworderror.setVisibility(View.GONE);
                    } else {
                        tv_confirmpassworderror.setTextColor(getColor(R.color.apple_ff3a30));
                    }
                }
            }
        });

        btn_commit = (TextView) findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back and commit ids are handled; any other view id falls through the switch
        // with no effect.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_commit:
                // All three values are trimmed before checking, so leading or trailing spaces that
                // got in by paste are not counted.
                String accountStr = et_account.getText().toString().trim();
                String passwordStr = et_password.getText().toString().trim();
                String confirmPasswordStr = et_confirmPassword.getText().toString().trim();
                String accountRexp = "^[A-Za-z][A-Za-z0-9_]{3,31}$";
                Pattern accountPattern = Pattern.compile(accountRexp);
                Matcher accountMatcher = accountPattern.matcher(accountStr);
                // The checks run in order: account format, then password format, then equality
                // with the confirm field. The first failure shows its own dialog (org_input_err1,
                // org_input_err3 or password_confirm_tip4), and no request is sent.
                if (!(accountStr.length() == 0) && accountMatcher.matches()) {
                    String accountRexp2 = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
                    Pattern accountPattern2 = Pattern.compile(accountRexp2);
                    Matcher accountMatcher2 = accountPattern2.matcher(passwordStr);
                    if (!(passwordStr.length() == 0) && accountMatcher2.matches()) {
                        // The confirm value needs no separate format check, because it must equal
                        // a password that already passed the pattern.
                        if (passwordStr.equals(confirmPasswordStr)) {

                            // The stored account and token are read with a default of "" when
                            // absent, and they are inserted without escaping. Only the new account
                            // has its backslashes doubled, and the password is sent as the
                            // encrypt3DES output instead of plain text.
                            String decodeName1 = "{\"account\":\"" + (String) PrefsUtil.getPref(PersonalAccountSetAty.this, "obdmatelogin_caaount", "") + "\",\"token\":\""+(String) PrefsUtil.getPref(PersonalAccountSetAty.this, "obdmatelogin_token", "")+"\""+",\"newAccount\":\"" + accountStr.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + CryptoUtil.encrypt3DES(passwordStr) + "\"}";
                            // The JSON built above is encrypted as a whole with
                            // APLibrary.encryptV2 and passed as the params value, the same way as
                            // in the name check done on blur.
                            String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=129&params=" + APLibrary.encryptV2(decodeName1);

                            NetworkClient.getInstance().request(PersonalAccountSetAty.this, url, null, BeanMemberAll.class,
                                    new ResponseCallback<BeanMemberAll>() {
                                        @Override
                                        public void onSuccess(BeanMemberAll bean) {
                                            // The new name replaces the stored login account under
                                            // the same preference key that the request read from.
                                            // The account type is stored as Integer 1.
                                            PrefsUtil.putPref(PersonalAccountSetAty.this, "obdmatelogin_caaount", accountStr);
                                            PrefsUtil.putPref(PersonalAccountSetAty.this, "obdmatelogin_login_accountType", Integer.valueOf(1));

                                            Intent intent = new Intent();
                                            // Result code 200 with an empty Intent tells the
                                            // launching activity that the change succeeded.
                                            PersonalAccountSetAty.this.setResult(200, intent);

                                            finish();
                                            finish();
                                        }

                                        @Override
                                        public void onStatus3() {
                                        }

                                        @Override
                                        public void onStatus103() {
                                        }

                                        @Override
                                        public void onStatus4() {
                                            // Status 4 and onRequestFailed both show the same
                                            // api_failed toast and leave the screen open, so the
                                            // user can retry.
                                            ToastUtil.showToastThrottled(PersonalAccountSetAty.this, getResources().getString(R.string.api_failed), Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onNetworkUnavailable() {
                                            DiagnosisDataManager.getInstance().showMessageDialog(PersonalAccountSetAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.connecting2));
                                        }

                                        @Override
                                        public void onStatus100() {

                                        }

                                        @Override
                                        public void onUnhandledStatus(int errorCode) {
                                            // Every unhandled code first goes to showErrorToast.
                                            // Code 118 then also shows the token_error toast, sets
                                            // tokenOverTime and closes the screen, so for 118 both
                                            // toasts are requested.
                                            VehicleConnectionManager.getInstance().showErrorToast(errorCode, PersonalAccountSetAty.this);
                                            if (errorCode==118){
                                                ToastUtil.showToastThrottled(PersonalAccountSetAty.this, getResources().getString(R.string.token_error), Toast.LENGTH_SHORT);
                                                PrefsUtil.putPref(PersonalAccountSetAty.this, "tokenOverTime", true);
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onStatus104() {

                                        }

                                        @Override
                                        public void onStatus6() {

                                        }

                                        @Override
                                        public void onStatus105() {

                                        }

                                        @Override
                                        public void onStatus102() {

                                        }

                                        @Override
                                        public void onStatus101() {
                                            // Status 101 shows the account_used toast and keeps
                                            // the form open so another name can be entered.
                                            ToastUtil.showToastThrottled(PersonalAccountSetAty.this, getResources().getString(R.string.account_used), Toast.LENGTH_SHORT);
                                        }

                                        @Override
                                        public void onRequestFailed() {
                                            ToastUtil.showToastThrottled(PersonalAccountSetAty.this, getResources().getString(R.string.api_failed), Toast.LENGTH_SHORT);
                                        }

                                    });
                        } else {
                            DiagnosisDataManager.getInstance().showMessageDialog(PersonalAccountSetAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.password_confirm_tip4));
                        }
                    } else {
                        DiagnosisDataManager.getInstance().showMessageDialog(PersonalAccountSetAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.org_input_err3));
                    }
                } else {
                    DiagnosisDataManager.getInstance().showMessageDialog(PersonalAccountSetAty.this, VehicleConnectionManager.getInstance(), getResources().getString(R.string.org_input_err1));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initViews. Otherwise every findViewById there returns
        // null, and the first setText or setOnClickListener call throws.
        setContentView(R.layout.atv_personal_account_set);
        initViews();
    }
}
