/*
 * Runs the member sign-in screen: account and password login with a server-issued verification
 * code, plus WeChat login when the locale is Chinese. onCreate builds the views and fetches a code
 * into infoText. loginWithPassword and wechatLogin each send an encrypted JSON parameter to the
 * same command; on success they store the login flag, account, token and token time in
 * preferences, set result 203 and finish. WeChat login is split in two: a click starts the SDK
 * authorisation, and onResume later reads the response kept by the application object and forwards
 * its code. A server status 117 posts message 101 to the handler, which opens the phone binding
 * dialog, and a broadcast with type 36 also ends the screen with result 203.
 */
package telmeno.ui.chinaversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.NetworkUtil;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.member.PersonalResetPasswordAty;
import telmeno.widget.util.CryptoUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.NoUnderlineClickableSpan;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MemberLogInActivity extends BaseActivity implements View.OnClickListener {

	// 输入框
	private EditText passwordInput, accountInput, codeInput;
	// 两个错误提示
	private TextView accountError, passwordError;

	private TextView loginButton;

	private TextView infoText;
	private RelativeLayout backLayout;

	// 协议
	private ImageView agreeIcon;
	private TextView agreementText;
	private RelativeLayout agreeLayout;

	private View wechatLoginView;
	private View wechatDivider;

	// 取消
	private TextView cancelButton;
	// 密码重置
	private TextView forgotPasswordText;

	/**
	 * Set by tapping agreeLayout. Both login paths refuse to start while it is false, so a fresh
	 * screen always needs one tap first.
	 */
	private boolean agreed = false;
	/**
	 * True only when HelpLinks reports the language tag "zh"; decides whether the WeChat area and
	 * its divider are shown.
	 */
	private boolean isChineseLocale = false;
	/**
	 * Response object kept by the application; it is read again in onResume because the WeChat
	 * reply can only be seen after returning to this screen.
	 */
	private BaseResp wechatSession;

	/**
	 * Authorisation code taken from the SendAuth response and placed into the JSON sent by
	 * wechatLogin.
	 */
	private String wechatCode;
	/**
	 * 1 by default and set to 0 only when WeChat login starts, which makes onResume look for a
	 * WeChat response.
	 */
	private int loginType = 1;
	/**
	 * Static, so it outlives this instance; replaced on every startWechatAuth call.
	 */
	public static IWXAPI wechatApi;
	private MainApplication application;
	private VehicleConnectionManager dataManager;

	/**
	 * Message 101 is posted from the login callbacks when the server answers with code 117, and it
	 * opens the phone binding dialog on the thread that created this handler.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 101) {
				dataManager.showPhoneBindDialog(MemberLogInActivity.this);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, whose findViewById calls would otherwise return
		// null. loadMemberInfo comes after initViews because it writes into infoText.
		setContentView(R.layout.aty_memberl_ogin);
		AppSettings.isOptionDisabled(this);
		ThemeStyler.getInstance();
		initViews();

		loadMemberInfo();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one rather than the
		// one that first created the activity.
		setIntent(intent);
		// 记住调用系统的 super.onNewIntent(intent);
	}

	private void initViews() {
		application = (MainApplication) getApplication();
		wechatSession = application.getCallback();
		dataManager = VehicleConnectionManager.getInstance();
		String locale = HelpLinks.getLanguageTag(this);
		if (locale.equals("zh")) {
			isChineseLocale = true;
		} else {
			isChineseLocale = false;
		}
		accountInput = (EditText) findViewById(R.id.usernameEdit);
		passwordInput = (EditText) findViewById(R.id.pwdEdit);

		loginButton = (TextView) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);

		infoText = (TextView) findViewById(R.id.infoText);
		infoText.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.veryCodeEdit);
		backLayout = (RelativeLayout) findViewById(R.id.headerBack);
		backLayout.setOnClickListener(this);

		// Drops an insertion only when the inserted text is exactly one space or one newline.
		// Typing " " yields "", while pasting "12 34" passes whole, because the source is compared
		// as a single string.
		InputFilter filter = new InputFilter() {

			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

				if (source.equals(" ") || source.toString().contentEquals("\n"))
					return "";
				return null;
			}
		};
		codeInput.setFilters(new InputFilter[] { filter });

		agreeIcon = (ImageView) findViewById(R.id.agreeImage);

		agreementText = (TextView) findViewById(R.id.agrrementText);

		agreeLayout = (RelativeLayout) findViewById(R.id.agreeLayout);

		agreeLayout.setOnClickListener(this);
		// 设置声明内容
		String orignAgreement = getResources().getString(R.string.personal_login_term);
		String licensePage = getResources().getString(R.string.login_clause);
		String announcePage = getResources().getString(R.string.https);
		int startLicensePage = orignAgreement.indexOf(licensePage);
		int endLicensePage = orignAgreement.indexOf(announcePage);

		SpannableStringBuilder licenseSpanner = new SpannableStringBuilder(orignAgreement);
		// Each clickable span opens WebActivity with a title, a URL from HelpLinks and the extra
		// statestate set to 1.
		licenseSpanner.setSpan(new NoUnderlineClickableSpan() {

			public void onClick(View widget) {
				Intent intent = new Intent(MemberLogInActivity.this, WebActivity.class);
				intent.putExtra("Title", getResources().getString(R.string.login_clause));
				intent.putExtra("Url", HelpLinks.getLicensePage(MemberLogInActivity.this));
				intent.putExtra("statestate", 1);
				startActivity(intent);

			}
		}, startLicensePage, startLicensePage + licensePage.length(), 33);
		// 加上公开协议的点击事件
		licenseSpanner.setSpan(new NoUnderlineClickableSpan() {

			public void onClick(View widget) {
				// 添加隐私声明
				Intent intent = new Intent(MemberLogInActivity.this, WebActivity.class);
				intent.putExtra("Title", getString(R.string.https));
				intent.putExtra("Url", HelpLinks.getPrivacyPolicyPage(MemberLogInActivity.this));
				intent.putExtra("statestate", 1);
				startActivity(intent);

			}
		}, endLicensePage, endLicensePage + announcePage.length(), 33);
		// 指定字间文本的颜色
		ForegroundColorSpan ss_licenseClick0 = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));
		ForegroundColorSpan ss_licenseClick = new ForegroundColorSpan(Color.parseColor("#7DF3F1"));
		// assign color to spanned text
		licenseSpanner.setSpan(ss_licenseClick0, startLicensePage, startLicensePage + licensePage.length(), 33);
		licenseSpanner.setSpan(ss_licenseClick, endLicensePage, endLicensePage + announcePage.length(), 33);
		// ******************结束设置协议

		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		agreementText.setText(licenseSpanner);

		wechatLoginView = findViewById(R.id.wechat_area);
		wechatLoginView.setOnClickListener(this);
		wechatDivider = findViewById(R.id.wechat_divider);

		cancelButton = (TextView) findViewById(R.id.cancel_text);
		cancelButton.setOnClickListener(this);

		forgotPasswordText = (TextView) findViewById(R.id.forget_pwd);
		forgotPasswordText.setOnClickListener(this);

		// WeChat login is offered only in the Chinese locale. Elsewhere the area is GONE, so its
		// click case cannot be reached.
		if (isChineseLocale) {
			wechatLoginView.setVisibility(View.VISIBLE);
			wechatDivider.setVisibility(View.VISIBLE);
		} else {
			wechatLoginView.setVisibility(View.GONE);
			wechatDivider.setVisibility(View.GONE);
		}

		accountError = (TextView) findViewById(R.id.accountErrorText);
		accountError.setVisibility(View.GONE);
		passwordError = (TextView) findViewById(R.id.passwordErrorText);
		passwordError.setVisibility(View.GONE);

		// On focus the hint is shown in the normal colour. On leaving, the trimmed account must be
		// a letter followed by 3 to 31 letters, digits or underscores, so 4 to 32 characters in
		// all: "a_12" passes and "1abc" fails. A failure only recolours the text, while a pass
		// hides the view.
		accountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// 用户名提示
					accountError.setText(getResources().getString(R.string.accountHint));
					accountError.setTextColor(getColor(R.color.TPMS_ALERT_NORMAL));
				} else {
					String accountTxt = accountInput.getText().toString().trim();
					String regz = "^[A-Za-z][A-Za-z0-9_]{3,31}$";
					// 验证初始字符是否大写或小写字母
					Pattern pattern = Pattern.compile(regz);
					Matcher matcher = pattern.matcher(accountTxt);
					if ((accountTxt.length() == 0) || !matcher.matches()) {
						accountError.setTextColor(getColor(R.color.TPMS_ALERT_HIGH));
					} else {
						accountError.setVisibility(View.GONE);
					}
				}
			}
		});

		// 显示上次登陆帐号
		String accVal = (String) PrefsUtil.getPref(this, "obdmatelogin_caaount", "");
		if (!accVal.equals("")) {
			accountInput.setText(accVal);
		}

		// The password must be 8 to 16 characters drawn from digits, letters and @#$%^&*!_, and
		// must not consist only of digits, only of letters or only of those symbols. So "abc12345"
		// passes, while "12345678" and "abcdefgh" fail.
		passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					passwordError.setText(getResources().getString(R.string.passwordHint));
					passwordError.setTextColor(getColor(R.color.TPMS_ALERT_NORMAL));

				} else {
					String passWord = passwordInput.getText().toString().trim();
					String regz = "^(?![0-9]+$)(?![a-zA-Z]+$)(?![@#$%^&*!_]+$)[0-9A-Za-z!@#$%^&*_]{8,16}$";
					Pattern pa = Pattern.compile(regz);
					Matcher m = pa.matcher(passWord);
					if ((passWord.length() == 0) || !m.matches()) {
						passwordError.setTextColor(getColor(R.color.TPMS_ALERT_HIGH));
					} else {
						passwordError.setVisibility(View.GONE);
					}
				}

			}
		});
		// A broadcast on this action carrying type 36 ends the screen with the same result 203
		// used after a successful login. Any other type, or a missing one read as -1, is ignored.
		resultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int state = intent.getIntExtra("type", -1);
				if (state == 36) {
					Intent intent_result = new Intent();
					MemberLogInActivity.this.setResult(203, intent_result);
					finish();
				}
			}
		};
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("bluetooth---service---baseAllautophix");
		// Registered here and released in onDestroy, so the two calls must stay paired; onDestroy
		// relies on initViews having run.
		registerReceiver(resultReceiver, filter1);
	}

	private BroadcastReceiver resultReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(resultReceiver);
	}

	@Override public void onClick(View v) {
		// Result codes: 202 when the user cancels, none for the header back button, and 203 on
		// successful login.
		switch (v.getId()) {
		case R.id.headerBack:
			finish();
			break;
		case R.id.cancel_text:
			setResult(202, new Intent());
			finish();
			break;
		case R.id.infoText:
			loadMemberInfo();
			break;
		case R.id.wechat_area:

			// Checks run in order, network first and then the agreement. loginType is set to 0
			// before the SDK call so that onResume picks up the reply.
			if (!NetworkUtil.isNetworkAvailable(this)) {
			    ToastUtil.showToastThrottled(this, getResources().getString(R.string.network_not_work), Toast.LENGTH_SHORT);
			} else if (agreed) {
				loginType = 0;
				startWechatAuth();
			} else {
			    ToastUtil.showToastThrottled(this, getResources().getString(R.string.app_privacy_notice), Toast.LENGTH_LONG);
			}
			break;
		case R.id.agreeLayout:
			// Flips the flag and keeps the checkbox image in step with it.
			if (agreed) {
				agreed = !agreed;
				agreeIcon.setImageResource(R.drawable.license_unchecked);
			} else {
				agreed = !agreed;
				agreeIcon.setImageResource(R.drawable.license_checked);

			}

			break;
		case R.id.forget_pwd:
	        startActivity(new Intent(MemberLogInActivity.this,PersonalResetPasswordAty.class));

			break;
		// Field checks happen inside loginWithPassword; here only the agreement is required.
		case R.id.login_btn:
			if (agreed) {
				loginWithPassword();
			} else {
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.app_privacy_notice), Toast.LENGTH_LONG);
			}
			break;
		}
	}

	/*
	 * 从服务器获取验证码并显示在 infoText 中
	 */
	private void loadMemberInfo() {
		// Requests command 100 with no parameters. The returned code is shown in infoText and must
		// be typed into codeInput for password login. A null bean or a null code replaces the text
		// with a run of spaces.
		String url = "http://member.example:8080/ocbs/app.do?v=2&cmd=100";
		NetworkClient.getInstance().request(MemberLogInActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
			@Override
			public void onRequestFailed() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			}
			@Override public void onStatus103() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.json_parsing_error), Toast.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(BeanMemberAll t) {
				if (null != t && null != t.getCode()) {
					infoText.setText(t.getCode());
				} else {
					infoText.setText("    ");
				}
			}

			@Override public void onStatus105() {

			}

			@Override
			public void onStatus100() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.fail_request), Toast.LENGTH_SHORT);
			}

			@Override
			public void onUnhandledStatus(int code) {
				// Codes without their own callback are turned into a message by
				// VehicleConnectionManager.
				VehicleConnectionManager.getInstance().showErrorToast(code, MemberLogInActivity.this);
			}

			@Override public void onStatus6() {
			}

			@Override
			public void onNetworkUnavailable() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			}

			@Override public void onStatus102() {
			}

			@Override public void onStatus101() {
			}

			@Override public void onStatus104() {
			}

			@Override public void onStatus3() {
			}

			@Override public void onStatus4() {
			}
		});

	}

	/**
	 * 微信登陆验证
	 */
	private void wechatLogin() {
		// Uses the same command as the password login, but with method 3 and the WeChat code in
		// place of account and password. The whole JSON is encrypted by APLibrary.encryptV2 and
		// appended as the params query value.
		String loginStr = "{\"wechatCode\":\"" + wechatCode + "\",\"method\":3," + "\"client\":1,\"deviceId\":\"" + VehicleConnectionManager.getInstance().getDeviceUuid(MemberLogInActivity.this) + "\",\"softwareTag\":\""
				+ AppConfig.SOFTWARE_TAG + "\"}";
		String loginParam = APLibrary.encryptV2(loginStr);
		String url = "http://member.example:8080/ocbs/app.do?v=2&cmd=102&params=" + loginParam;
		NetworkClient.getInstance().request(MemberLogInActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
			@Override
			public void onRequestFailed() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			}
			@Override public void onStatus103() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.json_parsing_error), Toast.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(BeanMemberAll t) {
				// Unlike password login, the stored account comes from the server response, since
				// the user typed none.
				PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin", true);
				PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_caaount", t.getAccount());//帐号
				PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_token", t.getToken());
				PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_tokentime", System.currentTimeMillis());//token更新时间
				Intent intent_result = new Intent();
				setResult(203, intent_result);
				finish();

			}
			@Override public void onStatus105() {
			}

			@Override
			public void onStatus100() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.fail_request), Toast.LENGTH_SHORT);
			}
			@Override public void onStatus6() {
			}
			@Override
			public void onUnhandledStatus(int code) {
				// Code 117 opens the phone binding dialog through the handler and still shows the
				// error toast.
				if (code == 117) {
					handler.sendEmptyMessage(101);
				}
				VehicleConnectionManager.getInstance().showErrorToast(code, MemberLogInActivity.this);
			}

			@Override
			public void onNetworkUnavailable() {
				ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			}

			@Override public void onStatus102() {
			}

			@Override public void onStatus101() {

			}

			@Override public void onStatus104() {
			}

			@Override public void onStatus3() {
			}

			@Override public void onStatus4() {
			}
		});
	}

	private void startWechatAuth() {
		// The app is registered with the SDK before sendReq. When WeChat is not installed, no
		// request is sent and loginType stays 0.
		wechatApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, AppConfig.WECHAT_APP_ID, true);
		wechatApi.registerApp(AppConfig.WECHAT_APP_ID);
		if (!wechatApi.isWXAppInstalled()) {
            ToastUtil.showToastThrottled(MemberLogInActivity.this, "您还未安装微信客户端！", Toast.LENGTH_LONG);
		} else {
			SendAuth.Req req = new SendAuth.Req();
			// The reply does not come back to this method; onResume looks for it through
			// application.getCallback().
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_demo_test";
			wechatApi.sendReq(req);
		}
	}

	// 密码登录
	private void loginWithPassword() {
		// Inputs are trimmed before the checks. The account must have 2 to 32 characters, the
		// password at least 4, and the code must be non-empty. For example, account "a" is
		// rejected with the password_error text before the password is looked at.
		String account = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String randCode = codeInput.getText().toString().trim();

		if (account.length() <= 1 || account.length() > 32) {
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT);
		} else if (password.length() < 4) {
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.password_hint), Toast.LENGTH_SHORT);
		} else if (randCode.length() > 0) {
			// The password is 3DES-encrypted on its own, and then the JSON holding it is encrypted
			// again as a whole. Backslashes in the account are doubled, so "a\b" becomes "a\\b"
			// inside the JSON string.
			String encryptPassword = CryptoUtil.encrypt3DES(password);

			String loginParam = "{\"account\":\"" + account.replace("\\", "\\\\") + "\",\"password\":\"" + encryptPassword + "\",\"method\":1,\"code\":\"" + randCode + "\",\"client\":1,\"deviceId\":\""
					+ VehicleConnectionManager.getInstance().getDeviceUuid(this) + "\",\"softwareTag\":\"" + AppConfig.SOFTWARE_TAG + "\"}";
			String loginCagit = APLibrary.encryptV2(loginParam);
			String url = "http://member.example:8080/ocbs/app.do?v=2&cmd=102&params=" + loginCagit;
			NetworkClient.getInstance().request(MemberLogInActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
				@Override
				public void onRequestFailed() {
					if (MemberLogInActivity.this != null) {
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onStatus103() {
					if (MemberLogInActivity.this != null) {
						// Most failure callbacks call loadMemberInfo first, so the code just used
						// is replaced and the next attempt needs the new one.
						loadMemberInfo();
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(2131559657), Toast.LENGTH_SHORT);
					}

				}

				@Override
				public void onSuccess(BeanMemberAll t) {
					// On success the fields are cleared and the account is saved under two keys;
					// obdmatelogin_caaount is the one that prefills the account on the next visit.
					PrefsUtil.putPref(MemberLogInActivity.this, "userinfo_account", account);//帐号名
					accountInput.setText("");
					passwordInput.setText("");
					codeInput.setText("");
					PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin", true);
					PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_caaount", account);
					PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_token", t.getToken());
					PrefsUtil.putPref(MemberLogInActivity.this, "obdmatelogin_tokentime", System.currentTimeMillis());//token更新时间
					Intent intent_result = new Intent();
					setResult(203, intent_result);
					finish();

				}
				@Override
				public void onStatus105() {
					if (MemberLogInActivity.this != null) {
                         ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.type_error), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus6() {
				}

				@Override
				public void onStatus100() {
					if (MemberLogInActivity.this != null) {
						loadMemberInfo();
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.fail_request), Toast.LENGTH_SHORT);
					}
				}

				@Override
				public void onUnhandledStatus(int code) {
					if (code == 117) {
						// The typed account is stored under tempsaveAccount before message 101 is
						// posted.
						PrefsUtil.putPref(MemberLogInActivity.this, "tempsaveAccount", account);
						handler.sendEmptyMessage(101);
					}
					VehicleConnectionManager.getInstance().showErrorToast(code, MemberLogInActivity.this);
				}

				@Override
				public void onNetworkUnavailable() {
					if (MemberLogInActivity.this != null) {
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(2131559158), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus102() {
					if (MemberLogInActivity.this != null) {
						loadMemberInfo();
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus101() {
					if (MemberLogInActivity.this != null) {
						loadMemberInfo();
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.account_unavailable), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus104() {
					if (MemberLogInActivity.this != null) {
					    loadMemberInfo();
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus3() {
					if (MemberLogInActivity.this != null) {
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.password_error), Toast.LENGTH_SHORT);
					}
				}

				@Override public void onStatus4() {
					if (MemberLogInActivity.this != null) {
					    ToastUtil.showToastThrottled(MemberLogInActivity.this, getResources().getString(R.string.tip_captcha_fail), Toast.LENGTH_SHORT);
					}
				}
			});

		} else {
            // Reached when the code field is empty after the account and password checks have
            // passed.
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.verify_code_hint), Toast.LENGTH_SHORT);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs only after a WeChat start. The stored response is used only when its type is 1, and
		// the cast to SendAuth.Resp relies on that check.
		if (loginType == 0) {
			application = (MainApplication) getApplication();
			wechatSession = application.getCallback();
			if (wechatSession != null && wechatSession.getType() == 1) {
				wechatCode = ((SendAuth.Resp) wechatSession).code;
				wechatLogin();
			}
		}
	}
}
