/*
 * Shows stored screenshots as a tickable list and acts on the ticked entries. onCreate reads the
 * "type" extra and builds screenshotItems from the ScreenShortTool records whose title is in that
 * type's set. It then hands screenshotItems to ScreenshotAdapter, so ticks made in the list are
 * read back from those beans. The top-right menu's share entry goes through PermissionManager and
 * ends in the callback built in initViews. The two delete entries first ask for confirmation, then
 * remove image files through DiagnosisDataManager and the matching database rows before trimming
 * screenshotItems. The static helpers getImageUri and shareImages turn files into shareable URIs
 * and open the system chooser.
 */
package telmeno.ui;

import telmeno.R;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.BeanDashboardsScreenShort;
import telmeno.dal.ScreenShortL;
import telmeno.dal.ScreenShortTool;
import telmeno.ui.adapter.ScreenshotAdapter;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists saved screenshots filtered by the "type" extra and lets the user share the ticked ones,
 * delete the ticked ones or delete all. screenshotItems backs the adapter, and every change to it is
 * followed by notifyDataSetChanged and the empty placeholder check.
 */
public class ScreenShortActivity extends BaseActivity implements OnClickListener {
    private ImageView leftBack;
    private ImageView rightOption;
    /**
     * Value of the "type" intent extra, 0 when absent; only 1 and 2 load items, so any other value
     * leaves the list empty.
     */
    private int type;
    /**
     * Empty-list placeholder, made visible in onCreate and after a delete that leaves
     * screenshotItems with no items.
     */
    private RelativeLayout notFund;
    private PermissionManager permissionManager;
    /**
     * Text inside the placeholder; onCreate sets it only for type 2.
     */
    private TextView timeShow;
    private ListView shortShow;
    /**
     * Callback that PermissionManager invokes after a storage request; state 0 starts the share of
     * ticked items.
     */
    private PermissionCallback2 mListener;
    /**
     * Read once in onCreate from AppSettings.isOptionDisabled; when true, dark icons and styles
     * are applied to the screen and to the option menu.
     */
    private boolean isDark = false;
    private ThemeStyler themeHelper;
    private ScreenshotAdapter myMultipptAdapter;
    /**
     * Beans behind the list. initViews creates this list, onCreate fills it, and the delete
     * handlers change this same instance before calling notifyDataSetChanged.
     */
    private ArrayList<BeanDashboardsScreenShort> screenshotItems;

