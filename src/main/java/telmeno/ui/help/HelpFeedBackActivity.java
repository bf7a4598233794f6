/*
 * Runs a feedback form whose draft survives restarts: each text field, the chosen option, year,
 * country, dial-code index and up to five photo paths are written to preferences as they change,
 * and initViews reads them back. A step field (1, 2 or 3) follows a device-side session. The
 * submit button sends EXT_FEEDBACK or EXT_STOP_FEEDBACK depending on feedbackRecorded, and the 402
 * and 403 branches of telmenoListener move step to 2 and 3. Submitting checks the contact, then
 * may compress and upload photos one at a time and upload a zipped log archive. It then posts an
 * encrypted JSON form and calls resetForm on success. Background results come back to the UI
 * thread as uiHandler messages 501, 502 and 503.
 */
package telmeno.ui.help;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.SimpleSelectAdapter;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.DateUtil;
import telmeno.widget.util.FloatParser;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.TimeFormatUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.sdk.Telmeno;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * The activity is the click listener for every clickable view, and onClick routes by view id. It
 * is also the TextWatcher shared by six edit fields, and onTextChanged decides which preference to
 * write from which field has focus. Most state lives in fields that the button handlers, the
 * network callbacks and uiHandler all read and write, so a change to one field's meaning has to be
 * checked across all of those paths.
 */
