/*
 * Lets the user choose a unit standard and, when the stored standard is 2, choose for each of
 * twenty rows between two unit labels. onCreate builds the list from the stored standard and then
 * clicks the selector row itself, so the standard dialog opens at once. Picking standard 0 or 1
 * sends it to the SDK as JSON. On a zero status the activity stores the standard and requests the
 * displayed PIDs again under a loading dialog. The SDK listener is attached only between onResume
 * and onPause, and it closes the loading dialog and the screen when code 309 arrives.
 */
package telmeno.ui;

import telmeno.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.SelectItem;
import telmeno.dal.SettingUnitBean;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UnitSettingActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<SelectItem> items;
    private SelectAdapter adapter;
    private ListViewLinearLayout itemList;
    private ImageView backButton;
    private RelativeLayout unitSelectButton;// 点击这个按钮单位切换;
    /**
     * Cached standard. Values 0 and 1 fix every row to one label column, and 2 lets each row
     * choose. The row click listener and the dialog highlighting read it, and the two dialog
     * button handlers update it together with AppSettings.
     */
    private int unitStandard;
    private VehicleConnectionManager manager;
    private HelpChartDialog popupDialog;
    /**
     * First-option labels, one per row. Index i here pairs with index i in optionTwoTextIds, and
     * the same index is the row position passed to AppSettings.getUnitName and setUnitName, so the
     * two arrays must keep the same order.
     */
    private int[] optionOneTextIds = {2131559610,
            2131559596,
            2131559592,
            2131559611,
            2131559606,
            2131559614,
            2131559599,
            2131559595,
            2131559600,
            2131559601,
            2131559602,
            2131559593,
            2131559603,
            2131559598,
            2131559613,
            2131559608,
            2131559604,
            2131559594,
            2131559609,
            2131559615};
    /**
     * Second-option labels, paired by index with optionOneTextIds. Every loop bounds itself with
     * optionOneTextIds.length, so this array must be at least that long; both hold twenty entries.
     */
    private int[] optionTwoTextIds = {2131559587,
            2131559576,
            2131559572,
            2131559588,
            2131559584,
            2131559590,
            2131559578,
            2131559575,
            2131559579,
            2131559580,
            2131559581,
            2131559573,
            2131559582,
            2131559577,
            2131559589,
            2131559585,
            2131559583,
            2131559574,
            2131559586,
            2131559591};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361917);
        initViews();
        // Opens the standard dialog straight away by running onClick for the selector. This relies
        // on initViews having already set the listener, the adapter and unitStandard.
        unitSelectButton.performClick();
    }

    private void initViews() {
        manager = VehicleConnectionManager.getInstance();
        backButton = (ImageView) findViewById(2131233140);
        backButton.setOnClickListener(this);
        unitSelectButton = (RelativeLayout) findViewById(R.id.unitSelectButton);
        unitSelectButton.setOnClickListener(this);
        itemList = (ListViewLinearLayout) findViewById(2131233139);
        adapter = new SelectAdapter(this);
        items = new ArrayList<>();
        // Read once here. Afterwards only the dialog handlers change it, and they write the field
        // and the stored setting together.
        unitStandard = AppSettings.getEffectiveUnitStandard(this);
        int res = unitStandard;
        initItems(res);
        itemList.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                // Rows respond only under standard 2. Under 0 or 1 each row is fixed to one
                // column, so taps do nothing.
                if (unitStandard == 2) {
                    showUnitDialog(position);
                }
            }
        });
    }

    /**
     * Rebuilds items from scratch and rebinds the adapter so the list redraws. Under 0 every row
     * shows its first label and under 1 its second. Under 2 each row shows whichever of its two
     * labels equals the name stored for that row. Any other value leaves the list as it was.
     */
    private void initItems(int res) {
        switch (res) {
            case 0:
                items.clear();
                for (int i = 0; i < optionOneTextIds.length; i++) {
                    SelectItem selectItem = new SelectItem();
                    selectItem.setShow(getResources().getString(optionOneTextIds[i])).setSelect(false);
                    items.add(selectItem);
                }
                adapter.setItems(items);
                itemList.setAdapter(adapter);
                break;
            case 1:
                items.clear();
                for (int i = 0; i < optionOneTextIds.length; i++) {
                    SelectItem selectItem = new SelectItem();
                    selectItem.setShow(getResources().getString(optionTwoTextIds[i])).setSelect(false);
                    items.add(selectItem);
                }
                adapter.setItems(items);
                itemList.setAdapter(adapter);
                break;
            case 2:
                items.clear();
                for (int i = 0; i < optionOneTextIds.length; i++) {
                    List<String> list = new ArrayList<>();
                    list.add(getString(optionOneTextIds[i]));
                    list.add(getString(optionTwoTextIds[i]));
                    String effectiveUnitName = AppSettings.getUnitName(this, i);

                    // charpter is the index of the stored name among the row's two labels, and it
                    // stays 0 when neither matches. Example: if the stored name equals the second
                    // label, the loop matches at j=1, so charpter=1 and the second label is shown.
                    int charpter = 0;
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).equals(effectiveUnitName)) {
                            charpter = j;
                            break;
                        }
                    }
                    SelectItem selectItem = new SelectItem();
                    if (charpter == 0) {
                        selectItem.setShow(getResources().getString(optionOneTextIds[i])).setSelect(true);
                    } else {
                        selectItem.setShow(getResources().getString(optionTwoTextIds[i])).setSelect(true);
                    }
                    items.add(selectItem);
                }
                adapter.setItems(items);
                itemList.setAdapter(adapter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.unitSelectButton:
                // The two-argument dialog is replaced by the one-argument form when the status-bar
                // setting is on.
                popupDialog = new HelpChartDialog(this, true);
                if (AppSettings.getStatebarShow(this)) {
                    popupDialog = new HelpChartDialog(this);
                }
                LayoutInflater inflater = LayoutInflater.from(this);
                View contentView = inflater.inflate(2131362167, null);

                RelativeLayout spanButton = (RelativeLayout) contentView.findViewById(R.id.spanButton);
                RelativeLayout customizableButton = (RelativeLayout) contentView.findViewById(R.id.customizableButton);
                RelativeLayout closeButton = (RelativeLayout) contentView.findViewById(R.id.closeButton);

                // Highlights the current standard: 0 marks the first row, 1 the second, 2 the
                // third. The rows that are not highlighted get the second colour and image.
                int res = this.unitStandard;
                TextView spanText = (TextView) contentView.findViewById(R.id.spanText);
                TextView customizableText = (TextView) contentView.findViewById(R.id.customizableText);
                TextView closeText = (TextView) contentView.findViewById(R.id.closeText);
                ImageView spanImage = (ImageView) contentView.findViewById(R.id.spanImage);
                ImageView customizableImage = (ImageView) contentView.findViewById(R.id.customizableImage);
                ImageView closeImage = (ImageView) contentView.findViewById(R.id.closeImage);

                switch (res) {
                    case 0:
                        spanText.setTextColor(getResources().getColor(2131034177));
                        spanImage.setVisibility(View.VISIBLE);
                        customizableImage.setVisibility(View.GONE);
                        closeText.setTextColor(getResources().getColor(2131034182));
                        closeImage.setImageResource(2131034183);
                        break;
                    case 1:
                        spanImage.setVisibility(View.GONE);
                        customizableText.setTextColor(getResources().getColor(2131034177));
                        customizableImage.setVisibility(View.VISIBLE);
                        closeText.setTextColor(getResources().getColor(2131034182));
                        closeImage.setImageResource(2131034183);
                        break;
                    case 2:
                        spanText.setTextColor(getResources().getColor(2131034182));
                        spanImage.setImageResource(2131034183);
                        customizableText.setTextColor(getResources().getColor(2131034182));
                        customizableImage.setImageResource(2131034183);
                        closeText.setTextColor(getResources().getColor(2131034177));
                        closeImage.setImageResource(2131167067);
                        break;
                    default:
                        break;
                }

                spanButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SettingUnitBean settingUnitBean = new SettingUnitBean();
                        settingUnitBean.setUnitStandard(0);
                        Gson gson = new Gson();
                        String s = gson.toJson(settingUnitBean);

                        // The new standard goes out as JSON through the SDK, and the reply must be
                        // a JSON object with an integer status field. Only status 0 counts as
                        // success.
                        String respose = VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, s);
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(respose).getAsJsonObject();
                        if (object.get("status").getAsInt() == 0) {
                            ToastUtil.showToastThrottled(UnitSettingActivity.this, getResources().getString(2131559465), Toast.LENGTH_SHORT);
                            // The field and the stored setting change only after the SDK accepts
                            // the value. On failure both keep their old values and the dialog
                            // stays open.
                            unitStandard = 0;
                            AppSettings.setUnitStandard(UnitSettingActivity.this, unitStandard);
                            popupDialog.dismiss();

                            // Starts the PID refresh. The screen closes later, when the listener
                            // receives code 309, not here.
                            sendPidList();//发送命令更新显示
                        } else {
                            ToastUtil.showToastThrottled(UnitSettingActivity.this, getResources().getString(2131559464), Toast.LENGTH_SHORT);
                        }
                    }
                });

                customizableButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The displayFirstPidInfoRead flag is cleared before the SDK call, so it
                        // is reset even if the SDK then rejects standard 1.
                        PrefsUtil.putPref(UnitSettingActivity.this, "displayFirstPidInfoRead", Boolean.FALSE);
                        SettingUnitBean settingUnitBean = new SettingUnitBean();
                        settingUnitBean.setUnitStandard(1);
                        Gson gson = new Gson();
                        String s = gson.toJson(settingUnitBean);

                        String respose = VehicleConnectionManager.getInstance().getSdk().run(Telmeno.GLOBAL_UNIT_STANDARD, s);
                        JsonParser parser = new JsonParser();
                        JsonObject object = parser.parse(respose).getAsJsonObject();
                        if (object.get("status").getAsInt() == 0) {
                            ToastUtil.showToastThrottled(UnitSettingActivity.this, getResources().getString(2131559465), Toast.LENGTH_SHORT);
                            unitStandard = 1;
                            AppSettings.setUnitStandard(UnitSettingActivity.this, unitStandard);
                            popupDialog.dismiss();
                            // As with standard 0, closing waits for the 309 response handled by
                            // telmenoListener.
                            sendPidList();//发送命令更新显示
                        } else {
                            ToastUtil.showToastThrottled(UnitSettingActivity.this, getResources().getString(2131559464), Toast.LENGTH_SHORT);

                        }
                    }
                });

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                RelativeLayout cancelButton = (RelativeLayout) contentView.findViewById(R.id.cancelButton);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog and also finishes the activity, so the user
                        // returns to the previous screen rather than to the list.
                        popupDialog.dismiss();
                        finish();
                    }
                });
                VehicleConnectionManager.getInstance().showDialog(popupDialog, true, contentView, false);
                // The key listener is attached after showDialog. On a back-key release it finishes
                // the activity, and returning false leaves the dialog's own back handling in
                // place.
                popupDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            finish();
                        }
                        return false;
                    }
                });
                break;
            case R.id.backButton:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a centred two-choice dialog for one row under standard 2. position is the row index
     * into both label arrays, the stored names and items. The current choice is found the same way
     * as in initItems, and its button is highlighted.
     */
    private void showUnitDialog(final int position) {
        final PopupDialog dialog = new PopupDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(2131361978, null);

        final List<String> list = new ArrayList<>();
        list.add(getString(optionOneTextIds[position]));
        list.add(getString(optionTwoTextIds[position]));
        String effectiveUnitName = AppSettings.getUnitName(UnitSettingActivity.this, position);

        int charpter = 0;
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).equals(effectiveUnitName)) {
                charpter = j;
                break;
            }
        }

        RelativeLayout btn1 = (RelativeLayout) contentView.findViewById(R.id.btn1);
        RelativeLayout btn2 = (RelativeLayout) contentView.findViewById(R.id.btn2);
        TextView btn1Text = (TextView) contentView.findViewById(2131231323);
        TextView btn2Text = (TextView) contentView.findViewById(2131231324);
        ImageView btn1ImageView = (ImageView) contentView.findViewById(R.id.btn1ImageView);
        ImageView btn2ImageView = (ImageView) contentView.findViewById(R.id.btn2ImageView);
        // When neither label matched the stored name, charpter is 0, so the first button is
        // highlighted.
        if (charpter == 0) {
            btn1Text.setTextColor(getResources().getColor(2131034177));
            btn2Text.setTextColor(getResources().getColor(2131034182));
            btn1ImageView.setImageResource(2131167067);
            btn2ImageView.setImageResource(2131034183);
        } else {
            btn1Text.setTextColor(getResources().getColor(2131034182));
            btn2Text.setTextColor(getResources().getColor(2131034177));
            btn1ImageView.setImageResource(2131034183);
            btn2ImageView.setImageResource(2131167067);
        }

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the first label as this row's name, then swaps the row text and rebinds
                // the adapter so the list redraws. Nothing is sent to the SDK for a single row.
                AppSettings.setUnitName(UnitSettingActivity.this, position, list.get(0));
                items.get(position).setShow(getResources().getString(optionOneTextIds[position]));
                adapter.setItems(items);
                itemList.setAdapter(adapter);
                dialog.dismiss();
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same as the first button, but with the second label and optionTwoTextIds.
                AppSettings.setUnitName(UnitSettingActivity.this, position, list.get(1));
                items.get(position).setShow(getResources().getString(optionTwoTextIds[position]));
                adapter.setItems(items);
                itemList.setAdapter(adapter);
                dialog.dismiss();
            }
        });

        Button btnClose = (Button) contentView.findViewById(2131231317);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing saves nothing, so the row keeps its stored label.
                dialog.dismiss();
            }
        });
        VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, contentView, true);
    }

    /**
     * Holds the dialog from sendPidList until the code 309 response, which dismisses it and sets
     * it back to null. createLoadingDialog receives the current value each time.
     */
    private NonCancelableDialog loadingDialog ;
    private void sendPidList() {
        loadingDialog = VehicleConnectionManager.getInstance().createLoadingDialog(loadingDialog,UnitSettingActivity.this);
        ArrayList<Integer> pidList = new ArrayList<Integer>();
        // Collects each PID from the stored display layouts once, in first-seen order. For
        // example, layouts with PIDs 5, 7, 5 send [5, 7].
        List<DasL> displayLayouts = DasTool.getOutInstance().queryAll();
        for (int i = 0; i < displayLayouts.size(); i++) {
            if (!pidList.contains(displayLayouts.get(i).getPid())) {
                pidList.add(displayLayouts.get(i).getPid());
            }
        }
        manager.sendPidRequest(pidList);

    }
    /**
     * Only code 309 is handled. The data goes to the manager, the loading dialog closes if it is
     * open, and the activity finishes. Other codes are ignored, and null is always returned.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int code, String data) {
            if (code==309){
                manager.handleResponse(code,data);
                if (loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                finish();
            }
            return null;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on resume and removed on pause, so SDK responses that arrive
        // while this screen is in the background do not reach it.
        manager.getSdk().setOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        manager.getSdk().removeOnTelmenoListener(telmenoListener);
    }
}
