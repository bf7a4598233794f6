/*
 * Shows the member personal center: a logged-out view with login and register buttons, or a
 * logged-in view with account, points, a sign-in button and entries to vehicle, dashboard, profile
 * editing and password change. Login state lives in the "obdmatelogin" preference and the loggedIn
 * field, which every logout path clears together and loadMemberInfo sets together. Profile values
 * are cached in preferences, shown at once by initViews and then refreshed by loadMemberInfo,
 * which writes them back. Most entries need login; otherwise MemberLogInActivity starts with
 * request 100, and onActivityResult maps each request code to a reload or a forced re-login.
 */
package telmeno.ui;

import telmeno.R;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.BeanMemberDisplay;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.library.APLibrary;
import telmeno.bll.net.ResponseCallback;
import telmeno.ui.chinaversion.MemberLogInActivity;
import telmeno.ui.member.PersonalAccountSetAty;
import telmeno.ui.member.PersonalChangeEmailPhoneAty;
import telmeno.ui.specialvehicle.SpecialVehicleAty;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;

/**
 * 会员个人中心页面
 */
public class SpecialPersonalAty extends BaseActivity implements View.OnClickListener {
    /**
     * Singleton fetched in initViews and used to show the info dialog, the logout confirmation and
     * the sign-in message, so initViews must run before any click handler can fire.
     */
    private VehicleConnectionManager accountManager;
    private RelativeLayout backLayout;//返回键
    private TextView accountText;//账号
    private View loggedOutView;//未登陆状态下显示
    private View loggedInView;//登陆状态下显示
    private Button loginButton;//登陆
    private Button registerButton;//注册
    private TextView nameText;//姓名
    private TextView pointsText;//当前可用积分
    private Button logoutButton;//登出
    /**
     * Mirrors the "obdmatelogin" preference; each logout path sets both to false and
     * loadMemberInfo sets both to true, so onClick can branch on this field alone.
     */
    private boolean loggedIn = false;//登陆状态
    private ImageView signImage;//签到按钮
    private int signState = 0;//签到状态，0未签到，1.已签到
    private RelativeLayout signLayout;//签到布局
    private RelativeLayout vehicleLayout;//爱车布局
    private RelativeLayout dashboardLayout;//表盘布局
    private RelativeLayout accountSetLayout;//账户设置布局
    private RelativeLayout infoLayout;//修改信息布局
    private RelativeLayout changePasswordLayout;//修改密码

