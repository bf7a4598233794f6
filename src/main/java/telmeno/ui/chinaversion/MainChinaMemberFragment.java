/*
 * Drives a member screen with two panels: a logged-out panel with login and register buttons, and
 * a logged-in panel with points, a bonus area and an item list. Below the panels it lists the
 * stored vehicles. Every server call builds a JSON string, passes it through APLibrary.encryptV2,
 * appends it as the params value of a URL with a cmd number and sends it through NetworkClient,
 * reacting to each ResponseCallback status. Multi-step flows such as login, refresh, bonus,
 * profile, password and purchase start the next request inside the previous onSuccess, and they
 * share the account, points, sex, userName and userAddress fields. Views are bound in
 * onViewCreated before onActivityCreated loads the login state and vehicles, and the broadcast
 * receiver registered there is removed in onDestroy.
 */
package telmeno.ui.chinaversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.BeanMemberDisplay;
import telmeno.dal.BeanVehicle;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.library.APLibrary;
import telmeno.ui.MemberRegisteredActivity;
import telmeno.ui.adapter.VehicleAdapter;
import telmeno.ui.adapter.MemberDisplayAdapter;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.PopupDialog;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.CryptoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and shows every member and vehicle dialog itself. It is also the click listener for the
 * back button, account button, bonus area, login and register buttons and shop entry, which
 * onClick tells apart by view id.
 */