public class HelpFeedBackActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Shown only when the stored languageint is exactly 2. initViews hides it and wechatEdit for
     * every other value, including the default of 1 used when nothing is stored.
     */
    private TextView wechatLabel;

    private RelativeLayout yearLayout;
    private RelativeLayout topLayout;
    private ImageView backButton;
    private EditText contactEdit;
    private EditText vehicleModelEdit;
    private EditText contentEdit;
    private TextView charCountText;
    private Button submitButton;
    /**
     * Holds the three feedback options. Its item listener writes the tapped position to
     * feedbackType and to the feedbackcontentone preference.
     */
    private ListViewNoDividingline optionList;
    /**
     * Always has exactly three entries, built in initViews. At most one is selected; none is
     * selected when the stored option is -1.
     */
    private ArrayList<SelectItem> optionItems;
    /**
     * Visible only while a finished session is waiting to be submitted (step 3). Tapping it opens
     * the dialog that can delete the recorded files and go back to step 1.
     */
    private ImageView clearRecordIcon;
    private RelativeLayout recordLayout;
    /**
     * Status line under the session button. updateSubmitButton rewrites it for each step, and in
     * step 3 it carries a timestamp.
     */
    private TextView statusText;
    /**
     * Non-null while a loading spinner is shown. Every close path dismisses it and sets it to
     * null, and several callers test for null so they don't open a second spinner.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * Singleton that sends session commands, turns 402/403 payloads into a result string, and
     * supplies the app files path used to build the OBDCheck archive paths.
     */
    private DiagnosisDataManager dataManager;
    /**
     * Singleton giving the Bluetooth connection state, the current vehicle, device identifiers,
     * and helpers that show select, center and loading dialogs.
     */
    private VehicleConnectionManager vehicleManager;
    private SimpleSelectAdapter optionAdapter;
    private TextView yearText;
    private EditText wechatEdit;
    private RelativeLayout countryLayout;
    private TextView countryText;
    /**
     * Rebuilt on each tap of the year row. uiHandler case 601 uses the returned index on this same
     * list, so it must stay the list that was last shown in the dialog.
     */
    private ArrayList<SelectItem> yearItems = new ArrayList<>();
    /**
     * One country-only Locale per ISO country code. It is used only to build countryNames.
     */
    private List<Locale> locales;
    /**
     * Ends up as Locale.getDefault() after initViews, so country names are shown in the device's
     * default language.
     */
    private Locale currentLocale;
    /**
     * Country display names in sorted order. The feedbackcontentseven preference stores a position
     * in this list, so a stored index only names the same country while the sort order does not
     * change.
     */
    private List<String> countryNames = new ArrayList<String>();
    /**
     * Non-null while the statement dialog is open. showStatementDialog does nothing while it is
     * set, and each close path in that dialog sets it back to null so the dialog can be opened
     * again.
     */
    private HelpChartDialog helpDialog;
    /**
     * Copy of the feedbackrecord preference. The submit button uses it to choose between the start
     * and stop commands, and the 402 branch uses it to ignore a second success.
     */
    private boolean feedbackRecorded;
    /**
     * Selects the branch in submitFeedback. 1 submits with the app log archive, 2 first stops the
     * session and lets the 403 branch carry on, and 3 submits with the session archive.
     */
    private int step = 1;
    private RelativeLayout bottomLayout;
    /**
     * Index of the chosen option: -1 for none, else 0 to 2. The form builders map 0, 1 and 2 to
     * type codes 5, 6 and 10; any other value keeps 5.
     */
    private int feedbackType = 0;
    /**
     * Rebuilt on each tap of the country row in countryNames order, so the index that case 602
     * gets back is also a valid countryNames index.
     */
    private ArrayList<SelectItem> countryItems = new ArrayList<>();
    /**
     * Set only by submitFeedback in step 2. The 403 branch reads it so a stop that was started by
     * Submit goes straight on into a step-3 submission.
     */
    private boolean pendingSubmit = false;
    /**
     * The chosen year as text, or "" when none is chosen. The builders parse it with
     * Integer.valueOf, and when parsing fails the vehicleYear field is sent as 0.
     */
    private String vehicleYearText;
    /**
     * Server file names of uploaded photos joined by "|", for example "a|b|c" for three photos. It
     * is cleared on any photo failure and whenever the selection changes, so it only holds names
     * from one complete upload run.
     */
    private String uploadedPhotos = "";
    /**
     * Local image paths in slot order, at most five. The picker's count limit and the guards on
     * each slot's click keep it from growing past five.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    private LinearLayout photoLayout;
    private ImageView photoSlot1;
    private ImageView photoSlot2;
    private ImageView photoSlot3;
    private ImageView photoSlot4;
    private ImageView photoSlot5;
    private ImageView deleteSlot1;
    private ImageView deleteSlot2;
    private ImageView deleteSlot3;
    private ImageView deleteSlot4;
    private ImageView deleteSlot5;
    /**
     * Visible only when more than two photos are chosen; refreshPhotoViews toggles it.
     */
    private LinearLayout morePhotosLayout;
    /**
     * Has two roles. At load time it holds the stored photo count. During an upload it counts
     * photos not yet sent, so selectedPhotos.size() minus it is the ordinal of the next photo.
     * Failures reset it to the full count.
     */
    private int pendingUploads = 0;
    /**
     * Dial-code entries added once by loadPhoneCodes. Each has a title such as "+33   France" and
     * a show value such as "+33"; selectedCodeIndex is a position in this list.
     */
    private ArrayList<SelectItem> codeItems = new ArrayList<>();
    private EditText vinEdit;
    private EditText phoneEdit;
    private TextView codeText;
    /**
     * Position in codeItems. It is -1 only until initViews restores or picks a default, and after
     * that it must be a valid index because several methods read codeItems.get(selectedCodeIndex)
     * without checking.
     */
    private int selectedCodeIndex = -1;
    /**
     * Tells permissionCallback what to do once the permission is granted: 1 opens the image picker
     * and 2 sends EXT_FEEDBACK with a spinner.
     */
    private int pendingPermissionAction = 0;
    private PermissionCallback2 permissionCallback;
    private PermissionManager permissionManager;
    private RelativeLayout codeLayout;
    /**
     * True when AppSettings.isOptionDisabled returns true. It turns on ThemeStyler styling for
     * dialogs and buttons and picks the other add-photo drawable in refreshPhotoViews.
     */
    private boolean useThemeStyle = false;
    private ThemeStyler themeStyler;

    /**
     * No work is done here; all draft saving happens in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
    }

    /**
     * No work is done here either; every registered field is handled through onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * Sets up the views and restores the draft, then shows the session state. initViews must run
     * first because it assigns submitButton, statusText, clearRecordIcon and recordLayout, which
     * the state code below uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361854);

        useThemeStyle = AppSettings.isOptionDisabled(this);
        themeStyler = ThemeStyler.getInstance();

        initViews();

        // A session state is shown only when the connection state equals 2 and the device name is
        // not empty. Any other combination shows only the idle button text.
        if (vehicleManager.getBtConnectState() == 2
                && !vehicleManager.getConnectedDeviceName().equals("")) {
            // A stored feedbackrecord of true means a session was active when the screen was last
            // left, so the stop state (step 2) is shown again.
            if ((boolean) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackrecord", false)) {
                step = 2;
                updateSubmitButton(2);
            } else if ((boolean) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentninestate",
                    false)) {
                // A finished session that was not submitted yet is restored as step 3. The
                // feedbackrecord preference is set to false so this branch, not the step-2 branch
                // above, matches next time.
                feedbackRecorded = false;
                clearRecordIcon.setVisibility(View.VISIBLE);
                recordLayout.setVisibility(View.VISIBLE);
                step = 3;
                updateSubmitButton(3);
                PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackrecord", false);
            } else {
                updateSubmitButton(1);
            }
        } else {
            // Without a connection only the button text is set. step stays 1 and statusText keeps
            // its layout text.
            submitButton.setText(this.getResources().getString(2131559369));
        }
    }

    /**
     * The listener is registered here rather than once in onCreate, so it is set again every time
     * this screen comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        dataManager.getTelmeno().setOnTelmenoListener(telmenoListener);
    }

    /**
     * Reacts only to responses 402 and 403 and returns null for every command. Both branches close
     * the spinner first, so it closes whatever the result.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int cmd, String jsonParams) {
            switch (cmd) {
                case 402:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    // Moves to step 2 only if no session is recorded yet and handleResponse
                    // returns "ok". A repeated 402 after that does nothing but close the spinner.
                    if (!feedbackRecorded && dataManager.handleResponse(cmd, jsonParams).equals("ok")) {
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackrecord", true);
                        feedbackRecorded = true;
                        step = 2;
                        updateSubmitButton(2);
                    }
                    break;
                case 403:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    // handleResponse turns the payload into a status string, and only "ok" moves
                    // the screen to step 3.
                    String result_status = dataManager.handleResponse(cmd, jsonParams);
                    if (result_status.equals("ok")) {
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackrecord", false);
                        feedbackRecorded = false;
                        clearRecordIcon.setVisibility(View.VISIBLE);
                        recordLayout.setVisibility(View.VISIBLE);
                        step = 3;
                        updateSubmitButton(3);
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackrecord", false);
                        // Saving the finished state and a formatted time lets onCreate and
                        // updateSubmitButton(3) show the same completion time after the screen is
                        // reopened.
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentninestate", true);
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentninestring", TimeFormatUtil.formatDateTime(System.currentTimeMillis()) + "");
                    }
                    // This runs whether or not the stop result was "ok". With photos it compresses
                    // them in mode 2, which ends in submitWithBtLogs; without photos it calls
                    // submitWithBtLogs directly. This is the same logic as step 3 of
                    // submitFeedback.
                    if (pendingSubmit) {
                        pendingSubmit = false;
                        if (selectedPhotos != null) {
                            if (selectedPhotos.size() > 0) {
                                /****************开始判断手机号通过不通过**********************/
                                if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                            getResources().getString(2131559015), Toast.LENGTH_SHORT);
                                } else {
                                    // 选择图片
                                    updateSubmitState(1);
                                    showLoadingDialog();
                                    compressPhotos(2);
                                }
                            } else {
                                LogUtils.logDebug("选择图片个数是0个");
                                // 提交反馈
                                submitWithBtLogs();
                            }
                        } else {
                            // 提交反馈
                            LogUtils.logDebug("没点击添加图片");
                            submitWithBtLogs();
                        }
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    };

    /**
     * Finds every view, registers listeners and restores each draft value from its preference. It
     * also builds the option, country and dial-code lists and creates the permission callback.
     * Later steps depend on earlier ones: the code list must exist before the default code index
     * is applied, and the photo list must be loaded before refreshPhotoViews draws it.
     */
    private void initViews() {
        dataManager = DiagnosisDataManager.getInstance();
        vehicleManager = VehicleConnectionManager.getInstance();
        vehicleYearText = "";

        // 用户意见反馈
        // 标题控件
        topLayout = (RelativeLayout) findViewById(2131232213);
        topLayout.setOnClickListener(this);
        backButton = (ImageView) findViewById(2131232214);
        backButton.setOnClickListener(this);
        // submitText is the title-bar submit control; updateSubmitState greys it out and disables
        // it while a submission is running.
        submitText = (TextView) findViewById(2131234074);
        submitText.setOnClickListener(this);
        // 页面控件
        charCountText = (TextView) findViewById(2131233724);
        // The counter format is length/1000, and it is reset before the saved content is restored
        // below.
        charCountText.setText("0/1000");
        contactEdit = (EditText) findViewById(2131231376);
        contactEdit.addTextChangedListener(this);
        vehicleModelEdit = (EditText) findViewById(2131231374);
        contentEdit = (EditText) findViewById(2131231375);
        contentEdit.addTextChangedListener(this);
        vehicleModelEdit.addTextChangedListener(this);
        wechatLabel = (TextView) findViewById(2131233726);
        wechatEdit = (EditText) findViewById(2131231379);
        wechatEdit.addTextChangedListener(this);

        // languageint defaults to 1 here, so a device with no stored value also hides the
        // wechatEdit field.
        if ((int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", 1) != 2) {
            wechatLabel.setVisibility(View.GONE);
            wechatEdit.setVisibility(View.GONE);
        }
        // 选择手机号区号
        codeLayout = (RelativeLayout) findViewById(2131232728);
        codeLayout.setOnClickListener(this);
        codeText = (TextView) findViewById(2131233725);
        // 手机号
        phoneEdit = (EditText) findViewById(2131231377);
        phoneEdit.addTextChangedListener(this);
        // Vin码
        vinEdit = (EditText) findViewById(2131231378);
        vinEdit.addTextChangedListener(this);

        // 聚焦联系人EitText
        contactEdit.requestFocus();

        // Each restored field reads its own preference key. These are the same keys onTextChanged
        // writes while the field has focus.
        String feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenttwo", "");
        if (!feedbackContent.equals("")) {
            contactEdit.setText(feedbackContent);
        }
        VehicleL currentVehicle = VehicleConnectionManager.getInstance().getCurrentVehicle();
        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentthree", "");
        vehicleModelEdit.setText(feedbackContent + "");
        // The whole auto-detected block is in one try, so a null vehicle, a null user-input maker
        // or a year that is not numeric keeps the defaults "" and 0. For example a year of null
        // becomes the text "null", Integer.valueOf throws, and autoVehicleYear stays 0.
        try {
            String pMaker = currentVehicle.getPattem();
            // A null pattern becomes "" so the joined model does not end in the text "null".
            if (pMaker == null) {
                pMaker = "";
            }
            // Backslashes and double quotes become spaces because this value is later pasted
            // inside a quoted JSON string built by concatenation. For example a maker written as
            // A"B is sent as A B.
            autoVehicleModel = currentVehicle.getUserInputMaker().replaceAll("\\\\", " ").replaceAll("\"", " ") + " "
                    + pMaker.replaceAll("\\\\", " ").replaceAll("\"", " ");
            autoVehicleYear = Integer.valueOf(currentVehicle.getYear() + "");
        } catch (Exception e) {

        }

        yearText = (TextView) findViewById(2131234045);
        countryText = (TextView) findViewById(2131234041);

        // vehicleYearText is restored along with the label, so the year dialog can preselect the
        // stored year.
        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentfour", "");
        vehicleYearText = feedbackContent;
        yearText.setText(feedbackContent + "");

        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentsix", "");
        contentEdit.setText(feedbackContent);

        // The counter is set from the trimmed length of the restored content.
        charCountText.setText(feedbackContent.trim().length() + "/1000");

        submitButton = (Button) findViewById(2131230987);
        submitButton.setOnClickListener(this);

        yearLayout = (RelativeLayout) findViewById(2131232831);
        yearLayout.setOnClickListener(this);

        countryLayout = (RelativeLayout) findViewById(2131232829);
        countryLayout.setOnClickListener(this);

        optionList = (ListViewNoDividingline) findViewById(2131232034);
        optionItems = new ArrayList<SelectItem>();
        optionAdapter = new SimpleSelectAdapter(this);

        // -1 means no option was stored. Any stored value other than 0, 1 or 2 also leaves every
        // option unselected.
        int feedbackOption = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentone", -1);

        // feedbackType starts at -1 and is overwritten by whichever option matches below. With no
        // match, tapping submitText shows the choose-an-option toast.
        feedbackType = -1;

        // Each of the three items is selected only if its position equals the stored option. A
        // stored 1, for example, selects only the second item and sets feedbackType to 1.
        SelectItem item = new SelectItem();
        if (feedbackOption == 0) {
            feedbackType = 0;
            item.setTitle(this.getResources().getString(2131558916)).setSelect(true);
        } else {
            item.setTitle(this.getResources().getString(2131558916)).setSelect(false);
        }
        optionItems.add(item);

        SelectItem item1 = new SelectItem();
        if (feedbackOption == 1) {
            feedbackType = 1;
            item1.setTitle(this.getResources().getString(2131558915)).setSelect(true);
        } else {
            item1.setTitle(this.getResources().getString(2131558915)).setSelect(false);
        }
        optionItems.add(item1);

        SelectItem item2 = new SelectItem();
        if (feedbackOption == 2) {
            feedbackType = 2;
            item2.setTitle(this.getResources().getString(2131558664)).setSelect(true);
        } else {
            item2.setTitle(this.getResources().getString(2131558664)).setSelect(false);
        }
        optionItems.add(item2);

        optionAdapter.setItems(optionItems);
        optionList.setAdapter(optionAdapter);

        // Tapping an item saves its position and makes it the only selected item.
        optionList.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {

            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object item) {
                PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentone", position);
                feedbackType = position;

                for (int i = 0; i < optionItems.size(); i++) {
                    if (i == position) {
                        optionItems.get(i).setSelect(true);
                    } else {
                        optionItems.get(i).setSelect(false);
                    }
                }
                // The adapter is set again so the list redraws with the new selection flags.
                optionAdapter.setItems(optionItems);
                optionList.setAdapter(optionAdapter);
            }
        });

        // Loaded here so the 402 branch's duplicate guard and the submit button use the stored
        // session flag even when onCreate takes the not-connected branch.
        feedbackRecorded = (boolean) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackrecord", false);

        statusText = (TextView) findViewById(2131234043);

        clearRecordIcon = (ImageView) findViewById(2131231847);
        clearRecordIcon.setOnClickListener(this);
        recordLayout = (RelativeLayout) findViewById(2131232830);

        // countryNames is filled from locales below; locales is not used after that.
        locales = loadLocales();
        currentLocale = null;
        int spItem = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", -1);
        switch (spItem) {
            case -1:
                currentLocale = Locale.getDefault();
            case 0:
                currentLocale = Locale.getDefault();
            case 1:
                currentLocale = Locale.ENGLISH;
            case 2:
                currentLocale = Locale.CHINESE;
            case 3:
                currentLocale = Locale.GERMAN;
            case 4:
                currentLocale = new Locale("es", "ES");// 西班牙
            case 5:
                currentLocale = new Locale("fi", "Fi");// 芬兰
            case 6:
                currentLocale = new Locale("fr", "Fr");// 法语
            case 7:
                currentLocale = new Locale("it", "It");// 意大利
            case 8:
                currentLocale = new Locale("nl", "Nl");// 荷兰
            case 9:
                currentLocale = new Locale("pt", "Pt");// 葡萄牙
                break;
            default:
                break;
        }
        // The display language for country names is set to the device default here, whatever the
        // switch above chose.
        currentLocale = Locale.getDefault();
        for (int i = 0; i < locales.size(); i++) {
            countryNames.add(locales.get(i).getDisplayCountry(currentLocale));
        }
        // List.sort exists only from API 24, so older devices keep the ISO code order. A zh
        // language tag sorts with the China collator and everything else with the English
        // collator.
        if (Build.VERSION.SDK_INT >= 24) {
            if (HelpLinks.getLanguageTag(this).equals("zh")) {
                countryNames.sort(Collator.getInstance(Locale.CHINA));
            } else {
                countryNames.sort(Collator.getInstance(Locale.ENGLISH));
            }
        }
        // The stored country index is a position in the sorted countryNames. -1 leaves the label
        // empty.
        int condivy = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentseven", -1);
        if(condivy != -1){
            countryText.setText("" + countryNames.get(condivy));
        }else {
            countryText.setText("");
        }

        photoLayout = (LinearLayout) findViewById(2131231981);
        photoLayout.setOnClickListener(this);

        // Slot n (1 to 5) shows photo n, or the add button when exactly n-1 photos are chosen.
        // onClick relies on this layout.
        photoSlot1 = (ImageView) findViewById(2131231892);
        photoSlot2 = (ImageView) findViewById(2131231934);
        photoSlot3 = (ImageView) findViewById(2131231918);
        photoSlot4 = (ImageView) findViewById(2131231853);
        photoSlot5 = (ImageView) findViewById(2131231850);

        photoSlot1.setOnClickListener(this);
        photoSlot2.setOnClickListener(this);
        photoSlot3.setOnClickListener(this);
        photoSlot4.setOnClickListener(this);
        photoSlot5.setOnClickListener(this);

        // deleteSlotN removes photo N. refreshPhotoViews shows these only for filled slots.
        deleteSlot1 = (ImageView) findViewById(2131231891);
        deleteSlot2 = (ImageView) findViewById(2131231933);
        deleteSlot3 = (ImageView) findViewById(2131231917);
        deleteSlot4 = (ImageView) findViewById(2131231852);
        deleteSlot5 = (ImageView) findViewById(2131231849);

        deleteSlot1.setOnClickListener(this);
        deleteSlot2.setOnClickListener(this);
        deleteSlot3.setOnClickListener(this);
        deleteSlot4.setOnClickListener(this);
        deleteSlot5.setOnClickListener(this);

        morePhotosLayout = (LinearLayout) findViewById(2131231982);

        // The stored count says how many of the five per-slot keys to read. A count above 5 still
        // adds at most five paths because the switch has no case past 4.
        pendingUploads = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteight", 0);

        selectedPhotos.clear();

        for (int i = 0; i < pendingUploads; i++) {
            switch (i) {
                case 0:
                    selectedPhotos.add((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteightone", ""));
                    break;
                case 1:
                    selectedPhotos.add((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteighttwo", ""));
                    break;
                case 2:
                    selectedPhotos.add((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteightthree", ""));
                    break;
                case 3:
                    selectedPhotos.add((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteightfour", ""));
                    break;
                case 4:
                    selectedPhotos.add((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontenteightfive", ""));
                    break;
                default:
                    break;
            }
        }

        // Draws the restored photos and writes the count and paths back to preferences.
        refreshPhotoViews();
        // Must run before the default code index below is applied, because that code calls
        // codeItems.get.
        loadPhoneCodes();

        // The VIN, phone and wechatEdit drafts come back from their own keys, the same keys
        // onTextChanged writes.
        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentten", "");
        vinEdit.setText(feedbackContent + "");

        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentelevenwo", "");
        phoneEdit.setText(feedbackContent + "");

        feedbackContent = (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentthirteen", "");
        wechatEdit.setText(feedbackContent + "");

        // A stored index is used as it is. Without one, a default is chosen from
        // localeSystemLanguage through one of two tables, the first used whenever languageint is
        // not 2.
        selectedCodeIndex = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentelevenone", -1);
        if (selectedCodeIndex == -1) {
            if ((int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", 1) != 2) {
                switch ((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "localeSystemLanguage", "")) {
                    case "nl":
                        // These numbers are positions in codeItems, so they depend on the order of
                        // the addPhoneCode calls in loadPhoneCodes. Inserting or reordering
                        // entries there changes which code each language gets by default.
                        selectedCodeIndex = 150;
                        break;
                    case "de":
                        selectedCodeIndex = 81;
                        break;
                    case "fr":
                        selectedCodeIndex = 74;
                        break;
                    case "it":
                        selectedCodeIndex = 105;
                        break;
                    case "es":
                        selectedCodeIndex = 202;
                        break;
                    case "pt":
                        selectedCodeIndex = 171;
                        break;
                    case "fi":
                        selectedCodeIndex = 73;
                        break;
                    case "en":
                        selectedCodeIndex = 229;
                        break;
                    case "zh":
                        selectedCodeIndex = 46;
                        break;
                    case "zhTWHKMAC":
                        selectedCodeIndex = 46;
                        break;
                    default:
                        selectedCodeIndex = 229;
                        break;
                }
            } else {
                switch ((String) PrefsUtil.getPref(HelpFeedBackActivity.this, "localeSystemLanguage", "")) {
                    case "nl":
                        selectedCodeIndex = 81;
                        break;
                    case "de":
                        selectedCodeIndex = 49;
                        break;
                    case "fr":
                        selectedCodeIndex = 57;
                        break;
                    case "it":
                        selectedCodeIndex = 224;
                        break;
                    case "es":
                        selectedCodeIndex = 211;
                        break;
                    case "pt":
                        selectedCodeIndex = 159;
                        break;
                    case "fi":
                        selectedCodeIndex = 63;
                        break;
                    case "en":
                        selectedCodeIndex = 133;
                        break;
                    case "zh":
                        selectedCodeIndex = 238;
                        break;
                    case "zhTWHKMAC":
                        selectedCodeIndex = 238;
                        break;
                    default:
                        selectedCodeIndex = 133;
                        break;
                }
            }

            // Marks the chosen entry so the code dialog opens with it selected.
            codeItems.get(selectedCodeIndex).setSelect(true);
        } else {
            codeItems.get(selectedCodeIndex).setSelect(true);
        }
        // The label shows the short value, for example "+33" rather than the full title.
        codeText.setText("" + codeItems.get(selectedCodeIndex).getShow());

        // 权限码的处理
        permissionCallback = new PermissionCallback2() {

            @Override
            public String onPermissionState(int result) {
                if (result == 0) {
                    switch (pendingPermissionAction) {
                        case 1:
                            Intent intent = new Intent(HelpFeedBackActivity.this, MultiImageSelectorActivity.class);
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, false);
                            // The picker is allowed 5 minus the current count. With 2 photos, for
                            // example, it allows 3, so the total cannot pass five. With 5 photos
                            // no count is set, but the slot guards stop that case from getting
                            // here.
                            switch (selectedPhotos.size()) {
                                case 0:
                                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 5);
                                    break;
                                case 1:
                                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 4);
                                    break;
                                case 2:
                                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 3);
                                    break;
                                case 3:
                                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 2);
                                    break;
                                case 4:
                                    intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 1);
                                    break;

                            }
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
                            // Request code 50 is the one onActivityResult handles to append the
                            // picked paths.
                            startActivityForResult(intent, 50);
                            break;
                        case 2:
                            dataManager.sendCommand(Telmeno.EXT_FEEDBACK);
                            showLoadingDialog();
                            break;
                    }
                }
                return null;
            }
        };
        // The callback is attached to a fresh manager. Each photo-slot click calls
        // requestLocationPermission on this manager, which leads back to permissionCallback.
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);

        bottomLayout = (RelativeLayout) findViewById(2131232727);
        bottomLayout.setOnClickListener(this);
    }

    /**
     * Builds one Locale per ISO country code, with an empty language and the code as the country.
     * For example "FR" gives new Locale("", "FR"), whose getDisplayCountry gives that country's
     * name in the requested language.
     */
    private static List<Locale> loadLocales() {
        final List<Locale> list = new ArrayList<>();
        final String[] languages = Locale.getISOCountries();
        for (String language : languages) {
            list.add(new Locale("", language));
        }
        return list;
    }

    /**
     * Every registered field shares this watcher, so the focused field decides which key gets the
     * trimmed text. A setText on a field without focus writes nothing, and the first focused field
     * in the chain wins.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (contentEdit.hasFocus()) {
            // The counter counts the raw text, spaces included, while the preference stores the
            // trimmed text.
            charCountText.setText(contentEdit.getText().toString().length() + "/1000");
            PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentsix", contentEdit.getText().toString().trim());
        } else {
            if (contactEdit.hasFocus()) {
                PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenttwo", contactEdit.getText().toString().trim());
            } else {
                if (vehicleModelEdit.hasFocus()) {
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentthree", vehicleModelEdit.getText().toString().trim());
                } else {
                    if (vinEdit.hasFocus()) {
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentten", vinEdit.getText().toString().trim());
                    } else {
                        if (phoneEdit.hasFocus()) {
                            PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentelevenwo", phoneEdit.getText().toString().trim());
                        } else {
                            if (wechatEdit.hasFocus()) {
                                PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentthirteen", wechatEdit.getText().toString().trim());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens, at most once at a time, a dialog with a web page and two buttons. Type 1 loads the
     * connection guide and other types load the FAQ. The left button closes the dialog and runs
     * submitFeedback; the right button, a tap outside the panel, or any key only closes it.
     */
    private void showStatementDialog(int type) {
        // A dialog already open makes this call do nothing. Each close path sets helpDialog to
        // null so the next call can build a new one.
        if (helpDialog == null) {
            HelpLinks helpLinks = new HelpLinks();
            String contentUrl = helpLinks.getFaq(HelpFeedBackActivity.this);
            getResources().getString(2131558920);
            // The URL starts as the FAQ, and only type 1 changes it to the connection guide. Types
            // 2 and 3 set the FAQ again.
            switch (type) {
                case 1:
                    getResources().getString(2131558718);
                    contentUrl = helpLinks.getConnectionGuide(HelpFeedBackActivity.this);
                    break;
                case 2:
                    contentUrl = helpLinks.getFaq(HelpFeedBackActivity.this);
                    break;
                case 3:
                    contentUrl = helpLinks.getFaq(HelpFeedBackActivity.this);
                    break;
                default:
                    break;
            }
            String dialogTitle = getResources().getString(2131559749);
            // A two-argument dialog is created first and replaced by the one-argument form when
            // AppSettings.getStatebarShow is true.
            helpDialog = new HelpChartDialog(HelpFeedBackActivity.this, true);
            if (AppSettings.getStatebarShow(HelpFeedBackActivity.this))
                helpDialog = new HelpChartDialog(HelpFeedBackActivity.this);
            View view = LayoutInflater.from(HelpFeedBackActivity.this).inflate(
                    2131362045, null);

            RelativeLayout dialogLayout = (RelativeLayout) view.findViewById(2131234306);
            RelativeLayout backLayout = (RelativeLayout) view.findViewById(2131234309);
            TextView titleText = (TextView) view
                    .findViewById(2131234310);
            titleText.setText(dialogTitle);
            WebView contentWeb = (WebView) view.findViewById(2131234303);
            Button buttonLeft = (Button) view.findViewById(2131234304);
            WebViewHelper whelper = new WebViewHelper(this, 1);
            // Type 3, which comes from feedback option 1, loads through the three-argument
            // WebViewHelper constructor; the other types use the two-argument one.
            if (type == 3) {
                whelper = new WebViewHelper(this, 1, 1);
            }
            RelativeLayout buttonRightLayout = (RelativeLayout) view.findViewById(2131234307);
            buttonRightLayout.setVisibility(View.VISIBLE);
            Button buttonRight = (Button) view.findViewById(2131234305);
            buttonRight.setText(getResources().getString(2131559560));
            buttonLeft.setText(getResources().getString(2131558821));

            // 设置dialog背景,文字颜色
            if (useThemeStyle) {
                ThemeStyler themeStyler = ThemeStyler.getInstance();
                themeStyler.applyBackgroundDrawableDefault(backLayout);
                themeStyler.applyTextColorByMode(titleText, 1);
                themeStyler.applyButtonStyleDark(buttonLeft, this);
                themeStyler.applyButtonStyleDark(buttonRight, this);
            }

            // Zoom, DOM storage, wide viewport, single-column layout and no caching are set before
            // the page is loaded through WebViewHelper.
            contentWeb.getSettings().setTextZoom(100);

            contentWeb.getSettings().setBuiltInZoomControls(true);
            contentWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            contentWeb.getSettings().setGeolocationEnabled(true);
            contentWeb.getSettings().setDomStorageEnabled(true);
            contentWeb.getSettings().setDatabaseEnabled(true);
            contentWeb.getSettings().setUseWideViewPort(true);
            contentWeb.getSettings().setAllowFileAccess(true);
            contentWeb.getSettings().setSupportZoom(true);
            contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            contentWeb.getSettings().setLoadWithOverviewMode(true);
            contentWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
            contentWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 设置全局字体
            contentWeb.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            // 硬件加速
            contentWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            whelper.loadUrl(contentWeb, contentUrl);
            contentWeb.getSettings().setJavaScriptEnabled(true);//可用JS

            // A tap on the outer layout, outside the panel, closes the dialog.
            dialogLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    helpDialog.dismiss();
                    helpDialog = null;
                }
            });

            // This empty listener makes the panel clickable, so a tap inside the panel is consumed
            // there and does not reach the outer layout that closes the dialog.
            backLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                }
            });

            // The dialog is closed and its reference cleared before submitFeedback runs, so any
            // spinner or toast the submission shows appears without this dialog on top.
            buttonLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    helpDialog.dismiss();
                    helpDialog = null;
                    submitFeedback();
                }
            });

            buttonRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    helpDialog.dismiss();
                    helpDialog = null;
                }
            });

            // Any key event closes the dialog. Returning false leaves the event unconsumed, so the
            // dialog's own key handling still sees it.
            helpDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
                    helpDialog.dismiss();
                    helpDialog = null;
                    return false;
                }
            });

            // The inflated view is handed to vehicleManager, which shows helpDialog with that
            // content.
            vehicleManager.showDialog(helpDialog, true, view, true);
        }
    }

    /**
     * Passes the current reference and keeps whatever comes back. Callers that must not stack
     * spinners check loadingDialog for null first.
     */
    private void showLoadingDialog() {
        loadingDialog = vehicleManager.createLoadingDialog(loadingDialog, HelpFeedBackActivity.this);
    }

    /**
     * Routes clicks by view id. Each id is the one a field was found by in initViews, for example
     * 2131232829 for countryLayout and 2131230987 for submitButton.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The country list is rebuilt from countryNames. The item whose position equals the
            // stored index is preselected, and its position is passed as the initial choice.
            case 2131232829:
                countryItems = new ArrayList<SelectItem>();
                int countryId = -1;
                for (int i = 0; i < countryNames.size(); i++) {
                    SelectItem tempItem = new SelectItem();
                    if (i == (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentseven", -1)) {
                        tempItem.setTitle(countryNames.get(i)).setSelect(true);
                        countryId = i;
                    } else {
                        tempItem.setTitle(countryNames.get(i)).setSelect(false);
                    }
                    countryItems.add(tempItem);
                }
                // The dialog posts what 602 with the chosen index to uiHandler, where -1 is
                // ignored.
                vehicleManager.showSelectDialog(this, 1, uiHandler, 602,
                        countryItems, getResources().getString(2131558598),
                        countryId);
                break;
            // The code dialog reuses the fixed codeItems and reports through what 603.
            case 2131232728:
                vehicleManager.showSelectDialog(this, 1, uiHandler, 603,
                        codeItems, getResources().getString(2131558969),
                        selectedCodeIndex);
                break;
            // Each photo slot opens the picker only when it is the next empty slot. With 2 photos,
            // for example, only photoSlot3 reacts and taps on slots 1, 2, 4 and 5 are ignored.
            case 2131231892:
                if (selectedPhotos.size() == 0) {
                    pendingPermissionAction = 1;
                    permissionManager.requestLocationPermission(this);
                }
                break;
            case 2131231934:
                if (selectedPhotos.size() == 1) {
                    pendingPermissionAction = 1;
                    permissionManager.requestLocationPermission(this);
                }
                break;
            case 2131231918:
                if (selectedPhotos.size() == 2) {
                    pendingPermissionAction = 1;
                    permissionManager.requestLocationPermission(this);
                }
                break;
            case 2131231853:
                if (selectedPhotos.size() == 3) {
                    pendingPermissionAction = 1;
                    permissionManager.requestLocationPermission(this);
                }
                break;
            case 2131231850:
                if (selectedPhotos.size() == 4) {
                    pendingPermissionAction = 1;
                    permissionManager.requestLocationPermission(this);
                }
                break;
            // Removing shifts the later photos left, and refreshPhotoViews redraws from the list.
            // Deleting photo 1 of 3, for example, moves photos 2 and 3 into slots 1 and 2.
            case 2131231891:
                selectedPhotos.remove(0);
                refreshPhotoViews();
                break;
            case 2131231933:
                selectedPhotos.remove(1);
                refreshPhotoViews();
                break;
            case 2131231917:
                selectedPhotos.remove(2);
                refreshPhotoViews();
                break;
            case 2131231852:
                selectedPhotos.remove(3);
                refreshPhotoViews();
                break;
            case 2131231849:
                selectedPhotos.remove(4);
                refreshPhotoViews();
                break;
            // Years are listed from newest down to 1990, so index 0 is the newest year. The item
            // whose text equals vehicleYearText is preselected. In the fallback range 2020 to 1990
            // there are 31 items, and 2015 is at index 5.
            case 2131232831:
                yearItems = new ArrayList<SelectItem>();
                int yearId = -1;
                if (DateUtil.getCurrentYear() > 1989) {
                    int tempId = 0;
                    for (int i = DateUtil.getCurrentYear(); i > 1989; i--) {
                        SelectItem tempItem = new SelectItem();
                        if (("" + i).equals("" + vehicleYearText)) {
                            tempItem.setTitle("" + i).setSelect(true);
                            yearId = tempId;
                        } else {
                            tempItem.setTitle("" + i).setSelect(false);
                        }
                        yearItems.add(tempItem);
                        tempId = tempId + 1;
                    }
                } else {
                    int tempId = 0;
                    for (int i = 2020; i > 1989; i--) {
                        SelectItem tempItem = new SelectItem();
                        if (("" + i).equals("" + vehicleYearText)) {
                            tempItem.setTitle("" + i).setSelect(true);
                            yearId = tempId;
                        } else {
                            tempItem.setTitle("" + i).setSelect(false);
                        }
                        yearItems.add(tempItem);
                        tempId = tempId + 1;
                    }
                }
                // The chosen index returns through what 601 and is looked up in this same
                // yearItems.
                vehicleManager.showSelectDialog(this, 0, uiHandler, 601,
                        yearItems, getResources().getString(2131559746), yearId);

                break;
            // Asks for confirmation before the recorded session data is thrown away.
            case 2131231847:
                final PopupDialog clearDialog = new PopupDialog(
                        this);
                View dialogView = LayoutInflater.from(this)
                        .inflate(2131361973, null);
                Button dialogEnsureButton = (Button) dialogView
                        .findViewById(2131233545);
                Button dialogCancelButton = (Button) dialogView
                        .findViewById(2131233546);
                TextView messageText = (TextView) dialogView.findViewById(2131233553);
                messageText.setText(getResources().getString(2131559371));

                // The button held as dialogCancelButton does the clearing: it hides the record
                // row, deletes the OBDCheck/btsorecord directory and returns to step 1. The ensure
                // button only closes the dialog.
                dialogCancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clearRecordIcon.setVisibility(View.GONE);
                        recordLayout.setVisibility(View.GONE);
                        dataManager.deletePath(dataManager.getAppFilesPath() + "/OBDCheck/btsorecord");
                        updateSubmitButton(1);
                        feedbackRecorded = false;
                        step = 1;
                        clearDialog.dismiss();
                    }
                });
                dialogEnsureButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        clearDialog.dismiss();
                    }
                });

                // This rechecks AppSettings.isOptionDisabled rather than using useThemeStyle; both
                // come from the same setting.
                if (AppSettings.isOptionDisabled(HelpFeedBackActivity.this)) {
                    ThemeStyler themeStyler = ThemeStyler.getInstance();
                    RelativeLayout dialogLayout = (RelativeLayout) dialogView.findViewById(2131232205);
                    themeStyler.applyBackgroundDrawableDefault(dialogLayout);
                    themeStyler.applyTextColorByMode(messageText, 1);
                    themeStyler.applyButtonStyleDark(dialogCancelButton, HelpFeedBackActivity.this);
                    themeStyler.applyButtonStyleLight(dialogEnsureButton, HelpFeedBackActivity.this);
                }

                vehicleManager.showCenterDialog(clearDialog, true, dialogView, true);
                break;
            case 2131232214:
                finish();
                break;
            // The session button works only when the connection state equals 2. With no session
            // recorded it starts one, otherwise it sends the stop command, and a spinner waits for
            // the 402 or 403 reply.
            case 2131230987:
                if (vehicleManager.getBtConnectState() == 2) {
                    if (!feedbackRecorded) {
                        // When AppSettings.isOptionEnabled returns true, a confirmation dialog
                        // comes first and its OK button sends the start command; cancel only
                        // closes it.
                        if (AppSettings.isOptionEnabled(HelpFeedBackActivity.this)) {
                            final PopupDialog dialogFeedback = new PopupDialog(this);
                            final View viewFeedback = LayoutInflater.from(this)
                                    .inflate(2131362030, null);
                            Button btn_ok = (Button) viewFeedback.findViewById(2131230947);
                            Button btn_cancel = (Button) viewFeedback.findViewById(2131230945);

                            btn_ok.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialogFeedback.dismiss();
                                    dataManager.sendCommand(Telmeno.EXT_FEEDBACK);
                                    showLoadingDialog();
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialogFeedback.dismiss();
                                }
                            });

                            vehicleManager.showCenterDialog(dialogFeedback, true, viewFeedback, true);
                            break;
                        } else {
                            dataManager.sendCommand(Telmeno.EXT_FEEDBACK);
                            showLoadingDialog();
                            break;
                        }
                    } else {
                        // Stopping here does not set pendingSubmit, so the 403 branch only moves
                        // to step 3 and sends nothing.
                        dataManager.sendCommand(Telmeno.EXT_STOP_FEEDBACK);
                        showLoadingDialog();
                        break;
                    }
                } else {
                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                            getResources().getString(2131558634), Toast.LENGTH_SHORT);
                }
                break;
            // The title-bar submit checks the option and contact first. Options 0 and 1 open the
            // statement dialog (types 2 and 3), whose left button submits. Option 2 submits
            // directly, but only with non-empty content.
            case 2131234074:
                switch (feedbackType) {
                    case -1:
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131559299), Toast.LENGTH_SHORT);
                        break;
                    case 0:
                        if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                            ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559015), Toast.LENGTH_SHORT);
                        } else {
                            showStatementDialog(2);
                        }
                        break;
                    case 1:
                        if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                            ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559015), Toast.LENGTH_SHORT);
                        } else {
                            showStatementDialog(3);
                        }
                        break;
                    case 2:
                        if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                            ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                    getResources().getString(2131559015), Toast.LENGTH_SHORT);
                        } else {
                            if (contentEdit.getText().toString().trim().length() > 0) {
                                submitFeedback();
                            } else {
                                ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                        getResources().getString(2131559287), Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a submission for the current step. Steps 1 and 3 upload photos first when any are
     * chosen, with mode 1 or 2 that later leads to submitWithLogs or submitWithBtLogs. Step 2
     * sends the stop command and lets the 403 branch finish.
     */
    private void submitFeedback() {
        LogUtils.writeLogToFile("点击了提交的按钮---");
        switch (step) {
            case 1:
                if (selectedPhotos != null) {
                    if (selectedPhotos.size() > 0) {
                        // 判断手机号通过不通过
                        if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                            ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                    getResources().getString(2131559015), Toast.LENGTH_SHORT);
                        } else {
                            // 选择图片
                            updateSubmitState(1);
                            showLoadingDialog();
                            // Mode 1 makes addPhoneCodeList post message 502 after the last photo,
                            // and uiHandler then runs submitWithLogs.
                            compressPhotos(1);
                        }
                    } else {
                        LogUtils.logDebug("选择图片个数是0个");
                        // 提交反馈
                        submitWithLogs();
                    }
                } else {
                    // 提交反馈
                    LogUtils.logDebug("没点击添加图片");
                    submitWithLogs();
                }
                break;
            case 2:
                // pendingSubmit must be set before the stop command goes out so the 403 branch
                // sees it when the reply comes back.
                pendingSubmit = true;
                dataManager.sendCommand(Telmeno.EXT_STOP_FEEDBACK);
                break;
            case 3:
                if (selectedPhotos != null) {
                    if (selectedPhotos.size() > 0) {
                        /****************开始判断手机号通过不通过**********************/
                        if (!FloatParser.isValid(contactEdit.getText().toString().trim())) {
                            ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                    getResources().getString(2131559015), Toast.LENGTH_SHORT);
                        } else {
                            // 选择图片
                            updateSubmitState(1);
                            showLoadingDialog();
                            // Mode 2 ends in message 503, and uiHandler then runs
                            // submitWithBtLogs.
                            compressPhotos(2);
                        }
                    } else {
                        LogUtils.logDebug("选择图片个数是0个");
                        // 提交反馈
                        submitWithBtLogs();
                    }
                } else {
                    // 提交反馈
                    LogUtils.logDebug("没点击添加图片");
                    submitWithBtLogs();
                }
                break;
        }
    }

    /**
     * Posts the form with no archive attached (feedbackFile is ""). submitWithLogs calls it when
     * the log archive upload fails or returns an unhandled status, and its success still resets
     * the form.
     */
    private void postFeedback() {
        // Each free-text field is trimmed, and its backslashes and double quotes become spaces, so
        // it can sit inside a quoted JSON value without ending the string.
        String contentString = contentEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
        String contactString = contactEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
        String vehicleMakerString = vehicleModelEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
        // Maps the option to the server type: 0 gives 5, 1 gives 6, 2 gives 10, and -1 keeps the
        // starting value 5.
        int feedType = 5;
        switch (feedbackType) {
            case 0:
                feedType = 5;
                break;
            case 1:
                feedType = 6;
                break;
            case 2:
                feedType = 10;
                break;
        }
        // hardwareModel and hardwareVersion both get getErrorMessage(), and sn gets
        // getSerialNumber(); the JSON below shows which variable goes into which key.
        String sn = vehicleManager.getErrorMessage();
        String snWifi = vehicleManager.getSerialNumber();
        String mobileModel = Build.MODEL;
        String system = android.os.Build.VERSION.RELEASE;
        String appVer = getAppVersionName(HelpFeedBackActivity.this);
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        // "unknow" is sent as the VIN when there is no current vehicle or it has no VIN, because
        // either case throws inside the try.
        String vinString = "unknow";
        try {
            vinString = vehicleL.getVin().replaceAll("\\\\", " ").replaceAll("\"", " ");
        } catch (Exception e) {
        }

        // An empty or non-numeric vehicleYearText leaves vehicleYear at 0.
        int yearString = 0;
        try {
            yearString = Integer.valueOf(vehicleYearText);
        } catch (Exception e) {
        }
        String app_id = vehicleManager.getDeviceUuid(HelpFeedBackActivity.this);
        // vehicleProducer carries the chosen country's display name, or "" when none is chosen.
        String producer = getSelectedProducer();
        // country gets the first field of the matching SIM resource entry, and areaCode gets the
        // network ISO as the platform returns it.
        String areaCodeS = "" + getSimCountryCode(HelpFeedBackActivity.this);
        String areaCodeN = "" + getNetworkCountryCode(HelpFeedBackActivity.this);
        String bluetoothName = vehicleManager.getBtDeviceName();
        String mac = vehicleManager.getBtDeviceId();
        String vesionName = vehicleManager.getStoredFirmwareVersion();
        String hardwareName = vehicleManager.getErrorMessage();
        Locale currentLocale = Locale.getDefault();
        // 获取当前系统语言
        String currentLanguage = currentLocale.getLanguage();
        // 获取当前系统上的国家
        String localeCountry = currentLocale.getCountry();

        // The language is sent as language_country from the default locale. A French-in-France
        // default, for example, gives "fr_FR".
        String currentSystemLauage = currentLanguage + "_" + localeCountry;
        String appName = getResources().getString(2131558503);


        String vinNumber = vinEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        // Here phone is sent without the dial code; submitWithLogs puts the selected code in
        // front.
        String phoneNumber = phoneEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        String wechatVal = wechatEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        // errorCode is 0 when statementAuthoritySuccess is stored as true and 1 otherwise,
        // including when it was never stored.
        int authority = (boolean) PrefsUtil.getPref(
                HelpFeedBackActivity.this, "statementAuthoritySuccess", false) ? 0 : 1;
        // The JSON is built by plain concatenation: numbers are unquoted and strings are quoted.
        // The whole string goes through APLibrary.encryptV2 and is appended as the params query
        // value.
        StringBuilder sb = new StringBuilder();
        sb.append("http://www.obd-feedback.example:8080/ocbs/app.do?v=2&cmd=201&params=")
                .append(APLibrary.encryptV2("{\"content\":\"" + contentString + "\","
                        + "\"errorCode\":" + authority + ",\"ecuType\":" + 0
                        + ",\"testItem\":" + 10 + ",\"contact\":\"" + contactString + "\","
                        + "\"type\":" + feedType + ",\"sn\":\""
                        + snWifi + "\",\"hardwareModel\":\"" + sn + "\","
                        + "\"phoneModel\":\"" + mobileModel
                        + "\",\"appType\":" + 0 + ",\"systemVersion\":\""
                        + system + "\",\"appVersion\":\"" + appVer + "\","
                        + "\"vin\":\"" + vinString + "\",\"vehicleYear\":"
                        + yearString + ",\"vehicleModel\":\"" + vehicleMakerString
                        + "\",\"feedbackFile\":\"\"," + "\"owner\":2,\"appId\":\"" + app_id
                        + "\",\"photos\":\"" + uploadedPhotos
                        + "\",\"country\":\"" + areaCodeS
                        + "\",\"language\":\"" + currentSystemLauage + "\","
                        + "\"appName\":\"" + appName + "\","
                        + "\"phone\":\"" + phoneNumber + "\","
                        + "\"wechat\":\"" + wechatVal + "\",\"vinByUser\":\""
                        + vinNumber + "\",\"vehicleModelAuto\":\"" + autoVehicleModel
                        + "\",\"vehicleProducer\":\"" + producer
                        + "\",\"areaCode\":\"" + areaCodeN + "\",\"bluetoothName\":\"" + bluetoothName
                        + "\",\"mac\":\"" + mac + "\",\"firmwareVersion\":\"" + vesionName + "\","
                        + "\"hardwareVersion\":\"" + hardwareName + "\",\"vehicleYearAuto\":" + autoVehicleYear + "}"));

        // Only onSuccess clears the form. Failure callbacks here show a toast but leave the
        // spinner alone; the caller's own failure callback dismisses it.
        NetworkClient.getInstance().request(HelpFeedBackActivity.this,
                sb.toString(),
                null,
                BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                    @Override
                    public void onSuccess(BeanMemberAll data) {
                        resetForm();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131559158), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus101() {
                    }

                    @Override
                    public void onStatus3() {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131559175), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus4() {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131558605), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onRequestFailed() {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus105() {
                    }

                    @Override
                    public void onStatus102() {
                    }

                    @Override
                    public void onStatus104() {
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onStatus103() {
                    }

                    @Override
                    public void onStatus100() {
                    }

                    @Override
                    public void onStatus6() {

                    }

                });
    }

    /**
     * Collects the form values, validates the contact and makes sure a spinner is showing. It then
     * zips the app log directory on a worker thread and waits for the result. The archive is
     * uploaded, and its server name goes into the posted form. An archive upload failure or
     * unhandled status falls back to postFeedback.
     */
    private void submitWithLogs() {
        // These values are read now and stored in final locals so the nested upload and request
        // callbacks send the form as it was when submission began.
        final String contentString = contentEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
        final String contactString = contactEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
        final String vehicleMakerString = vehicleModelEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        final String sn = vehicleManager.getErrorMessage();
        final String snWifi = vehicleManager.getSerialNumber();
        final String mobileModel = Build.MODEL;
        final String system = android.os.Build.VERSION.RELEASE;
        final String appVer = getAppVersionName(HelpFeedBackActivity.this);

        final String app_id = vehicleManager.getDeviceUuid(HelpFeedBackActivity.this);
        final String producer = getSelectedProducer();
        final String areaCodeS = "" + getSimCountryCode(HelpFeedBackActivity.this);
        final String areaCodeN = "" + getNetworkCountryCode(HelpFeedBackActivity.this);
        final String bluetoothName = vehicleManager.getBtDeviceName();
        final String mac = vehicleManager.getBtDeviceId();
        final String vesionName = vehicleManager.getStoredFirmwareVersion();
        final String hardwareName = vehicleManager.getErrorMessage();
        Locale currentLocale = Locale.getDefault();
        // 获取当前系统语言
        String currentLanguage = currentLocale.getLanguage();
        // 获取当前系统上的国家
        String localeCountry = currentLocale.getCountry();

        final String currentSystemLauage = currentLanguage + "_" + localeCountry;
        final String appName = getResources().getString(2131558503);

        final String vinNumber = vinEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        // 区号加手机号
        final String phoneNumber = codeItems.get(selectedCodeIndex).getShow()
                + phoneEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        final String wechatVal = wechatEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

        if (!FloatParser.isValid(contactString)) {
            ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                    getResources().getString(2131559015), Toast.LENGTH_SHORT);
        } else {
            if (!FloatParser.isValid(contactString)) {
                ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                        getResources().getString(2131559015), Toast.LENGTH_SHORT);
            } else {
                // The photo path has already shown a spinner and disabled submitText, so this only
                // happens when submission starts here with no photos.
                if (loadingDialog == null) {
                    updateSubmitState(1);
                    showLoadingDialog();
                }

                if (!uploadedPhotos.equals("")) {
                    LogUtils.logDebug("上传的图片参数:" + uploadedPhotos);
                }
                // compressStatus is set to 0 before the worker starts: 0 means running, 1 means
                // zipped and 2 means failed. The field is volatile so the loop below sees the
                // worker's write.
                compressStatus = 0;
                ThreadPoolManager.getInstance().execute(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The whole OBDCheck/logsrecord directory is packed into
                            // OBDCheck/<formatted date>.zip.
                            DiagnosisDataManager.zipFile(dataManager.getAppFilesPath()
                                            + "/OBDCheck/logsrecord",
                                    dataManager.getAppFilesPath() + "/OBDCheck/" +
                                            TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                            compressStatus = 1;
                        } catch (Exception e) {
                            compressStatus = 2;
                            LogUtils.logDebug("压缩异常:" + e);
                        }
                    }
                });
                // 等待日志压缩完成
                while (compressStatus == 0) {
                    LogUtils.logDebug("在压缩");
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LogUtils.logDebug("压缩结束---");
                if (compressStatus == 1) {
                    // The archive path is built again from the current date with the same
                    // expression used as the zip target.
                    String fileUrl = dataManager.getAppFilesPath() + "/OBDCheck/" +
                            TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip";

                    // Upload metadata: tag "feedback", a compact timestamp as fileName, suffix
                    // "zip", and a nested data map with cmd 203 and the device UUID as phoneTag.
                    HashMap<String, Object> urlParams = new HashMap<>();
                    urlParams.put("tag", "feedback");
                    urlParams.put("fileName", TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()) + "");
                    urlParams.put("fileSuffix", "zip");
                    HashMap<String, Object> postParams = new HashMap<>();
                    postParams.put("cmd", 203);
                    postParams.put("phoneTag", VehicleConnectionManager.getInstance().getDeviceUuid(this) + "");
                    urlParams.put("data", postParams);
                    NetworkClient.getInstance().upload(HelpFeedBackActivity.this, "http://www.obd-feedback.example:8080/ocbs/upload.do"
                            , urlParams, fileUrl, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                                @Override
                                public void onStatus6() {

                                }

                                @Override
                                public void onSuccess(BeanMemberAll data) {
                                    LogUtils.logDebug("上传成功");
                                    // The local archive is deleted once the server has it; a
                                    // failed delete is ignored and the form is still posted.
                                    try {
                                        dataManager.deleteFile(dataManager.getAppFilesPath() + "/OBDCheck/" +
                                                TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                                        LogUtils.writeLogToFile("上次手动反馈成功后添加的\r\n");
                                    } catch (Exception e) {

                                    }

                                    int feedTypeString = 5;
                                    switch (feedbackType) {
                                        case 0:
                                            feedTypeString = 5;
                                            break;
                                        case 1:
                                            feedTypeString = 6;
                                            break;
                                        case 2:
                                            feedTypeString = 10;
                                            break;
                                    }

                                    VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
                                    String vinString = "unknow";
                                    try {
                                        vinString = vehicleL.getVin().replaceAll("\\\\", " ").replaceAll("\"", " ");
                                    } catch (Exception e) {
                                    }

                                    int yearString = 0;
                                    try {
                                        yearString = Integer.valueOf(vehicleYearText);
                                    } catch (Exception e) {
                                    }

                                    int authority = (boolean) PrefsUtil.getPref(HelpFeedBackActivity.this,
                                            "statementAuthoritySuccess", false) ? 0 : 1;

                                    // The server's name for the uploaded archive goes into
                                    // feedbackFile, which is how the posted form is linked to the
                                    // archive.
                                    String fileString = data.getName();

                                    StringBuilder sb = new StringBuilder();
                                    sb.append("http://www.obd-feedback.example:8080/ocbs/app.do?v=2&cmd=201&params=")
                                            .append(APLibrary.encryptV2(
                                                    "{\"content\":\"" + contentString + "\","
                                                            + "\"errorCode\":" + authority
                                                            + ",\"ecuType\":" + 0
                                                            + ",\"testItem\":" + 10
                                                            + ",\"contact\":\"" + contactString + "\","
                                                            + "\"type\":" + feedTypeString + ",\"sn\":\""
                                                            + snWifi + "\",\"hardwareModel\":\"" + sn + "\","
                                                            + "\"phoneModel\":\"" + mobileModel
                                                            + "\",\"appType\":" + 0 + ",\"systemVersion\":\""
                                                            + system + "\",\"appVersion\":\"" + appVer + "\","
                                                            + "\"vin\":\"" + vinString + "\",\"vehicleYear\":"
                                                            + yearString + ",\"vehicleModel\":\"" + vehicleMakerString
                                                            + "\",\"feedbackFile\":\"" + fileString + "\","
                                                            + "\"owner\":2,\"appId\":\"" + app_id + "\",\"photos\":\"" + uploadedPhotos
                                                            + "\",\"country\":\""
                                                            + areaCodeS + "\",\"language\":\""
                                                            + currentSystemLauage + "\","
                                                            + "\"appName\":\"" + appName + "\","
                                                            + "\"phone\":\"" + phoneNumber + "\","
                                                            + "\"wechat\":\"" + wechatVal + "\","
                                                            + "\"vinByUser\":\"" + vinNumber + "\","
                                                            + "\"vehicleModelAuto\":\"" + autoVehicleModel
                                                            + "\",\"vehicleProducer\":\"" + producer
                                                            + "\",\"areaCode\":\"" + areaCodeN + "\",\"bluetoothName\":\"" + bluetoothName
                                                            + "\",\"mac\":\"" + mac + "\",\"firmwareVersion\":\"" + vesionName + "\","
                                                            + "\"hardwareVersion\":\"" + hardwareName + "\",\"vehicleYearAuto\":" + autoVehicleYear + "}"));

                                    // Every failure status below shows its own toast, closes the
                                    // spinner and re-enables submitText; only onSuccess clears the
                                    // form.
                                    NetworkClient.getInstance().request(HelpFeedBackActivity.this,
                                            sb.toString(),
                                            null, BeanMemberAll.class,
                                            new ResponseCallback<BeanMemberAll>() {

                                                @Override
                                                public void onRequestFailed() {
                                                    try {
                                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                                    } catch (Exception e) {
                                                    }
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus105() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558502),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus6() {

                                                }

                                                @Override
                                                public void onNetworkUnavailable() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559158),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus102() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559183),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus101() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559036),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus104() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559181),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onUnhandledStatus(int code) {
                                                    try {
                                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                                    } catch (Exception e) {
                                                    }
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus3() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559175),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus4() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558605),
                                                            Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus103() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                            getResources().getString(2131559657), Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                @Override
                                                public void onStatus100() {
                                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                            getResources().getString(2131559687), Toast.LENGTH_SHORT);
                                                    if (loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        loadingDialog = null;
                                                        updateSubmitState(2);
                                                    }
                                                }

                                                // The form is cleared only after the server accepts
                                                // the feedback post; resetForm also closes the
                                                // spinner.
                                                @Override
                                                public void onSuccess(BeanMemberAll data) {
                                                    resetForm();
                                                }

                                            });
                                }

                                // When the archive upload fails, the form is still posted without
                                // it. The toast and spinner close here come straight away, and the
                                // fallback post's own success resets the form later.
                                @Override
                                public void onRequestFailed() {
                                    // 日志上传失败时不带日志提交
                                    postFeedback();
                                    try {
                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                    } catch (Exception e) {
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus105() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558502),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onNetworkUnavailable() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559158),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus102() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559183),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus101() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559036),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus104() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559181),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                // An unhandled archive-upload status takes the same fallback as a
                                // failed request and posts the form without the archive.
                                @Override
                                public void onUnhandledStatus(int code) {
                                    // 日志上传失败时不带日志提交
                                    postFeedback();
                                    try {
                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                    } catch (Exception e) {
                                    }
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus3() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559175),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus4() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558605),
                                            Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus103() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                            getResources().getString(2131559657), Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }

                                @Override
                                public void onStatus100() {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                            getResources().getString(2131559687), Toast.LENGTH_SHORT);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                        loadingDialog = null;
                                        updateSubmitState(2);
                                    }
                                }
                            });

                } else {
                    // Reached when zipping failed (compressStatus 2): a toast, and the spinner is
                    // closed so the user can try again.
                    try {
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        updateSubmitState(2);
                    }
                }
            }
        }

    }

    /**
     * Like submitWithLogs, but on the calling thread it builds a nested archive of the session
     * files and the app log and uploads it. Form values are read only after the upload succeeds,
     * and an upload failure ends the attempt with no fallback post.
     */
    private void submitWithBtLogs() {
        String contactString = contactEdit.getText().toString().trim();
        if (!FloatParser.isValid(contactString)) {
            ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                    getResources().getString(2131559015), Toast.LENGTH_SHORT);
        } else {
            if (!FloatParser.isValid(contactString)) {
                ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                        getResources().getString(2131559015), Toast.LENGTH_SHORT);
            } else {
                if (loadingDialog == null) {
                    updateSubmitState(1);
                    showLoadingDialog();
                }
                LogUtils.logDebug("开始压缩-------------");
                // Writes a marker file into tempSave first, so the final archive of that directory
                // contains it next to the two inner archives.
                dataManager.appendToFile("开始录制反馈", dataManager.getAppFilesPath()
                        + "/OBDCheck/btsorecord/tempSave/", TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt");
                try {
                    // The order matters: the session text and the log text are zipped into
                    // tempSave first, then tempSave itself is zipped into btsorecord/<date>.zip.
                    // Any exception skips the remaining steps and is only logged, and the upload
                    // below is still tried.
                    DiagnosisDataManager.zipFile(dataManager.getAppFilesPath()
                                    + "/OBDCheck/btsorecord/" + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt",
                            dataManager.getAppFilesPath() + "/OBDCheck/btsorecord/tempSave/" +
                                    TimeFormatUtil.formatDate(System.currentTimeMillis()) + "bt.zip");
                    DiagnosisDataManager.zipFile(dataManager.getAppFilesPath()
                                    + "/OBDCheck/logsrecord/" + TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt",
                            dataManager.getAppFilesPath() + "/OBDCheck/btsorecord/tempSave/" +
                                    TimeFormatUtil.formatDate(System.currentTimeMillis()) + "log.zip");
                    DiagnosisDataManager.zipFile(dataManager.getAppFilesPath()
                                    + "/OBDCheck/btsorecord/tempSave",
                            dataManager.getAppFilesPath() + "/OBDCheck/btsorecord/" +
                                    TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");
                } catch (Exception e) {
                    LogUtils.logDebug("--------------------压缩走到catch:" + e);
                }

                // The device UUID tags the upload, just as in the app-log path.
                String deviceTag = vehicleManager.getDeviceUuid(HelpFeedBackActivity.this);
                String fileUrl = dataManager.getAppFilesPath() + "/OBDCheck/btsorecord/" +
                        TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip";

                HashMap<String, Object> urlParams = new HashMap<>();
                urlParams.put("tag", "feedback");
                urlParams.put("fileName", TimeFormatUtil.formatDate(System.currentTimeMillis()) + "");
                urlParams.put("fileSuffix", "zip");
                HashMap<String, Object> postParams = new HashMap<>();
                postParams.put("cmd", 203);
                postParams.put("phoneTag", deviceTag + "");
                urlParams.put("data", postParams);
                NetworkClient.getInstance().upload(HelpFeedBackActivity.this, "http://www.obd-feedback.example:8080/ocbs/upload.do"
                        , urlParams, fileUrl, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                            @Override
                            public void onSuccess(BeanMemberAll data) {
                                // On success the outer archive and the tempSave directory are
                                // removed, so the next submission starts from an empty tempSave.
                                try {
                                    dataManager.deleteFile(dataManager.getAppFilesPath() + "/OBDCheck/btsorecord/" +
                                            TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".zip");// 成功删除以前的压缩包
                                    dataManager.deletePath(dataManager.getAppFilesPath()
                                            + "/OBDCheck/btsorecord/tempSave");
                                } catch (Exception e) {

                                }


                                // Form fields are read here, after the upload, so edits made while
                                // the archive was uploading are included.
                                String fileString = data.getName();
                                String contentString = contentEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
                                String contactString = contactEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");
                                String vehicleMakerString = vehicleModelEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

                                // Unlike submitWithLogs, this path sends the phone number without
                                // the dial code.
                                String phoneNumber = phoneEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

                                String wechatVal = wechatEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

                                String vinNumber = vinEdit.getText().toString().trim().replaceAll("\\\\", " ").replaceAll("\"", " ");

                                VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
                                String vinString = "unknow";
                                try {
                                    vinString = vehicleL.getVin().replaceAll("\\\\", " ").replaceAll("\"", " ");
                                } catch (Exception e) {
                                }

                                int yearString = 0;
                                try {
                                    yearString = Integer.valueOf(vehicleYearText);
                                } catch (Exception e) {
                                }


                                String sn = vehicleManager.getErrorMessage();
                                String snWifi = vehicleManager.getSerialNumber();
                                String mobileModel = Build.MODEL;
                                String system = android.os.Build.VERSION.RELEASE;
                                String appVer = getAppVersionName(HelpFeedBackActivity.this);
                                int feedTypeString = 5;
                                switch (feedbackType) {
                                    case 0:
                                        feedTypeString = 5;
                                        break;
                                    case 1:
                                        feedTypeString = 6;
                                        break;
                                    case 2:
                                        feedTypeString = 10;
                                        break;
                                }
                                String app_id = vehicleManager.getDeviceUuid(HelpFeedBackActivity.this);
                                String producer = getSelectedProducer();
                                String areaCodeS = "" + getSimCountryCode(HelpFeedBackActivity.this);
                                String areaCodeN = "" + getNetworkCountryCode(HelpFeedBackActivity.this);
                                String bluetoothName = vehicleManager.getBtDeviceName();
                                String mac = vehicleManager.getBtDeviceId();
                                String vesionName = vehicleManager.getStoredFirmwareVersion();
                                String hardwareName = vehicleManager.getErrorMessage();
                                Locale currentLocale = Locale.getDefault();
                                // 获取当前系统语言
                                String currentLanguage = currentLocale.getLanguage();
                                // 获取当前系统上的国家
                                String localeCountry = currentLocale.getCountry();

                                String currentSystemLauage = currentLanguage + "_" + localeCountry;
                                String appName = getResources().getString(2131558504);

                                int authority = (boolean) PrefsUtil.getPref(HelpFeedBackActivity.this,
                                        "statementAuthoritySuccess", false) ? 0 : 1;
                                // Takes the photo names as they are at this moment; a later change
                                // to uploadedPhotos does not affect this post.
                                final String photosU = uploadedPhotos;
                                // The contact is checked again at response time because it is
                                // re-read from the field above.
                                if (!FloatParser.isValid(contactString)) {
                                    ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                            getResources().getString(2131559015), Toast.LENGTH_SHORT);
                                } else {
                                    if (!FloatParser.isValid(contactString)) {
                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                getResources().getString(2131559015), Toast.LENGTH_SHORT);
                                    } else {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("http://www.obd-feedback.example:8080/ocbs/app.do?v=2&cmd=201&params=")
                                                .append(APLibrary.encryptV2(
                                                        "{\"content\":\"" + contentString + "\","
                                                                + "\"errorCode\":" + authority
                                                                + ",\"ecuType\":" + 0
                                                                + ",\"testItem\":" + 10
                                                                + ",\"contact\":\"" + contactString + "\","
                                                                + "\"type\":" + feedTypeString + ",\"sn\":\""
                                                                + snWifi + "\",\"hardwareModel\":\"" + sn + "\","
                                                                + "\"phoneModel\":\"" + mobileModel
                                                                + "\",\"appType\":" + 0 + ",\"systemVersion\":\""
                                                                + system + "\",\"appVersion\":\"" + appVer + "\","
                                                                + "\"vin\":\"" + vinString + "\",\"vehicleYear\":"
                                                                + yearString + ",\"vehicleModel\":\"" + vehicleMakerString
                                                                + "\",\"feedbackFile\":\"" + fileString + "\","
                                                                + "\"owner\":2,\"appId\":\"" + app_id
                                                                + "\",\"photos\":\"" + photosU
                                                                + "\",\"country\":\""
                                                                + areaCodeS + "\",\"language\":\""
                                                                + currentSystemLauage + "\","
                                                                + "\"appName\":\"" + appName + "\","
                                                                + "\"phone\":\"" + phoneNumber + "\","
                                                                + "\"wechat\":\"" + wechatVal + "\","
                                                                + "\"vinByUser\":\"" + vinNumber + "\","
                                                                + "\"vehicleModelAuto\":\"" + autoVehicleModel
                                                                + "\",\"vehicleProducer\":\"" + producer
                                                                + "\",\"areaCode\":\"" + areaCodeN + "\",\"bluetoothName\":\"" + bluetoothName
                                                                + "\",\"mac\":\"" + mac + "\",\"firmwareVersion\":\"" + vesionName + "\","
                                                                + "\"hardwareVersion\":\"" + hardwareName + "\",\"vehicleYearAuto\":" + autoVehicleYear + "}"));

                                        // Most failure statuses here only close the spinner and
                                        // re-enable submitText; request failure and unhandled
                                        // status also show a toast.
                                        NetworkClient.getInstance().request(HelpFeedBackActivity.this,
                                                sb.toString(),
                                                null, BeanMemberAll.class,
                                                new ResponseCallback<BeanMemberAll>() {

                                                    @Override
                                                    public void onRequestFailed() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                                    }

                                                    @Override
                                                    public void onStatus105() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus6() {

                                                    }

                                                    @Override
                                                    public void onNetworkUnavailable() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559158),
                                                                Toast.LENGTH_SHORT);
                                                    }

                                                    @Override
                                                    public void onStatus102() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus101() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus104() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onUnhandledStatus(int code) {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                                                getResources().getString(2131558636), Toast.LENGTH_SHORT);
                                                    }

                                                    @Override
                                                    public void onStatus3() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus4() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus100() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    @Override
                                                    public void onStatus103() {
                                                        if (loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            loadingDialog = null;
                                                            updateSubmitState(2);
                                                        }
                                                    }

                                                    // Success clears the form the same way as the other
                                                    // submit paths.
                                                    @Override
                                                    public void onSuccess(BeanMemberAll data) {
                                                        resetForm();
                                                    }

                                                });
                                    }

                                }
                            }

                            // An archive upload failure here ends the attempt; no archive-free
                            // fallback is posted.
                            @Override
                            public void onRequestFailed() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                                ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                        getResources().getString(2131558636), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus105() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus6() {

                            }

                            @Override
                            public void onNetworkUnavailable() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                                ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131559158),
                                        Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus102() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus101() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus104() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onUnhandledStatus(int code) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                                ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                                        getResources().getString(2131558636), Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onStatus3() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus4() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus100() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }

                            @Override
                            public void onStatus103() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                    loadingDialog = null;
                                    updateSubmitState(2);
                                }
                            }
                        }
                );
            }
        }

    }

    /**
     * Filled side by side by the compression success callbacks, so index i of compressedPaths is
     * the file for the name at index i of photoNames. compressPhotos replaces both lists at the
     * start of each run.
     */
    private ArrayList<String> compressedPaths = new ArrayList<>();
    private ArrayList<String> photoNames = new ArrayList<>();

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there. Dialogs and background callbacks use it to get back to the UI.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 601:
                    // Select dialogs send the chosen index as msg.obj, and -1 means the dialog
                    // closed with no choice.
                    int yearIndex = (int) msg.obj;
                    if (yearIndex != -1) {
                        // Looks up the year in the yearItems last shown; the choice is saved so it
                        // survives a restart.
                        vehicleYearText = "" + yearItems.get(yearIndex).getTitle();
                        yearText.setText("" + vehicleYearText);
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentfour", "" + vehicleYearText);
                    }
                    break;
                case 602:
                    int producerIndex = (int) msg.obj;
                    if (producerIndex != -1) {
                        // The index is saved as it is; getSelectedProducer and the next dialog
                        // read it as a position in countryNames.
                        countryText.setText("" + countryItems.get(producerIndex).getTitle());
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentseven", producerIndex);
                    }
                    break;
                // Any photo compression or upload failure ends here: the spinner closes and
                // submitText is enabled again.
                case 501:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        updateSubmitState(2);
                    }
                    break;
                // All photos are uploaded; 502 continues the submission with the app log archive
                // and 503 with the session archive.
                case 502:
                    submitWithLogs();
                    break;
                case 503:
                    submitWithBtLogs();
                    break;
                case 603:
                    int codeIndex = (int) msg.obj;
                    if (codeIndex != -1) {
                        // The new code is used by later submissions and saved so the next screen
                        // opening restores it.
                        selectedCodeIndex = codeIndex;
                        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentelevenone", selectedCodeIndex);
                        codeText.setText("" + codeItems.get(selectedCodeIndex).getShow());
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Saves the photo count and paths, then draws all five slots from selectedPhotos. The drawing
     * rules: filled slots show their image and delete icon, the next empty slot shows the add
     * drawable, and the rest show a placeholder.
     */
    private void refreshPhotoViews() {
        pendingUploads = selectedPhotos.size();
        // The count is always saved, even 0, and initViews reads only that many per-slot keys, so
        // paths left under higher keys are not loaded.
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteight", pendingUploads);
        for (int i = 0; i < selectedPhotos.size(); i++) {
            switch (i) {
                case 0:
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteightone", selectedPhotos.get(i));
                    break;
                case 1:
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteighttwo", selectedPhotos.get(i));
                    break;
                case 2:
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteightthree", selectedPhotos.get(i));
                    break;
                case 3:
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteightfour", selectedPhotos.get(i));
                    break;
                case 4:
                    PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenteightfive", selectedPhotos.get(i));
                    break;
                default:
                    break;
            }
        }
        // Sets the add and placeholder images before the photo images. With 2 photos, for example,
        // slot 3 gets the add drawable, slots 4 and 5 the placeholder, and delete icons 1 and 2
        // are shown.
        switch (selectedPhotos.size()) {
            case 0:
                if (useThemeStyle) {
                    Glide.with(HelpFeedBackActivity.this).load(2131166532).into(photoSlot1);
                } else {
                    Glide.with(HelpFeedBackActivity.this).load(2131166531).into(photoSlot1);
                }
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot2);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot3);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot4);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot5);
                deleteSlot1.setVisibility(View.GONE);
                deleteSlot2.setVisibility(View.GONE);
                deleteSlot3.setVisibility(View.GONE);
                deleteSlot4.setVisibility(View.GONE);
                deleteSlot5.setVisibility(View.GONE);
                break;
            case 1:
                if (useThemeStyle) {
                    Glide.with(HelpFeedBackActivity.this).load(2131166532).into(photoSlot2);
                } else {
                    Glide.with(HelpFeedBackActivity.this).load(2131166531).into(photoSlot2);
                }
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot3);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot4);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot5);
                deleteSlot1.setVisibility(View.VISIBLE);
                deleteSlot2.setVisibility(View.GONE);
                deleteSlot3.setVisibility(View.GONE);
                deleteSlot4.setVisibility(View.GONE);
                deleteSlot5.setVisibility(View.GONE);
                break;
            case 2:
                if (useThemeStyle) {
                    Glide.with(HelpFeedBackActivity.this).load(2131166532).into(photoSlot3);
                } else {
                    Glide.with(HelpFeedBackActivity.this).load(2131166531).into(photoSlot3);
                }
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot4);
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot5);
                deleteSlot1.setVisibility(View.VISIBLE);
                deleteSlot2.setVisibility(View.VISIBLE);
                deleteSlot3.setVisibility(View.GONE);
                deleteSlot4.setVisibility(View.GONE);
                deleteSlot5.setVisibility(View.GONE);
                break;
            case 3:
                if (useThemeStyle) {
                    Glide.with(HelpFeedBackActivity.this).load(2131166532).into(photoSlot4);
                } else {
                    Glide.with(HelpFeedBackActivity.this).load(2131166531).into(photoSlot4);
                }
                Glide.with(HelpFeedBackActivity.this).load(2131034183).into(photoSlot5);
                deleteSlot1.setVisibility(View.VISIBLE);
                deleteSlot2.setVisibility(View.VISIBLE);
                deleteSlot3.setVisibility(View.VISIBLE);
                deleteSlot4.setVisibility(View.GONE);
                deleteSlot5.setVisibility(View.GONE);
                break;
            case 4:
                if (useThemeStyle) {
                    Glide.with(HelpFeedBackActivity.this).load(2131166532).into(photoSlot5);
                } else {
                    Glide.with(HelpFeedBackActivity.this).load(2131166531).into(photoSlot5);
                }
                deleteSlot1.setVisibility(View.VISIBLE);
                deleteSlot2.setVisibility(View.VISIBLE);
                deleteSlot3.setVisibility(View.VISIBLE);
                deleteSlot4.setVisibility(View.VISIBLE);
                deleteSlot5.setVisibility(View.GONE);
                break;
            // With five photos there is no add slot, and every delete icon is shown.
            case 5:
                deleteSlot1.setVisibility(View.VISIBLE);
                deleteSlot2.setVisibility(View.VISIBLE);
                deleteSlot3.setVisibility(View.VISIBLE);
                deleteSlot4.setVisibility(View.VISIBLE);
                deleteSlot5.setVisibility(View.VISIBLE);
                break;
        }
        if (selectedPhotos.size() > 2) {
            morePhotosLayout.setVisibility(View.VISIBLE);
        } else {
            morePhotosLayout.setVisibility(View.GONE);
        }
        // Loads each photo into its slot after the add and placeholder images are set, so filled
        // slots end up showing their photos.
        for (int i = 0; i < selectedPhotos.size(); i++) {
            switch (i) {
                case 0:
                    Glide.with(HelpFeedBackActivity.this).load(new File(selectedPhotos.get(i))).into(photoSlot1);
                    break;
                case 1:
                    Glide.with(HelpFeedBackActivity.this).load(new File(selectedPhotos.get(i))).into(photoSlot2);
                    break;
                case 2:
                    Glide.with(HelpFeedBackActivity.this).load(new File(selectedPhotos.get(i))).into(photoSlot3);
                    break;
                case 3:
                    Glide.with(HelpFeedBackActivity.this).load(new File(selectedPhotos.get(i))).into(photoSlot4);
                    break;
                case 4:
                    Glide.with(HelpFeedBackActivity.this).load(new File(selectedPhotos.get(i))).into(photoSlot5);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On a worker thread, asks the compression library to scale each photo to 1080x1920 and save
     * it as a PNG under OBDCheck. When the number of successes equals the photo count, the uploads
     * start. Any error or exception clears uploadedPhotos, shows a toast and posts 501.
     */
    private void compressPhotos(final int type) {
        ThreadPoolManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                compressedPaths = new ArrayList<>();
                photoNames = new ArrayList<>();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    try {
                        // The 100 ms pause between photos gives each one a different compact
                        // timestamp in its name.
                        Thread.sleep(100);
                        final String deviceTag = vehicleManager.getDeviceUuid(HelpFeedBackActivity.this);
                        String image_url = selectedPhotos.get(i);
                        // The loop index is appended to the name, so its last character tells
                        // which photo it came from. For example the fourth photo's name ends in
                        // "3". addPhoneCodeList depends on this because the success callbacks can
                        // come back in any order.
                        final String name = TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()) + i;
                        String path = dataManager.getAppFilesPath() + "/OBDCheck/change" + name + ".png";
                        com.wgd.gdcp.gdcplibrary.GDConfig config = new com.wgd.gdcp.gdcplibrary.GDConfig();
                        config.setmPath(image_url);
                        config.setSavePath(path);
                        config.setChangeWH(true);
                        config.setWidth(1080);
                        config.setHeight(1920);
                        new com.wgd.gdcp.gdcplibrary.GDCompressC(HelpFeedBackActivity.this, config, new com.wgd.gdcp.gdcplibrary.GDCompressImageListener() {

                            @Override
                            public void OnError(int code, String message) {
                                LogUtils.logDebug("图片压缩失败");
                                pendingUploads = selectedPhotos.size();
                                try {
                                    uploadedPhotos = "";
                                } catch (Exception e) {

                                }
                                ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                        Toast.LENGTH_SHORT);
                                notifyUploadFailed();
                            }

                            @Override
                            public void OnSuccess(String outfile) {
                                LogUtils.logDebug("压缩图片成功一次:" + outfile);
                                photoNames.add(name);
                                compressedPaths.add(outfile);
                                // Uploading starts once every photo is compressed. pendingUploads
                                // is set to the photo count so the first upload looks for the name
                                // ending in "0".
                                if (compressedPaths.size() == selectedPhotos.size()) {
                                    pendingUploads = selectedPhotos.size();
                                    addPhoneCodeList(photoNames, deviceTag, compressedPaths, pendingUploads, "http://www.obd-feedback.example:8080/ocbs/upload.do", type);
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any exception while setting up a photo gets the same failure handling as
                        // a compression error.
                        e.printStackTrace();
                        pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e1) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }
                }
            }

        });

    }

    /**
     * Fills codeItems with one entry per country or territory in a set order. languageint 11 picks
     * the traditional-character list, any value other than 2 or 11 picks the English list, and 2
     * picks the simplified list. Default indexes in initViews refer to positions in these lists.
     */
    private void loadPhoneCodes() {
        if ((int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", 1) != 2
                && (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", 1) != 11) {
            // Each entry's title is the code, three spaces and a name, and its show value is the
            // code alone. The same code can appear on several rows, for example "+1".
            addPhoneCode("+93   " + "Afghanistan", "+93");
            addPhoneCode("+358   " + "Åland Islands", "+358");
            addPhoneCode("+355   " + "Albania", "+355");
            addPhoneCode("+213   " + "Algeria", "+213");
            addPhoneCode("+1684   " + "American Samoa", "+1684");
            addPhoneCode("+376   " + "Andorra", "+376");
            addPhoneCode("+244   " + "Angola", "+244");
            addPhoneCode("+1264   " + "Anguilla", "+1264");
            addPhoneCode("+672   " + "Antarctica", "+672");
            addPhoneCode("+1268   " + "Antigua And Barbuda", "+1268");
            addPhoneCode("+54   " + "Argentina", "+54");
            addPhoneCode("+374   " + "Armenia", "+374");
            addPhoneCode("+297   " + "Aruba", "+297");
            addPhoneCode("+61   " + "Australia", "+61");
            addPhoneCode("+43   " + "Austria", "+43");
            addPhoneCode("+994   " + "Azerbaijan", "+994");
            addPhoneCode("+1242   " + "Bahamas", "+1242");
            addPhoneCode("+973   " + "Bahrain", "+973");
            addPhoneCode("+880   " + "Bangladesh", "+880");
            addPhoneCode("+1246   " + "Barbados", "+1246");
            addPhoneCode("+375   " + "Belarus", "+375");
            addPhoneCode("+32   " + "Belgium", "+32");
            addPhoneCode("+501   " + "Belize", "+501");
            addPhoneCode("+229   " + "Benin", "+229");
            addPhoneCode("+1441   " + "Bermuda", "+1441");
            addPhoneCode("+975   " + "Bhutan", "+975");
            addPhoneCode("+591   " + "Bolivia", "+591");
            addPhoneCode("+387   " + "Bosnia and Herzegovina", "+387");
            addPhoneCode("+267   " + "Botswana", "+267");
            addPhoneCode("+47   " + "Bouvet Island", "+47");
            addPhoneCode("+55   " + "Brazil", "+55");
            addPhoneCode("+246   " + "British Indian Ocean Territory", "+246");
            addPhoneCode("+1284   " + "British Virgin Islands", "+1284");
            addPhoneCode("+673   " + "Brunei Darussalam", "+673");
            addPhoneCode("+359   " + "Bulgaria", "+359");
            addPhoneCode("+226   " + "Burkina Faso", "+226");
            addPhoneCode("+257   " + "Burundi", "+257");
            addPhoneCode("+855   " + "Cambodia", "+855");
            addPhoneCode("+237   " + "Cameroon", "+237");
            addPhoneCode("+1   " + "Canada", "+1");
            addPhoneCode("+238   " + "Cape Verde", "+238");
            addPhoneCode("+599   " + "Caribbean Netherlands", "+599");
            addPhoneCode("+1345   " + "Cayman Islands", "+1345");
            addPhoneCode("+236   " + "Central African Republic", "+236");
            addPhoneCode("+235   " + "Chad", "+235");
            addPhoneCode("+56   " + "Chile", "+56");
            addPhoneCode("+86   " + "China mainland", "+86");
            addPhoneCode("+61   " + "Christmas Island", "+61");
            addPhoneCode("+61   " + "Cocos (Keeling) Islands", "+61");
            addPhoneCode("+57   " + "Colombia", "+57");
            addPhoneCode("+269   " + "Comoros", "+269");
            addPhoneCode("+682   " + "Cook Islands", "+682");
            addPhoneCode("+506   " + "Costa Rica", "+506");
            addPhoneCode("+225   " + "Côte d'Ivoire", "+225");
            addPhoneCode("+385   " + "Croatia", "+385");
            addPhoneCode("+599   " + "Curaçao", "+599");
            addPhoneCode("+357   " + "Cyprus", "+357");
            addPhoneCode("+420   " + "Czechia", "+420");
            addPhoneCode("+243   " + "Democratic Republic of the Congo", "+243");
            addPhoneCode("+45   " + "Denmark", "+45");
            addPhoneCode("+253   " + "Djibouti", "+253");
            addPhoneCode("+1767   " + "Dominica", "+1767");
            addPhoneCode("+1   " + "Dominican Republic", "+1");
            addPhoneCode("+593   " + "Ecuador", "+593");
            addPhoneCode("+20   " + "Egypt", "+20");
            addPhoneCode("+503   " + "El Salvador", "+503");
            addPhoneCode("+240   " + "Equatorial Guinea", "+240");
            addPhoneCode("+291   " + "Eritrea", "+291");
            addPhoneCode("+372   " + "Estonia", "+372");
            addPhoneCode("+251   " + "Ethiopia", "+251");
            addPhoneCode("+500   " + "Falkland Islands", "+500");
            addPhoneCode("+298   " + "Faroe Islands", "+298");
            addPhoneCode("+679   " + "Fiji", "+679");
            addPhoneCode("+358   " + "Finland", "+358");
            addPhoneCode("+33   " + "France", "+33");
            addPhoneCode("+594   " + "French Guiana", "+594");
            addPhoneCode("+689   " + "French Polynesia", "+689");
            addPhoneCode("+262   " + "French Southern Territories", "+262");
            addPhoneCode("+241   " + "Gabon", "+241");
            addPhoneCode("+220   " + "Gambia", "+220");
            addPhoneCode("+995   " + "Georgia", "+995");
            addPhoneCode("+49   " + "Germany", "+49");
            addPhoneCode("+233   " + "Ghana", "+233");
            addPhoneCode("+350   " + "Gibraltar", "+350");
            addPhoneCode("+30   " + "Greece", "+30");
            addPhoneCode("+299   " + "Greenland", "+299");
            addPhoneCode("+1473   " + "Grenada", "+1473");
            addPhoneCode("+590   " + "Guadeloupe", "+590");
            addPhoneCode("+1   " + "Guam", "+1");
            addPhoneCode("+502   " + "Guatemala", "+502");
            addPhoneCode("+44   " + "Guernsey", "+44");
            addPhoneCode("+224   " + "Guinea", "+224");
            addPhoneCode("+245   " + "Guinea-Bissau", "+245");
            addPhoneCode("+592   " + "Guyana", "+592");
            addPhoneCode("+509   " + "Haiti", "+509");
            addPhoneCode("+504   " + "Honduras", "+504");
            addPhoneCode("+852   " + "Hong Kong", "+852");
            addPhoneCode("+36   " + "Hungary", "+36");
            addPhoneCode("+354   " + "Iceland", "+354");
            addPhoneCode("+91   " + "India", "+91");
            addPhoneCode("+62   " + "Indonesia", "+62");
            addPhoneCode("+964   " + "Iraq", "+964");
            addPhoneCode("+353   " + "Ireland", "+353");
            addPhoneCode("+44   " + "Isle of Man", "+44");
            addPhoneCode("+972   " + "Israel", "+972");
            addPhoneCode("+39   " + "Italy", "+39");
            addPhoneCode("+1876   " + "Jamaica", "+1876");
            addPhoneCode("+81   " + "Japan", "+81");
            addPhoneCode("+44   " + "Jersey", "+44");
            addPhoneCode("+962   " + "Jordan", "+962");
            addPhoneCode("+7   " + "Kazakhstan", "+7");
            addPhoneCode("+254   " + "Kenya", "+254");
            addPhoneCode("+686   " + "Kiribati", "+686");
            addPhoneCode("+383   " + "Kosovo", "+383");
            addPhoneCode("+965   " + "Kuwait", "+965");
            addPhoneCode("+996   " + "Kyrgyzstan", "+996");
            addPhoneCode("+856   " + "Laos", "+856");
            addPhoneCode("+371   " + "Latvia", "+371");
            addPhoneCode("+961   " + "Lebanon", "+961");
            addPhoneCode("+266   " + "Lesotho", "+266");
            addPhoneCode("+231   " + "Liberia", "+231");
            addPhoneCode("+218   " + "Libya", "+218");
            addPhoneCode("+423   " + "Liechtenstein", "+423");
            addPhoneCode("+370   " + "Lithuania", "+370");
            addPhoneCode("+352   " + "Luxembourg", "+352");
            addPhoneCode("+853   " + "Macau", "+853");
            addPhoneCode("+261   " + "Madagascar", "+261");
            addPhoneCode("+265   " + "Malawi", "+265");
            addPhoneCode("+60   " + "Malaysia", "+60");
            addPhoneCode("+960   " + "Maldives", "+960");
            addPhoneCode("+223   " + "Mali", "+223");
            addPhoneCode("+356   " + "Malta", "+356");
            addPhoneCode("+692   " + "Marshall Islands", "+692");
            addPhoneCode("+596   " + "Martinique", "+596");
            addPhoneCode("+222   " + "Mauritania", "+222");
            addPhoneCode("+230   " + "Mauritius", "+230");
            addPhoneCode("+262   " + "Mayotte", "+262");
            addPhoneCode("+52   " + "Mexico", "+52");
            addPhoneCode("+691   " + "Micronesia", "+691");
            addPhoneCode("+373   " + "Moldova", "+373");
            addPhoneCode("+377   " + "Monaco", "+377");
            addPhoneCode("+976   " + "Mongolia", "+976");
            addPhoneCode("+382   " + "Montenegro", "+382");
            addPhoneCode("+1   " + "Montserrat", "+1");
            addPhoneCode("+212   " + "Morocco", "+212");
            addPhoneCode("+258   " + "Mozambique", "+258");
            addPhoneCode("+95   " + "Myanmar", "+95");
            addPhoneCode("+264   " + "Namibia", "+264");
            addPhoneCode("+674   " + "Nauru", "+674");
            addPhoneCode("+977   " + "Nepal", "+977");
            addPhoneCode("+31   " + "Netherlands", "+31");
            addPhoneCode("+687   " + "New Caledonia", "+687");
            addPhoneCode("+64   " + "New Zealand", "+64");
            addPhoneCode("+505   " + "Nicaragua", "+505");
            addPhoneCode("+227   " + "Niger", "+227");
            addPhoneCode("+234   " + "Nigeria", "+234");
            addPhoneCode("+683   " + "Niue", "+683");
            addPhoneCode("+1   " + "Northern Mariana Islands", "+1");
            addPhoneCode("+389   " + "North Macedonia", "+389");
            addPhoneCode("+47   " + "Norway", "+47");
            addPhoneCode("+968   " + "Oman", "+968");
            addPhoneCode("+92   " + "Pakistan", "+92");
            addPhoneCode("+680   " + "Palau", "+680");
            addPhoneCode("+970   " + "Palestinian Territories", "+970");
            addPhoneCode("+507   " + "Panama", "+507");
            addPhoneCode("+675   " + "Papua New Guinea", "+675");
            addPhoneCode("+595   " + "Paraguay", "+595");
            addPhoneCode("+51   " + "Peru", "+51");
            addPhoneCode("+63   " + "Philippines", "+63");
            addPhoneCode("+870   " + "Pitcairn", "+870");
            addPhoneCode("+48   " + "Poland", "+48");
            addPhoneCode("+351   " + "Portugal", "+351");
            addPhoneCode("+1   " + "Puerto Rico", "+1");
            addPhoneCode("+974   " + "Qatar", "+974");
            addPhoneCode("+242   " + "Republic of the Congo", "+242");
            addPhoneCode("+262   " + "Réunion", "+262");
            addPhoneCode("+40   " + "Romania", "+40");
            addPhoneCode("+7   " + "Russia", "+7");
            addPhoneCode("+250   " + "Rwanda", "+250");
            addPhoneCode("+590   " + "Saint Barthélemy", "+590");
            addPhoneCode("+290   " + "Saint Helena", "+290");
            addPhoneCode("+1869   " + "Saint Kitts And Nevis", "+1869");
            addPhoneCode("+1758   " + "Saint Lucia", "+1758");
            addPhoneCode("+1   " + "Saint Martin", "+1");
            addPhoneCode("+1784   " + "Saint Vincent and the Grenadines", "+1784");
            addPhoneCode("+685   " + "Samoa", "+685");
            addPhoneCode("+378   " + "San Marino", "+378");
            addPhoneCode("+239   " + "Sao Tome And Principe", "+239");
            addPhoneCode("+966   " + "Saudi Arabia", "+966");
            addPhoneCode("+221   " + "Senegal", "+221");
            addPhoneCode("+381   " + "Serbia", "+381");
            addPhoneCode("+248   " + "Seychelles", "+248");
            addPhoneCode("+232   " + "Sierra Leone", "+232");
            addPhoneCode("+65   " + "Singapore", "+65");
            addPhoneCode("+1   " + "Sint Maarten", "+1");
            addPhoneCode("+421   " + "Slovakia", "+421");
            addPhoneCode("+386   " + "Slovenia", "+386");
            addPhoneCode("+677   " + "Solomon Islands", "+677");
            addPhoneCode("+252   " + "Somalia", "+252");
            addPhoneCode("+27   " + "South Africa", "+27");
            addPhoneCode("+82   " + "South Korea", "+82");
            addPhoneCode("+211   " + "South Sudan", "+211");
            addPhoneCode("+34   " + "Spain", "+34");
            addPhoneCode("+94   " + "Sri Lanka", "+94");
            addPhoneCode("+508   " + "St. Pierre And Miquelon", "+508");
            addPhoneCode("+249   " + "Sudan", "+249");
            addPhoneCode("+597   " + "Suriname", "+597");
            addPhoneCode("+47   " + "Svalbard And Jan Mayen Islands", "+47");
            addPhoneCode("+268   " + "Swaziland", "+268");
            addPhoneCode("+46   " + "Sweden", "+46");
            addPhoneCode("+41   " + "Switzerland", "+41");
            addPhoneCode("+886   " + "Taiwan", "+886");
            addPhoneCode("+992   " + "Tajikistan", "+992");
            addPhoneCode("+255   " + "Tanzania", "+255");
            addPhoneCode("+66   " + "Thailand", "+66");
            addPhoneCode("+670   " + "Timor-Leste", "+670");
            addPhoneCode("+228   " + "Togo", "+228");
            addPhoneCode("+690   " + "Tokelau", "+690");
            addPhoneCode("+676   " + "Tonga", "+676");
            addPhoneCode("+1868   " + "Trinidad and Tobago", "+1868");
            addPhoneCode("+216   " + "Tunisia", "+216");
            addPhoneCode("+90   " + "Turkey", "+90");
            addPhoneCode("+993   " + "Turkmenistan", "+993");
            addPhoneCode("+1649   " + "Turks and Caicos Islands", "+1649");
            addPhoneCode("+688   " + "Tuvalu", "+688");
            addPhoneCode("+256   " + "Uganda", "+256");
            addPhoneCode("+380   " + "Ukraine", "+380");
            addPhoneCode("+971   " + "United Arab Emirates", "+971");
            addPhoneCode("+44   " + "United Kingdom", "+44");
            addPhoneCode("+1   " + "United States", "+1");
            addPhoneCode("+598   " + "Uruguay", "+598");
            addPhoneCode("+998   " + "Uzbekistan", "+998");
            addPhoneCode("+678   " + "Vanuatu", "+678");
            addPhoneCode("+39   " + "Vatican", "+39");
            addPhoneCode("+58   " + "Venezuela", "+58");
            addPhoneCode("+84   " + "Vietnam", "+84");
            addPhoneCode("+1   " + "Virgin Islands (U.S.)", "+1");
            addPhoneCode("+681   " + "Wallis And Futuna Islands", "+681");
            addPhoneCode("+212   " + "Western Sahara", "+212");
            addPhoneCode("+967   " + "Yemen", "+967");
            addPhoneCode("+260   " + "Zambia", "+260");
            addPhoneCode("+263   " + "Zimbabwe", "+263");
        } else if ((int) PrefsUtil.getPref(HelpFeedBackActivity.this, "languageint", 1) == 11) {
            // Same entries as the other lists, but in a different order, so the same position can
            // mean a different code in each list.
            addPhoneCode("+355   " + "阿爾巴尼亞", "+355");
            addPhoneCode("+213   " + "阿爾及利亞", "+213");
            addPhoneCode("+93   " + "阿富汗", "+93");
            addPhoneCode("+54   " + "阿根廷", "+54");
            addPhoneCode("+971   " + "阿拉伯聯合酋長國", "+971");
            addPhoneCode("+297   " + "阿魯巴", "+297");
            addPhoneCode("+968   " + "阿曼", "+968");
            addPhoneCode("+994   " + "阿塞拜疆", "+994");
            addPhoneCode("+20   " + "埃及", "+20");
            addPhoneCode("+251   " + "埃塞俄比亞", "+251");
            addPhoneCode("+353   " + "愛爾蘭", "+353");
            addPhoneCode("+372   " + "愛沙尼亞", "+372");
            addPhoneCode("+376   " + "安道爾", "+376");
            addPhoneCode("+244   " + "安哥拉", "+244");
            addPhoneCode("+1264   " + "安圭拉島", "+1264");
            addPhoneCode("+1268   " + "安提瓜和巴布達", "+1268");
            addPhoneCode("+43   " + "奧地利", "+43");
            addPhoneCode("+358   " + "奧蘭群島", "+358");
            addPhoneCode("+61   " + "澳大利亞", "+61");
            addPhoneCode("+853   " + "澳門", "+853");
            addPhoneCode("+1246   " + "巴巴多斯", "+1246");
            addPhoneCode("+675   " + "巴布亞新幾內亞", "+675");
            addPhoneCode("+1242   " + "巴哈馬", "+1242");
            addPhoneCode("+92   " + "巴基斯坦", "+92");
            addPhoneCode("+595   " + "巴拉圭", "+595");
            addPhoneCode("+970   " + "巴勒斯坦領土", "+970");
            addPhoneCode("+973   " + "巴林", "+973");
            addPhoneCode("+507   " + "巴拿馬", "+507");
            addPhoneCode("+55   " + "巴西", "+55");
            addPhoneCode("+375   " + "白俄羅斯", "+375");
            addPhoneCode("+1441   " + "百慕大", "+1441");
            addPhoneCode("+359   " + "保加利亞", "+359");
            addPhoneCode("+1   " + "北馬里亞納群島", "+1");
            addPhoneCode("+389   " + "北馬其頓", "+389");
            addPhoneCode("+229   " + "貝寧", "+229");
            addPhoneCode("+32   " + "比利時", "+32");
            addPhoneCode("+354   " + "冰島", "+354");
            addPhoneCode("+591   " + "玻利維亞", "+591");
            addPhoneCode("+1   " + "波多黎各", "+1");
            addPhoneCode("+48   " + "波蘭", "+48");
            addPhoneCode("+387   " + "波斯尼亞和黑塞哥維那", "+387");
            addPhoneCode("+267   " + "博茨瓦納", "+267");
            addPhoneCode("+501   " + "伯利茲", "+501");
            addPhoneCode("+975   " + "不丹", "+975");
            addPhoneCode("+226   " + "布基納法索", "+226");
            addPhoneCode("+257   " + "布隆迪", "+257");
            addPhoneCode("+47   " + "布韋島", "+47");
            addPhoneCode("+240   " + "赤道幾內亞", "+240");
            addPhoneCode("+45   " + "丹麥", "+45");
            addPhoneCode("+49   " + "德國", "+49");
            addPhoneCode("+670   " + "東帝汶", "+670");
            addPhoneCode("+228   " + "多哥", "+228");
            addPhoneCode("+1   " + "多明尼加共和國", "+1");
            addPhoneCode("+1767   " + "多米尼克", "+1767");
            addPhoneCode("+7   " + "俄羅斯", "+7");
            addPhoneCode("+593   " + "厄瓜多爾", "+593");
            addPhoneCode("+291   " + "厄立特里亞", "+291");
            addPhoneCode("+33   " + "法國", "+33");
            addPhoneCode("+298   " + "法羅群島", "+298");
            addPhoneCode("+689   " + "法屬波利尼西亞", "+689");
            addPhoneCode("+594   " + "法屬圭亞那", "+594");
            addPhoneCode("+262   " + "法屬南部領地", "+262");
            addPhoneCode("+63   " + "菲律賓", "+63");
            addPhoneCode("+358   " + "芬蘭", "+358");
            addPhoneCode("+238   " + "佛得角", "+238");
            addPhoneCode("+500   " + "福克蘭群島", "+500");
            addPhoneCode("+220   " + "岡比亞", "+220");
            addPhoneCode("+242   " + "剛果共和國", "+242");
            addPhoneCode("+243   " + "剛果民主共和國", "+243");
            addPhoneCode("+57   " + "哥倫比亞", "+57");
            addPhoneCode("+506   " + "哥斯大黎加", "+506");
            addPhoneCode("+1473   " + "格林納達", "+1473");
            addPhoneCode("+299   " + "格陵蘭", "+299");
            addPhoneCode("+995   " + "格魯吉亞", "+995");
            addPhoneCode("+44   " + "根西島", "+44");
            addPhoneCode("+590   " + "瓜德羅普", "+590");
            addPhoneCode("+1   " + "關島", "+1");
            addPhoneCode("+592   " + "圭亞那", "+592");
            addPhoneCode("+7   " + "哈薩克斯坦", "+7");
            addPhoneCode("+509   " + "海地", "+509");
            addPhoneCode("+82   " + "韓國", "+82");
            addPhoneCode("+31   " + "荷蘭", "+31");
            addPhoneCode("+599   " + "荷屬加勒比區", "+599");
            addPhoneCode("+1   " + "荷屬聖馬丁", "+1");
            addPhoneCode("+382   " + "黑山", "+382");
            addPhoneCode("+504   " + "洪都拉斯", "+504");
            addPhoneCode("+686   " + "基裏巴斯", "+686");
            addPhoneCode("+253   " + "吉布提", "+253");
            addPhoneCode("+996   " + "吉爾吉斯斯坦", "+996");
            addPhoneCode("+224   " + "幾內亞", "+224");
            addPhoneCode("+245   " + "幾內亞比紹", "+245");
            addPhoneCode("+1   " + "加拿大", "+1");
            addPhoneCode("+233   " + "加納", "+233");
            addPhoneCode("+241   " + "加蓬", "+241");
            addPhoneCode("+855   " + "柬埔寨", "+855");
            addPhoneCode("+420   " + "捷克", "+420");
            addPhoneCode("+263   " + "辛巴威", "+263");
            addPhoneCode("+237   " + "喀麥隆", "+237");
            addPhoneCode("+974   " + "卡塔爾", "+974");
            addPhoneCode("+1345   " + "開曼群島", "+1345");
            addPhoneCode("+61   " + "科科斯（基林）群島", "+61");
            addPhoneCode("+269   " + "科摩羅", "+269");
            addPhoneCode("+383   " + "科索沃", "+383");
            addPhoneCode("+225   " + "象牙海岸", "+225");
            addPhoneCode("+965   " + "科威特", "+965");
            addPhoneCode("+385   " + "克羅地亞", "+385");
            addPhoneCode("+254   " + "肯雅", "+254");
            addPhoneCode("+682   " + "庫克群島", "+682");
            addPhoneCode("+599   " + "庫拉索", "+599");
            addPhoneCode("+371   " + "拉脫維亞", "+371");
            addPhoneCode("+266   " + "萊索托", "+266");
            addPhoneCode("+856   " + "老撾", "+856");
            addPhoneCode("+961   " + "黎巴嫩", "+961");
            addPhoneCode("+231   " + "利比理亞", "+231");
            addPhoneCode("+218   " + "利比亞", "+218");
            addPhoneCode("+370   " + "立陶宛", "+370");
            addPhoneCode("+423   " + "列支敦士登", "+423");
            addPhoneCode("+262   " + "留尼汪", "+262");
            addPhoneCode("+352   " + "盧森堡", "+352");
            addPhoneCode("+250   " + "盧旺達", "+250");
            addPhoneCode("+40   " + "羅馬尼亞", "+40");
            addPhoneCode("+261   " + "馬達加斯加", "+261");
            addPhoneCode("+356   " + "馬爾他", "+356");
            addPhoneCode("+960   " + "馬爾代夫", "+960");
            addPhoneCode("+265   " + "馬拉維", "+265");
            addPhoneCode("+60   " + "馬來西亞", "+60");
            addPhoneCode("+223   " + "馬里", "+223");
            addPhoneCode("+692   " + "馬紹爾群島", "+692");
            addPhoneCode("+596   " + "馬提尼克", "+596");
            addPhoneCode("+262   " + "馬約特", "+262");
            addPhoneCode("+44   " + "曼恩島", "+44");
            addPhoneCode("+230   " + "毛里求斯", "+230");
            addPhoneCode("+222   " + "茅利塔尼亞", "+222");
            addPhoneCode("+1   " + "美國", "+1");
            addPhoneCode("+1684   " + "美屬薩摩亞", "+1684");
            addPhoneCode("+1   " + "美屬維爾京群島", "+1");
            addPhoneCode("+976   " + "蒙古", "+976");
            addPhoneCode("+1   " + "蒙特塞拉特", "+1");
            addPhoneCode("+880   " + "孟加拉", "+880");
            addPhoneCode("+51   " + "秘魯", "+51");
            addPhoneCode("+691   " + "密克羅尼西亞", "+691");
            addPhoneCode("+95   " + "緬甸", "+95");
            addPhoneCode("+373   " + "莫爾達瓦", "+373");
            addPhoneCode("+212   " + "摩洛哥", "+212");
            addPhoneCode("+377   " + "摩納哥", "+377");
            addPhoneCode("+258   " + "莫三比克", "+258");
            addPhoneCode("+52   " + "墨西哥", "+52");
            addPhoneCode("+264   " + "納米比亞", "+264");
            addPhoneCode("+27   " + "南非", "+27");
            addPhoneCode("+672   " + "南極洲", "+672");
            addPhoneCode("+211   " + "南蘇丹", "+211");
            addPhoneCode("+977   " + "尼泊爾", "+977");
            addPhoneCode("+505   " + "尼加拉瓜", "+505");
            addPhoneCode("+227   " + "尼日爾", "+227");
            addPhoneCode("+234   " + "尼日利亞", "+234");
            addPhoneCode("+683   " + "紐埃", "+683");
            addPhoneCode("+47   " + "挪威", "+47");
            addPhoneCode("+680   " + "帕勞", "+680");
            addPhoneCode("+870   " + "皮特凱恩", "+870");
            addPhoneCode("+351   " + "葡萄牙", "+351");
            addPhoneCode("+81   " + "日本", "+81");
            addPhoneCode("+46   " + "瑞典", "+46");
            addPhoneCode("+41   " + "瑞士", "+41");
            addPhoneCode("+503   " + "薩爾瓦多", "+503");
            addPhoneCode("+685   " + "薩摩亞", "+685");
            addPhoneCode("+381   " + "塞爾維亞", "+381");
            addPhoneCode("+232   " + "塞拉里昂", "+232");
            addPhoneCode("+221   " + "塞內加爾", "+221");
            addPhoneCode("+357   " + "賽普勒斯", "+357");
            addPhoneCode("+248   " + "塞舌耳", "+248");
            addPhoneCode("+966   " + "沙烏地阿拉伯", "+966");
            addPhoneCode("+590   " + "聖巴泰勒米", "+590");
            addPhoneCode("+61   " + "聖誕島", "+61");
            addPhoneCode("+239   " + "聖多美和普林西比", "+239");
            addPhoneCode("+290   " + "聖赫勒拿", "+290");
            addPhoneCode("+1869   " + "聖基茨和尼維斯", "+1869");
            addPhoneCode("+1758   " + "聖盧西亞", "+1758");
            addPhoneCode("+1   " + "聖馬丁島", "+1");
            addPhoneCode("+378   " + "聖馬力諾", "+378");
            addPhoneCode("+508   " + "聖皮埃爾和密克隆群島", "+508");
            addPhoneCode("+1784   " + "聖文森特和格林納丁斯", "+1784");
            addPhoneCode("+94   " + "斯里蘭卡", "+94");
            addPhoneCode("+421   " + "斯洛伐克", "+421");
            addPhoneCode("+386   " + "斯洛文尼亞", "+386");
            addPhoneCode("+47   " + "斯瓦爾巴島和揚馬延島", "+47");
            addPhoneCode("+268   " + "斯威士蘭", "+268");
            addPhoneCode("+249   " + "蘇丹", "+249");
            addPhoneCode("+597   " + "蘇里南", "+597");
            addPhoneCode("+252   " + "索馬里", "+252");
            addPhoneCode("+677   " + "所羅門群島", "+677");
            addPhoneCode("+992   " + "塔吉克斯坦", "+992");
            addPhoneCode("+886   " + "臺灣", "+886");
            addPhoneCode("+66   " + "泰國", "+66");
            addPhoneCode("+255   " + "坦桑尼亞", "+255");
            addPhoneCode("+676   " + "湯加", "+676");
            addPhoneCode("+1649   " + "特克斯和凱科斯群島", "+1649");
            addPhoneCode("+1868   " + "特立尼達和多巴哥", "+1868");
            addPhoneCode("+216   " + "突尼斯", "+216");
            addPhoneCode("+688   " + "圖瓦盧", "+688");
            addPhoneCode("+90   " + "土耳其", "+90");
            addPhoneCode("+993   " + "土庫曼斯坦", "+993");
            addPhoneCode("+690   " + "托克勞", "+690");
            addPhoneCode("+681   " + "瓦利斯群島和富圖納群島", "+681");
            addPhoneCode("+678   " + "瓦努阿圖", "+678");
            addPhoneCode("+502   " + "瓜地馬拉", "+502");
            addPhoneCode("+58   " + "委內瑞拉", "+58");
            addPhoneCode("+673   " + "汶萊", "+673");
            addPhoneCode("+256   " + "烏干達", "+256");
            addPhoneCode("+380   " + "烏克蘭", "+380");
            addPhoneCode("+598   " + "烏拉圭", "+598");
            addPhoneCode("+998   " + "烏茲別克斯坦", "+998");
            addPhoneCode("+34   " + "西班牙", "+34");
            addPhoneCode("+212   " + "西撒哈拉", "+212");
            addPhoneCode("+30   " + "希臘", "+30");
            addPhoneCode("+852   " + "香港", "+852");
            addPhoneCode("+65   " + "新加坡", "+65");
            addPhoneCode("+687   " + "新喀裏多尼亞", "+687");
            addPhoneCode("+64   " + "新西蘭", "+64");
            addPhoneCode("+36   " + "匈牙利", "+36");
            addPhoneCode("+1876   " + "牙買加", "+1876");
            addPhoneCode("+374   " + "亞美尼亞", "+374");
            addPhoneCode("+967   " + "葉門", "+967");
            addPhoneCode("+964   " + "伊拉克", "+964");
            addPhoneCode("+972   " + "以色列", "+972");
            addPhoneCode("+39   " + "義大利", "+39");
            addPhoneCode("+91   " + "印度", "+91");
            addPhoneCode("+62   " + "印尼", "+62");
            addPhoneCode("+44   " + "英國", "+44");
            addPhoneCode("+1284   " + "英屬維爾京群島", "+1284");
            addPhoneCode("+246   " + "英屬印度洋領地", "+246");
            addPhoneCode("+962   " + "約旦", "+962");
            addPhoneCode("+84   " + "越南", "+84");
            addPhoneCode("+260   " + "尚比亞", "+260");
            addPhoneCode("+44   " + "澤西島", "+44");
            addPhoneCode("+235   " + "乍得", "+235");
            addPhoneCode("+350   " + "直布羅陀", "+350");
            addPhoneCode("+56   " + "智利", "+56");
            addPhoneCode("+236   " + "中非共和國", "+236");
            addPhoneCode("+86   " + "中國大陸", "+86");
            addPhoneCode("+674   " + "瑙魯", "+674");
            addPhoneCode("+39   " + "梵蒂岡", "+39");
            addPhoneCode("+679   " + "斐濟", "+679");
        } else {
            // Used when languageint is 2; its order is matched by the second default-index table
            // in initViews.
            addPhoneCode("+355   " + "阿尔巴尼亚", "+355");
            addPhoneCode("+213   " + "阿尔及利亚", "+213");
            addPhoneCode("+93   " + "阿富汗", "+93");
            addPhoneCode("+54   " + "阿根廷", "+54");
            addPhoneCode("+971   " + "阿拉伯联合酋长国", "+971");
            addPhoneCode("+297   " + "阿鲁巴", "+297");
            addPhoneCode("+968   " + "阿曼", "+968");
            addPhoneCode("+994   " + "阿塞拜疆", "+994");
            addPhoneCode("+20   " + "埃及", "+20");
            addPhoneCode("+251   " + "埃塞俄比亚", "+251");
            addPhoneCode("+353   " + "爱尔兰", "+353");
            addPhoneCode("+372   " + "爱沙尼亚", "+372");
            addPhoneCode("+376   " + "安道尔", "+376");
            addPhoneCode("+244   " + "安哥拉", "+244");
            addPhoneCode("+1264   " + "安圭拉岛", "+1264");
            addPhoneCode("+1268   " + "安提瓜和巴布达", "+1268");
            addPhoneCode("+43   " + "奥地利", "+43");
            addPhoneCode("+358   " + "奥兰群岛", "+358");
            addPhoneCode("+61   " + "澳大利亚", "+61");
            addPhoneCode("+853   " + "澳门", "+853");
            addPhoneCode("+1246   " + "巴巴多斯", "+1246");
            addPhoneCode("+675   " + "巴布亚新几内亚", "+675");
            addPhoneCode("+1242   " + "巴哈马", "+1242");
            addPhoneCode("+92   " + "巴基斯坦", "+92");
            addPhoneCode("+595   " + "巴拉圭", "+595");
            addPhoneCode("+970   " + "巴勒斯坦领土", "+970");
            addPhoneCode("+973   " + "巴林", "+973");
            addPhoneCode("+507   " + "巴拿马", "+507");
            addPhoneCode("+55   " + "巴西", "+55");
            addPhoneCode("+375   " + "白俄罗斯", "+375");
            addPhoneCode("+1441   " + "百慕大", "+1441");
            addPhoneCode("+359   " + "保加利亚", "+359");
            addPhoneCode("+1   " + "北马里亚纳群岛", "+1");
            addPhoneCode("+389   " + "北马其顿", "+389");
            addPhoneCode("+229   " + "贝宁", "+229");
            addPhoneCode("+32   " + "比利时", "+32");
            addPhoneCode("+354   " + "冰岛", "+354");
            addPhoneCode("+591   " + "玻利维亚", "+591");
            addPhoneCode("+1   " + "波多黎各", "+1");
            addPhoneCode("+48   " + "波兰", "+48");
            addPhoneCode("+387   " + "波斯尼亚和黑塞哥维那", "+387");
            addPhoneCode("+267   " + "博茨瓦纳", "+267");
            addPhoneCode("+501   " + "伯利兹", "+501");
            addPhoneCode("+975   " + "不丹", "+975");
            addPhoneCode("+226   " + "布基纳法索", "+226");
            addPhoneCode("+257   " + "布隆迪", "+257");
            addPhoneCode("+47   " + "布韦岛", "+47");
            addPhoneCode("+240   " + "赤道几内亚", "+240");
            addPhoneCode("+45   " + "丹麦", "+45");
            addPhoneCode("+49   " + "德国", "+49");
            addPhoneCode("+670   " + "东帝汶", "+670");
            addPhoneCode("+228   " + "多哥", "+228");
            addPhoneCode("+1   " + "多米尼加共和国", "+1");
            addPhoneCode("+1767   " + "多米尼克", "+1767");
            addPhoneCode("+7   " + "俄罗斯", "+7");
            addPhoneCode("+593   " + "厄瓜多尔", "+593");
            addPhoneCode("+291   " + "厄立特里亚", "+291");
            addPhoneCode("+33   " + "法国", "+33");
            addPhoneCode("+298   " + "法罗群岛", "+298");
            addPhoneCode("+689   " + "法属波利尼西亚", "+689");
            addPhoneCode("+594   " + "法属圭亚那", "+594");
            addPhoneCode("+262   " + "法属南部领地", "+262");
            addPhoneCode("+63   " + "菲律宾", "+63");
            addPhoneCode("+358   " + "芬兰", "+358");
            addPhoneCode("+238   " + "佛得角", "+238");
            addPhoneCode("+500   " + "福克兰群岛", "+500");
            addPhoneCode("+220   " + "冈比亚", "+220");
            addPhoneCode("+242   " + "刚果共和国", "+242");
            addPhoneCode("+243   " + "刚果民主共和国", "+243");
            addPhoneCode("+57   " + "哥伦比亚", "+57");
            addPhoneCode("+506   " + "哥斯达黎加", "+506");
            addPhoneCode("+1473   " + "格林纳达", "+1473");
            addPhoneCode("+299   " + "格陵兰", "+299");
            addPhoneCode("+995   " + "格鲁吉亚", "+995");
            addPhoneCode("+44   " + "根西岛", "+44");
            addPhoneCode("+590   " + "瓜德罗普", "+590");
            addPhoneCode("+1   " + "关岛", "+1");
            addPhoneCode("+592   " + "圭亚那", "+592");
            addPhoneCode("+7   " + "哈萨克斯坦", "+7");
            addPhoneCode("+509   " + "海地", "+509");
            addPhoneCode("+82   " + "韩国", "+82");
            addPhoneCode("+31   " + "荷兰", "+31");
            addPhoneCode("+599   " + "荷属加勒比区", "+599");
            addPhoneCode("+1   " + "荷属圣马丁", "+1");
            addPhoneCode("+382   " + "黑山", "+382");
            addPhoneCode("+504   " + "洪都拉斯", "+504");
            addPhoneCode("+686   " + "基里巴斯", "+686");
            addPhoneCode("+253   " + "吉布提", "+253");
            addPhoneCode("+996   " + "吉尔吉斯斯坦", "+996");
            addPhoneCode("+224   " + "几内亚", "+224");
            addPhoneCode("+245   " + "几内亚比绍", "+245");
            addPhoneCode("+1   " + "加拿大", "+1");
            addPhoneCode("+233   " + "加纳", "+233");
            addPhoneCode("+241   " + "加蓬", "+241");
            addPhoneCode("+855   " + "柬埔寨", "+855");
            addPhoneCode("+420   " + "捷克", "+420");
            addPhoneCode("+263   " + "津巴布韦", "+263");
            addPhoneCode("+237   " + "喀麦隆", "+237");
            addPhoneCode("+974   " + "卡塔尔", "+974");
            addPhoneCode("+1345   " + "开曼群岛", "+1345");
            addPhoneCode("+61   " + "科科斯（基林）群岛", "+61");
            addPhoneCode("+269   " + "科摩罗", "+269");
            addPhoneCode("+383   " + "科索沃", "+383");
            addPhoneCode("+225   " + "科特迪瓦", "+225");
            addPhoneCode("+965   " + "科威特", "+965");
            addPhoneCode("+385   " + "克罗地亚", "+385");
            addPhoneCode("+254   " + "肯尼亚", "+254");
            addPhoneCode("+682   " + "库克群岛", "+682");
            addPhoneCode("+599   " + "库拉索", "+599");
            addPhoneCode("+371   " + "拉脱维亚", "+371");
            addPhoneCode("+266   " + "莱索托", "+266");
            addPhoneCode("+856   " + "老挝", "+856");
            addPhoneCode("+961   " + "黎巴嫩", "+961");
            addPhoneCode("+231   " + "利比里亚", "+231");
            addPhoneCode("+218   " + "利比亚", "+218");
            addPhoneCode("+370   " + "立陶宛", "+370");
            addPhoneCode("+423   " + "列支敦士登", "+423");
            addPhoneCode("+262   " + "留尼汪", "+262");
            addPhoneCode("+352   " + "卢森堡", "+352");
            addPhoneCode("+250   " + "卢旺达", "+250");
            addPhoneCode("+40   " + "罗马尼亚", "+40");
            addPhoneCode("+261   " + "马达加斯加", "+261");
            addPhoneCode("+356   " + "马耳他", "+356");
            addPhoneCode("+960   " + "马尔代夫", "+960");
            addPhoneCode("+265   " + "马拉维", "+265");
            addPhoneCode("+60   " + "马来西亚", "+60");
            addPhoneCode("+223   " + "马里", "+223");
            addPhoneCode("+692   " + "马绍尔群岛", "+692");
            addPhoneCode("+596   " + "马提尼克", "+596");
            addPhoneCode("+262   " + "马约特", "+262");
            addPhoneCode("+44   " + "曼恩岛", "+44");
            addPhoneCode("+230   " + "毛里求斯", "+230");
            addPhoneCode("+222   " + "毛里塔尼亚", "+222");
            addPhoneCode("+1   " + "美国", "+1");
            addPhoneCode("+1684   " + "美属萨摩亚", "+1684");
            addPhoneCode("+1   " + "美属维尔京群岛", "+1");
            addPhoneCode("+976   " + "蒙古", "+976");
            addPhoneCode("+1   " + "蒙特塞拉特", "+1");
            addPhoneCode("+880   " + "孟加拉国", "+880");
            addPhoneCode("+51   " + "秘鲁", "+51");
            addPhoneCode("+691   " + "密克罗尼西亚", "+691");
            addPhoneCode("+95   " + "缅甸", "+95");
            addPhoneCode("+373   " + "摩尔多瓦", "+373");
            addPhoneCode("+212   " + "摩洛哥", "+212");
            addPhoneCode("+377   " + "摩纳哥", "+377");
            addPhoneCode("+258   " + "莫桑比克", "+258");
            addPhoneCode("+52   " + "墨西哥", "+52");
            addPhoneCode("+264   " + "纳米比亚", "+264");
            addPhoneCode("+27   " + "南非", "+27");
            addPhoneCode("+672   " + "南极洲", "+672");
            addPhoneCode("+211   " + "南苏丹", "+211");
            addPhoneCode("+977   " + "尼泊尔", "+977");
            addPhoneCode("+505   " + "尼加拉瓜", "+505");
            addPhoneCode("+227   " + "尼日尔", "+227");
            addPhoneCode("+234   " + "尼日利亚", "+234");
            addPhoneCode("+683   " + "纽埃", "+683");
            addPhoneCode("+47   " + "挪威", "+47");
            addPhoneCode("+680   " + "帕劳", "+680");
            addPhoneCode("+870   " + "皮特凯恩", "+870");
            addPhoneCode("+351   " + "葡萄牙", "+351");
            addPhoneCode("+81   " + "日本", "+81");
            addPhoneCode("+46   " + "瑞典", "+46");
            addPhoneCode("+41   " + "瑞士", "+41");
            addPhoneCode("+503   " + "萨尔瓦多", "+503");
            addPhoneCode("+685   " + "萨摩亚", "+685");
            addPhoneCode("+381   " + "塞尔维亚", "+381");
            addPhoneCode("+232   " + "塞拉利昂", "+232");
            addPhoneCode("+221   " + "塞内加尔", "+221");
            addPhoneCode("+357   " + "塞浦路斯", "+357");
            addPhoneCode("+248   " + "塞舌尔", "+248");
            addPhoneCode("+966   " + "沙特阿拉伯", "+966");
            addPhoneCode("+590   " + "圣巴泰勒米", "+590");
            addPhoneCode("+61   " + "圣诞岛", "+61");
            addPhoneCode("+239   " + "圣多美和普林西比", "+239");
            addPhoneCode("+290   " + "圣赫勒拿", "+290");
            addPhoneCode("+1869   " + "圣基茨和尼维斯", "+1869");
            addPhoneCode("+1758   " + "圣卢西亚", "+1758");
            addPhoneCode("+1   " + "圣马丁岛", "+1");
            addPhoneCode("+378   " + "圣马力诺", "+378");
            addPhoneCode("+508   " + "圣皮埃尔和密克隆群岛", "+508");
            addPhoneCode("+1784   " + "圣文森特和格林纳丁斯", "+1784");
            addPhoneCode("+94   " + "斯里兰卡", "+94");
            addPhoneCode("+421   " + "斯洛伐克", "+421");
            addPhoneCode("+386   " + "斯洛文尼亚", "+386");
            addPhoneCode("+47   " + "斯瓦尔巴岛和扬马延岛", "+47");
            addPhoneCode("+268   " + "斯威士兰", "+268");
            addPhoneCode("+249   " + "苏丹", "+249");
            addPhoneCode("+597   " + "苏里南", "+597");
            addPhoneCode("+252   " + "索马里", "+252");
            addPhoneCode("+677   " + "所罗门群岛", "+677");
            addPhoneCode("+992   " + "塔吉克斯坦", "+992");
            addPhoneCode("+886   " + "台湾", "+886");
            addPhoneCode("+66   " + "泰国", "+66");
            addPhoneCode("+255   " + "坦桑尼亚", "+255");
            addPhoneCode("+676   " + "汤加", "+676");
            addPhoneCode("+1649   " + "特克斯和凯科斯群岛", "+1649");
            addPhoneCode("+1868   " + "特立尼达和多巴哥", "+1868");
            addPhoneCode("+216   " + "突尼斯", "+216");
            addPhoneCode("+688   " + "图瓦卢", "+688");
            addPhoneCode("+90   " + "土耳其", "+90");
            addPhoneCode("+993   " + "土库曼斯坦", "+993");
            addPhoneCode("+690   " + "托克劳", "+690");
            addPhoneCode("+681   " + "瓦利斯群岛和富图纳群岛", "+681");
            addPhoneCode("+678   " + "瓦努阿图", "+678");
            addPhoneCode("+502   " + "危地马拉", "+502");
            addPhoneCode("+58   " + "委内瑞拉", "+58");
            addPhoneCode("+673   " + "文莱", "+673");
            addPhoneCode("+256   " + "乌干达", "+256");
            addPhoneCode("+380   " + "乌克兰", "+380");
            addPhoneCode("+598   " + "乌拉圭", "+598");
            addPhoneCode("+998   " + "乌兹别克斯坦", "+998");
            addPhoneCode("+34   " + "西班牙", "+34");
            addPhoneCode("+212   " + "西撒哈拉", "+212");
            addPhoneCode("+30   " + "希腊", "+30");
            addPhoneCode("+852   " + "香港", "+852");
            addPhoneCode("+65   " + "新加坡", "+65");
            addPhoneCode("+687   " + "新喀里多尼亚", "+687");
            addPhoneCode("+64   " + "新西兰", "+64");
            addPhoneCode("+36   " + "匈牙利", "+36");
            addPhoneCode("+1876   " + "牙买加", "+1876");
            addPhoneCode("+374   " + "亚美尼亚", "+374");
            addPhoneCode("+967   " + "也门", "+967");
            addPhoneCode("+964   " + "伊拉克", "+964");
            addPhoneCode("+972   " + "以色列", "+972");
            addPhoneCode("+39   " + "意大利", "+39");
            addPhoneCode("+91   " + "印度", "+91");
            addPhoneCode("+62   " + "印度尼西亚", "+62");
            addPhoneCode("+44   " + "英国", "+44");
            addPhoneCode("+1284   " + "英属维尔京群岛", "+1284");
            addPhoneCode("+246   " + "英属印度洋领地", "+246");
            addPhoneCode("+962   " + "约旦", "+962");
            addPhoneCode("+84   " + "越南", "+84");
            addPhoneCode("+260   " + "赞比亚", "+260");
            addPhoneCode("+44   " + "泽西岛", "+44");
            addPhoneCode("+235   " + "乍得", "+235");
            addPhoneCode("+350   " + "直布罗陀", "+350");
            addPhoneCode("+56   " + "智利", "+56");
            addPhoneCode("+236   " + "中非共和国", "+236");
            addPhoneCode("+86   " + "中国大陆", "+86");
            addPhoneCode("+674   " + "瑙鲁", "+674");
            addPhoneCode("+39   " + "梵蒂冈", "+39");
            addPhoneCode("+679   " + "斐济", "+679");
        }
    }


    /**
     * Uploads one compressed photo per call and calls itself again on success until none are left.
     * The photo is picked with the fields, read through HelpFeedBackActivity.this, not with the
     * same-named parameters. When the last upload succeeds it posts 502 for mode 1 or 503 for mode
     * 2. Every failure clears uploadedPhotos and posts 501.
     */
    private void addPhoneCodeList(final ArrayList<String> photoNames, final String deviceTag
            , final ArrayList<String> compressedPaths, final int pendingUploads, final String url, final int type) {
        final String selectedContry = deviceTag;
        final ArrayList<String> codesList = HelpFeedBackActivity.this.photoNames;
        final String urlt = url;
        // Starts from the ordinal of the next photo, and the search below replaces it with the
        // matching list position.
        int sp = selectedPhotos.size() - HelpFeedBackActivity.this.pendingUploads;

        // 按文件名末位序号找出下一张待上传的图片
        for (int i = 0; i < codesList.size(); i++) {
            // Finds the name whose last character equals the next ordinal. With 3 photos and
            // pendingUploads 3 it looks for "0"; after one success pendingUploads is 2 and it
            // looks for "1". This works because at most five photos keep every ordinal a single
            // digit.
            String codeFull = codesList.get(i);
            if (codeFull
                    .substring(codeFull.length() - 1, codeFull.length())
                    .equals(
                            "" + (selectedPhotos.size() - HelpFeedBackActivity.this.pendingUploads))) {
                sp = i;
                break;
            }
        }


        // Each photo is uploaded with tag "feedback", its generated name, suffix "png", and cmd
        // 203 with the device tag in the nested data map.
        HashMap<String, Object> urlParams = new HashMap<>();
        urlParams.put("tag", "feedback");
        urlParams.put("fileName", codesList.get(sp));
        urlParams.put("fileSuffix", "png");
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("cmd", 203);
        postParams.put("phoneTag", "" + selectedContry);
        urlParams.put("data", postParams);
        // Sends the compressed file at the position found, which matches the name found because
        // both lists are filled side by side.
        NetworkClient.getInstance().upload(HelpFeedBackActivity.this, urlt, urlParams, HelpFeedBackActivity.this.compressedPaths.get(sp),
                BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {

                    @Override
                    public void onStatus6() {
                        // Resetting pendingUploads to the full count means a retry starts again
                        // from ordinal 0.
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onSuccess(BeanMemberAll data) {
                        // On the last success the name is appended without a separator; on the
                        // others it is followed by "|" and the next photo is sent. Three photos
                        // named n0, n1 and n2 give "n0|n1|n2".
                        HelpFeedBackActivity.this.pendingUploads--;
                        if (HelpFeedBackActivity.this.pendingUploads == 0) {
                            uploadedPhotos += data.getName();
                            if (type == 1) {
                                sendUiMessage(502);
                            } else {
                                sendUiMessage(503);
                            }
                        } else {
                            uploadedPhotos += (data.getName() + "|");
                            addPhoneCodeList(photoNames, deviceTag, compressedPaths, pendingUploads, url, type);
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        LogUtils.logDebug("图片上传失败");
                        // A failure discards the names already collected, so a retry uploads every
                        // photo again.
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus105() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus102() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus101() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus104() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onUnhandledStatus(int code) {
                        LogUtils.logDebug("图片上传失败");
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus3() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus4() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus100() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }

                    @Override
                    public void onStatus103() {
                        HelpFeedBackActivity.this.pendingUploads = selectedPhotos.size();
                        try {
                            uploadedPhotos = "";
                        } catch (Exception e) {

                        }
                        ToastUtil.showToastThrottled(HelpFeedBackActivity.this, getResources().getString(2131558887),
                                Toast.LENGTH_SHORT);
                        notifyUploadFailed();
                    }
                });
    }

    private void notifyUploadFailed() {
        // Posts 501 so the spinner closes and submitText is re-enabled on the UI thread.
        Message message = new Message();
        message.what = 501;
        uiHandler.sendMessage(message);
    }

    // handler发送消息
    private void sendUiMessage(final int code) {
        // Posts only a what code; the 502 and 503 cases of uiHandler need no payload.
        Message message = new Message();
        message.what = code;
        uiHandler.sendMessage(message);
    }

    private String getSelectedProducer() {
        // Returns the country name at the stored position, or "" when none is chosen. The position
        // is used without a bounds check, so it must still fit countryNames.
        int cIndex = (int) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentseven", -1);
        if (cIndex == -1)
            return "";
        else
            return countryNames.get(cIndex);
    }

    private void addPhoneCode(String title, String show) {
        // The title feeds the code dialog and the show value feeds codeText and the phone number
        // prefix.
        SelectItem codeItem = new SelectItem();
        codeItem.setTitle(title).setShow(show);
        codeItems.add(codeItem);
    }

    /**
     * Set in initViews from the current vehicle. Sent as vehicleModelAuto and vehicleYearAuto, and
     * left at "" and 0 when detection fails.
     */
    private String autoVehicleModel = "";
    private int autoVehicleYear = 0;
    /**
     * volatile because a pool thread writes it and the thread in submitWithLogs polls it.
     */
    private volatile int compressStatus = 0;

    /**
     * Sets the status text and session button style for a step. Steps 1 and 3 share the idle
     * button look, themed when useThemeStyle is on. Step 2 uses its own colours with no theme
     * check. Backgrounds are set only on JELLY_BEAN or newer.
     */
    private void updateSubmitButton(int step) {
        int sdkVersion = Build.VERSION.SDK_INT;
        switch (step) {
            case 1:
                statusText.setText(getResources().getString(2131559370));
                submitButton.setText(getResources().getString(2131559369));
                if (useThemeStyle) {
                    themeStyler.applyButtonStyleDark(submitButton, this);
                } else {
                    submitButton.setTextColor(getResources().getColor(2131034177));
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        submitButton
                                .setBackground(getResources().getDrawable(2131166302));
                    }
                }
                break;
            case 2:
                statusText.setText(getResources().getString(2131559372));
                submitButton.setText(getResources().getString(2131559368));
                submitButton.setTextColor(getResources().getColor(2131034215));
                if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                    submitButton.setBackground(getResources().getDrawable(2131166301));
                }
                break;
            // Step 3 first shows the current time and replaces it with the stored completion time
            // when feedbackcontentninestate is true, so a restored screen keeps the original time.
            case 3:
                statusText.setText(getResources().getString(2131559373)
                        + TimeFormatUtil.formatDateTime(System.currentTimeMillis()));
                if ((boolean) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentninestate", false)) {
                    statusText.setText(getResources().getString(2131559373)
							+ (String) PrefsUtil.getPref(HelpFeedBackActivity.this, "feedbackcontentninestring", ""));
                }
                submitButton.setText(getResources().getString(2131559369));
                if (useThemeStyle) {
                    themeStyler.applyButtonStyleDark(submitButton, this);
                } else {
                    submitButton.setTextColor(getResources().getColor(2131034177));
                    if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN) {
                        submitButton
                                .setBackground(getResources().getDrawable(2131166302));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the SIM country in a string-array resource whose entries are comma-separated. It
     * returns the first field of the first entry whose trimmed second field equals the upper-cased
     * SIM ISO, or "" if none matches. A SIM ISO of "fr", for example, is matched against "FR".
     */
    private String getSimCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager.getSimCountryIso().toUpperCase();
        String[] rl = context.getResources().getStringArray(2130837504);
        String phoneCode = "";
        for (int i = 0; i < rl.length; i++) {
            String[] parts = rl[i].split(",");
            if (parts[1].trim().equals(iso.trim())) {
                phoneCode = parts[0];
                break;
            }
        }
        return phoneCode;
    }

    /**
     * Returns the network country ISO as the platform gives it, without case change or lookup.
     */
    private String getNetworkCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkCountryIso();
    }

    /**
     * Returns the installed version name; it depends on getPackageInfoSafe returning package info.
     */
    public String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfoSafe(context);
        return info.versionName;
    }

    /**
     * Returns null when the package lookup throws, after printing the stack trace.
     */
    private PackageInfo getPackageInfoSafe(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs after the server accepts a post. It shows a toast, empties the fields, goes back to
     * step 1, hides the record row, and resets the draft keys, the year, the country and the
     * photos. It closes the spinner only if one is still showing.
     */
    private void resetForm() {
        // Sets feedbackIsFirst to true after each accepted post.
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackIsFirst", true);
        ToastUtil.showToastThrottled(HelpFeedBackActivity.this,
                getResources().getString(2131558824), Toast.LENGTH_SHORT);

        contactEdit.setText("");
        vehicleModelEdit.setText("");
        contentEdit.setText("");
        vinEdit.setText("");
        phoneEdit.setText("");
        wechatEdit.setText("");

        step = 1;
        updateSubmitButton(1);

        clearRecordIcon.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);

        // Sets each draft key back to its empty value, -1 for the index keys, so the next
        // initViews restores nothing.
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentone", -1);
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontenttwo", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentthree", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentfour", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentfive", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentsix", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentseven", -1);
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentninestate", false);
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentten", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentelevenone", -1);
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentelevenwo", "");
        PrefsUtil.putPref(HelpFeedBackActivity.this, "feedbackcontentthirteen", "");
        // The labels get a single space, not "", and vehicleYearText is cleared so the next year
        // dialog preselects nothing.
        yearText.setText(" ");
        countryText.setText(" ");
        vehicleYearText = "";
        pendingUploads = 0;
        selectedPhotos.clear();
        uploadedPhotos = "";
        // With the list empty, refreshPhotoViews writes a count of 0, so the stored photo paths
        // are no longer loaded.
        refreshPhotoViews();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            updateSubmitState(2);
        }
    }

    /**
     * 1 greys out and disables submitText while a submission is running; 2 restores its colour and
     * enables it. Other values change nothing.
     */
    private void updateSubmitState(int type) {
        switch (type) {
            case 1:
                submitText.setTextColor(getResources().getColor(2131034236));
                submitText.setEnabled(false);
                break;
            case 2:
                submitText.setTextColor(getResources().getColor(2131034177));
                submitText.setEnabled(true);
                break;
        }
    }

    /**
     * Assigned in initViews; it is the title-bar control whose click starts a submission through
     * the feedbackType checks in onClick.
     */
    private TextView submitText;

    /**
     * Handles only request code 50 from the image picker; a cancelled pick changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 50:
                if (resultCode == RESULT_OK) {
                    // New paths are added after the existing photos, so earlier slots keep their
                    // images.
                    List<String> mSelectPath = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                    for (int i = 0; i < mSelectPath.size(); i++) {
                        selectedPhotos.add(mSelectPath.get(i));
                    }
                    try {
                        // The selection has changed, so names from an earlier upload run are
                        // dropped and the next submission uploads every photo again.
                        uploadedPhotos = "";
                    } catch (Exception e) {

                    }
                    refreshPhotoViews();
                }
                break;
            default:
                break;
        }
    }
}