    /**
     * Read from "obdmatelogin_caaount" and embedded in every request body; it stays null until a
     * logged-in start or a login result reads it, which is why the sign row checks it as well as
     * loggedIn.
     */
    private String account;//账号
    private String userName;//用户姓名
    /**
     * Starts at 2 in initViews before the login state is known, but falls back to 0 when the
     * cached preference is missing; it is passed unchanged to the change-information screen.
     */
    private int sex;//性别
    private String userAddress;//地址
    /**
     * Kept in step with "obdmatelogin_login_points" by sign-in, member-info loading and onResume,
     * and forwarded to the dashboard screen.
     */
    private int points;//积分
    /**
     * Never reset in this class, so only the first network-unavailable failure in the activity's
     * life retries: count 1 retries, counts 2 and above only show the toast.
     */
    private int refreshCount = 0;//获取会员信息网络失败时只重试一次
    /**
     * Rebuilt each time the info entry is opened; onActivityResult for request 102 dismisses it
     * after the account-settings screen returns.
     */
    private HelpChartDialog dialog;
    /**
     * Read from "obdmatelogin_login_accountType"; value 2 together with a zh language tag makes
     * the account-settings row visible in the info dialog, any other value hides it.
     */
    private int accountType = 1;//账户类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_personal_aty);
        // initViews decides the login state here; onResume runs after it and may still replace the
        // points or force a logout.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "personalPointChange" uses -1 to mean no change. Example: a stored 120 becomes points,
        // is copied to "obdmatelogin_login_points", the key is reset to -1 so it applies only
        // once, and the label shows the points prefix followed by 120.
        int usedpoits = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "personalPointChange", -1);
        if (usedpoits != -1) {
            points = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "personalPointChange", -1);
            PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_points", points);
            PrefsUtil.putPref(SpecialPersonalAty.this, "personalPointChange", -1);
            pointsText.setText(getResources().getString(R.string.dialog_points) + points);
        }
        // "tokenOverTime" is a one-shot flag: it is cleared first so the logout and the login
        // launch happen once per setting, then the page switches to the logged-out views the same
        // way a manual logout does.
        if ((boolean) PrefsUtil.getPref(SpecialPersonalAty.this, "tokenOverTime", false)) {
            PrefsUtil.putPref(SpecialPersonalAty.this, "tokenOverTime", false);
            loggedIn = false;
            PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            Intent intent11 = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
            startActivityForResult(intent11, 100);
        }
    }

    @Override
    public void onClick(View view) {
        // Entries that need login open MemberLogInActivity with request 100 when loggedIn is
        // false; its result is handled in onActivityResult.
        switch (view.getId()) {
            case R.id.signLayout:
                // account is checked too because signIn builds its request body from it.
                if (loggedIn && account != null) {
                    signIn();
                } else {
                    Intent intentSignLogin = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                    startActivityForResult(intentSignLogin, 100);
                }
                break;
            case R.id.backLayout:
                finish();
                break;
            case R.id.loginButton:
                Intent intent11 = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                // Registration is started under the same request 100 below, so both screens report
                // back through the login branches of onActivityResult.
                startActivityForResult(intent11, 100);
                break;
            case R.id.registerButton:
                Intent intent = new Intent(SpecialPersonalAty.this, MemberRegisteredActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.logoutButton:
                showLogoutDialog();
                break;
            // The vehicle entry is the only one opened without a login check and without waiting
            // for a result.
            case R.id.vehicleLayout:
                Intent intentVehicle = new Intent(SpecialPersonalAty.this, SpecialVehicleAty.class);
                SpecialPersonalAty.this.startActivity(intentVehicle);
                break;
            case R.id.dashboardLayout:
                if (loggedIn) {
                    Intent intent1 = new Intent(SpecialPersonalAty.this, MemberMyDashboardAty.class);
                    intent1.putExtra("accountMember", account);
                    intent1.putExtra("accountPoint", points);
                    // Request 105 makes onActivityResult reload member info, so a balance changed
                    // on that screen is refetched from the server.
                    startActivityForResult(intent1, 105);
                } else {
                    Intent intentLogOut = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                    SpecialPersonalAty.this.startActivityForResult(intentLogOut, 100);

                }
                break;
            case R.id.infoLayout:
                if (loggedIn) {
                    // The one-argument constructor replaces the first dialog only when
                    // AppSettings.getStatebarShow is true.
                    dialog = new HelpChartDialog(SpecialPersonalAty.this, true);
                    if (AppSettings.getStatebarShow(SpecialPersonalAty.this)) {
                        dialog = new HelpChartDialog(SpecialPersonalAty.this);
                    }
                    // These ids are looked up in the inflated dialog view, not the activity, so
                    // vehicleLayout, dashboardLayout and infoLayout here become change info,
                    // change email and change phone without reaching this activity's onClick.
                    View dialogView = LayoutInflater.from(SpecialPersonalAty.this).inflate(R.layout.key_personal_info_dialog, null);
                    // Stored in a field so onActivityResult can update its visibility after the
                    // account-settings screen returns.
                    accountSetLayout = dialogView.findViewById(R.id.accoubtSetLayout);
                    RelativeLayout changeInfoLayout = dialogView.findViewById(R.id.vehicleLayout);
                    RelativeLayout changeEmailLayout = dialogView.findViewById(R.id.dashboardLayout);
                    RelativeLayout changePhoneLayout = dialogView.findViewById(R.id.infoLayout);
                    RelativeLayout changeCodeLayout = dialogView.findViewById(R.id.changeCodeLayout);
                    RelativeLayout cancelLayout = dialogView.findViewById(R.id.infoCancelLayout);
                    // Example: accountType 2 with tag zh shows the row; accountType 2 with tag en,
                    // or accountType 1 with any tag, hides it.
                    if (accountType == 2) {
                        if (HelpLinks.getLanguageTag(SpecialPersonalAty.this).equals("zh")) {
                            accountSetLayout.setVisibility(View.VISIBLE);
                        } else {
                            accountSetLayout.setVisibility(View.GONE);
                        }
                    } else {
                        accountSetLayout.setVisibility(View.GONE);
                    }
                    // The phone-change row depends on the language tag alone.
                    if (HelpLinks.getLanguageTag(SpecialPersonalAty.this).equals("zh")) {
                        changePhoneLayout.setVisibility(View.VISIBLE);
                    } else {
                        changePhoneLayout.setVisibility(View.GONE);
                    }
                    accountSetLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SpecialPersonalAty.this, PersonalAccountSetAty.class);
                            startActivityForResult(intent, 102);
                        }
                    });
                    changeInfoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SpecialPersonalAty.this, PersonalChangeInformation.class);
                            // Current profile values are passed so the edit screen starts
                            // prefilled; request 101 reloads member info whatever result code
                            // comes back.
                            intent.putExtra("accountMember", account);
                            intent.putExtra("accountName", userName);
                            intent.putExtra("accountAddress", userAddress);
                            intent.putExtra("accountSex", sex);
                            SpecialPersonalAty.this.startActivityForResult(intent, 101);
                        }
                    });
                    changeEmailLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SpecialPersonalAty.this, PersonalChangeEmailPhoneAty.class);
                            // enterType 1 and 2 select the email or phone variant of the same
                            // screen; requests 103 and 104 have no branch in onActivityResult, so
                            // nothing is refreshed on return.
                            intent.putExtra("enterType", 1);
                            SpecialPersonalAty.this.startActivityForResult(intent, 103);
                        }
                    });
                    changePhoneLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SpecialPersonalAty.this, PersonalChangeEmailPhoneAty.class);
                            intent.putExtra("enterType", 2);
                            SpecialPersonalAty.this.startActivityForResult(intent, 104);
                        }
                    });
                    changeCodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Unlike the main page's password entry, this one passes no account
                            // extra.
                            Intent intent = new Intent(SpecialPersonalAty.this, PersonalChangePasswordAty.class);
                            startActivity(intent);
                        }
                    });
                    cancelLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // The cancel row above dismisses through the dialog field, which is why it is
                    // assigned before the listeners are attached.
                    accountManager.showDialog(dialog, true,
                            dialogView, true);
                } else {
                    Intent intentLogOut = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                    SpecialPersonalAty.this.startActivityForResult(intentLogOut, 100);
                }
                break;
            case R.id.changePasswordLayout:
                if (loggedIn) {
                    Intent changePasswordIntent = new Intent(SpecialPersonalAty.this, PersonalChangePasswordAty.class);
                    changePasswordIntent.putExtra("accountMember", account);
                    startActivity(changePasswordIntent);
                } else {
                    Intent intentLogOut = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                    SpecialPersonalAty.this.startActivityForResult(intentLogOut, 100);
                }
                break;
        }

    }

    /**
     * Binds views, registers this activity as click listener, then settles the login state from
     * preferences: logged out, expired token with forced login, or cached profile followed by a
     * server refresh.
     */
    private void initViews() {
        accountManager = VehicleConnectionManager.getInstance();
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);
        accountText = this.findViewById(R.id.accoutText);
        loggedOutView = findViewById(R.id.loggedOutView);
        loggedInView = findViewById(R.id.loggedInView);
        loginButton = this.findViewById(R.id.loginButton);
        loginButton.setOnClickListener(this);
        registerButton = this.findViewById(R.id.registerButton);
        registerButton.setOnClickListener(this);
        nameText = findViewById(R.id.nameText);
        // Hidden from the start; later code still fills its text.
        nameText.setVisibility(View.GONE);
        pointsText = findViewById(R.id.personalPointText);
        TextView usedPointsText = findViewById(R.id.personalUsedPointText);//已用积分
        logoutButton = findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(this);
        signImage = findViewById(R.id.signImage);
        signLayout = findViewById(R.id.signLayout);
        signLayout.setOnClickListener(this);
        vehicleLayout = findViewById(R.id.vehicleLayout);
        vehicleLayout.setOnClickListener(this);
        dashboardLayout = findViewById(R.id.dashboardLayout);
        dashboardLayout.setOnClickListener(this);
        infoLayout = findViewById(R.id.infoLayout);
        infoLayout.setOnClickListener(this);
        changePasswordLayout = findViewById(R.id.changePasswordLayout);
        changePasswordLayout.setOnClickListener(this);

        // Defaults so the change-information screen gets non-null name and address even before any
        // profile is loaded.
        userName = "";
        userAddress = "";
        sex = 2;
        loggedIn = (boolean) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin", false);
        if (loggedIn == false) {
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
            // A missing token time reads as 0L, so the difference equals the current epoch time
            // and the session counts as expired.
            long saveTokenTime = (long) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_tokentime", 0L);
            // 86400000 ms is one day, so the limit is 518,400,000 ms, six days, which still fits
            // in an int; a token saved seven days ago forces logout and opens the login screen
            // with request 100.
            if ((System.currentTimeMillis() - saveTokenTime) > (86400000 * 6)) {
                loggedIn = false;
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
                loggedOutView.setVisibility(View.VISIBLE);
                loggedInView.setVisibility(View.GONE);
                logoutButton.setVisibility(View.GONE);
                Intent intent11 = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                startActivityForResult(intent11, 100);
            } else {
                // The cached profile is shown immediately; loadMemberInfo then overwrites these
                // fields and labels when the server replies.
                account = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_caaount", "");
                userName = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_name", "");
                sex = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_sex", 0);
                userAddress = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_address", "");
                points = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_points", 0);
                signState = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_isQiandao", 0);
                accountType = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_accountType", 1);
                accountText.setText(account);
                // The "null" check catches names stored as "" + null, which Java turns into the
                // text null; both cases show the temporary-user label.
                if (userName.equals("") || userName.equals("null")) {
                    nameText.setText(getResources().getString(R.string.dialog_temp_user));
                } else {
                    nameText.setText("" + userName);
                }
                pointsText.setText(getResources().getString(R.string.dialog_points) + points);
                if (signState == 1) {
                    signImage.setImageResource(R.drawable.sign_on);
                }
                // Reached only on the fresh-token path; an expired token waits for the login
                // result instead.
                loadMemberInfo();
            }
        }
    }

    /**
     * Asks for confirmation in a two-button dialog; only the right button logs out, and that
     * logout is local to this page: it clears the login flag and switches views without touching
     * the cached profile preferences or the token.
     */
    @SuppressLint("InflateParams")
    private void showLogoutDialog() {
        final PopupDialog popupDialog = new PopupDialog(SpecialPersonalAty.this);
        View dialogView = LayoutInflater.from(SpecialPersonalAty.this).inflate(R.layout.dialog_normal_two_buttons, null);
        Button confirmButton = dialogView.findViewById(R.id.buttonRight);
        Button cancelButton = dialogView.findViewById(R.id.buttonLeft);
        TextView contentText = dialogView.findViewById(R.id.dialogContentText);
        contentText.setText(getResources().getString(R.string.logged_out_tip));
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
                loggedIn = false;
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
                loggedOutView.setVisibility(View.VISIBLE);
                loggedInView.setVisibility(View.GONE);
                logoutButton.setVisibility(View.GONE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
            }
        });
        accountManager.showCenterDialog(popupDialog, true, dialogView, true);
    }

    /**
     * Skips the request when signState is already 1; otherwise sends the account and stored token
     * as a JSON object, encrypted with APLibrary.encryptV2 and appended as the params query value.
     */
    private void signIn() {
        if (signState == 1) {
            ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.has_signed_in), Toast.LENGTH_SHORT);
        } else {
            // replaceAll takes a regex and a replacement that both need escaping: the pattern
            // matches one backslash and the replacement writes two, so an account a\b is sent as
            // a\\b, a valid JSON escape.
            String signUrl = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=106&params=" + APLibrary.encryptV2("{\"account\":\"" +
                    account.replaceAll("\\\\", "\\\\\\\\") +
                    "\",\"token\":\"" + PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_token", "") + "\"}");
            // Only success and status 105 change state; the other callbacks just show a message.
            NetworkClient.getInstance().request(SpecialPersonalAty.this, signUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onSuccess(BeanMemberAll bean) {
                    // The new balance is taken from the response rather than added locally, then
                    // balance and signed state are cached so the next initViews shows them.
                    pointsText.setText(getResources().getString(R.string.dialog_points) + bean.getBonusPoints());
                    points = bean.getBonusPoints();
                    signImage.setImageResource(R.drawable.sign_on);
                    signState = 1;
                    // The success message goes through the manager's showErrorDialog.
                    accountManager.showErrorDialog(SpecialPersonalAty.this, getResources().getString(R.string.sign_in_points_add));
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_points", points);
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_isQiandao", signState);
                }

                @Override
                public void onStatus105() {
                    // Status 105 is treated as already signed: icon and cached state are updated,
                    // points are left as they are.
                    signImage.setImageResource(R.drawable.sign_on);
                    signState = 1;
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.has_signed_in), Toast.LENGTH_SHORT);
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_isQiandao", signState);
                }

                @Override
                public void onStatus6() {//访问接口超时

                }

                @Override
                public void onNetworkUnavailable() {

                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.obdmatelogin_network_tip), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus100() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_cmd_not_support), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus3() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_parameter_invalid), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus4() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.obdmated_error_decrypt_failed), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus101() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_cmd_illegal_access), Toast.LENGTH_SHORT);
                }

                @Override
                public void onUnhandledStatus(int code) {
                    // showErrorToast runs for every unhandled code; code 118 additionally ends the
                    // session like a manual logout and opens the login screen.
                    VehicleConnectionManager.getInstance().showErrorToast(code, SpecialPersonalAty.this);
                    //重新登录
                    if (code == 118) {
                        ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_session_timeout_re_login), Toast.LENGTH_SHORT);
                        loggedIn = false;
                        PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
                        loggedOutView.setVisibility(View.VISIBLE);
                        loggedInView.setVisibility(View.GONE);
                        logoutButton.setVisibility(View.GONE);
                        Intent intent = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }

                @Override
                public void onStatus103() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.obdmatelogin_data_empty), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus104() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.obdmatelogin_password_modifing), Toast.LENGTH_SHORT);
                }

                @Override
                public void onRequestFailed() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.cmd_106_tip), Toast.LENGTH_SHORT);
                }

                @Override
                public void onStatus102() {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_permission_denied), Toast.LENGTH_SHORT);
                }
            });
        }
    }

    /**
     * 获取会员信息
     */
    private void loadMemberInfo() {
        // Switches to the logged-in views before the request, so the page shows cached values
        // while waiting; within this method only code 118 reverts that.
        loggedIn = true;
        PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", true);
        loggedOutView.setVisibility(View.GONE);
        logoutButton.setVisibility(View.VISIBLE);
        loggedInView.setVisibility(View.VISIBLE);
        // Same body format and backslash escaping as signIn.
        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=103&params=" + APLibrary.encryptV2("{\"account\":\"" +
                account.replaceAll("\\\\", "\\\\\\\\") +
                "\",\"token\":\"" +
                PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_token", "") +
                "\"}");
        NetworkClient.getInstance().request(SpecialPersonalAty.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onSuccess(BeanMemberAll bean) {
                // The name is cached only when present, keeping any earlier cached name; the
                // address is always cached, so a missing one becomes the text null.
                if (bean.getName() != null) {
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_name", "" + bean.getName());
                }
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_sex", bean.getSex());
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_address", "" + bean.getAddress());
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_points", bean.getPoints());
                // isSigned gives the value also held in signState, where 1 means signed and
                // switches the icon below.
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_isQiandao", bean.isSigned());
                PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_accountType", bean.getAccountType());
                accountType = bean.getAccountType();
                userName = "" + bean.getName();
                sex = bean.getSex();
                userAddress = "" + bean.getAddress();
                points = bean.getPoints();
                signState = bean.isSigned();
                accountType = bean.getAccountType();
                // Email and phone are overwritten with empty strings when absent, so these keys
                // never keep values from an earlier reply.
                if (bean.getEmail() != null) {
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_email", "" + bean.getEmail());
                } else {
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_email", "");
                }
                if (bean.getPhone() != null) {
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_phone", "" + bean.getPhone());
                } else {
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin_login_phone", "");
                }
                accountText.setText(account);
                if (userName == null) {
                    userName = "";
                }
                if (userName.equals("") || userName.equals("null")) {
                    nameText.setText(getResources().getString(R.string.dialog_temp_user));
                } else {
                    nameText.setText("" + userName);
                }
                pointsText.setText(getResources().getString(R.string.dialog_points) + points);
                if (signState == 1) {
                    signImage.setImageResource(R.drawable.sign_on);
                }
                // "onceCheckDashplay" gates one follow-up request; it is cleared only when that
                // request succeeds, so a failure leaves it set and the check repeats on the next
                // member-info load.
                if ((boolean) PrefsUtil.getPref(SpecialPersonalAty.this, "onceCheckDashplay", false)) {
                    String urlDashplay = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=304&params=" + APLibrary.encryptV2("{\"account\":\"" +
                            account.replaceAll("\\\\", "\\\\\\\\") +
                            "\",\"token\":\"" +
                            PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_token", "") +
                            "\"}");
                    NetworkClient.getInstance().request(SpecialPersonalAty.this, urlDashplay, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                        @Override
                        public void onSuccess(BeanMemberDisplay bean) {
                            PrefsUtil.putPref(SpecialPersonalAty.this, "onceCheckDashplay", false);
                            boolean isBuy = false;
                            // The flag becomes true if any goods entry in any data entry has id 6;
                            // e.g. data entries holding goods ids [3, 6] and [2] give true, and a
                            // null data list gives false.
                            ArrayList<BeanMemberDisplay.DataBean> dataBeans = (ArrayList<BeanMemberDisplay.DataBean>) bean.getData();
                            if (dataBeans != null) {
                                for (int i = 0; i < dataBeans.size(); i++) {
                                    ArrayList<BeanMemberDisplay.GoodsBean> goodsBeans = (ArrayList<BeanMemberDisplay.GoodsBean>) dataBeans.get(i).getGoods();
                                    for (int j = 0; j < goodsBeans.size(); j++) {
                                        if (goodsBeans.get(j).getId() == 6) {
                                            isBuy = true;
                                        }
                                    }
                                }
                            }
                            // Record 1 from SaveTool stores the outcome: memberBuy 2 when such an
                            // entry exists, 1 otherwise, written back with upDateById.
                            SaveL saveL = SaveTool.getOutInstance().getById(1L);
                            if (isBuy) {
                                saveL.setMemberBuy(2);
                            } else {
                                saveL.setMemberBuy(1);
                            }
                            SaveTool.getOutInstance().upDateById(saveL);
                        }

                        @Override
                        public void onStatus105() {

                        }

                        @Override
                        public void onStatus6() {
                            //访问接口超时
                        }

                        @Override
                        public void onNetworkUnavailable() {

                        }

                        @Override
                        public void onStatus100() {
                        }

                        @Override
                        public void onStatus3() {
                        }

                        @Override
                        public void onStatus4() {
                        }

                        @Override
                        public void onStatus101() {
                        }

                        @Override
                        public void onUnhandledStatus(int code) {
                        }

                        @Override
                        public void onStatus103() {
                        }

                        @Override
                        public void onStatus104() {
                        }

                        @Override
                        public void onRequestFailed() {
                        }

                        @Override
                        public void onStatus102() {
                        }
                    });
                }
            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onStatus6() {
                //访问接口超时
            }

            @Override
            public void onNetworkUnavailable() {
                // The first failure calls loadMemberInfo again and later ones do not; the toast
                // shows on every failure, including the one that started the retry.
                refreshCount = refreshCount + 1;
                if (refreshCount == 1) {
                    loadMemberInfo();
                }
                ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.member_info_network_tip), Toast.LENGTH_SHORT);
            }

            @Override
            public void onStatus100() {
                ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.member_info_network_tip), Toast.LENGTH_SHORT);
            }

            @Override
            public void onStatus3() {
            }

            @Override
            public void onStatus4() {
            }

            @Override
            public void onStatus101() {
            }

            @Override
            public void onUnhandledStatus(int code) {
                // Same handling as in signIn: every code is reported, and 118 also ends the
                // session and reopens login.
                VehicleConnectionManager.getInstance().showErrorToast(code, SpecialPersonalAty.this);
                //重新登录
                if (code == 118) {
                    ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_session_timeout_re_login), Toast.LENGTH_SHORT);
                    loggedIn = false;
                    PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
                    loggedOutView.setVisibility(View.VISIBLE);
                    loggedInView.setVisibility(View.GONE);
                    logoutButton.setVisibility(View.GONE);
                    Intent intent = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public void onStatus103() {
            }

            @Override
            public void onStatus104() {
            }

            @Override
            public void onRequestFailed() {
                // A failed request leaves the logged-in views set above in place, with the cached
                // values still showing.
                ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.error_obdmate_import_invalid_member), Toast.LENGTH_SHORT);
            }

            @Override
            public void onStatus102() {
                ToastUtil.showToastThrottled(SpecialPersonalAty.this, getResources().getString(R.string.request_permission_denied), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Request codes map to screens opened in this class: 100 login or registration, 101 change
     * information, 102 account settings, 105 dashboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 200 and 203 both complete a login: the account is reread from preferences, where
        // the login screen left it, before the profile is fetched.
        if (requestCode == 100 && resultCode == 200) {
            account = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_caaount", "");
            loadMemberInfo();
        } else if (requestCode == 100 && resultCode == 202) {
            // 202 hands over from login to registration under request 100 again, so a registration
            // ending in 200 or 203 also lands in the branches above.
            Intent intent = new Intent(SpecialPersonalAty.this, MemberRegisteredActivity.class);
            startActivityForResult(intent, 100);
        } else if (requestCode == 100 && resultCode == 203) {
            account = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_caaount", "");
            loadMemberInfo();
        } else if (requestCode == 101) {
            // Any result from the change-information screen, cancel included, triggers a reload.
            loadMemberInfo();
        } else if (requestCode == 102 && resultCode == 200) {
            // After an account-settings change with result 200 the session ends locally and login
            // is required again; the try block keeps an exception from the row update from
            // stopping the logout steps that follow.
            account = (String) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_caaount", "");
            accountType = (int) PrefsUtil.getPref(SpecialPersonalAty.this, "obdmatelogin_login_accountType", 1);
            try {
                if (accountType == 2) {
                    accountSetLayout.setVisibility(View.VISIBLE);
                } else {
                    accountSetLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            loggedIn = false;
            PrefsUtil.putPref(SpecialPersonalAty.this, "obdmatelogin", false);
            loggedOutView.setVisibility(View.VISIBLE);
            loggedInView.setVisibility(View.GONE);
            logoutButton.setVisibility(View.GONE);
            // Closes the info dialog that opened the account-settings screen before the login
            // screen is started.
            dialog.dismiss();
            Intent intent11 = new Intent(SpecialPersonalAty.this, MemberLogInActivity.class);
            startActivityForResult(intent11, 100);
        } else if (requestCode == 105) {
            // Reloads after the dashboard screen so server-side point changes appear.
            loadMemberInfo();
        }
    }
}