    /**
     * Resolves a file to a MediaStore content URI by querying for a row whose DATA column equals
     * the file's absolute path. A match builds the URI from the row's _ID, so id 42 gives the
     * media base URI with "42" appended. With no match, an existing file is inserted as a new row
     * and insert's URI is returned, while a missing file returns null.
     */
    public static Uri getImageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // moveToFirst is false when no row matches the path, which sends control to the insert
        // branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Binds views and creates the adapter, the empty screenshotItems and the permission callback.
     * It must run before onCreate's switch fills screenshotItems and before any click, because the
     * listeners read these fields.
     */
    private void initViews() {
        leftBack = findViewById(R.id.top_left_back);
        leftBack.setOnClickListener(this);
        shortShow = findViewById(R.id.screenshot_lv);
        myMultipptAdapter = new ScreenshotAdapter(this);
        screenshotItems = new ArrayList<>();
        rightOption = findViewById(R.id.top_right_option);
        rightOption.setOnClickListener(this);

        notFund = findViewById(R.id.screenshot_activity_notfund);
        timeShow = findViewById(R.id.screenshot_activity_notfund_time);
        // State 0 collects the files of all ticked items, in list order, and shares them; any
        // other state does nothing. Exceptions from sharing are logged and swallowed, so the
        // screen stays open.
        mListener = new PermissionCallback2() {
            @Override
            public String onPermissionState(int type2) {
                if (type2 == 0) {
                    ArrayList<File> files = new ArrayList<>();
                    for (int i = 0; i < screenshotItems.size(); i++) {
                        if (screenshotItems.get(i).getChoose()) {
                            File file = new File(screenshotItems.get(i).getFilePath());
                            files.add(file);
                        }
                    }
                    try {
                        shareImages(ScreenShortActivity.this, files);
                    } catch (Exception e) {
                        LogUtils.logDebug("分享图片走到catch");
                    }
                }
                return null;
            }
        };
        // The listener is attached right after creation so that the share entry's
        // requestStoragePermission call reaches mListener.
        permissionManager = new PermissionManager();
        permissionManager.setListener(mListener);
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent for all files, typed image/png, with read and write
     * URI grants, and opens a chooser. From Android N (API 24) on, passing file URIs to other apps
     * raises FileUriExposedException, so each file goes through getImageUri. Earlier versions use
     * Uri.fromFile.
     */
    public static void shareImages(Context context, ArrayList<File> imagePaths) {
        Intent shareIntent = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (File file : imagePaths) {
                uris.add(getImageUri(context, file));
            }
        } else {
            for (File file : imagePaths) {
                uris.add(Uri.fromFile(file));
            }
        }
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/png");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. The top-right option builds a menu with share, delete-ticked and
        // delete-all entries and shows it anchored at the top right.
        switch (view.getId()) {
            case R.id.top_left_back:
                finish();
                break;
            case R.id.top_right_option:
                final PopupDialog dialog2 = new PopupDialog(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_screenshort_delete, null);
                TextView shareButton = inflate.findViewById(R.id.dialog_screenshort_delete_share);
                TextView deleteSelectedButton = inflate.findViewById(R.id.dialog_screenshort_delete_onelete);
                TextView deleteAllButton = inflate.findViewById(R.id.dialog_screenshort_delete_delete);
                shareButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // Sharing needs at least one ticked item. With none ticked, a throttled
                        // toast replaces the permission request, and the menu closes either way.
                        boolean anyChecked = false;
                        for (int i = 0; i < screenshotItems.size(); i++) {
                            if (screenshotItems.get(i).getChoose()) {
                                anyChecked = true;
                                break;
                            }
                        }
                        if (anyChecked) {
                            // The share itself runs in mListener once PermissionManager reports
                            // state 0.
                            permissionManager.requestStoragePermission(ScreenShortActivity.this);
                        } else {
                            ToastUtil.showToastThrottled(ScreenShortActivity.this, ScreenShortActivity.this.getResources().getString(R.string.back_test_warn1), 0);
                        }
                        dialog2.dismiss();
                    }
                });
                deleteSelectedButton.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        // The menu is closed first and a separate confirmation dialog is built.
                        // Nothing is deleted until its OK button is pressed.
                        dialog2.dismiss();
                        final PopupDialog dialog_diaplay = new PopupDialog(ScreenShortActivity.this);
                        View view = LayoutInflater.from(ScreenShortActivity.this).inflate(R.layout.dialog_any_breakup, null);
                        Button btn_off = view.findViewById(R.id.btn_electron_cancel);
                        Button btn_on = view.findViewById(R.id.btn_electron_ok);
                        TextView dialog_textview_title = view.findViewById(R.id.tv_otp_product_name);
                        dialog_textview_title.setText(getResources().getString(R.string.cur_data_txt_delete));
                        btn_off.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_diaplay.dismiss();
                            }
                        });
                        btn_on.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ticks are checked only at confirm time. With none ticked, the
                                // dialog closes with a toast and nothing is deleted.
                                boolean anyChecked = false;
                                for (int i = 0; i < screenshotItems.size(); i++) {
                                    if (screenshotItems.get(i).getChoose()) {
                                        anyChecked = true;
                                        break;
                                    }
                                }
                                if (anyChecked) {
                                    // beans collects the ticked items to remove, and
                                    // errorCodeBeanList collects the items that stay in screenshotItems.
                                    ArrayList<BeanDashboardsScreenShort> beans = new ArrayList<>();
                                    ArrayList<BeanDashboardsScreenShort> errorCodeBeanList = new ArrayList<>();
                                    for (int i = 0; i < screenshotItems.size(); i++) {
                                        if (screenshotItems.get(i).getChoose()) {
                                            beans.add(screenshotItems.get(i));
                                        } else {
                                            errorCodeBeanList.add(screenshotItems.get(i));
                                        }
                                    }
                                    // For each ticked item, the file is deleted first, and a
                                    // failure is swallowed so the database rows are still removed.
                                    // Then every stored record whose path equals the item's path
                                    // is deleted, so duplicate records for one path all go. The
                                    // record list is read again for each item.
                                    for (int i = 0; i < beans.size(); i++) {
                                        List<ScreenShortL> screenshots = ScreenShortTool.getOutInstance().querryAll();
                                        //把sd卡中的该图片删除
                                        try {
                                            DiagnosisDataManager.getInstance().deletePath(beans.get(i).getFilePath());
                                        } catch (Exception e) {
                                        }
                                        for (int a = 0; a < screenshots.size(); a++) {
                                            ScreenShortL screenshot = screenshots.get(a);
                                            if (screenshot.getPath().equals(beans.get(i).getFilePath())) {
                                                ScreenShortTool.getOutInstance().delete(screenshot);
                                            }
                                        }
                                    }
                                    // screenshotItems keeps only the unticked items. The same list instance
                                    // is refilled in place.
                                    screenshotItems.clear();
                                    for (int i = 0; i < errorCodeBeanList.size(); i++) {
                                        screenshotItems.add(errorCodeBeanList.get(i));
                                    }
                                    myMultipptAdapter.notifyDataSetChanged();
                                    dialog_diaplay.dismiss();
                                } else {
                                    ToastUtil.showToastThrottled(ScreenShortActivity.this, ScreenShortActivity.this.getResources().getString(R.string.back_test_warn1), 0);
                                    dialog_diaplay.dismiss();
                                }
                                // Runs after both branches: ticking all three of three items
                                // leaves size 0 and shows the placeholder, while a cancelled or
                                // empty tick set keeps the current state.
                                if (screenshotItems.size() == 0)
                                    notFund.setVisibility(View.VISIBLE);
                            }
                        });
                        // Same check as isDark, read again here: in dark mode the confirmation
                        // dialog's background, title and both buttons are restyled.
                        if (AppSettings.isOptionDisabled(ScreenShortActivity.this)) {
                            ThemeStyler settingsHelper = ThemeStyler.getInstance();
                            RelativeLayout shape_id = view.findViewById(R.id.main_dialog);
                            settingsHelper.applyBackgroundDrawableDefault(shape_id);
                            settingsHelper.applyTextColorByMode(dialog_textview_title, 1);
                            settingsHelper.applyButtonStyleDark(btn_on, ScreenShortActivity.this);
                            settingsHelper.applyButtonStyleLight(btn_off, ScreenShortActivity.this);
                        }
                        VehicleConnectionManager.getInstance().showCenterDialog(dialog_diaplay, true, view, true);
                    }
                });
                deleteAllButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same confirmation flow as delete-ticked, but OK ignores ticks and
                        // removes every item.
                        dialog2.dismiss();
                        final PopupDialog dialog_diaplay = new PopupDialog(ScreenShortActivity.this);
                        View view = LayoutInflater.from(ScreenShortActivity.this).inflate(R.layout.dialog_any_breakup, null);
                        Button btn_off = view.findViewById(R.id.btn_electron_cancel);
                        Button btn_on = view.findViewById(R.id.btn_electron_ok);
                        TextView dialog_textview_title = view.findViewById(R.id.tv_otp_product_name);
                        dialog_textview_title.setText(getResources().getString(R.string.common_delete_all));
                        btn_off.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog_diaplay.dismiss();
                            }
                        });
                        btn_on.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A file deletion is attempted for every item, and failures are
                                // swallowed so one bad path does not stop the rest.
                                for (int i = 0; i < screenshotItems.size(); i++) {
                                    //把sd卡中的该图片删除
                                    try {
                                        DiagnosisDataManager.getInstance().deletePath(screenshotItems.get(i).getFilePath());
                                    } catch (Exception e) {
                                    }
                                }
                                // Database rows are removed in a second pass. It still reads paths
                                // from screenshotItems, which is cleared only after both passes.
                                for (int i = 0; i < screenshotItems.size(); i++) {
                                    List<ScreenShortL> screenshots = ScreenShortTool.getOutInstance().querryAll();
                                    for (int a = 0; a < screenshots.size(); a++) {
                                        ScreenShortL screenshot = screenshots.get(a);
                                        if (screenshot.getPath().equals(screenshotItems.get(i).getFilePath())) {
                                            ScreenShortTool.getOutInstance().delete(screenshot);
                                        }
                                    }
                                }
                                // The list is now empty, so the placeholder is shown without a
                                // size check.
                                screenshotItems.clear();
                                myMultipptAdapter.notifyDataSetChanged();
                                dialog_diaplay.dismiss();
                                notFund.setVisibility(View.VISIBLE);
                            }
                        });
                        if (AppSettings.isOptionDisabled(ScreenShortActivity.this)) {
                            ThemeStyler settingsHelper = ThemeStyler.getInstance();
                            RelativeLayout shape_id = view.findViewById(R.id.main_dialog);
                            settingsHelper.applyBackgroundDrawableDefault(shape_id);
                            settingsHelper.applyTextColorByMode(dialog_textview_title, 1);
                            settingsHelper.applyButtonStyleDark(btn_on, ScreenShortActivity.this);
                            settingsHelper.applyButtonStyleLight(btn_off, ScreenShortActivity.this);
                        }
                        VehicleConnectionManager.getInstance().showCenterDialog(dialog_diaplay, true, view, true);

                    }
                });
                // In dark mode the menu icon is swapped and each of the three entries gets the
                // dark text colour and background.
                if (isDark) {
                    ImageView xiangqing = inflate.findViewById(R.id.dialog_screenshort_xiangqing);
                    xiangqing.setImageResource(R.mipmap.more_screenshort_dark);
                    themeHelper.applyTextColorByMode(shareButton, 1);
                    themeHelper.applyBackgroundDrawable(shareButton, this);
                    themeHelper.applyTextColorByMode(deleteSelectedButton, 1);
                    themeHelper.applyBackgroundDrawable(deleteSelectedButton, this);
                    themeHelper.applyTextColorByMode(deleteAllButton, 1);
                    themeHelper.applyBackgroundDrawable(deleteAllButton, this);
                }
                // The menu is built anew on every option tap, so its listeners always see the
                // current screenshotItems.
                VehicleConnectionManager.getInstance().showTopRightDialog(dialog2, true, inflate, true, this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: isDark and themeHelper are set before use, and initViews creates
        // screenshotItems before the switch fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_screenshort);
        isDark = AppSettings.isOptionDisabled(this);
        themeHelper = ThemeStyler.getInstance();
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing, which matches neither case below.
        type = intent.getIntExtra("type", 0);
        initViews();
        // Type 1 keeps records whose title is one of four fixed strings, and type 2 keeps records
        // with one of two others. Each kept record becomes an unticked bean with the record's
        // path, its max value as date, its time as riqi and its title as pid.
        switch (type) {
            case 1: {
                List<ScreenShortL> screenshots = ScreenShortTool.getOutInstance().querryAll();
                if (screenshots.size() != 0) {
                    for (int i = 0; i < screenshots.size(); i++) {
                        if (screenshots.get(i).getTitle().equals("车速") || screenshots.get(i).getTitle().equals("转速") ||
                                screenshots.get(i).getTitle().equals("点火") || screenshots.get(i).getTitle().equals("水温")) {
                            ScreenShortL screenshot = screenshots.get(i);
                            BeanDashboardsScreenShort item = new BeanDashboardsScreenShort();
                            // Appending "" turns the max and time values into strings for the
                            // bean's text fields.
                            item.setFilePath(screenshot.getPath()).setDate(screenshot.getMax() + "").setRiqi(screenshot.getTimeShow() + "")
                                    .setPid(screenshot.getTitle()).setChoose(false);
                            screenshotItems.add(item);
                        }
                    }
                }
            }
            break;
            case 2: {
                List<ScreenShortL> screenshots = ScreenShortTool.getOutInstance().querryAll();
                if (screenshots.size() != 0) {
                    for (int i = 0; i < screenshots.size(); i++) {
                        if (screenshots.get(i).getTitle().equals("性能车速") || screenshots.get(i).getTitle().equals("性能转速")) {
                            ScreenShortL screenshot = screenshots.get(i);
                            BeanDashboardsScreenShort item = new BeanDashboardsScreenShort();
                            item.setFilePath(screenshot.getPath()).setRiqi(screenshot.getTimeShow() + "")
                                    .setDate(screenshot.getMax() + "").setPid(screenshot.getTitle()).setChoose(false);
                            screenshotItems.add(item);
                        }
                    }
                }
                // Only type 2 replaces the placeholder's time text; type 1 keeps the layout's own
                // text.
                timeShow.setText(getResources().getString(R.string.back_test_notfund_time));
            }
            break;
        }
        // The adapter gets screenshotItems here, and the delete handlers later change that list in
        // place before calling notifyDataSetChanged.
        myMultipptAdapter.setItems(screenshotItems);
        shortShow.setAdapter(myMultipptAdapter);
        // Covers a type with no matching records and any type other than 1 or 2.
        if (screenshotItems.size() == 0)
            notFund.setVisibility(View.VISIBLE);
        shortShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Share and delete read getChoose from screenshotItems, so a toggle must flip the flag on
                // those same beans.
                myMultipptAdapter.toggleChoose(position);
            }
        });
        // Dark mode restyles the page background, top bar, title and the back, option and
        // placeholder icons.
        if (isDark) {
            LinearLayout geeXu = findViewById(R.id.main_dialog);
            themeHelper.applyBackgroundSecondary(geeXu);
            RelativeLayout topView = findViewById(R.id.layout_top_view);
            themeHelper.applyBackgroundPrimary(topView);
            //这个是显示左侧返回键的
            ImageView bangzhu = findViewById(R.id.img_back_arrow);
            bangzhu.setImageResource(R.mipmap.arrow_left_arrow_dark);
            ImageView daHang = findViewById(R.id.img_right_option);
            daHang.setImageResource(R.mipmap.screenshort_right_dark);
            TextView zhongShu = findViewById(R.id.top_middle_title_tv);
            themeHelper.applyTextColorByMode(zhongShu, 1);
            ImageView shuiWen = findViewById(R.id.screenshot_activity_notfund_pic);
            shuiWen.setImageResource(R.mipmap.canting_tb_gray);
        }
    }
}
