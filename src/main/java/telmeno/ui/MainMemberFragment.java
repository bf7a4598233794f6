/*
 * Runs the member page: a login form that uses a server-issued verification code and, once signed
 * in, a panel showing points, membership state and a goods list that can be bought with points.
 * Each server call builds a JSON string by hand, doubles backslashes in user text, encrypts it
 * with APLibrary.encryptV2 and sends it as the params value of a numbered cmd request through
 * NetworkClient, whose ResponseCallback has one method per server status. onViewCreated must bind
 * the views before onActivityCreated picks a layout from the stored login flag. Fields such as
 * account, points and sex are filled by loadMemberInfo and read by the later dialogs.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.BeanMemberDisplay;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.library.APLibrary;
import telmeno.bll.net.ResponseCallback;
import telmeno.ui.adapter.MemberDisplayAdapter;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.CryptoUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import java.util.ArrayList;

/**
 * Handles every clickable view itself through onClick, so each listener registered in
 * onViewCreated routes through one switch on the view id.
 */
public class MainMemberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Time in milliseconds of the last back tap that showed the exit toast; a second tap within
     * 2000 ms of it exits the app. It starts at 0, so the first tap always shows the toast.
     */
    private long lastBackTime = 0;
    private TextView loginButton;
    private TextView registerButton;
    private TextView codeText;
    private EditText accountInput;
    private EditText passwordInput;
    private EditText codeInput;
    private ImageView exitButton;
    private RelativeLayout loggedOutLayout;
    private RelativeLayout loggedInLayout;
    private RelativeLayout memberLayout;
    private ImageView backButton;
    private ImageView menuButton;
    private TextView pointsText;
    private TextView vipText;
    private ImageView vipIcon;
    /**
     * Read from the stored "obdmatelogin" flag in onActivityCreated; later logins and logouts
     * update the stored flag and the layouts directly, not this field.
     */
    private boolean loggedIn = false;
    /**
     * Set once activation succeeds or the server answers status 105 to the activation request;
     * while true, tapping the membership area only shows a toast instead of sending another
     * request.
     */
    private boolean vipActivated = false;
    /**
     * Account name used in every request after login; set on login success, by loginAfterRegister,
     * or restored from the "obdmatelogin_caaount" preference. Every request calls replaceAll on
     * it, so it must be non-null before any member dialog opens.
     */
    private String account;
    private String userName;
    /**
     * Selection in the profile dialog: 0 marks male_checkbox, 1 marks female_checkbox, 2 marks
     * neither. It is set to 2 in onViewCreated and overwritten by the value from the member-info
     * response.
     */
    private int sex;
    private String address;
    /**
     * Point balance compared against an item's price before a purchase is offered; refreshed from
     * the member-info responses and from activation.
     */
    private int points;
    /**
     * Counts failures of the member-info requests; a failure re-runs loadMemberInfo only when it
     * brings the count to exactly 1. This class only ever increments it, so at most one retry
     * happens per fragment instance.
     */
    private int retryCount = 0;

    /**
     * Singleton used here only to show dialogs: showTopRightDialog for the menu, showCenterDialog
     * for confirmations and showDialog for the HelpChartDialog pages.
     */
    private VehicleConnectionManager userManager;
    private ListViewLinearLayout goodsList;
    /**
     * Adapter for goodsList on the member panel, refilled whenever a condition-1 goods list from
     * cmd 107 arrives.
     */
    private MemberDisplayAdapter goodsAdapter;
    private TextView goodsButton;
    /**
     * Goods last received for the member panel; each successful list response replaces it
     * wholesale rather than merging.
     */
    private ArrayList<BeanMemberDisplay.DataBean> displayList;

    /**
     * Dialogs are kept in fields so their close buttons and success callbacks dismiss the instance
     * actually shown; each show method replaces the previous one.
     */
    private HelpChartDialog profileDialog;
    private HelpChartDialog passwordDialog;
    private HelpChartDialog displayDialog;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, as fragments must; the fragment manager adds
        // the returned view itself.
        return inflater.inflate(R.layout.fragment_main_member, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All binding happens here, so every field used by onClick, the network callbacks and
        // onActivityCreated is set only after this method has run.
        userManager = VehicleConnectionManager.getInstance();
        accountInput = (EditText) view.findViewById(R.id.login_nameet_obd);
        passwordInput = (EditText) view.findViewById(R.id.et_regeist_version__pwd);
        loginButton = (TextView) view.findViewById(R.id.sign_member_bt);
        registerButton = (TextView) view.findViewById(R.id.register_nameet_obd);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        codeText = (TextView) view.findViewById(R.id.tv_get_code_obdmate);
        codeText.setOnClickListener(this);
        codeInput = (EditText) view.findViewById(R.id.et_validatecode);
        exitButton = (ImageView) view.findViewById(R.id.fragment_main_member_back);
        exitButton.setOnClickListener(this);

        // Drops an insertion that is a lone space or a newline by returning empty text; returning
        // null keeps any other insertion unchanged, so pasted text containing spaces still gets
        // through and only trim removes leading and trailing ones.
        InputFilter inputfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 过滤输入的空格和换行
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };

        // The 32-character cap matches the upper bound login checks, so a longer account cannot be
        // typed; the space filter runs first in the array.
        accountInput.setFilters(new InputFilter[]{inputfilter, new InputFilter.LengthFilter(32)});
        passwordInput.setFilters(new InputFilter[]{inputfilter});
        codeInput.setFilters(new InputFilter[]{inputfilter});

        loggedOutLayout = (RelativeLayout) view.findViewById(R.id.logged_out_layout);
        loggedInLayout = (RelativeLayout) view.findViewById(R.id.logged_in_layout);
        backButton = (ImageView) view.findViewById(R.id.fragment_main_member_back_);
        menuButton = (ImageView) view.findViewById(R.id.fragment_main_member_item_menu);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        memberLayout = (RelativeLayout) view.findViewById(R.id.rl_fragmentmemeber_membercontent);
        memberLayout.setOnClickListener(this);
        vipIcon = (ImageView) view.findViewById(R.id.iv_icon_fragmentmember);
        pointsText = (TextView) view.findViewById(R.id.tv_points);
        vipText = (TextView) view.findViewById(R.id.tv_look_details);

        goodsList = (ListViewLinearLayout) view.findViewById(R.id.list_member_item);
        // goodsAdapter is created here but attached to goodsList only once a goods list arrives.
        goodsAdapter = new MemberDisplayAdapter(getActivity());
        displayList = new ArrayList<>();

        goodsButton = (TextView) view.findViewById(R.id.purchases_now);
        goodsButton.setOnClickListener(this);

        // 2 means no sex selected, so a profile dialog opened before member info arrives shows
        // neither option marked.
        sex = 2;
    }

    @Override
    public void onClick(View v) {
        // One switch serves all listeners set in onViewCreated; ids not listed fall through with
        // no action.
        switch (v.getId()) {
            case R.id.rl_fragmentmemeber_membercontent:
                activateMembership();
                break;
            case R.id.fragment_main_member_item_menu:
                showMenuDialog();
                break;
            case R.id.fragment_main_member_back_:
                // Double-tap exit: a tap more than 2000 ms after lastBackTime only shows
                // back_toast and restarts the window. For example, taps at 10,000 ms and 11,500 ms
                // exit on the second, while taps at 10,000 ms and 12,500 ms show the toast twice.
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.back_toast), 0);
                    lastBackTime = System.currentTimeMillis();
                } else {
                    // Exiting sends the user to the launcher first and then kills this process, so
                    // lifecycle callbacks such as onDestroy are not guaranteed to run.
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            // The logged-out page's back image behaves exactly like the logged-in one and shares
            // lastBackTime with it.
            case R.id.fragment_main_member_back:
                if (System.currentTimeMillis() - lastBackTime > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.back_toast), 0);
                    lastBackTime = System.currentTimeMillis();
                } else {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            case R.id.sign_member_bt:
                login();
                break;
            case R.id.register_nameet_obd:
                // Request code 100 is the one onActivityResult checks before logging in with the
                // registered credentials.
                startActivityForResult(new Intent(getActivity(), MemberRegisteredActivity.class), 100);
                break;
            case R.id.tv_get_code_obdmate:
                fetchCode();
                break;
            case R.id.purchases_now:
                showGoodsDialog();
                break;
        }
    }

    /**
     * 设置验证码
     *
     * @param code
     */
    public void setCodeText(String code) {
        // An empty code restores the get_code label; getResources can throw when the fragment is
        // not attached, and that exception is swallowed so the label is simply left as it was.
        if (code.equals("")) {
            try {
                codeText.setText(getResources().getString(R.string.get_code));
            } catch (Exception e) {
            }
        } else {
            codeText.setText(code);
        }
    }

    /**
     * 校验输入的account，password及验证码并登录
     */
    private void login() {
        // All three inputs are trimmed, so leading or trailing spaces that the input filter lets
        // through do not count towards the length checks.
        String accountName = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        // Account must be 2 to 32 characters after trimming: "ab" passes, "a" fails. Each failed
        // check shows its own toast and returns before any request is sent.
        if (!(accountName.length() > 1 && accountName.length() <= 32)) {
            ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.accountName_Error), 0);
            return;
        }
        // Password only needs at least 4 characters here; an upper limit of 16 is enforced only
        // when changing the password.
        if (!(password.length() >= 4)) {
            ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.PasswordDigits), 0);
            return;
        }
        // The code must be exactly 4 characters long; 3 or 5 characters are rejected.
        if (!(code.length() == 4)) {
            ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.Pleaseinputverificationcode), 0);
            return;
        }
        // The password is encrypted with CryptoUtil.encrypt3DES before it enters the JSON, and the
        // whole JSON is then encrypted again by APLibrary.encryptV2.
        String passwordLast = CryptoUtil.encrypt3DES(password);
        // The replaceAll regex matches one backslash and the replacement writes two, so the
        // backslash survives JSON parsing: an account a\b is sent as a\\b. The code is inserted as
        // typed.
        String requestJson = "{\"account\":\"" + accountName.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + passwordLast + "\",\"code\":\"" + code + "\"}";
        String encryptedParams = APLibrary.encryptV2(requestJson);
        String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=102&params=" + encryptedParams;
        // Callbacks may arrive after the fragment has been detached, so each failure handler first
        // checks getActivity before touching resources.
        NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.member_operate_list_code5), 0);
            }

            @Override
            public void onStatus105() {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.QrNet), 0);
            }

            @Override
            public void onNetworkUnavailable() {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.Pleasecheckthenetwork), 0);
            }

            @Override
            public void onStatus102() {
                if (getActivity() != null) {
                    // Statuses 102, 101, 104, 100 and 103 also request a fresh code with
                    // fetchCode, so the user retries with a new one; statuses 3, 4, 105 and
                    // unhandled ones keep the current code.
                    fetchCode();
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.accountName_Error), 0);
                }
            }

            @Override
            public void onStatus101() {
                if (getActivity() != null) {
                    fetchCode();
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.Uservalidation), 0);
                }
            }

            @Override
            public void onStatus104() {
                if (getActivity() != null) {
                    fetchCode();
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.accountName_Error), 0);
                }
            }

            // Unhandled statuses share the generic member_operate_list_code5 message with a failed
            // request.
            @Override
            public void onUnhandledStatus(int code) {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.member_operate_list_code5), 0);
            }

            @Override
            public void onStatus3() {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.accountName_Error), 0);
            }

            @Override
            public void onStatus4() {
                if (getActivity() != null)
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.Loginfail), 0);
            }

            @Override
            public void onStatus100() {
                if (getActivity() != null) {
                    fetchCode();
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.loginDisenable), 0);
                }
            }

            @Override
            public void onStatus103() {
                if (getActivity() != null) {
                    fetchCode();
                    ToastUtil.showToastThrottled(getActivity(), getActivity().getResources().getString(R.string.loginException), 0);
                }
            }

            // Stores the account under both "userinfo_account" and "obdmatelogin_caaount", clears
            // the form, then loadMemberInfo stores the login flag and switches layouts.
            // onActivityCreated reads "obdmatelogin_caaount" back on the next start.
            @Override
            public void onSuccess(BeanMemberAll bean) {
                PrefsUtil.putPref(getActivity(), "userinfo_account", accountName);
                accountInput.setText("");
                passwordInput.setText("");
                codeInput.setText("");
                PrefsUtil.putPref(getActivity(), "obdmatelogin_caaount", accountName);
                account = accountName;
                loadMemberInfo();
            }

            // Status 6 is ignored in this request, as in every other request on this page.
            @Override
            public void onStatus6() {

            }
        });
    }

    /**
     * 菜单弹窗
     */
    private void showMenuDialog() {
        // Popup menu with three rows; each row first dismisses the menu and then opens its own
        // dialog, so only one of them is on screen at a time.
        final PopupDialog dialog = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_popup_campus_list, null);
        TextView profileText = (TextView) view.findViewById(R.id.show_speed_tv_obd20b);
        TextView passwordText = (TextView) view.findViewById(R.id.show_temp_tv_obd20b);
        TextView logoutText = (TextView) view.findViewById(R.id.show_rod_tv_obd20b);
        profileText.setText(getResources().getString(R.string.Checkit));
        passwordText.setText(getResources().getString(R.string.Changepassword));
        logoutText.setText(getResources().getString(R.string.Logout));
        profileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showProfileDialog();
            }
        });
        passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showPasswordDialog();
            }
        });
        logoutText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLogoutDialog();
            }
        });
        userManager.showTopRightDialog(dialog, true, view, true, getActivity());
    }

    /**
     * 点击立即购买后的弹窗
     */
    private void showGoodsDialog() {
        // The dialog built with the extra true argument is discarded and rebuilt with the
        // one-argument constructor when AppSettings.getStatebarShow is on; the close button reads
        // the field, so it dismisses whichever instance is shown.
        displayDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            displayDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_goods_list, null);
        ListView listView = (ListView) view.findViewById(R.id.goodsListView);
        // The dialog keeps its own adapter and list, separate from goodsAdapter and displayList;
        // item clicks index lists, which holds the condition-0 goods shown in this dialog.
        MemberDisplayAdapter adapter = new MemberDisplayAdapter(getActivity());
        ArrayList<BeanMemberDisplay.DataBean> lists = new ArrayList<>();

        ImageView closeButton = (ImageView) view.findViewById(R.id.goods_member_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayDialog.dismiss();
            }
        });

        // getLanguageTag supplies the language for the goods; condition 0 selects the list shown
        // in this dialog, while the member panel asks for condition 1.
        String is_en = HelpLinks.getLanguageTag(getActivity());
        String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":" + 1 + ",\"app\":\"DiagApp\",\"condition\":0,\"language\":\"" + is_en + "\"}";
        String encryptedParams = APLibrary.encryptV2(requestJson);
        String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encryptedParams;
        // Failures here only show toasts; the list view then never gets an adapter, so the dialog
        // shows an empty list.
        NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
            @Override
            public void onRequestFailed() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
            }

            @Override
            public void onStatus105() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.QrNet), 0);
            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
            }

            @Override
            public void onStatus102() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.invalid_code), 0);
            }

            @Override
            public void onStatus101() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
            }

            @Override
            public void onStatus104() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
            }

            @Override
            public void onUnhandledStatus(int code) {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
            }

            @Override
            public void onStatus3() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
            }

            @Override
            public void onStatus4() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
            }

            @Override
            public void onStatus100() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
            }

            @Override
            public void onStatus103() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
            }

            @Override
            public void onSuccess(BeanMemberDisplay bean) {
                // The response's data is cast to ArrayList and copied into lists item by item; the
                // adapter is attached only here, after the first data arrives.
                ArrayList<BeanMemberDisplay.DataBean> data = (ArrayList<BeanMemberDisplay.DataBean>) bean.getData();
                for (int i = 0; i < data.size(); i++) {
                    lists.add(data.get(i));
                }
                adapter.setItems(lists);
                listView.setAdapter(adapter);
            }

            @Override
            public void onStatus6() {

            }
        });
        // The listener is attached straight away, but it can fire only after the success callback
        // above sets the adapter, since before that the list has no rows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, final int position, long id) {
                // Owned items ignore the click. For an unowned item the price is checked against
                // points: price 500 with 300 points shows the not-enough-points toast, while price
                // 300 with 300 points passes, because only a strictly higher price is refused.
                if (!lists.get(position).isOwned()) {
                    if (lists.get(position).getPrice() > points) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pointsnotsufficient), 0);
                    } else {
                        // Confirmation popup reusing the dialog_updateimmediate layout; position
                        // is final so the nested callbacks all read the same item.
                        final PopupDialog dialog = new PopupDialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_updateimmediate, null);
                        Button cancelButton = (Button) view.findViewById(R.id.button_updateimmediate_no);
                        Button confirmButton = (Button) view.findViewById(R.id.button_updateimmediate_yes);
                        TextView content = (TextView) view.findViewById(R.id.textView_message);
                        content.setText(getResources().getString(R.string.PaymentConfirmation));
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Confirming starts a chain where each request is sent only from the
                        // previous one's onSuccess: cmd 109 creates an order, cmd 111 pays it, cmd
                        // 107 reloads this dialog's list, cmd 103 reloads points, and cmd 107 with
                        // condition 1 reloads the member panel. Every other handler along the way
                        // dismisses the confirmation popup and stops the chain; only a missing
                        // network also shows a toast.
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Quantity is fixed at 1 and totalPrice is the unit price;
                                // goodsName is inserted without the backslash doubling applied to
                                // the account.
                                String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"goodsId\":" + lists.get(position).getId() +
                                        ",\"goodsName\":\"" + lists.get(position).getName() + "\",\"goodsType\":" + lists.get(position).getDashboardType()
                                        + ",\"quantity\":" + 1 + ",\"totalPrice\":" + lists.get(position).getPrice() + "}";
                                String encryptedParams = APLibrary.encryptV2(requestJson);
                                String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=109&params=" + encryptedParams;
                                NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                    @Override
                                    public void onRequestFailed() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus105() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNetworkUnavailable() {
                                        dialog.dismiss();
                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                                    }

                                    @Override
                                    public void onStatus102() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus101() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus104() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onUnhandledStatus(int code) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus3() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus4() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus100() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onStatus103() {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(BeanMemberAll bean) {
                                        // The order id from the cmd 109 response is the only value
                                        // carried into the payment request.
                                        int id = bean.getOrderId();

                                        // buyingMode 1 is sent with every payment from this
                                        // dialog.
                                        String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"id\":" + id + ",\"buyingMode\":" + 1 + "}";
                                        String encryptedParams = APLibrary.encryptV2(requestJson);
                                        String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=111&params=" + encryptedParams;
                                        NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                            @Override
                                            public void onRequestFailed() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus105() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onNetworkUnavailable() {
                                                dialog.dismiss();
                                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                                            }

                                            @Override
                                            public void onStatus102() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus101() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus104() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onUnhandledStatus(int code) {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus3() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus4() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus100() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onStatus103() {
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void onSuccess(BeanMemberAll bean) {
                                                // Reads the SaveTool record with id 1 and writes it
                                                // straight back through upDateById as soon as
                                                // payment succeeds, before the lists are reloaded;
                                                // the same step runs again at the end of the chain
                                                // and after loadMemberInfo.
                                                SaveL byID = SaveTool.getOutInstance().getById(1L);
                                                SaveTool.getOutInstance().upDateById(byID);

                                                String is_en = HelpLinks.getLanguageTag(getActivity());
                                                String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":" + 1 + ",\"app\":\"DiagApp\",\"condition\":0,\"language\":\"" + is_en + "\"}";
                                                String encryptedParams = APLibrary.encryptV2(requestJson);
                                                String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encryptedParams;
                                                NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                                                    @Override
                                                    public void onRequestFailed() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus105() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onNetworkUnavailable() {
                                                        dialog.dismiss();
                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                                                    }

                                                    @Override
                                                    public void onStatus102() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus101() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus104() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onUnhandledStatus(int code) {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus3() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus4() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus100() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus103() {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onSuccess(BeanMemberDisplay bean) {
                                                        // The item click listener reads lists, so it is
                                                        // cleared and refilled in place rather than
                                                        // replaced; notifyDataSetChanged then asks the
                                                        // adapter to redraw.
                                                        lists.clear();
                                                        ArrayList<BeanMemberDisplay.DataBean> data = (ArrayList<BeanMemberDisplay.DataBean>) bean.getData();
                                                        for (int i = 0; i < data.size(); i++) {
                                                            lists.add(data.get(i));
                                                        }
                                                        adapter.notifyDataSetChanged();

                                                        String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
                                                        String encryptedParams = APLibrary.encryptV2(requestJson);
                                                        String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=103&params=" + encryptedParams;
                                                        NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                                            @Override
                                                            public void onRequestFailed() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus105() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onNetworkUnavailable() {
                                                                dialog.dismiss();
                                                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                                                            }

                                                            @Override
                                                            public void onStatus102() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus101() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus104() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onUnhandledStatus(int code) {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus3() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus4() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus100() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus103() {
                                                                dialog.dismiss();
                                                            }

                                                            @Override
                                                            public void onSuccess(BeanMemberAll bean) {
                                                                // The new balance replaces points, so the next item
                                                                // click compares prices against what is left after
                                                                // paying.
                                                                points = bean.getPoints();
                                                                pointsText.setText(getResources().getString(R.string.bonuspoints) + points);

                                                                // Unlike the other list requests, which use
                                                                // getLanguageTag, this one sends "zh" when
                                                                // HelpLinks.isChinese is true and "en" otherwise.
                                                                String requestJson = HelpLinks.isChinese(getActivity()) ? "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") +
                                                                        "\",\"appType\":1,\"app\":\"DiagApp\",\"condition\":1,\"language\":\"zh\"}"
                                                                        : "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") +
                                                                        "\",\"appType\":1,\"app\":\"DiagApp\",\"condition\":1,\"language\":\"en\"}";
                                                                String encryptedParams = APLibrary.encryptV2(requestJson);
                                                                String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encryptedParams;
                                                                NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                                                                    @Override
                                                                    public void onRequestFailed() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus105() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onNetworkUnavailable() {
                                                                        dialog.dismiss();
                                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                                                                    }

                                                                    @Override
                                                                    public void onStatus102() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus101() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus104() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onUnhandledStatus(int code) {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus3() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus4() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus100() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus103() {
                                                                        dialog.dismiss();
                                                                    }

                                                                    // Final step: shows the payment-success toast,
                                                                    // replaces the member panel's goods with the
                                                                    // condition-1 list, repeats the SaveTool write and
                                                                    // only then dismisses the confirmation popup; the
                                                                    // goods dialog itself stays open.
                                                                    @Override
                                                                    public void onSuccess(BeanMemberDisplay t) {
                                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Paymentsuccessful), 0);
                                                                        displayList = (ArrayList<BeanMemberDisplay.DataBean>) t.getData();
                                                                        goodsAdapter.setItems(displayList);
                                                                        goodsList.setAdapter(goodsAdapter);

                                                                        SaveL byID = SaveTool.getOutInstance().getById(1L);
                                                                        SaveTool.getOutInstance().upDateById(byID);

                                                                        dialog.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus6() {

                                                                    }
                                                                });
                                                            }

                                                            @Override
                                                            public void onStatus6() {

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onStatus6() {

                                                    }
                                                });
                                            }

                                            @Override
                                            public void onStatus6() {

                                            }
                                        });
                                    }

                                    @Override
                                    public void onStatus6() {

                                    }
                                });
                            }
                        });
                        userManager.showCenterDialog(dialog, true, view, true);
                    }
                }
            }
        });
        // The goods dialog is shown immediately, before the list request answers.
        userManager.showDialog(displayDialog, true, view, true);
    }

    /**
     * 会员开通
     */
    private void activateMembership() {
        // While vipActivated is set the request is skipped and the already-activated toast is
        // shown.
        if (vipActivated) {
            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.vip_activated), 0);
        } else {
            // Activation sends only the account, with backslashes doubled as in every request.
            String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
            String encryptedParams = APLibrary.encryptV2(requestJson);
            String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=106&params=" + encryptedParams;

            NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onRequestFailed() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                }

                // Status 105 is handled like activation already being in place: the same colour
                // and icon changes are applied and vipActivated is set, but points are not updated
                // and the success popup is not shown.
                @Override
                public void onStatus105() {
                    pointsText.setTextColor(Color.parseColor("#7DF3F1"));
                    vipText.setTextColor(Color.parseColor("#7DF3F1"));
                    vipIcon.setImageResource(R.mipmap.pic_profile_vip);
                    vipActivated = true;
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.vip_activated), 0);
                }

                @Override
                public void onNetworkUnavailable() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                }

                @Override
                public void onStatus102() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.invalid_code), 0);
                }

                @Override
                public void onStatus101() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
                }

                @Override
                public void onStatus104() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
                }

                @Override
                public void onUnhandledStatus(int code) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                }

                @Override
                public void onStatus3() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
                }

                @Override
                public void onStatus4() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
                }

                @Override
                public void onStatus100() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
                }

                @Override
                public void onStatus103() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
                }

                // Success takes getBonusPoints as the new balance, recolours the points and
                // details text, swaps in the VIP icon, sets vipActivated and opens the
                // purchase-success popup.
                @Override
                public void onSuccess(BeanMemberAll bean) {
                    pointsText.setText(getResources().getString(R.string.bonuspoints) + bean.getBonusPoints());
                    points = bean.getBonusPoints();
                    pointsText.setTextColor(Color.parseColor("#7DF3F1"));
                    vipText.setTextColor(Color.parseColor("#7DF3F1"));
                    vipIcon.setImageResource(R.mipmap.pic_profile_vip);
                    vipActivated = true;
                    showPurchaseSuccess();
                }

                @Override
                public void onStatus6() {

                }
            });
        }
    }

    /**
     * 开通会员成功时弹窗
     */
    private void showPurchaseSuccess() {
        // Centered popup whose single button only dismisses it.
        final PopupDialog dialog1 = new PopupDialog(getActivity());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_purchase_success, null);
        Button button = (Button) view1.findViewById(R.id.continue_buy);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        userManager.showCenterDialog(dialog1, true, view1, true);
    }

    /**
     * 注销登录弹窗
     */
    private void showLogoutDialog() {
        final PopupDialog dialog1 = new PopupDialog(getActivity());
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_updateimmediate, null);
        Button cancelButton = (Button) view1.findViewById(R.id.button_updateimmediate_no);
        Button confirmButton = (Button) view1.findViewById(R.id.button_updateimmediate_yes);
        TextView content = (TextView) view1.findViewById(R.id.textView_message);
        content.setText(getResources().getString(R.string.Logoutorno));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // Logout clears the stored login flag and switches back to the login layout, then fetches
        // a new code for the next login; account, points and the other member fields keep their
        // values until the next login overwrites them.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                PrefsUtil.putPref(getActivity(), "obdmatelogin", false);
                loggedOutLayout.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.GONE);
                fetchCode();
            }
        });
        userManager.showCenterDialog(dialog1, true, view1, true);
    }

    /**
     * 修改密码弹窗
     */
    private void showPasswordDialog() {
        // Built like the goods dialog: rebuilt with the one-argument constructor when the state
        // bar setting is on, and kept in a field so the close button and the success callback
        // dismiss the instance shown.
        passwordDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            passwordDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_password, null);
        final EditText oldPassword = (EditText) view.findViewById(R.id.old_password);
        final EditText newPassword = (EditText) view.findViewById(R.id.new_password);
        final EditText checkPassword = (EditText) view.findViewById(R.id.check_password);
        TextView confirmButton = (TextView) view.findViewById(R.id.yes_btn);

        InputFilter inputfilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 过滤输入的空格和换行
                if (source.equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };

        // The space and newline filter covers the new password and its confirmation; the old
        // password field accepts input as typed, and trim still removes its leading and trailing
        // spaces.
        newPassword.setFilters(new InputFilter[]{inputfilter});
        checkPassword.setFilters(new InputFilter[]{inputfilter});

        ImageView closeButton = (ImageView) view.findViewById(R.id.change_password_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The passwords are trimmed and the old and new ones encrypted before any check,
                // so the encryption also runs for input that is then rejected.
                String oldPwd = oldPassword.getText().toString().trim();
                String newPwd = newPassword.getText().toString().trim();
                String checkPwd = checkPassword.getText().toString().trim();

                String oldPwdLast = CryptoUtil.encrypt3DES(oldPwd);
                String newPwdLast = CryptoUtil.encrypt3DES(newPwd);
                CryptoUtil.encrypt3DES(checkPwd);

                // The new password must be 4 to 16 characters after trimming: "abcd" passes, while
                // "abc" and a 17-character one fail with PasswordRestrictions.
                if (!(newPassword.getText().toString().trim().length() <= 16 && newPassword.getText().toString().trim().length() >= 4)) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.PasswordRestrictions), 0);
                    return;
                }
                // cmd 105 is sent only when the new password and its confirmation match exactly,
                // carrying the encrypted old and new passwords; otherwise Passwords_inconsistent
                // is shown and the dialog stays open.
                if (newPassword.getText().toString().trim().equals(checkPassword.getText().toString().trim())) {
                    String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + oldPwdLast + "\",\"newPassword\":\""
                            + newPwdLast + "\"}";
                    String encryptedParams = APLibrary.encryptV2(requestJson);
                    String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=105&params=" + encryptedParams;
                    NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                        @Override
                        public void onRequestFailed() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                        }

                        @Override
                        public void onStatus105() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.QrNet), 0);
                        }

                        @Override
                        public void onNetworkUnavailable() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                        }

                        // Status 102 from the password change shows Passworderror, while other
                        // requests on this page map the same status to other messages.
                        @Override
                        public void onStatus102() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Passworderror), 0);
                        }

                        @Override
                        public void onStatus101() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
                        }

                        @Override
                        public void onStatus104() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
                        }

                        @Override
                        public void onUnhandledStatus(int code) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                        }

                        @Override
                        public void onStatus3() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
                        }

                        @Override
                        public void onStatus4() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
                        }

                        @Override
                        public void onStatus100() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
                        }

                        @Override
                        public void onStatus103() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
                        }

                        // On success the dialog closes; no stored login data changes, since the
                        // account name stays the same.
                        @Override
                        public void onSuccess(BeanMemberAll bean) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.alertsuccess), 0);
                            passwordDialog.dismiss();
                        }

                        @Override
                        public void onStatus6() {

                        }
                    });
                } else {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Passwords_inconsistent), 0);
                }
            }
        });
        // Shown straight away; the request is sent only when the confirm button is tapped.
        userManager.showDialog(passwordDialog, true, view, true);
    }

    /**
     * 修改个人信息弹窗
     */
    private void showProfileDialog() {
        // Built like the password dialog: the one-argument constructor replaces the first instance
        // when getStatebarShow is on, and the field lets the save callback dismiss it.
        profileDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            profileDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_profile, null);
        final EditText name = (EditText) view.findViewById(R.id.name_edittext);
        // userName and address are null before member info loads and can be the text "null"
        // afterwards, because loadMemberInfo builds them with "" + value; both cases are shown as
        // empty fields.
        if (userName == null) {
            userName = "";
        }
        if (address == null) {
            address = "";
        }
        if (userName.equals("null")) {
            userName = "";
        }
        if (address.equals("null")) {
            address = "";
        }
        // The empty-string concatenation only ensures a String is passed; by this point both
        // values are non-null.
        name.setText("" + userName);
        final EditText company = (EditText) view.findViewById(R.id.company_edittext);
        company.setText(address + "");
        final ImageView maleImage = (ImageView) view.findViewById(R.id.male_checkbox);
        final ImageView femaleImage = (ImageView) view.findViewById(R.id.female_checkbox);
        // The radio images reflect the current sex field; a value other than 0, 1 or 2 leaves both
        // images as laid out.
        switch (sex) {
            case 0:
                maleImage.setImageResource(R.mipmap.radiobtn_sel_pressed);
                femaleImage.setImageResource(R.mipmap.radiobtn_sel_original);
                break;
            case 1:
                femaleImage.setImageResource(R.mipmap.radiobtn_sel_pressed);
                maleImage.setImageResource(R.mipmap.radiobtn_sel_original);
                break;
            case 2:
                femaleImage.setImageResource(R.mipmap.radiobtn_sel_original);
                maleImage.setImageResource(R.mipmap.radiobtn_sel_original);
                break;
        }
        // Taps write sex immediately, before saving, so closing the dialog without saving still
        // keeps the tapped choice for the next opening and the next save.
        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 0;
                maleImage.setImageResource(R.mipmap.radiobtn_sel_pressed);
                femaleImage.setImageResource(R.mipmap.radiobtn_sel_original);
            }
        });
        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sex = 1;
                femaleImage.setImageResource(R.mipmap.radiobtn_sel_pressed);
                maleImage.setImageResource(R.mipmap.radiobtn_sel_original);
            }
        });

        ImageView closeButton = (ImageView) view.findViewById(R.id.user_info_dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileDialog.dismiss();
            }
        });

        TextView button = (TextView) view.findViewById(R.id.save_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and address are sent untrimmed, with backslashes doubled like the account;
                // sex is sent as a bare number.
                final String nameStr = name.getText().toString();
                final String companyStr = company.getText().toString();
                String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"name\":\"" + nameStr.replaceAll("\\\\", "\\\\\\\\")
                        + "\",\"sex\":" + sex + ",\"address\":\"" + companyStr.replaceAll("\\\\", "\\\\\\\\") + "\"}";
                String encryptedParams = APLibrary.encryptV2(requestJson);
                String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=104&params=" + encryptedParams;
                NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                    }

                    @Override
                    public void onStatus105() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.QrNet), 0);
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                    }

                    @Override
                    public void onStatus102() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.invalid_code), 0);
                    }

                    @Override
                    public void onStatus101() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
                    }

                    @Override
                    public void onStatus104() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                    }

                    @Override
                    public void onStatus3() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
                    }

                    @Override
                    public void onStatus100() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
                    }

                    @Override
                    public void onStatus103() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
                    }

                    // Only on success are userName and address updated, so a failed save leaves
                    // the old values for the next opening; sex was already changed by the taps.
                    @Override
                    public void onSuccess(BeanMemberAll bean) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.alertsuccess), 0);
                        userName = nameStr;
                        address = companyStr;
                        profileDialog.dismiss();
                    }

                    @Override
                    public void onStatus6() {

                    }
                });
            }
        });
        // The dialog is shown right away with the current field values; nothing is fetched when it
        // opens.
        userManager.showDialog(profileDialog, true, view, true);
    }

    /**
     * 登录成功，显示账号相关信息
     */
    private void loadMemberInfo() {
        // The login flag is stored and the layouts switched before the request, so the member
        // panel appears even if member info fails to load.
        PrefsUtil.putPref(getActivity(), "obdmatelogin", true);
        loggedOutLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
        String encryptedParams = APLibrary.encryptV2(requestJson);
        // cmd 103 returns the profile and points; its success starts the condition-1 goods request
        // for the member panel.
        String url1 = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=103&params=" + encryptedParams;
        NetworkClient.getInstance().request(getActivity(), url1, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {
                // The first failure calls loadMemberInfo again, which re-sends cmd 103; once
                // retryCount is past 1 the failure toast is shown instead, inside a try because
                // getResources can throw when the fragment is detached.
                retryCount++;
                if (retryCount == 1) {
                    loadMemberInfo();
                } else {
                    try {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                    } catch (Exception e) {
                    }
                }
            }

            // Other statuses from cmd 103 show their message once, with no retry.
            @Override
            public void onStatus105() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.QrNet), 0);
            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
            }

            @Override
            public void onStatus102() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.invalid_code), 0);
            }

            @Override
            public void onStatus101() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
            }

            @Override
            public void onStatus104() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
            }

            @Override
            public void onUnhandledStatus(int code) {
                retryCount++;
                if (retryCount == 1) {
                    loadMemberInfo();
                } else {
                    try {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onStatus3() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
            }

            @Override
            public void onStatus4() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
            }

            @Override
            public void onStatus100() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
            }

            @Override
            public void onStatus103() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
            }

            @Override
            public void onSuccess(BeanMemberAll bean) {
                // Concatenation with "" turns a null name or address into the text "null", which
                // showProfileDialog later shows as empty.
                userName = "" + bean.getName();
                sex = bean.getSex();
                address = "" + bean.getAddress();
                points = bean.getPoints();
                pointsText.setText(getResources().getString(R.string.bonuspoints) + points);

                // The goods request is sent only after profile data arrives, with condition 1 and
                // the language from getLanguageTag.
                String is_en = HelpLinks.getLanguageTag(getActivity());
                String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":" + 1 + ",\"app\":\"DiagApp\",\"condition\":1,\"language\":\"" + is_en + "\"}";
                String encryptedParams = APLibrary.encryptV2(requestJson);
                String url2 = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encryptedParams;
                NetworkClient.getInstance().request(getActivity(), url2, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                    @Override
                    public void onRequestFailed() {
                        // A failure of the goods request also counts towards retryCount and
                        // re-runs the whole of loadMemberInfo, including cmd 103, rather than only
                        // the goods request.
                        retryCount++;
                        if (retryCount == 1) {
                            loadMemberInfo();
                        }
                    }

                    // Statuses other than failure, unhandled and no network are ignored here,
                    // leaving the member panel's previous goods in place.
                    @Override
                    public void onStatus105() {

                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                    }

                    @Override
                    public void onStatus102() {

                    }

                    @Override
                    public void onStatus101() {

                    }

                    @Override
                    public void onStatus104() {

                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        retryCount++;
                        if (retryCount == 1) {
                            loadMemberInfo();
                        }
                    }

                    @Override
                    public void onStatus3() {

                    }

                    @Override
                    public void onStatus4() {

                    }

                    @Override
                    public void onStatus100() {

                    }

                    @Override
                    public void onStatus103() {

                    }

                    @Override
                    public void onSuccess(BeanMemberDisplay t) {
                        // The member panel's goods are replaced wholesale and the adapter
                        // reattached to goodsList; then the SaveTool record with id 1 is read and
                        // written back.
                        displayList = (ArrayList<BeanMemberDisplay.DataBean>) t.getData();
                        goodsAdapter.setItems(displayList);
                        goodsList.setAdapter(goodsAdapter);

                        SaveL byID = SaveTool.getOutInstance().getById(1L);
                        SaveTool.getOutInstance().upDateById(byID);
                    }

                    @Override
                    public void onStatus6() {

                    }
                });
            }

            @Override
            public void onStatus6() {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void fetchCode() {
        // cmd 100 carries no params, unlike every other request on this page.
        String urlCode = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=100";
        NetworkClient.getInstance().request(getActivity(), urlCode, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onUnhandledStatus(int code) {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onSuccess(BeanMemberAll bean) {
                // A present code replaces the label; a null bean or code writes four spaces so no
                // old code stays visible. All failures here are silent except a missing network.
                if (bean != null && bean.getCode() != null) {
                    codeText.setText(bean.getCode());
                } else {
                    codeText.setText("    ");
                }
            }

            @Override
            public void onStatus6() {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the layouts are already bound when the stored flag chooses
        // which one to show.
        loggedIn = (boolean) PrefsUtil.getPref(getActivity(), "obdmatelogin", false);
        if (!loggedIn) {
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
        } else {
            // A logged-in start restores account from "obdmatelogin_caaount", defaulting to "",
            // and reloads member info without asking for a password.
            account = (String) PrefsUtil.getPref(getActivity(), "obdmatelogin_caaount", "");
            loadMemberInfo();
        }
    }

    /**
     * 接收注册界面返回的参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 from the register button with result code 200 triggers a login;
        // any other result is ignored. A 200 result must carry an intent with "account" and
        // "password" extras, since data is read directly and both values are trimmed later.
        if (requestCode == 100) {
            switch (resultCode) {
                case 200:
                    loginAfterRegister(data.getStringExtra("account"), data.getStringExtra("password"));
                    break;
            }
        }
    }

    /**
     * 注册完成登录
     */
    private void loginAfterRegister(String account1, String password1) {
        // Auto-login after registration: fetch a code with cmd 100, then send cmd 102 with that
        // code so the user does not type it. The code from this response is never shown in
        // codeText.
        String urlCode = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=100";
        NetworkClient.getInstance().request(getActivity(), urlCode, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {

            }

            @Override
            public void onStatus105() {

            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
            }

            @Override
            public void onStatus102() {

            }

            @Override
            public void onStatus101() {

            }

            @Override
            public void onStatus104() {

            }

            @Override
            public void onUnhandledStatus(int code) {

            }

            @Override
            public void onStatus3() {

            }

            @Override
            public void onStatus4() {

            }

            @Override
            public void onStatus100() {

            }

            @Override
            public void onStatus103() {

            }

            @Override
            public void onSuccess(BeanMemberAll bean) {
                String account = account1.trim();
                String password = password1.trim();
                // Without a code no login is attempted and nothing is shown.
                if (bean == null || bean.getCode() == null) {
                    return;
                }
                String code = bean.getCode().trim();

                String passwordLast = CryptoUtil.encrypt3DES(password);
                // Same body as login: encrypted password, backslash-doubled account and the
                // trimmed code.
                String requestJson = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + passwordLast + "\",\"code\":\"" + code + "\"}";
                String encryptedParams = APLibrary.encryptV2(requestJson);
                String url = "http://www.member-service.example:8080/ocbs/app.do?v=2&cmd=102&params=" + encryptedParams;
                NetworkClient.getInstance().request(getActivity(), url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        try {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onStatus105() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.QrNet), 0);
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Pleasecheckthenetwork), 0);
                    }

                    @Override
                    public void onStatus102() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.invalid_code), 0);
                    }

                    @Override
                    public void onStatus101() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Uservalidation), 0);
                    }

                    @Override
                    public void onStatus104() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.userAccountInvalid), 0);
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        try {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.member_operate_list_code5), 0);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onStatus3() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.duplicate_login), 0);
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.Loginfail), 0);
                    }

                    @Override
                    public void onStatus100() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginDisenable), 0);
                    }

                    @Override
                    public void onStatus103() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(R.string.loginException), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll bean) {
                        // userinfo_account gets the account as returned from the register screen,
                        // untrimmed, while obdmatelogin_caaount and the account field get the
                        // trimmed one; the field is reached through MainMemberFragment.this
                        // because a local variable shadows it.
                        PrefsUtil.putPref(getActivity(), "userinfo_account", account1);
                        PrefsUtil.putPref(getActivity(), "obdmatelogin_caaount", account);
                        MainMemberFragment.this.account = account;
                        loadMemberInfo();
                    }

                    @Override
                    public void onStatus6() {

                    }
                });
            }

            @Override
            public void onStatus6() {

            }
        });
    }
}
