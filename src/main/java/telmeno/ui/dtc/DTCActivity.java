/*
 * Lets the user pick a vehicle make from a list and type a fault code, then sends a read-code
 * request through DiagnosisDataManager. The answer arrives later in telmenoListener, which reads a
 * ReadCodeDetailBean and shows either a full-screen detail dialog or a throttled toast, depending
 * on its status. onCreate builds the views through initViews, then acts on the "state" intent
 * extra. State 2 fills in the code and requests it at once for the current vehicle's make; state 3
 * shows a detail dialog straight from extras, with no request. The fields selectedIndex,
 * launchState and vehicleUnknown decide the dialog title, and codeText, makerText and defineText
 * feed the web search URL opened from the dialog.
 */
package telmeno.ui.dtc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.ui.BaseActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.SelectableItemAdapter2;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;

import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * Screen for looking up a fault code, acting as the click listener for both the back icon and the
 * search button; its listener is registered in initViews and onResume and removed in onDestroy.
 */
public class DTCActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private ListView codeListView;
    /**
     * Adapter over items; row positions in the list equal indexes in items, so a tapped position
     * can be used directly as selectedIndex.
     */
    private SelectableItemAdapter2 adapter;
    /**
     * Make rows built by loadItems; each row pairs a display name with the make code that is sent
     * with a read-code request.
     */
    private ArrayList<SelectItem> items;
    /**
     * Index into items of the chosen make; -1 means no row is chosen, which makes onClick send
     * make code 51 and makes the detail dialog show the unknown-car title.
     */
    private int selectedIndex = 0;
    private TextView searchButton;
    private EditText codeInput;

    /**
     * Most recently built detail dialog; its close and back handlers dismiss through this field,
     * so building a new dialog replaces the one they act on.
     */
    private HelpChartDialog dialog;
    /**
     * Code text captured when the detail dialog is built and used later in the search URL.
     */
    private String codeText = "";
    /**
     * -1 until onCreate stores 2 or 3 from the "state" extra; in those states, closing the dialog
     * or pressing back finishes the activity.
     */
    private int launchState = -1;

    private DiagnosisDataManager service;

    /**
     * Re-enables the search button once message 809 arrives, 500 ms after onClick disables it; it
     * is bound to the main thread's looper because the activity is constructed there.
     */
    private Handler clickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 809 is acted on; any other what value just passes through to the
            // superclass.
            if (msg.what == 809) {
                searchButton.setClickable(true);
            }
        }
    };

    /**
     * Set in onCreate state 2 when the connection manager reports no selected make; it forces the
     * unknown-car title in showDetailDialog.
     */
    private boolean vehicleUnknown = false;

    /**
     * Make text for the search query; placeholder titles are stripped from it before use.
     */
    private String makerText = "";
    /**
     * Definition text for the search query, with the localized "not found" messages removed.
     */
    private String defineText = "";

    /**
     * Must run after setContentView, because it looks up views; it registers the listener before
     * any request can be sent and fills items before the adapter is attached.
     */
    private void initViews() {
        service = DiagnosisDataManager.getInstance();
        service.getTelmeno().setOnTelmenoListener(telmenoListener);
        VehicleConnectionManager.getInstance();
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        codeListView = (ListView) findViewById(R.id.lv_dtcs);
        adapter = new SelectableItemAdapter2(this);
        items = new ArrayList<SelectItem>();

        // Starts with nothing selected, so a search before any tap uses make code 51 and onCreate
        // state 2 can still leave the index at -1 if no row matches.
        selectedIndex = -1;
        loadItems();

        adapter.setItems(items);
        codeListView.setAdapter(adapter);
        searchButton = (TextView) findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.et_code_input);
        long curTime = System.currentTimeMillis();
        int times = (Integer) PrefsUtil.getPref(this, "userinfo_moduledtc_times", 0);
        // A tap stores the position and highlights that row; onClick later reads the row's make
        // code through this index.
        codeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                selectedIndex = position;
                adapter.selectItem(position);
            }
        });

    }


    /**
     * Fills the make list for the language setting: table 2 for language 11,
     * table 1 for language 2, table 0 otherwise.
     */
    private void loadItems() {
        // languageint defaults to 1, which falls to the table 0 branch; for example, 2 passes the
        // outer test, fails the inner one and loads table 1. The last row of every table carries
        // make code 51, the same code onClick sends when no row is selected.
        if ((Integer) PrefsUtil.getPref(this, "languageint", 1) == 2
                || (Integer) PrefsUtil.getPref(this, "languageint", 1) == 11) {
            if ((Integer) PrefsUtil.getPref(this, "languageint", 1) == 11) {
                // Tables 2 and 1 read name indexes 0 to 61 and give them the same make codes in
                // the same order, so a row position maps to the same code under either language.
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 0), 52);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 1), 53);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 2), 54);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 3), 55);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 4), 63);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 5), 72);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 6), 5);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 7), 6);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 8), 20);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 9), 40);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 10), 73);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 11), 56);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 12), 74);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 13), 75);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 14), 76);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 15), 70);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 16), 50);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 17), 13);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 18), 14);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 19), 18);

                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 20), 48);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 21), 17);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 22), 57);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 23), 77);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 24), 58);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 25), 86);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 26), 23);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 27), 10);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 28), 42);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 29), 78);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 30), 47);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 31), 27);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 32), 80);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 33), 60);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 34), 87);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 35), 28);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 36), 62);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 37), 33);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 38), 61);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 39), 38);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2,
                                40
                        ),
                        81
                );
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 41), 25);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 42), 37);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 43), 69);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 44), 71);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 45), 65);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 46), 67);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 47), 43);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 48), 36);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 49), 46);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2,
                                50
                        ),
                        68
                );
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 51), 82);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 52), 83);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 53), 19);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 54), 49);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 55), 22);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 56), 85);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 57), 21);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 58), 66);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 59), 11);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 60), 59);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 61), 51);
            } else {
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 0), 52);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 1), 53);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 2), 54);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 3), 55);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 4), 63);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 5), 72);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 6), 5);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 7), 6);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 8), 20);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 9), 40);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 10), 73);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 11), 56);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 12), 74);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 13), 75);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 14), 76);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 15), 70);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 16), 50);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 17), 13);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 18), 14);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 19), 18);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 20), 48);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 21), 17);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 22), 57);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 23), 77);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 24), 58);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 25), 86);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 26), 23);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 27), 10);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 28), 42);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 29), 78);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 30), 47);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 31), 27);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 32), 80);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 33), 60);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 34), 87);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 35), 28);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 36), 62);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 37), 33);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 38), 61);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 39), 38);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1,
                                40
                        ),
                        81
                );
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 41), 25);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 42), 37);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 43), 69);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 44), 71);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 45), 65);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 46), 67);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 47), 43);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 48), 36);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 49), 46);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1,
                                50
                        ),
                        68
                );
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 51), 82);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 52), 83);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 53), 19);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 54), 49);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 55), 22);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 56), 85);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 57), 21);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 58), 66);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 59), 11);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 60), 59);
                addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 61), 51);
            }
        } else {
            // Table 0 orders its codes differently from tables 1 and 2; for example, index 4 here
            // carries code 5 while index 4 there carries 63. Indexes 40 and 43 are not read,
            // giving 49 rows.
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 0), 52);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 1), 53);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 2), 54);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 3), 55);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 4), 5);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 5), 6);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 6), 56);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 7), 10);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 8), 11);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 9), 13);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 10), 14);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 11), 57);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 12), 17);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 13), 18);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 14), 19);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 15), 58);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 16), 20);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 17), 21);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 18), 59);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 19), 22);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 20), 23);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 21), 86);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 22), 25);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 23), 87);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 24), 60);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 25), 27);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 26), 28);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 27), 61);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 28), 33);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 29), 62);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 30), 36);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 31), 37);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 32), 38);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 33), 63);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 34), 40);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 35), 42);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 36), 80);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 37), 43);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 38), 65);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 39), 66);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 41), 68);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 42), 69);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 44), 71);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 45), 46);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 46), 47);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 47), 48);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 48), 49);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 49), 50);
            addItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 50), 51);

        }

    }

    /**
     * Appends an unselected row; the item code is what requestReadCode later receives and what
     * onCreate compares with the current vehicle's make.
     */
    private void addItem(String title, int item) {
        SelectItem selectItem = new SelectItem();
        selectItem.setTitle(title).setSelect(false).setItem(item);
        items.add(selectItem);
    }

    /**
     * Status 0 builds and shows the full-screen detail dialog; statuses 1, 304, 305 and 306 show a
     * throttled short toast; any other status does nothing.
     */
    private void showDetailDialog(ReadCodeDetailBean readCodeDetailBean) {
        int status = readCodeDetailBean.getStatus();
        switch (status) {
            case 0:
                String define = readCodeDetailBean.getDefine();
                String backgrund = readCodeDetailBean.getDetail();

                // When AppSettings.getStatebarShow is true, the one-argument constructor replaces
                // the dialog built with the two-argument one.
                dialog = new HelpChartDialog(DTCActivity.this, true);
                if (AppSettings.getStatebarShow(this)) {
                    dialog = new HelpChartDialog(this);
                }
                View mRootView = LayoutInflater.from(this).inflate(R.layout.dialog_notopen, null);
                TextView titleTv = (TextView) mRootView.findViewById(R.id.notopen_title);
                TextView infoTv = (TextView) mRootView.findViewById(R.id.notopen_info_tip);
                TextView backgroundTv = (TextView) mRootView.findViewById(R.id.notopen_background);
                TextView codeTxT = (TextView) mRootView.findViewById(R.id.tv_code);

                codeTxT.setText(readCodeDetailBean.getCode());
                // The title is the unknown-car text when vehicleUnknown is set; otherwise it is
                // the manager's localized make name in state 2, or the selected row's title.
                if (vehicleUnknown) {
                    titleTv.setText("" + getResources().getString(R.string.text_car_unknown));
                } else {
                    if (launchState == 2) {
                        titleTv.setText(VehicleConnectionManager.getInstance()
                                .getLocalizedMakeName(DTCActivity.this));
                    } else if (selectedIndex >= 0) {
                        titleTv.setText(items.get(selectedIndex).getTitle());
                    }
                }
                // This check runs after the branches above, so with no row selected the title ends
                // as the unknown-car text. For example, in state 2 a vehicle whose make matches no
                // row keeps index -1, and the localized name set above is overwritten.
                if (selectedIndex == -1) {
                    titleTv.setText("" + getResources().getString(R.string.text_car_unknown));

                }
                // An empty definition is replaced by the dtc_not_found text before display.
                if (("").equals(define)) {
                    define = getResources().getString(R.string.dtc_not_found);
                }
                // The regex matches a literal backslash followed by n, so a definition holding
                // those two characters is split onto a real new line.
                define = define.replaceAll("\\\\n", "\n");
                infoTv.setText("" + define);
                backgroundTv.setText("" + backgrund);

                RelativeLayout dialogButton = (RelativeLayout) mRootView.findViewById(R.id.dialog_button);
                // The close button finishes the activity in state 2, since the screen was opened
                // only to show this code, and then dismisses the dialog.
                dialogButton.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (launchState == 2) {
                            finish();
                        }
                        dialog.dismiss();
                    }
                });

                // Acts on key release only, so one back press is handled once; returning false
                // leaves the event to the dialog's default handling.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if (launchState == 2) {
                                finish();
                            }
                            DTCActivity.this.dialog.dismiss();
                        }
                        return false;
                    }
                });
                // Captured when the dialog is built, so later edits to the input do not change the
                // search query.
                codeText = "" + codeInput.getText().toString();
                // The title is trimmed before the placeholders are removed; for example, a title
                // of exactly "Other" becomes an empty make, leaving only the code and definition
                // in the query.
                makerText = titleTv.getText().toString().trim();
                makerText = makerText.replace("Other", "");
                makerText = makerText.replace("其他", "");
                makerText = makerText.replace(getResources().getString(R.string.text_car_unknown), "");
                // Takes define after the empty-text substitution, so when the substituted text
                // matches one of the messages below, defineText becomes empty.
                defineText = define;
                // Drop the localized "not found" messages from the search text
                defineText = defineText.replace("The fault Code is not found in the database", "");
                defineText = defineText.replace("Le code d'erreur est introuvable dans la base de donn\u00e9es", "");
                defineText = defineText.replace("No se encontr\u00f3 el c\u00f3digo de error en la base de datos", "");
                defineText = defineText.replace("Fehlercode wurde nicht in der Datenbank gefunden", "");
                defineText = defineText.replace("Il codice di errore non \u00e8 stato trovato nel database", "");
                defineText = defineText.replace("C\u00f3digo de erro n\u00e3o encontrado no banco de dados", "");
                defineText = defineText.replace("Tietokannassa ei l\u00f6ytynyt virhekoodia", "");
                defineText = defineText.replace("Foutcode is niet gevonden in de database", "");
                defineText = defineText.replace("\u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u7801", "");
                defineText = defineText.replace("\u5728\u6578\u64da\u5eab\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u78bc", "");

                RelativeLayout dialogGoogle = (RelativeLayout) mRootView.findViewById(R.id.dialog_google);
                // The search URL joins the base from HelpLinks.getSearchUrl, the code, the make
                // and the definition with single spaces. Only '#' is replaced by "%23", and every
                // other character passes through unchanged; for example, code "P0300" with an
                // empty make and definition yields the base, then "P0300", then two trailing
                // spaces.
                dialogGoogle.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DTCActivity.this, WebActivity.class);
                        intent.putExtra("Title", getResources().getString(R.string.dialog_google));
                        intent.putExtra("statestate", 3);
                        intent.putExtra(
                                "Url",
                                (HelpLinks.getSearchUrl(DTCActivity.this) + codeText + " " + makerText + " " +
                                        defineText).replaceAll
                                        ("#",
                                                "%23"
                                        )
                        );
                        startActivity(intent);
                    }
                });

                // Touching outside cannot close the dialog, so it closes only through the button
                // or the back key, and both of those paths honour launchState.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(mRootView);
                // A dialog shown for a finishing activity can fail with a bad window token, so
                // showing is skipped once finish has begun.
                if (!isFinishing()) {
                    dialog.show();
                }

                // The dialog window is stretched to fill the screen in both directions.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(
                        (android.view.WindowManager.LayoutParams) params
                );
                break;
            case 1:
                // A duration of 0 equals Toast.LENGTH_SHORT, the same length the listener uses.
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.vincode_requst_error), 0);
                break;
            case 304:
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.check_network)
                        , 0
                );
                break;
            case 305: {
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.not_enough_balance_title)
                        , 0
                );
                break;
            }
            case 306: {
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.pack_not_purchased)
                        , 0
                );
                break;
            }
            default:
                break;
        }
    }

    /**
     * In states 2 and 3 the screen was opened for one code, so back finishes it directly;
     * otherwise the default back handling applies.
     */
    @Override
    public void onBackPressed() {
        if (launchState == 2 || launchState == 3) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        // The back icon closes the screen; the search button sends a read-code request whose
        // result arrives later in telmenoListener, not as a return value here.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // With a selected row, the row's make code is sent; with none, make code 51 is
                // sent, the code carried by the last row of every table.
                if (selectedIndex >= 0) {

                    // The button is disabled, and message 809 re-enables it after 500 ms, which
                    // allows at most one request per half second from repeated taps.
                    searchButton.setClickable(false);
                    clickHandler.sendEmptyMessageDelayed(809, 500);
                    // The input is upper-cased and trimmed; for example, " p0420 " becomes
                    // "P0420", and an empty input is sent as an empty code.
                    String code = ("" + codeInput.getText().toString().toUpperCase().trim());

                    int vehicleType = items.get(selectedIndex).getItem();
                    service.requestReadCode(code, vehicleType);
                } else {
                    searchButton.setClickable(false);
                    clickHandler.sendEmptyMessageDelayed(809, 500);
                    String code = ("" + codeInput.getText().toString().toUpperCase().trim());
                    service.requestReadCode(code, 51);

                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, and initViews before the switch, because
        // state 2 uses codeInput, items and service.
        setContentView(R.layout.activity_dtc);
        initViews();
        Intent intent = getIntent();
        // A missing extra gives 0, which takes the default branch and leaves the screen waiting
        // for user input.
        int state = intent.getIntExtra("state", 0);
        switch (state) {
            case 2: {
                launchState = 2;
                // String concatenation turns a missing "codecode" extra into "null", which becomes
                // "NULL" after upper-casing.
                String code = ("" + intent.getStringExtra("codecode")).toUpperCase().trim();
                codeInput.setText(code);
                if (!VehicleConnectionManager.getInstance().hasMakeSelected()) {
                    vehicleUnknown = true;
                }

                // Selects the first row whose make code equals the current vehicle's make; for
                // example, make 63 under table 1 selects index 4. With no match, selectedIndex
                // stays -1.
                VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
                if (vehicleL != null) {
                    int make = vehicleL.getMakeInt();
                    for (int i = 0; i < items.size(); i++) {
                        if (make == items.get(i).getItem()) {
                            selectedIndex = i;
                            LogUtils.logDebug(
                                    "当前的makeint:" + make + "   当前面string:" + items.get(i)
                                            .getTitle()
                            );
                            break;
                        }
                    }
                }
                // The request uses the vehicle's make from getVehicleMake, not the matched row;
                // the match only affects the dialog title and any later manual search.
                service.requestReadCode(code, getVehicleMake());
                break;
            }
            case 3: {
                launchState = 3;
                // Every extra is prefixed with "", so a missing one becomes the text "null" rather
                // than a null reference.
                String code = "" + intent.getStringExtra("codecode");
                String define = "" + intent.getStringExtra("dtcStateThreeDefine");
                String backgrund = "" + intent.getStringExtra("dtcStateThreeBackGroune");
                String makerStr = "" + intent.getStringExtra("dtcStateThreeMaker");
                showStateThreeDialog(code, define, backgrund, makerStr);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops responses from reaching this screen after it is destroyed.
        service.getTelmeno().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated here as well as in initViews, so the listener is set again each
        // time the activity resumes.
        service.getTelmeno().setOnTelmenoListener(telmenoListener);
    }

    /**
     * Returns 0 when no vehicle is current; 0 is not a make code in any of the three tables.
     */
    private int getVehicleMake() {
        VehicleL vehicle = VehicleConnectionManager.getInstance().getCurrentVehicle();
        if (vehicle != null) {
            return vehicle.getMakeInt();
        } else {
            return 0;
        }
    }

    /**
     * Shows a code detail handed over by the caller, without a read-code request.
     */
    private void showStateThreeDialog(final String codeTxt, String define, String background,
        String makerStr) {
        // Uses the same choice of dialog constructor as showDetailDialog, driven by
        // AppSettings.getStatebarShow.
        dialog = new HelpChartDialog(DTCActivity.this, true);
        if (AppSettings.getStatebarShow(this)) {
            dialog = new HelpChartDialog(this);
        }
        View mRootView = LayoutInflater.from(this).inflate(R.layout
                .dialog_notopen, null);
        TextView titleTv = (TextView) mRootView.findViewById(R.id
                .notopen_title);
        TextView infoTv = (TextView) mRootView.findViewById(R.id
                .notopen_info_tip);
        TextView backgroundTv = (TextView) mRootView.findViewById(R.id
                .notopen_background);
        TextView codeTxT = (TextView) mRootView.findViewById(R.id.tv_code);
        codeTxT.setText(codeTxt);
        // The maker string is shown exactly as passed in, with no unknown-car substitution.
        titleTv.setText(makerStr);

        RelativeLayout dialogGoogle = (RelativeLayout) mRootView.findViewById(R.id.dialog_google);
        // Captured before the empty-definition substitution, so an empty define stays empty in the
        // search query; unlike showDetailDialog, the unknown-car text is not stripped from the
        // make here.
        makerText = makerStr;
        defineText = define;
        if (("").equals(define)) {
            define = getResources().getString(R.string.dtc_not_found);
        }
        define = define.replaceAll("\\\\n", "\n");
        infoTv.setText("" + define);
        backgroundTv.setText("" + background);
        makerText = makerText.replace("Other", "");
        makerText = makerText.replace("其他", "");
        // Drop the localized "not found" messages from the search text
        defineText = defineText.replace("The fault Code is not found in the database", "");
        defineText = defineText.replace("Le code d'erreur est introuvable dans la base de donn\u00e9es", "");
        defineText = defineText.replace("No se encontr\u00f3 el c\u00f3digo de error en la base de datos", "");
        defineText = defineText.replace("Fehlercode wurde nicht in der Datenbank gefunden", "");
        defineText = defineText.replace("Il codice di errore non \u00e8 stato trovato nel database", "");
        defineText = defineText.replace("C\u00f3digo de erro n\u00e3o encontrado no banco de dados", "");
        defineText = defineText.replace("Tietokannassa ei l\u00f6ytynyt virhekoodia", "");
        defineText = defineText.replace("Foutcode is niet gevonden in de database", "");
        defineText = defineText.replace("\u5728\u6570\u636e\u5e93\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u7801", "");
        defineText = defineText.replace("\u5728\u6578\u64da\u5eab\u4e2d\u627e\u4e0d\u5230\u6545\u969c\u4ee3\u78bc", "");
        // Builds the same search URL as in showDetailDialog, but uses the code passed in rather
        // than the text from the input field.
        dialogGoogle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DTCActivity.this, WebActivity.class);
                intent.putExtra("Title", getResources().getString(R.string.dialog_google));
                intent.putExtra("statestate", 3);
                intent.putExtra(
                        "Url",
                        (HelpLinks.getSearchUrl(DTCActivity.this) + codeTxt + " " + makerText + " " +
                                defineText).replaceAll
                                ("#",
                                        "%23"
                                )
                );
                startActivity(intent);
            }
        });
        RelativeLayout dialogbutton = (RelativeLayout) mRootView.findViewById(R.id.dialog_button);
        // The close button finishes the activity only in state 3 and dismisses the dialog in every
        // case.
        dialogbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (launchState == 3) {
                    finish();
                }
                dialog.dismiss();
            }
        });
        // On key release, back both dismisses the dialog and finishes the activity whatever
        // launchState is; returning false leaves default handling in place.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent
                        .ACTION_UP) {
                    DTCActivity.this.dialog.dismiss();
                    finish();
                }
                return false;
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(mRootView);
        if (!isFinishing()) {
            dialog.show();
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(
                (android.view.WindowManager.LayoutParams) params
        );
    }

    /**
     * Only response code 304 is handled: handleResponse stores the parsed content in the manager,
     * and getReadCodeDetail then reads it. Status 0 opens the detail dialog, statuses 304, 305 and
     * 306 show a toast, and other statuses and response codes are ignored.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseCode, String responseContent) {
            if (responseCode == 304) {
                service.handleResponse(responseCode, responseContent);
                ReadCodeDetailBean readCodeDetailBean = service.getReadCodeDetail();
                if (readCodeDetailBean.getStatus() == 0) {
                    showDetailDialog(readCodeDetailBean);
                } else {
                    switch (readCodeDetailBean.getStatus()) {
                        case 304: {
                            ToastUtil.showToastThrottled(DTCActivity.this, getResources().getString(R
                                            .string
                                            .check_network),
                                    Toast.LENGTH_SHORT
                            );

                            break;
                        }
                        case 305: {
                            ToastUtil.showToastThrottled(
                                    DTCActivity.this, DTCActivity.this.getResources().getString(R.string
                                            .not_enough_balance_title),
                                    Toast.LENGTH_SHORT
                            );
                            break;
                        }
                        case 306: {
                            ToastUtil.showToastThrottled(DTCActivity.this, DTCActivity.this.getResources()
                                            .getString(R
                                                    .string.pack_not_purchased),
                                    Toast.LENGTH_SHORT
                            );
                            break;
                        }
                    }
                }
            }
            // Returns null for every response code.
            return null;
        }
    };

}