public class MainChinaMemberFragment extends Fragment
        implements View.OnClickListener {

    /**
     * Shared VehicleConnectionManager instance taken in onViewCreated; every dialog and popup here
     * is shown through it, and it also supplies the Bluetooth state, make names, weight unit and
     * vehicle edit dialog.
     */
    private VehicleConnectionManager bizManager;
    /**
     * Assigned only when themeEnabled is true in onViewCreated, so every use of it sits behind a
     * themeEnabled check; the logout, guide and vehicle confirm popups fetch
     * ThemeStyler.getInstance() themselves instead.
     */
    private ThemeStyler themeHelper;
    private RelativeLayout bottomLayout;
    /**
     * Time in milliseconds of the last back-button press that showed the exit toast; starting at 0
     * makes the very first press always fall outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;
    private ScrollView scrollView;
    private ImageView headerImage;
    private TextView loginHintView;
    private TextView registerHintView;
    private TextView buyHintView;
    private TextView helpHintView;
    /**
     * Written from the stored login flag in onActivityCreated; the panels themselves are switched
     * by visibility calls rather than by reading this field.
     */
    private boolean loggedIn = false;
    /**
     * Filled by refreshMemberInfo and by a successful profile save; showProfileDialog turns both
     * null and the text null into an empty string before showing it.
     */
    private String userAddress;
    private RelativeLayout headerLayout;
    private BroadcastReceiver broadcastReceiver;
    private LinearLayout loggedOutLayout;
    private LinearLayout loggedInLayout;
    private ImageView backButton;
    private ImageView accountButton;
    private ImageView refreshIcon;
    private TextView pointsText;
    private ImageView pointsIcon;
    private TextView bonusText;
    private RelativeLayout bonusLayout;
    /**
     * Set once the bonus request returns success or status 105; while it is true claimBonus only
     * shows a toast and sends no request.
     */
    private boolean bonusClaimed = false;
    /**
     * Account name put into every member request. It comes from preferences in onActivityCreated
     * and onActivityResult, or from the trimmed login input after a successful login, and the
     * logout confirmation leaves it unchanged.
     */
    private String account;
    private String userName;
    private ListViewLinearLayout goodsList;
    /**
     * Rows of goodsList on the main screen, replaced as a whole by each condition 1 list response;
     * the goods dialog keeps a separate local list of its own.
     */
    private ArrayList<BeanMemberDisplay.DataBean> goodsItems;
    /**
     * Current point balance used by the goods dialog to refuse items priced higher than it;
     * updated from the refresh, bonus and purchase responses.
     */
    private int points;
    private TextView shopEntryView;
    /**
     * Selection index for the profile dialog: 0 marks the first image, 1 the second and 2 neither.
     * It starts at 2 in onViewCreated, is overwritten by refreshMemberInfo and by taps in the
     * dialog, and is sent unchanged as the sex value on save.
     */
    private int sex;
    /**
     * Held in a field so the close and save listeners created inside showProfileDialog dismiss the
     * instance that was actually shown.
     */
    private HelpChartDialog profileDialog;
    /**
     * Adapter of the main screen goodsList, created once in onViewCreated and given a new list on
     * every condition 1 response.
     */
    private MemberDisplayAdapter goodsAdapter;
    /**
     * Held in a field so the close and confirm listeners dismiss the instance that
     * showPasswordDialog actually showed.
     */
    private HelpChartDialog passwordDialog;
    /**
     * Held in a field because the close button listener dismisses goodsDialog, which must
     * therefore point at the final instance built in showGoodsDialog.
     */
    private HelpChartDialog goodsDialog;
    private Button loginButton;
    private Button registerButton;
    /**
     * Rebuilt from the vehicle table on each refreshVehicleList, so row indexes match the indexes
     * of VehicleTool.quellAll() that showVehicleOptions relies on.
     */
    private ArrayList<BeanVehicle> vehicles;
    private VehicleAdapter vehicleAdapter;
    private ListViewLinearLayout vehicleList;
    /**
     * Counts failed member requests; a failing call re-runs refreshMemberInfo only when the count
     * becomes exactly 1. The shown code only ever increments it, so after the first retry later
     * failures in this fragment's life show a toast or nothing.
     */
    private int retryCount = 0;
    /**
     * Reported by isReady; becomes true only at the end of onActivityCreated, after the login
     * state and vehicle list have been set up.
     */
    private boolean ready = false;
    /**
     * Copied from AppSettings.isOptionDisabled in onViewCreated; when true the views get
     * ThemeStyler colours and alternate drawables, otherwise the layout defaults stay.
     */
    private boolean themeEnabled = false;
    /**
     * The non-cancelable wait dialog opened by showGuideDialog; the receiver dismisses it and sets
     * the field back to null, so a later type 26 broadcast with nothing open only refreshes the
     * list.
     */
    private NonCancelableDialog loadingDialog;

    /**
     * Opens the top-right account menu with profile, password and logout entries. It reads the
     * stored login flag first and returns when the user is logged out, so a tap on the account
     * button on the logged-out panel does nothing visible.
     */
    private void showLoginOptions() {
        boolean isLoggedIn = (boolean) PrefsUtil.getPref(getActivity(), "obdmatelogin", false);
        if (!isLoggedIn) return;
        final PopupDialog popup = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131362035, null);
        TextView item1 = view.findViewById(2131234244);
        TextView item2 = view.findViewById(2131234247);
        TextView item3 = view.findViewById(2131234245);
        // The three entries get their texts from string resources at run time rather than from the
        // layout.
        item1.setText(getResources().getString(2131559071));
        item2.setText(getResources().getString(2131558602));
        item3.setText(getResources().getString(2131559003));
        // Themed mode restyles each entry and swaps the menu background image; unthemed mode keeps
        // the layout's look.
        if (themeEnabled) {
            themeHelper.applyTextColorByMode(item1, 1);
            themeHelper.applyTextViewStyle(item1, getActivity());
            themeHelper.applyTextColorByMode(item2, 1);
            themeHelper.applyTextViewStyle(item2, getActivity());
            themeHelper.applyTextColorByMode(item3, 1);
            themeHelper.applyTextViewStyle(item3, getActivity());
            ((ImageView) view.findViewById(2131231930)).setImageResource(2131167178);
        }
        // Each entry dismisses the menu before opening its own dialog, so only one popup is on
        // screen at a time.
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                showProfileDialog();
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                showPasswordDialog();
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                showLogoutDialog();
            }
        });
        // The menu is anchored at the top right through bizManager, which needs the activity for
        // placement.
        bizManager.showTopRightDialog(popup, true, view, true, getActivity());
    }

    /**
     * Opens a full dialog listing the catalog (cmd 107 with condition 0) and lets the user buy an
     * unowned item with points. The list and adapter are local to this call, so each opening
     * starts empty and fills only when the response arrives; the purchase chain below updates that
     * same local list in place.
     */
    private void showGoodsDialog() {
        // Starts with the two-argument constructor; when AppSettings.getStatebarShow is true the
        // one-argument form replaces it before anything uses the field.
        goodsDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            goodsDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(2131362002, null);
        ListView goodsListView = view.findViewById(2131232024);
        MemberDisplayAdapter goodsAdapter1 = new MemberDisplayAdapter(getActivity());
        // This local list, not the goodsItems field, backs the dialog; the click listener and the
        // purchase chain both index into it by row position.
        ArrayList<BeanMemberDisplay.DataBean> goodsItems1 = new ArrayList<>();
        ((ImageView) view.findViewById(2131231720)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goodsDialog.dismiss();
            }
        });
        // Themed mode sets the outer and inner backgrounds and swaps the header image; the close
        // button is wired the same way in both modes.
        if (themeEnabled) {
            RelativeLayout container = (RelativeLayout) view.findViewById(2131232205);
            themeHelper.applyBackgroundSecondary(container);
            RelativeLayout content = (RelativeLayout) view.findViewById(2131232212);
            themeHelper.applyBackgroundPrimary(content);
            ((ImageView) view.findViewById(2131231935)).setImageResource(2131167079);
        }
        // The JSON is built by concatenation. replaceAll matches one backslash and writes two, so
        // an account a\b goes out as a\\b; the language comes from HelpLinks.getLanguageTag. The
        // text is then passed through APLibrary.encryptV2 and appended after params=.
        String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":1,\"app\":\"Autophix\",\"condition\":0,\"language\":\"" + HelpLinks.getLanguageTag(getActivity()) + "\"}";
        String encrypted = APLibrary.encryptV2(params);
        String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encrypted;
        // Every non-success status maps to a toast with its own string and status 6 does nothing;
        // the same mapping recurs in claimBonus, the profile save, the password change and
        // refreshMemberInfo, with small differences noted there.
        NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
            @Override
            public void onRequestFailed() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
            }

            @Override
            public void onStatus105() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558502), 0);
            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
            }

            @Override
            public void onStatus102() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559183), 0);
            }

            @Override
            public void onStatus101() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
            }

            @Override
            public void onStatus104() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
            }

            @Override
            public void onUnhandledStatus(int statusCode) {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
            }

            @Override
            public void onStatus3() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
            }

            @Override
            public void onStatus4() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
            }

            @Override
            public void onStatus100() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
            }

            @Override
            public void onStatus103() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
            }

            @Override
            public void onSuccess(BeanMemberDisplay rawResult) {
                // The response data is cast to ArrayList and copied item by item into the local
                // list, which is handed to the adapter; the adapter is attached to the list view
                // only at this point, so the dialog shows no rows until the response arrives.
                ArrayList<BeanMemberDisplay.DataBean> fullList = (ArrayList<BeanMemberDisplay.DataBean>) rawResult.getData();
                for (int i = 0; i < fullList.size(); i++) {
                    goodsItems1.add(fullList.get(i));
                }
                goodsAdapter1.setItems(goodsItems1);
                goodsListView.setAdapter(goodsAdapter1);
            }

            @Override
            public void onStatus6() {
            }
        });
        // Taps on owned items do nothing. For an unowned item the price is compared with the
        // points field: with 50 points an item priced 60 only gets a toast, while an item priced
        // exactly 50 opens the confirmation popup.
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!goodsItems1.get(position).isOwned()) {
                    if (goodsItems1.get(position).getPrice() > points) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559751), 0);
                    } else {
                        // Confirmation popup reusing the shared two-button layout that the logout
                        // and vehicle confirmations also use; the popup stays open through the
                        // whole purchase chain and is closed by its last step or by any failure.
                        final PopupDialog popup = new PopupDialog(getActivity());
                        View dialogView = LayoutInflater.from(getActivity()).inflate(2131361973, null);
                        Button btnCancel = dialogView.findViewById(2131233545);
                        Button btnOk = dialogView.findViewById(2131233546);
                        TextView tvMessage = dialogView.findViewById(2131233553);
                        tvMessage.setText(getResources().getString(2131558508));
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popup.dismiss();
                            }
                        });
                        // Purchase chain: create order, pay it with points, then reload goods, points and owned items
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Order request cmd 109 sends the goods id, name, type taken from
                                // getDashboardType, a fixed quantity of 1 and a totalPrice equal
                                // to the single item price, all read from the tapped row of the
                                // local list.
                                String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"goodsId\":" + goodsItems1.get(position).getId() + ",\"goodsName\":\"" + goodsItems1.get(position).getName() + "\",\"goodsType\":" + goodsItems1.get(position).getDashboardType() + ",\"quantity\":1,\"totalPrice\":" + goodsItems1.get(position).getPrice() + "}";
                                String encrypted = APLibrary.encryptV2(params);
                                String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=109&params=" + encrypted;
                                // Every failure callback in the chain only dismisses the
                                // confirmation popup, with a toast only when the network is
                                // unavailable, so the chain stops at the failing step without
                                // further messages.
                                NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                    @Override
                                    public void onRequestFailed() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus105() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onNetworkUnavailable() {
                                        popup.dismiss();
                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                                    }

                                    @Override
                                    public void onStatus102() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus101() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus104() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onUnhandledStatus(int statusCode) {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus3() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus4() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus100() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onStatus103() {
                                        popup.dismiss();
                                    }

                                    @Override
                                    public void onSuccess(BeanMemberAll rawResult) {
                                        // The order id from the cmd 109 response is the only value
                                        // carried into the next request, cmd 111, together with
                                        // the account and a fixed buyingMode of 1.
                                        final int orderId = rawResult.getOrderId();
                                        String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"id\":" + orderId + ",\"buyingMode\":1}";
                                        String encrypted = APLibrary.encryptV2(params);
                                        String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=111&params=" + encrypted;
                                        NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                            @Override
                                            public void onRequestFailed() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus105() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onNetworkUnavailable() {
                                                popup.dismiss();
                                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                                            }

                                            @Override
                                            public void onStatus102() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus101() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus104() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onUnhandledStatus(int statusCode) {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus3() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus4() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus100() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onStatus103() {
                                                popup.dismiss();
                                            }

                                            @Override
                                            public void onSuccess(BeanMemberAll rawResult) {
                                                // Reads the SaveL record with id 1 from SaveTool and
                                                // writes it straight back through upDateById before
                                                // the catalog is reloaded; the same pair runs again
                                                // after the owned list is reloaded.
                                                SaveL saveL = SaveTool.getOutInstance().getById(1L);
                                                SaveTool.getOutInstance().upDateById(saveL);
                                                // Same catalog request as when the dialog opened
                                                // (condition 0), so the dialog rows are refreshed
                                                // after the payment step.
                                                String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":1,\"app\":\"Autophix\",\"condition\":0,\"language\":\"" + HelpLinks.getLanguageTag(getActivity()) + "\"}";
                                                String encrypted = APLibrary.encryptV2(params);
                                                String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encrypted;
                                                NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                                                    @Override
                                                    public void onRequestFailed() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus105() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onNetworkUnavailable() {
                                                        popup.dismiss();
                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                                                    }

                                                    @Override
                                                    public void onStatus102() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus101() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus104() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onUnhandledStatus(int statusCode) {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus3() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus4() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus100() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onStatus103() {
                                                        popup.dismiss();
                                                    }

                                                    @Override
                                                    public void onSuccess(BeanMemberDisplay rawResult) {
                                                        // The local list is cleared and refilled instead of
                                                        // replaced because goodsAdapter1 already holds it
                                                        // from the first load; notifyDataSetChanged then
                                                        // redraws the rows with the refreshed data.
                                                        goodsItems1.clear();
                                                        ArrayList<BeanMemberDisplay.DataBean> fullList = (ArrayList<BeanMemberDisplay.DataBean>) rawResult.getData();
                                                        for (int i = 0; i < fullList.size(); i++) {
                                                            goodsItems1.add(fullList.get(i));
                                                        }
                                                        goodsAdapter1.notifyDataSetChanged();
                                                        // Points request cmd 103 takes only the account, the
                                                        // same call refreshMemberInfo starts with.
                                                        String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
                                                        String encrypted = APLibrary.encryptV2(params);
                                                        String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=103&params=" + encrypted;
                                                        NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                                                            @Override
                                                            public void onRequestFailed() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus105() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onNetworkUnavailable() {
                                                                popup.dismiss();
                                                                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                                                            }

                                                            @Override
                                                            public void onStatus102() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus101() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus104() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onUnhandledStatus(int statusCode) {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus3() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus4() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus100() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onStatus103() {
                                                                popup.dismiss();
                                                            }

                                                            @Override
                                                            public void onSuccess(BeanMemberAll rawResult) {
                                                                // Points are refreshed after the purchase so the
                                                                // next price check in this dialog uses the new
                                                                // balance, and the header text shows the label
                                                                // string followed by the number.
                                                                points = rawResult.getPoints();
                                                                pointsText.setText(getResources().getString(2131559317) + points);
                                                                // Condition 1 request, the same list
                                                                // refreshMemberInfo loads into the main screen
                                                                // goodsList.
                                                                String ownedParams = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":1,\"app\":\"Autophix\",\"condition\":1,\"language\":\"" + HelpLinks.getLanguageTag(getActivity()) + "\"}";
                                                                String startUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=107&params=" + APLibrary.encryptV2(ownedParams);
                                                                NetworkClient.getInstance().request(getActivity(), startUrl, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                                                                    @Override
                                                                    public void onRequestFailed() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus105() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onNetworkUnavailable() {
                                                                        popup.dismiss();
                                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                                                                    }

                                                                    @Override
                                                                    public void onStatus102() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus101() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus104() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onUnhandledStatus(int statusCode) {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus3() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus4() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus100() {
                                                                        popup.dismiss();
                                                                    }

                                                                    @Override
                                                                    public void onStatus103() {
                                                                        popup.dismiss();
                                                                    }

                                                                    // Last step of the chain: shows the completion
                                                                    // toast, replaces the main screen list with the
                                                                    // condition 1 data, re-saves record 1 and only then
                                                                    // closes the confirmation popup, which stayed open
                                                                    // through all five requests.
                                                                    @Override
                                                                    public void onSuccess(BeanMemberDisplay rawResult) {
                                                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559028), 0);
                                                                        goodsItems = (ArrayList<BeanMemberDisplay.DataBean>) rawResult.getData();
                                                                        goodsAdapter.setItems(goodsItems);
                                                                        goodsList.setAdapter(goodsAdapter);
                                                                        SaveL saveL = SaveTool.getOutInstance().getById(1L);
                                                                        SaveTool.getOutInstance().upDateById(saveL);
                                                                        popup.dismiss();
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
                        // Themed mode restyles the popup title, message and both buttons before
                        // the popup is shown.
                        if (themeEnabled) {
                            RelativeLayout titleLayout = dialogView.findViewById(2131232205);
                            themeHelper.applyBackgroundDrawableDefault(titleLayout);
                            themeHelper.applyTextColorByMode(tvMessage, 1);
                            themeHelper.applyButtonStyleDark(btnOk, getActivity());
                            themeHelper.applyButtonStyleLight(btnCancel, getActivity());
                        }
                        // The confirmation popup is centred and stacked above the still open goods
                        // dialog.
                        bizManager.showCenterDialog(popup, true, dialogView, true);
                    }
                }
            }
        });
        // The goods dialog is shown before any response arrives, so it appears empty until the
        // catalog request succeeds.
        bizManager.showDialog(goodsDialog, true, view, true);
    }

    /**
     * Requests the bonus with cmd 106 unless bonusClaimed is already set, in which case only a
     * toast appears. On success the points field and text take the response's bonus points, the
     * points area is recoloured and showBonusResult opens; status 105 gets the same recolouring,
     * flag and toast but leaves points unchanged.
     */
    private void claimBonus() {
        if (bonusClaimed) {
            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559750), 0);
        } else {
            // Only the account is sent, with backslashes doubled as in every other request.
            String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
            String encrypted = APLibrary.encryptV2(params);
            String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=106&params=" + encrypted;
            NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                @Override
                public void onRequestFailed() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                }

                @Override
                public void onStatus105() {
                    // Themed mode recolours with ThemeStyler mode 0 and one icon, otherwise the
                    // fixed colour #7DF3F1 and another icon; the success branch below repeats the
                    // same pair.
                    if (themeEnabled) {
                        themeHelper.applyTextColorByMode(pointsText, 0);
                        themeHelper.applyTextColorByMode(bonusText, 0);
                        pointsIcon.setImageResource(2131166879);
                    } else {
                        pointsText.setTextColor(Color.parseColor("#7DF3F1"));
                        bonusText.setTextColor(Color.parseColor("#7DF3F1"));
                        pointsIcon.setImageResource(2131166878);
                    }
                    // Setting the flag here means a second tap on the bonus area sends no new
                    // request and only repeats the toast.
                    bonusClaimed = true;
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559750), 0);
                }

                @Override
                public void onNetworkUnavailable() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                }

                @Override
                public void onStatus102() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559183), 0);
                }

                @Override
                public void onStatus101() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
                }

                @Override
                public void onStatus104() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
                }

                @Override
                public void onUnhandledStatus(int statusCode) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                }

                @Override
                public void onStatus3() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
                }

                @Override
                public void onStatus4() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
                }

                @Override
                public void onStatus100() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
                }

                @Override
                public void onStatus103() {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
                }

                @Override
                public void onSuccess(BeanMemberAll rawResult) {
                    // The displayed and stored balance comes from getBonusPoints(), not
                    // getPoints(), so it replaces whatever refreshMemberInfo had set.
                    pointsText.setText(getResources().getString(2131559317) + rawResult.getBonusPoints());
                    points = rawResult.getBonusPoints();
                    if (themeEnabled) {
                        themeHelper.applyTextColorByMode(pointsText, 0);
                        themeHelper.applyTextColorByMode(bonusText, 0);
                        pointsIcon.setImageResource(2131166879);
                    } else {
                        pointsText.setTextColor(Color.parseColor("#7DF3F1"));
                        bonusText.setTextColor(Color.parseColor("#7DF3F1"));
                        pointsIcon.setImageResource(2131166878);
                    }
                    bonusClaimed = true;
                    // The result popup opens only on success, never for status 105.
                    showBonusResult();
                }

                @Override
                public void onStatus6() {
                }
            });
        }
    }

    /**
     * Logs in with two chained requests: cmd 100 without params returns a code, then cmd 102 sends
     * the trimmed account, the trimmed password after CryptoUtil.encrypt3DES and that code.
     * Failures of the first request are silent except for the network-unavailable toast.
     */
    private void loginWithCredentials(String email, String password) {
        String startUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=100";
        NetworkClient.getInstance().request(getActivity(), startUrl, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {
            }

            @Override
            public void onStatus105() {
            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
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
            public void onUnhandledStatus(int statusCode) {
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
            public void onSuccess(BeanMemberAll rawResult) {
                String accountInput = email.trim();
                String passwordInput = password.trim();
                // A missing response or code ends the login here without a message, because the
                // second request cannot be built without the code.
                if (rawResult == null || rawResult.getCode() == null) {
                    return;
                }
                // The code is trimmed before use, as are the account and password inputs above.
                String token = rawResult.getCode().trim();
                String encryptedPass = CryptoUtil.encrypt3DES(passwordInput);
                // Only backslashes in the account are doubled; the encrypted password and the code
                // are inserted as they are, and the whole JSON is then encrypted again by
                // encryptV2.
                String params = "{\"account\":\"" + accountInput.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + encryptedPass + "\",\"code\":\"" + token + "\"}";
                String encryptedParams = APLibrary.encryptV2(params);
                String loginApi = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=102&params=" + encryptedParams;
                NetworkClient.getInstance().request(getActivity(), loginApi, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        // The try block catches the exception getResources() throws when the
                        // fragment is no longer attached by the time the response arrives.
                        try {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onStatus105() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558502), 0);
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                    }

                    @Override
                    public void onStatus102() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559183), 0);
                    }

                    @Override
                    public void onStatus101() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
                    }

                    @Override
                    public void onStatus104() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
                    }

                    @Override
                    public void onUnhandledStatus(int statusCode) {
                        try {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onStatus3() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
                    }

                    @Override
                    public void onStatus100() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
                    }

                    @Override
                    public void onStatus103() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll rawResult) {
                        // The email as passed in is stored under one key, while the trimmed
                        // account goes under the key that onActivityCreated and onActivityResult
                        // read back. account must be set before refreshMemberInfo, which puts it
                        // into every request.
                        PrefsUtil.putPref(getActivity(), "userinfo_account", email);
                        PrefsUtil.putPref(getActivity(), "obdmatelogin_caaount", accountInput);
                        account = accountInput;
                        refreshMemberInfo();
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
     * Shows an editor for name, address and the two-image selection, pre-filled from the fields
     * loaded by refreshMemberInfo, and saves through cmd 104. Name and address fields change only
     * after the server confirms, so closing the dialog drops those edits; sex instead changes on
     * every tap.
     */
    private void showProfileDialog() {
        profileDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            profileDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(2131362003, null);
        EditText editName = view.findViewById(2131232242);
        // refreshMemberInfo builds these with an empty-string prefix, so a null from the server
        // arrives as the text null; both a real null and that text become an empty field.
        if (userName == null) {
            userName = "";
        }
        if (userAddress == null) {
            userAddress = "";
        }
        if (userName.equals("null")) {
            userName = "";
        }
        if (userAddress.equals("null")) {
            userAddress = "";
        }
        // Prefixing with an empty string keeps setText from receiving a null, though both values
        // were already made non-null above.
        editName.setText("" + userName);
        EditText editAddress = view.findViewById(2131232239);
        editAddress.setText("" + userAddress);
        final ImageView radioSex_male = view.findViewById(2131231712);
        final ImageView radioSex_female = view.findViewById(2131231713);
        // Case 0 highlights the first image, case 1 the second and case 2 neither; any other value
        // leaves the layout's own images. Themed mode uses a different pair of drawables for the
        // same states.
        switch (sex) {
            case 0:
                if (themeEnabled) {
                    radioSex_male.setImageResource(2131167068);
                    radioSex_female.setImageResource(2131167066);
                } else {
                    radioSex_male.setImageResource(2131167067);
                    radioSex_female.setImageResource(2131167065);
                }
                break;
            case 1:
                if (themeEnabled) {
                    radioSex_male.setImageResource(2131167066);
                    radioSex_female.setImageResource(2131167068);
                } else {
                    radioSex_male.setImageResource(2131167065);
                    radioSex_female.setImageResource(2131167067);
                }
                break;
            case 2:
                if (themeEnabled) {
                    radioSex_male.setImageResource(2131167066);
                    radioSex_female.setImageResource(2131167066);
                } else {
                    radioSex_male.setImageResource(2131167065);
                    radioSex_female.setImageResource(2131167065);
                }
                break;
        }
        // Tapping writes sex on the fragment field at once, so the choice survives closing the
        // dialog without saving and is what a later save sends.
        radioSex_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 0;
                if (themeEnabled) {
                    radioSex_male.setImageResource(2131167068);
                    radioSex_female.setImageResource(2131167066);
                } else {
                    radioSex_male.setImageResource(2131167067);
                    radioSex_female.setImageResource(2131167065);
                }
            }
        });
        // Mirror of the first handler: sets 1 and swaps which image shows the selected drawable.
        radioSex_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sex = 1;
                if (themeEnabled) {
                    radioSex_male.setImageResource(2131167066);
                    radioSex_female.setImageResource(2131167068);
                } else {
                    radioSex_male.setImageResource(2131167065);
                    radioSex_female.setImageResource(2131167067);
                }
            }
        });
        ((ImageView) view.findViewById(2131231723)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileDialog.dismiss();
            }
        });
        // The save control is a TextView that acts as a button.
        TextView btnSave = view.findViewById(2131233764);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String newName = editName.getText().toString();
                final String newAddress = editAddress.getText().toString();
                // Name and address get backslashes doubled and double quotes escaped, so a name
                // a"b is sent as a\"b; sex goes in as a bare number and the account is only
                // backslash-escaped.
                String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"name\":\"" + newName.replaceAll("\\\\", "\\\\\\\\").replace("\"", "\\\"") + "\",\"sex\":" + sex + ",\"address\":\"" + newAddress.replaceAll("\\\\", "\\\\\\\\").replace("\"", "\\\"") + "\"}";
                String encryptedParams = APLibrary.encryptV2(params);
                String saveApi = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=104&params=" + encryptedParams;
                NetworkClient.getInstance().request(getActivity(), saveApi, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                    }

                    @Override
                    public void onStatus105() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558502), 0);
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                    }

                    @Override
                    public void onStatus102() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559183), 0);
                    }

                    @Override
                    public void onStatus101() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
                    }

                    @Override
                    public void onStatus104() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
                    }

                    @Override
                    public void onUnhandledStatus(int statusCode) {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                    }

                    @Override
                    public void onStatus3() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
                    }

                    @Override
                    public void onStatus100() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
                    }

                    @Override
                    public void onStatus103() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
                    }

                    @Override
                    public void onSuccess(BeanMemberAll rawResult) {
                        // The fields take the edited values only after a successful save, so the
                        // next opening of the dialog shows them without a new refresh.
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558635), 0);
                        userName = newName;
                        userAddress = newAddress;
                        profileDialog.dismiss();
                    }

                    @Override
                    public void onStatus6() {
                    }
                });
            }
        });
        // Themed mode restyles backgrounds, labels, both edit fields and the save control; only
        // the first selection label gets a theme colour.
        if (themeEnabled) {
            LinearLayout layout = view.findViewById(2131232205);
            themeHelper.applyBackgroundTertiary(layout);
            RelativeLayout contentLayout = view.findViewById(2131232212);
            themeHelper.applyBackgroundPrimary(contentLayout);
            ((ImageView) view.findViewById(2131231935)).setImageResource(2131167079);
            TextView labelName = view.findViewById(2131232243);
            themeHelper.applyTextColorByMode(labelName, 1);
            themeHelper.applyTextColorByMode(editName, 1);
            TextView labelAddress = view.findViewById(2131232240);
            themeHelper.applyTextColorByMode(labelAddress, 1);
            themeHelper.applyTextColorByMode(editAddress, 1);
            TextView labelSex = view.findViewById(2131233748);
            themeHelper.applyTextColorByMode(labelSex, 1);
            TextView labelMale = view.findViewById(2131233749);
            themeHelper.applyTextColorByMode(labelMale, 1);
            themeHelper.applyTextViewStyle(btnSave, getActivity());
        }
        bizManager.showDialog(profileDialog, true, view, true);
    }

    /**
     * Change-password dialog: checks the new password locally, then sends the encrypted old and
     * new passwords with cmd 105. Its status 102 toast uses a different string than the other
     * flows; success shows a toast and closes the dialog.
     */
    private void showPasswordDialog() {
        passwordDialog = new HelpChartDialog(getActivity(), true);
        if (AppSettings.getStatebarShow(getActivity())) {
            passwordDialog = new HelpChartDialog(getActivity());
        }
        View view = LayoutInflater.from(getActivity()).inflate(2131362001, null);
        EditText editOriginal = view.findViewById(2131232235);
        EditText editNew = view.findViewById(2131232231);
        EditText editConfirm = view.findViewById(2131232233);
        TextView btnConfirm = view.findViewById(2131233763);
        // Rejects spaces and line breaks in the new password fields
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only an insertion that is exactly one space or exactly one newline is dropped by
                // returning an empty string; returning null keeps the text as typed. The old
                // password field gets no filter.
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        editNew.setFilters(new InputFilter[]{filter});
        editConfirm.setFilters(new InputFilter[]{filter});
        ((ImageView) view.findViewById(2131231721)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three values are trimmed, and encryption runs before validation, so it runs
                // even when the input is then rejected.
                String oldPass = editOriginal.getText().toString().trim();
                String newPass = editNew.getText().toString().trim();
                String confirmPass = editConfirm.getText().toString().trim();
                String encryptedOld = CryptoUtil.encrypt3DES(oldPass);
                String encryptedNew = CryptoUtil.encrypt3DES(newPass);
                CryptoUtil.encrypt3DES(confirmPass);
                // The new password must be 4 to 16 characters after trimming: abc (3) is rejected,
                // abcd (4) and any 16-character value pass, and 17 characters are rejected. Only
                // after that is it compared with the confirmation.
                if (editNew.getText().toString().trim().length() > 16 || editNew.getText().toString().trim().length() < 4) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559179), 0);
                } else if (!editNew.getText().toString().trim().equals(editConfirm.getText().toString().trim())) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559564), 0);
                } else {
                    // Request cmd 105 carries the account plus both 3DES values under password and
                    // newPassword; the confirmation value is never sent.
                    String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"password\":\"" + encryptedOld + "\",\"newPassword\":\"" + encryptedNew + "\"}";
                    String encryptedParams = APLibrary.encryptV2(params);
                    String changeApi = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=105&params=" + encryptedParams;
                    NetworkClient.getInstance().request(getActivity(), changeApi, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
                        @Override
                        public void onRequestFailed() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                        }

                        @Override
                        public void onStatus105() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558502), 0);
                        }

                        @Override
                        public void onNetworkUnavailable() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
                        }

                        @Override
                        public void onStatus102() {
                            // Status 102 here shows a string of its own instead of the one the
                            // other flows use for 102.
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558641), 0);
                        }

                        @Override
                        public void onStatus101() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
                        }

                        @Override
                        public void onStatus104() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
                        }

                        @Override
                        public void onUnhandledStatus(int statusCode) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                        }

                        @Override
                        public void onStatus3() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
                        }

                        @Override
                        public void onStatus4() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
                        }

                        @Override
                        public void onStatus100() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
                        }

                        @Override
                        public void onStatus103() {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
                        }

                        @Override
                        public void onSuccess(BeanMemberAll rawResult) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558635), 0);
                            passwordDialog.dismiss();
                        }

                        @Override
                        public void onStatus6() {
                        }
                    });
                }
            }
        });
        // Themed mode restyles the backgrounds, the three labels, the three fields and the confirm
        // control.
        if (themeEnabled) {
            LinearLayout layout = view.findViewById(2131232205);
            themeHelper.applyBackgroundTertiary(layout);
            RelativeLayout contentLayout = view.findViewById(2131232212);
            themeHelper.applyBackgroundPrimary(contentLayout);
            ((ImageView) view.findViewById(2131231935)).setImageResource(2131167079);
            TextView labelOriginal = view.findViewById(2131232236);
            themeHelper.applyTextColorByMode(labelOriginal, 1);
            themeHelper.applyTextColorByMode(editOriginal, 1);
            TextView labelNew = view.findViewById(2131232232);
            themeHelper.applyTextColorByMode(labelNew, 1);
            themeHelper.applyTextColorByMode(editNew, 1);
            TextView labelConfirm = view.findViewById(2131232234);
            themeHelper.applyTextColorByMode(labelConfirm, 1);
            themeHelper.applyTextColorByMode(editConfirm, 1);
            themeHelper.applyTextViewStyle(btnConfirm, getActivity());
        }
        bizManager.showDialog(passwordDialog, true, view, true);
    }

    /**
     * Asks for confirmation, then clears the stored login flag and switches back to the logged-out
     * panel. Nothing is sent to the server, and account, points and lists stay in memory until the
     * next login refreshes them.
     */
    private void showLogoutDialog() {
        final PopupDialog popup = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131361973, null);
        Button btnCancel = view.findViewById(2131233545);
        final Button btnOk = view.findViewById(2131233546);
        TextView tvMessage = view.findViewById(2131233553);
        tvMessage.setText(getResources().getString(2131558515));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
                // Clearing the flag makes showLoginOptions return early and makes the next
                // onActivityCreated show the logged-out panel.
                PrefsUtil.putPref(getActivity(), "obdmatelogin", false);
                loggedOutLayout.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.GONE);
                refreshIcon.setVisibility(View.GONE);
            }
        });
        // Checks AppSettings.isOptionDisabled directly, the same setting themeEnabled copies, and
        // uses its own ThemeStyler instance rather than themeHelper.
        if (AppSettings.isOptionDisabled(getActivity())) {
            ThemeStyler themeStyler = ThemeStyler.getInstance();
            RelativeLayout titleLayout = view.findViewById(2131232205);
            themeStyler.applyBackgroundDrawableDefault(titleLayout);
            themeStyler.applyTextColorByMode(tvMessage, 1);
            themeStyler.applyButtonStyleDark(btnOk, getActivity());
            themeStyler.applyButtonStyleLight(btnCancel, getActivity());
        }
        bizManager.showCenterDialog(popup, true, view, true);
    }

    /**
     * Centred popup shown after a successful bonus claim; its single button closes it.
     */
    private void showBonusResult() {
        final PopupDialog popup = new PopupDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131362036, null);
        Button btnClose = view.findViewById(2131230957);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });
        if (themeEnabled) {
            RelativeLayout titleLayout = view.findViewById(2131232205);
            themeHelper.applyBackgroundDrawableDefault(titleLayout);
            TextView tvMessage = view.findViewById(2131233756);
            themeHelper.applyTextColorByMode(tvMessage, 1);
            themeHelper.applyButtonStyleDark(btnClose, getActivity());
        }
        bizManager.showCenterDialog(popup, true, view, true);
    }

    /**
     * Opens a non-cancelable animated wait dialog while the current vehicle is being switched; it
     * is stored in loadingDialog so the broadcast receiver can close it.
     */
    private void showGuideDialog() {
        loadingDialog = new NonCancelableDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131361960, null);
        TextView tvMessage = (TextView) view.findViewById(2131231046);
        tvMessage.setText(getResources().getString(2131558970));
        // Two animations from resources are attached to two images so they animate while the
        // dialog is visible.
        Animation rotateRight = AnimationUtils.loadAnimation(getActivity(), 2130771983);
        Animation rotateLeft = AnimationUtils.loadAnimation(getActivity(), 2130771984);
        ImageView gearView = (ImageView) view.findViewById(2131231043);
        ImageView carView = (ImageView) view.findViewById(2131231044);
        // Themed mode replaces three images, one through setImageIconA, one through setImageIconB
        // and one with a fixed drawable.
        if (AppSettings.isOptionDisabled(getActivity())) {
            ThemeStyler themeStyler = ThemeStyler.getInstance();
            themeStyler.setImageIconA((ImageView) view.findViewById(2131231045));
            themeStyler.setImageIconB(carView);
            gearView.setImageResource(2131166483);
        }
        gearView.setAnimation(rotateRight);
        carView.setAnimation(rotateLeft);
        bizManager.showDialog(loadingDialog, false, view, false);
    }

    /**
     * Registers the broadcast receiver and restores the login state; it runs after onViewCreated,
     * which has already bound the views used here. A logged-in user gets the stored account and a
     * member refresh, and in both cases the vehicle list is built and ready is set last.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only type 26 is handled: the vehicle list is rebuilt and the wait dialog, if
                // open, is closed. A missing extra yields -1, so such intents are ignored.
                int type = intent.getIntExtra("type", -1);
                if (type == 26) {
                    refreshVehicleList();
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the hosting activity, so onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(broadcastReceiver, filter);
        boolean isLoggedIn = (boolean) PrefsUtil.getPref(getActivity(), "obdmatelogin", false);
        if (!isLoggedIn) {
            loggedIn = false;
            loggedOutLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            refreshIcon.setVisibility(View.GONE);
        } else {
            loggedIn = true;
            // The account is read from the key a successful login writes; with an empty default it
            // goes into requests as an empty account.
            String savedAccount = (String) PrefsUtil.getPref(getActivity(), "obdmatelogin_caaount", "");
            account = savedAccount;
            refreshMemberInfo();
        }
        // Runs whether or not the user is logged in, so the vehicle rows always exist and the
        // table always holds at least one vehicle.
        refreshVehicleList();
        ready = true;
    }

    /**
     * Both the login and the register activity start with request code 100. Result 200 brings
     * account and password extras and triggers the full login; result 203 means the account is
     * already in preferences, so only a refresh runs. Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            // This local shadows the userName field, which stays unchanged here.
            String userName = data.getStringExtra("account");
            String password = data.getStringExtra("password");
            loginWithCredentials(userName, password);
        } else if (requestCode == 100 && resultCode == 203) {
            // Reads the account under the same key loginWithCredentials writes, then refreshes
            // with it.
            account = (String) PrefsUtil.getPref(getActivity(), "obdmatelogin_caaount", "");
            refreshMemberInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231580:
                // Exit needs two presses within 2000 ms. A press at 10000 ms after one at 0 gives
                // 10000 > 2000, so it shows the toast and stores 10000; a press at 11500 gives
                // 1500, so the home screen is started and the process is killed.
                long diff = System.currentTimeMillis() - lastBackPressTime;
                if (diff > 2000) {
                    ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558616), 0);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
                break;
            case 2131231716:
                // Opens the account menu, which does nothing when logged out.
                showLoginOptions();
                break;
            case 2131232744:
                claimBonus();
                break;
            case 2131233744:
                // The login and register screens share request code 100, and onActivityResult
                // tells them apart only by result code.
                startActivityForResult(new Intent(getActivity(), MemberLogInActivity.class), 100);
                break;
            case 2131233745:
                startActivityForResult(new Intent(getActivity(), MemberRegisteredActivity.class), 100);
                break;
            // Opens the catalog dialog; it needs account to be set, so it is reached only from the
            // logged-in panel.
            case 2131233762:
                showGoodsDialog();
                break;
        }
    }

    /**
     * Only inflates the layout; all binding happens in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131362112, container, false);
        return view;
    }

    /**
     * Unregisters the receiver added in onActivityCreated; the fragment is still attached here
     * because onDetach comes later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Binds all views, sets this fragment as click listener for the ids handled in onClick, and
     * creates the adapters and lists. refreshIcon starts hidden and sex starts at 2, nothing
     * selected. themeEnabled and themeHelper are settled here, before any dialog can open.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bizManager = VehicleConnectionManager.getInstance();
        loggedOutLayout = view.findViewById(2131232740);
        loggedInLayout = view.findViewById(2131232741);
        backButton = view.findViewById(2131231580);
        backButton.setOnClickListener(this);
        accountButton = view.findViewById(2131231716);
        accountButton.setOnClickListener(this);
        refreshIcon = view.findViewById(2131231717);
        refreshIcon.setVisibility(View.GONE);
        bonusLayout = view.findViewById(2131232744);
        bonusLayout.setOnClickListener(this);
        pointsIcon = view.findViewById(2131231719);
        pointsText = view.findViewById(2131233760);
        bonusText = view.findViewById(2131233761);
        goodsList = view.findViewById(2131232023);
        goodsAdapter = new MemberDisplayAdapter(getActivity());
        goodsItems = new ArrayList<>();
        shopEntryView = view.findViewById(2131233762);
        shopEntryView.setOnClickListener(this);
        sex = 2;
        loginButton = view.findViewById(2131233744);
        loginButton.setOnClickListener(this);
        registerButton = view.findViewById(2131233745);
        registerButton.setOnClickListener(this);
        vehicleList = view.findViewById(2131232136);
        vehicles = new ArrayList<>();
        vehicleAdapter = new VehicleAdapter(getActivity());
        // A tap on a vehicle row opens its detail dialog by row position, which relies on the rows
        // being in VehicleTool.quellAll() order.
        vehicleList.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object t) {
                showVehicleOptions(position);
            }
        });
        headerLayout = view.findViewById(2131232742);
        headerImage = view.findViewById(2131231718);
        scrollView = view.findViewById(2131232211);
        loginHintView = view.findViewById(2131232135);
        registerHintView = view.findViewById(2131232134);
        buyHintView = view.findViewById(2131232139);
        helpHintView = view.findViewById(2131232137);
        bottomLayout = view.findViewById(2131232743);
        // Must be set before any dialog is built, because every dialog branches on it and
        // themeHelper is assigned only in the branch below.
        themeEnabled = AppSettings.isOptionDisabled(getActivity());
        if (themeEnabled) {
            pointsIcon.setImageResource(2131166877);
            themeHelper = ThemeStyler.getInstance();
            themeHelper.applyBackgroundPrimary(headerLayout);
            themeHelper.setImageIconA(headerImage);
            themeHelper.applyBackgroundSecondary(scrollView);
            themeHelper.applyTextColorByMode(loginHintView, 1);
            themeHelper.applyTextColorByMode(registerHintView, 1);
            themeHelper.applyTextColorByMode(buyHintView, 1);
            themeHelper.applyTextColorByMode(helpHintView, 1);
            themeHelper.applyTextColorByMode(shopEntryView, 1);
            themeHelper.applyButtonStyleDark(loginButton, getActivity());
            themeHelper.applyButtonStyleDark(registerButton, getActivity());
            themeHelper.applyBackgroundTertiary(bottomLayout);
            themeHelper.applyTextColorByMode(pointsText, 1);
            themeHelper.applyTextColorByMode(bonusText, 1);
            refreshIcon.setImageResource(2131166990);
        }
    }

    /**
     * Shows the stored details of the vehicle at the given row and a menu to make it current,
     * delete it or edit it. Most texts are filled only from non-empty values, and a VIN of unknow
     * is also shown blank.
     */
    private void showVehicleOptions(final int position) {
        // The vehicle is looked up again by position in a fresh query rather than taken from the
        // row data, which holds only name and VIN.
        List<VehicleL> allCars = VehicleTool.getOutInstance().quellAll();
        final VehicleL car = allCars.get(position);
        final HelpChartDialog dialog = new HelpChartDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(2131362115, null);
        ImageView iconCarSelect = view.findViewById(2131234251);
        ImageView iconEdit = view.findViewById(2131234249);
        TextView textName = view.findViewById(2131233977);
        TextView textVin = view.findViewById(2131233978);
        TextView textYear = view.findViewById(2131234264);
        TextView textOem = view.findViewById(2131234229);
        TextView textModel = view.findViewById(2131233975);
        TextView textType = view.findViewById(2131234253);
        TextView textEngine = view.findViewById(2131233973);
        TextView textFuel = view.findViewById(2131234226);
        TextView textWeight = view.findViewById(2131233979);
        if (car.getName() != null) {
            textName.setText("" + car.getName());
        }
        if (car.getVin() == null) {
            textVin.setText("");
        } else if (car.getVin().equals("unknow") || car.getVin().equals("")) {
            textVin.setText("");
        } else {
            textVin.setText(car.getVin());
        }
        if (car.getYear() == null) {
            textYear.setText("");
        } else if (car.getYear().equals("")) {
            textYear.setText("");
        } else {
            textYear.setText(car.getYear());
        }
        if (car.getMaker() == null) {
            textOem.setText("");
        } else if (car.getMaker().equals("")) {
            textOem.setText("");
        } else {
            // The maker string is only checked for emptiness; the shown name comes from
            // bizManager.getMakeName with getMakeInt.
            textOem.setText(bizManager.getMakeName(car.getMakeInt()));
        }
        // Model and engine capacity are set directly, without the empty checks used for the other
        // fields.
        textModel.setText(car.getPattem());
        if (car.getCarType() == null) {
            textType.setText("");
        } else if (car.getCarType().equals("")) {
            textType.setText("");
        } else {
            textType.setText(car.getCarType());
        }
        textEngine.setText(car.getEngineCapacity());
        if (car.getFuelType() == null) {
            textFuel.setText("");
        } else if (car.getFuelType().equals("")) {
            textFuel.setText("");
        } else {
            textFuel.setText("" + car.getFuelType());
        }
        // Weight is parsed as a float; if parsing or the unit lookup throws, the exception is
        // swallowed and the weight row keeps its layout text. On success it shows the parsed value
        // followed by getWeightUnit, so 1200 becomes 1200.0 plus the unit.
        try {
            if (car.getWeight() != null && !car.getWeight().equals("")) {
                float weight = Float.valueOf(car.getWeight());
                AppSettings.adjustReference(getActivity(), weight, AppSettings.getUnitName(getActivity(), 19) + "");
                textWeight.setText("" + weight + VehicleConnectionManager.getInstance().getWeightUnit(getActivity()));
            }
        } catch (Exception e) {
        }
        iconEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PopupDialog popup = new PopupDialog(getActivity());
                View menuView = LayoutInflater.from(getActivity()).inflate(2131362188, null);
                TextView item1 = menuView.findViewById(2131234244);
                TextView item2 = menuView.findViewById(2131234247);
                // This entry and the confirm message below are literal strings rather than string
                // resources.
                item1.setText("选择此车为当前车");
                item2.setText(getResources().getString(2131558704));
                TextView item3 = menuView.findViewById(2131234245);
                if (themeEnabled) {
                    themeHelper.applyTextViewStyle(item1, getActivity());
                    themeHelper.applyTextViewStyle(item2, getActivity());
                    themeHelper.applyTextViewStyle(item3, getActivity());
                    themeHelper.applyTextColorByMode(item1, 1);
                    themeHelper.applyTextColorByMode(item2, 1);
                    themeHelper.applyTextColorByMode(item3, 1);
                    ((ImageView) menuView.findViewById(2131231930)).setImageResource(2131167178);
                }
                item1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When getBtConnectState() returns 2 the menu refuses both selecting and
                        // deleting with a toast.
                        if (bizManager.getBtConnectState() == 2) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559668), 0);
                        } else {
                            final PopupDialog confirmPopup = new PopupDialog(getActivity());
                            View confirmView = LayoutInflater.from(getActivity()).inflate(2131361973, null);
                            Button btnCancel = confirmView.findViewById(2131233545);
                            Button btnOk = confirmView.findViewById(2131233546);
                            TextView tvMessage = confirmView.findViewById(2131233553);
                            tvMessage.setText("确定将此车设置成当前车?");
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmPopup.dismiss();
                                    popup.dismiss();
                                }
                            });
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Closes all three popups before starting the wait dialog and
                                    // requestPidList; the wait dialog closes only when the
                                    // receiver gets a type 26 broadcast.
                                    confirmPopup.dismiss();
                                    popup.dismiss();
                                    dialog.dismiss();
                                    showGuideDialog();
                                    bizManager.requestPidList();
                                }
                            });
                            if (AppSettings.isOptionDisabled(getActivity())) {
                                ThemeStyler themeStyler = ThemeStyler.getInstance();
                                RelativeLayout titleLayout = confirmView.findViewById(2131232205);
                                themeStyler.applyBackgroundDrawableDefault(titleLayout);
                                themeStyler.applyTextColorByMode(tvMessage, 1);
                                themeStyler.applyButtonStyleDark(btnOk, getActivity());
                                themeStyler.applyButtonStyleLight(btnCancel, getActivity());
                            }
                            bizManager.showCenterDialog(confirmPopup, true, confirmView, true);
                        }
                    }
                });
                item2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bizManager.getBtConnectState() == 2) {
                            ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559668), 0);
                        } else {
                            final PopupDialog confirmPopup = new PopupDialog(getActivity());
                            View confirmView = LayoutInflater.from(getActivity()).inflate(2131361973, null);
                            Button btnCancel = confirmView.findViewById(2131233545);
                            Button btnOk = confirmView.findViewById(2131233546);
                            TextView tvMessage = confirmView.findViewById(2131233553);
                            tvMessage.setText(getResources().getString(2131558507));
                            btnCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmPopup.dismiss();
                                    popup.dismiss();
                                }
                            });
                            btnOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The last remaining vehicle cannot be deleted. The list is
                                    // queried afresh for each call and the row position is reused
                                    // as the index: reports for that vehicle's id are deleted
                                    // first, then the vehicle, then the rows are rebuilt.
                                    if (VehicleTool.getOutInstance().quellAll().size() > 1) {
                                        VehicleConnectionManager.getInstance().deleteVehicleReports(VehicleTool.getOutInstance().quellAll().get(position).getId());
                                        VehicleTool.getOutInstance().deleteOne(VehicleTool.getOutInstance().quellAll().get(position));
                                        refreshVehicleList();
                                        confirmPopup.dismiss();
                                        popup.dismiss();
                                        dialog.dismiss();
                                    } else {
                                        // With only one vehicle left both menus close and a toast
                                        // explains the refusal, leaving the detail dialog open.
                                        confirmPopup.dismiss();
                                        popup.dismiss();
                                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559669), 0);
                                    }
                                }
                            });
                            if (AppSettings.isOptionDisabled(getActivity())) {
                                ThemeStyler themeStyler = ThemeStyler.getInstance();
                                RelativeLayout titleLayout = confirmView.findViewById(2131232205);
                                themeStyler.applyBackgroundDrawableDefault(titleLayout);
                                themeStyler.applyTextColorByMode(tvMessage, 1);
                                themeStyler.applyButtonStyleDark(btnOk, getActivity());
                                themeStyler.applyButtonStyleLight(btnCancel, getActivity());
                            }
                            bizManager.showCenterDialog(confirmPopup, true, confirmView, true);
                        }
                    }
                });
                // The edit entry closes both popups and passes the vehicle id to
                // bizManager.showVehicleEditDialog.
                item3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popup.dismiss();
                        dialog.dismiss();
                        bizManager.showVehicleEditDialog(getActivity(), false, car.getId());
                    }
                });
                bizManager.showTopRightDialog(popup, true, menuView, true, getActivity());
            }
        });
        // Tapping this image only closes the detail dialog.
        iconCarSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Themed mode restyles every detail row background and label and swaps two images.
        if (themeEnabled) {
            RelativeLayout titleLayout = view.findViewById(2131232205);
            themeHelper.applyBackgroundSecondary(titleLayout);
            RelativeLayout VIN_number = view.findViewById(2131234250);
            themeHelper.applyBackgroundPrimary(VIN_number);
            ((ImageView) view.findViewById(2131231935)).setImageResource(2131167079);
            TextView VIN_text = view.findViewById(2131234237);
            themeHelper.applyTextColorByMode(VIN_text, 1);
            themeHelper.applyTextColorByMode(textName, 1);
            RelativeLayout year_number = view.findViewById(2131232795);
            themeHelper.applyBackgroundTertiary(year_number);
            TextView year_text = view.findViewById(2131234259);
            themeHelper.applyTextColorByMode(year_text, 1);
            themeHelper.applyTextColorByMode(textVin, 1);
            RelativeLayout OEM_number = view.findViewById(2131234257);
            themeHelper.applyBackgroundTertiary(OEM_number);
            TextView OEM_text = view.findViewById(2131234265);
            themeHelper.applyTextColorByMode(OEM_text, 1);
            themeHelper.applyTextColorByMode(textYear, 1);
            RelativeLayout model_number = view.findViewById(2131234263);
            themeHelper.applyBackgroundTertiary(model_number);
            TextView model_text = view.findViewById(2131234230);
            themeHelper.applyTextColorByMode(model_text, 1);
            themeHelper.applyTextColorByMode(textOem, 1);
            RelativeLayout type_number = view.findViewById(2131234228);
            themeHelper.applyBackgroundTertiary(type_number);
            TextView type_text = view.findViewById(2131233976);
            themeHelper.applyTextColorByMode(type_text, 1);
            themeHelper.applyTextColorByMode(textModel, 1);
            RelativeLayout engine_number = view.findViewById(2131234235);
            themeHelper.applyBackgroundTertiary(engine_number);
            TextView engine_text = view.findViewById(2131234254);
            themeHelper.applyTextColorByMode(engine_text, 1);
            themeHelper.applyTextColorByMode(textType, 1);
            RelativeLayout oil_number = view.findViewById(2131234252);
            themeHelper.applyBackgroundTertiary(oil_number);
            TextView oil_text = view.findViewById(2131233974);
            themeHelper.applyTextColorByMode(oil_text, 1);
            themeHelper.applyTextColorByMode(textEngine, 1);
            RelativeLayout weight = view.findViewById(2131234224);
            themeHelper.applyBackgroundTertiary(weight);
            TextView weight_text = view.findViewById(2131234227);
            themeHelper.applyTextColorByMode(weight_text, 1);
            themeHelper.applyTextColorByMode(textFuel, 1);
            RelativeLayout number11 = view.findViewById(2131234225);
            themeHelper.applyBackgroundTertiary(number11);
            TextView weightLabel = view.findViewById(2131233980);
            themeHelper.applyTextColorByMode(weightLabel, 1);
            themeHelper.applyTextColorByMode(textWeight, 1);
            RelativeLayout lastRow = view.findViewById(2131234261);
            themeHelper.applyBackgroundTertiary(lastRow);
            ImageView Select_img = view.findViewById(2131231812);
            themeHelper.applyBackgroundSecondary(Select_img);
            ((ImageView) view.findViewById(2131231894)).setImageResource(2131166990);
        }
        VehicleConnectionManager.getInstance().showDialog(dialog, true, view, false);
    }

    /**
     * Switches to the logged-in panel and stores the login flag as true before any response, then
     * loads profile and points with cmd 103 and, on success, the condition 1 list with cmd 107
     * into goodsList. It runs after login, after a 203 result, on start when logged in, and by
     * itself as a retry.
     */
    private void refreshMemberInfo() {
        refreshIcon.setVisibility(View.VISIBLE);
        PrefsUtil.putPref(getActivity(), "obdmatelogin", true);
        loggedOutLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\"}";
        String encrypted = APLibrary.encryptV2(params);
        String pointApi = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=103&params=" + encrypted;
        NetworkClient.getInstance().request(getActivity(), pointApi, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onRequestFailed() {
                // retry once before reporting the error
                retryCount++;
                // The retry re-runs the whole method, including the panel switch and flag write;
                // with the counter already above 1 the second failure shows the error toast
                // instead.
                if (retryCount == 1) {
                    refreshMemberInfo();
                } else {
                    try {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onStatus105() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558502), 0);
            }

            @Override
            public void onNetworkUnavailable() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
            }

            @Override
            public void onStatus102() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559183), 0);
            }

            @Override
            public void onStatus101() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559036), 0);
            }

            @Override
            public void onStatus104() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559181), 0);
            }

            @Override
            public void onUnhandledStatus(int statusCode) {
                // Same single-retry rule as for a failed request.
                retryCount++;
                if (retryCount == 1) {
                    refreshMemberInfo();
                } else {
                    try {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559358), 0);
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onStatus3() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559175), 0);
            }

            @Override
            public void onStatus4() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131558605), 0);
            }

            @Override
            public void onStatus100() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559687), 0);
            }

            @Override
            public void onStatus103() {
                ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559657), 0);
            }

            @Override
            public void onSuccess(BeanMemberAll rawResult) {
                // Prefixing with an empty string turns a null name or address into the text null,
                // which showProfileDialog later clears.
                userName = "" + rawResult.getName();
                sex = rawResult.getSex();
                userAddress = "" + rawResult.getAddress();
                points = rawResult.getPoints();
                // The points text is the label string followed by the number, the same format the
                // purchase chain uses.
                pointsText.setText(getResources().getString(2131559317) + points);
                String params = "{\"account\":\"" + account.replaceAll("\\\\", "\\\\\\\\") + "\",\"appType\":1,\"app\":\"Autophix\",\"condition\":1,\"language\":\"" + HelpLinks.getLanguageTag(getActivity()) + "\"}";
                String encrypted = APLibrary.encryptV2(params);
                String apiUrl = "http://www.member-api.example:8080/ocbs/app.do?v=2&cmd=107&params=" + encrypted;
                NetworkClient.getInstance().request(getActivity(), apiUrl, null, BeanMemberDisplay.class, new ResponseCallback<BeanMemberDisplay>() {
                    @Override
                    public void onRequestFailed() {
                        // Here the retry restarts the whole refresh from cmd 103, and later
                        // failures are silent; most other statuses of this nested request do
                        // nothing.
                        retryCount++;
                        if (retryCount == 1) {
                            refreshMemberInfo();
                        }
                    }

                    @Override
                    public void onStatus105() {
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(getActivity(), getResources().getString(2131559158), 0);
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
                    public void onUnhandledStatus(int statusCode) {
                        retryCount++;
                        if (retryCount == 1) {
                            refreshMemberInfo();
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
                    public void onSuccess(BeanMemberDisplay rawResult) {
                        // The main screen list is replaced with the response data and the adapter
                        // is set again, then record 1 is re-saved through SaveTool.
                        goodsItems = (ArrayList<BeanMemberDisplay.DataBean>) rawResult.getData();
                        goodsAdapter.setItems(goodsItems);
                        goodsList.setAdapter(goodsAdapter);
                        SaveL saveL = SaveTool.getOutInstance().getById(1L);
                        SaveTool.getOutInstance().upDateById(saveL);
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
     * True once onActivityCreated has finished loading the login state and vehicles.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * Guarantees at least one vehicle: when the table is empty, a default record named Car1 with
     * empty fields, empty lists, show true and input mode 1 is inserted and the name counter
     * preference is set to 1. The rows are then rebuilt from the table with only name and VIN per
     * row.
     */
    public void refreshVehicleList() {
        if (VehicleTool.getOutInstance().quellAll().isEmpty()) {
            PrefsUtil.putPref(getActivity(), "vehicleNameNumberCount", 1);
            VehicleL newVehicle = new VehicleL();
            newVehicle.setId(null).setName("Car1").setAllowPids(new ArrayList<>()).setAllowFreeze(new ArrayList<>()).setVin("").setYear("").setMaker("").setCarType("").setEngineCapacity("").setFuelType("").setWeight("").setShow(true).setUseInputMode(1);
            VehicleTool.getOutInstance().insert(newVehicle);
        }
        vehicles.clear();
        List<VehicleL> allCars = VehicleTool.getOutInstance().quellAll();
        for (int i = 0; i < allCars.size(); i++) {
            BeanVehicle vehicle = new BeanVehicle();
            // Each row copies only name and VIN; other details are read from the table when a row
            // is tapped.
            vehicle.setCarName(allCars.get(i).getName()).setVin(allCars.get(i).getVin());
            vehicles.add(vehicle);
        }
        // The adapter is set again on every call instead of being notified of changes.
        vehicleAdapter.setItems(vehicles);
        vehicleList.setAdapter(vehicleAdapter);
    }
}
