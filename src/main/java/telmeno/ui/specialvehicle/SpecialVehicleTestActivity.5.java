package telmeno.ui.specialvehicle;

import telmeno.R;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.BeanMemberAll;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.dal.SelectItem;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.IdDescriptionAdapter;
import telmeno.ui.adapter.SelectItemAdapter3;
import telmeno.ui.adapter.VehicleInfoAdapter;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.PrefsUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.l;
import com.github.mikephil.charting.data.m;
import java.util.ArrayList;

public class SpecialVehicleTestActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher {

    private TextView infoText;
    private TextView carVinText, statusText2, statusText3;
    private TextView descText, minValueText, summaryText2;
    private ListViewNoDividingline listNoDivider;
    private View footerView, divider;
    private RelativeLayout contentLayout, headerLayout, bottomLayout;
    private RecyclerView recyclerView;
    private VehicleInfoAdapter versionAdapter;
    private IdDescriptionAdapter dataAdapter;
    private RelativeLayout layoutMenuG, layoutMenuV;
    private ImageView helpIcon3;
    private String infoMessage;

    private View chartLayout;
    private TextView valueLabel, maxValueText, yUnitText;
    private LineChart lineChart;
    private l lineData;
    private m dataSet;

    private String carInfoJson = "";
    private String carName = "";
    private boolean hasRestored = false;
    private boolean busy = false;
    private boolean isConnected = false;
    private boolean awaitingRefresh = true;
    private boolean hasExtraOption = false;
    private String vehicleUrlParam = "";
    private boolean hasHelpUrl = false;
    private String currentUrlParam = "";

    private PopupDialog dialog;

    private VehicleConnectionManager dialogHelper;
    private VehicleMessageHandler dataLoader;
    private HelpLinks urlBuilder;

    // 0: help page from currentUrlParam, 1: help page from vehicleUrlParam
    private int listMode = 0;
    private int dialogCode = 0;
    private int controlCode = 0;
    private int selectedId = 0;
    private int commandCode = 0;
    private int testState = 0;

    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> isList;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> bsItems;

    private int pointIndex = 0;
    private float currentValue = 0.0f;

    private ArrayList<Long> timestamps;
    private ArrayList<Float> valueHistory;
    private ArrayList<String> chartLabels;
    private ArrayList<Entry> chartEntries;

    private ArrayList<Integer> mArgs = new ArrayList<Integer>();

    /**
     * Stores the original coding data locally, uploads VIN and coding info, then sends the coding
     * state.
     */
    private void uploadVehicleInfo()
    {
        String vin = dataLoader.getCodingInfo().getDATA().getCARVIN();
        String currentCodingInfo = dataLoader.getCodingInfo().getDATA().getSysDentInfo();
        String originCodingInfo = dataLoader.getCodingInfo().getDATA().getCodingData();

        // The key is the VIN followed directly by the current coding info, so "ABC" and "123" give
        // "ABC123". Any later lookup of the original coding must build its key the same way.
        PrefsUtil.putString(SpecialVehicleTestActivity.this, vin+currentCodingInfo, originCodingInfo);

        // The payload fields are vin, sysdentInfo and info. The payload is encrypted with
        // encryptV2 before it is appended to the query string.
        String params = "{\"vin\":\"" + vin + "\",\"sysdentInfo\":\"" + currentCodingInfo + "\",\"info\":\"" + originCodingInfo + "\"}";
        params = APLibrary.encryptV2(params);
        String url = "http://www.service.example:8080/ocbs/app.do?v=2&cmd=501&params=" + params;
        // Every callback is empty, so the upload's result, errors and timeouts never change what
        // the screen does next.
        NetworkClient.getInstance().request(SpecialVehicleTestActivity.this, url, null, BeanMemberAll.class, new ResponseCallback<BeanMemberAll>() {
            @Override
            public void onSuccess(BeanMemberAll result) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onServerError() {

            }

            @Override
            public void onParseError() {

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onErrorCode(int arg1) {

            }

            @Override
            public void onCancelled() {

            }

            @Override
            public void onNotLoggedIn() {

            }

            @Override
            public void onNoPermission() {

            }

            @Override
            public void onTokenExpired() {

            }
        });

        // Send coding state right after the upload request
        dataLoader.sendCodingState();
    }

    /**
     * Shows the connection-failed notice with the animated car icon. The delete icon and the
     * button row are hidden and only the OK image is shown.
     */
    private void showNoticeDialog()
    {
        PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_notice_dialog_layout, null);
        ImageView iconDel = (ImageView) v.findViewById(R.id.icon_delete);
        iconDel.setVisibility(View.GONE);

        ImageView iconCar = (ImageView) v.findViewById(R.id.image_view);
        // Animates the car icon using the frame ids supplied by dialogHelper.
        new FrameAnimator(iconCar, dialogHelper.getCarIconIds(this), 50, true);

        TextView title = (TextView) v.findViewById(R.id.text_view_title);
        title.setText("" + getResources().getString(R.string.connection_failed_tip));

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.button_layout);
        layout.setVisibility(View.GONE);

        ImageView ok = (ImageView) v.findViewById(R.id.button_ok);
        ok.setVisibility(View.VISIBLE);
        VehicleConnectionManager.getInstance().showDialog(dialog, false, v, false);
    }

    /**
     * The first call only binds the chart views, creates the history lists, shows the chart and
     * returns without plotting. Later calls either add one point or, if the chart was hidden,
     * restart it.
     */
    private void refreshChart() {
        if (chartLayout == null)
        {
            chartLayout = findViewById(R.id.chart_layout);
            valueLabel = (TextView) findViewById(R.id.value_text);
            maxValueText = (TextView) findViewById(R.id.max_text);
            yUnitText = (TextView) findViewById(R.id.y_unit_text);
            lineChart = (LineChart) findViewById(R.id.chart12);

            timestamps = new ArrayList<Long>();
            valueHistory = new ArrayList<Float>();
            setChartData(timestamps, valueHistory);

            chartLayout.setVisibility(View.VISIBLE);
            return;
        }

        if (chartLayout.getVisibility() == View.VISIBLE)
        {
            // For dialog codes other than 1002 and 1003 no item is looked up, but a point is still
            // added with the previous currentValue.
            if (dialogCode == 1002)
            {
                for (int i = 0; i < isList.size(); i++)
                {
                    // If no item has selectedId, the labels keep their old text and the point
                    // repeats the previous currentValue.
                    if (isList.get(i).getID() == selectedId)
                    {
                        statusText3.setText("" + dataLoader.getSelectedMainLabel());
                        valueLabel.setText("" + isList.get(i).getLB());
                        maxValueText.setText((isList.get(i).getVA()) + dataLoader.convertUnits(isList.get(i).getUNT()));
                        yUnitText.setText("y:" + dataLoader.convertUnits(isList.get(i).getUNT()));
                        // A VA that is not a number leaves currentValue unchanged. The raw VA text
                        // is still shown in maxValueText.
                        try {
                            currentValue = Float.valueOf(isList.get(i).getVA());
                        } catch (Exception e) {}
                        break;
                    }
                }
            }
            else if (dialogCode == 1003)
            {
                for (int i = 0; i < commonItems.size(); i++)
                {
                    if (commonItems.get(i).getID() == selectedId)
                    {
                        statusText3.setText("" + dataLoader.getSelectedMainLabel());
                        valueLabel.setText("" + commonItems.get(i).getLB());
                        maxValueText.setText((commonItems.get(i).getVA()) + dataLoader.convertUnits(commonItems.get(i).getUNT()));
                        yUnitText.setText("y:" + dataLoader.convertUnits(commonItems.get(i).getUNT()));
                        try {
                            currentValue = Float.valueOf(commonItems.get(i).getVA());
                        } catch (Exception e) {}
                        break;
                    }
                }
            }
            // Entries and labels are added together so both lists stay the same length. X is
            // pointIndex, so points are numbered 0, 1, 2 and so on.
            chartEntries.add(new Entry(currentValue, pointIndex));
            pointIndex++;
            chartLabels.add("");
            // The 30 here must match the 30 subtracted on the next line, or the view will not
            // follow the newest points.
            lineChart.setVisibleXRangeMaximum(30f);

            lineChart.M(lineData.q() - 30);
            dataSet.A();
            lineData.A();
            lineChart.v();
            lineChart.invalidate();
        }
        else if (chartLayout.getVisibility() == View.GONE)
        {
            // Reopening the hidden chart restarts numbering at 0 and drops all earlier points, so
            // old and new runs never share one plot.
            chartLayout.setVisibility(View.VISIBLE);
            pointIndex = 0;
            chartEntries.clear();
            chartLabels.clear();
            lineChart.setVisibleXRangeMaximum(30f);
            lineChart.M(0);
            dataSet.A();
            lineData.A();
            lineChart.v();
            lineChart.invalidate();
        }
    }

    private int currentSelected = -1;
    private ArrayList<SelectItem> selectItems = new ArrayList<SelectItem>();

    /**
     * Mode 0 sets commandCode and posts 709, and mode 1 sets controlCode and posts 703. Any other
     * mode leaves the dialog open on click.
     */
    private void showSelectDialog(int mode) {
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_layout, null);
        currentSelected = -1;
        // mArgs is emptied when the dialog opens. A pick then leaves exactly two values in it, 3
        // and then the chosen item id, before the message is posted.
        mArgs.clear();
        ListView listView = (ListView) v.findViewById(R.id.dialogListView);
        SelectItemAdapter3 adapter = new SelectItemAdapter3(this);
        selectItems.clear();
        // This replaces the -1 set above, so the adapter marks the item the loader currently
        // reports as selected.
        currentSelected = dataLoader.getDsTypeSelectedId();

        for (int i = 0; i < dataLoader.getDsTypeItems().size(); i++) {
            SelectItem item = new SelectItem();
            item.setShow(((BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean) dataLoader.getDsTypeItems().get(i)).getLB())
                    .setItem(((BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean) dataLoader.getDsTypeItems().get(i)).getID());
            selectItems.add(item);
        }
        adapter.setData(selectItems, currentSelected);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Only mode 0 skips picking the item that is already selected. Mode 1 sends the
                // command even when the choice is unchanged.
                if (selectItems.get(arg2).getItem() == currentSelected && mode == 0)//if select the same just close
                {
                    dialog.dismiss();
                    return;
                }
                switch (mode)
                {
                    case 0:
                        commandCode = 5;
                        mArgs.add(3);
                        mArgs.add(selectItems.get(arg2).getItem());
                        uiHandler.sendEmptyMessage(709);
                        dialog.dismiss();
                        break;
                    case 1:
                        controlCode = 5;
                        mArgs.add(3);
                        mArgs.add(selectItems.get(arg2).getItem());
                        uiHandler.sendEmptyMessage(703);
                        dialog.dismiss();
                        break;
                }
            }
        });
        TextView textCancel = (TextView) v.findViewById(R.id.textViewCancel);
        textCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogHelper.showListDialog(dialog, true, v, true);
    }

    private void showRetryDialog() {
        PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_retry_layout, null);
        Button okBtn = (Button) v.findViewById(R.id.btn_ok);
        TextView title = (TextView) v.findViewById(R.id.tv_title);
        ImageView icon = (ImageView) v.findViewById(R.id.imgv_ok);
        icon.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.connecting_wifi_through_failed));
        icon.setImageResource(R.drawable.small_wrong);
        okBtn.setText(getResources().getString(R.string.try_again));
        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Retry posts 701 after 100 ms, the same message the retest button in the options
                // menu posts.
                uiHandler.sendEmptyMessageDelayed(701, 100);
                dialog.dismiss();
            }
        });
        dialogHelper.showDialog(dialog, false, v, false);
    }

    private void showTestResultDialog() {
        BeanSpecialVehicleCommon sendResult = dataLoader.getMessageInfo();
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_ts_result_layout, null);
        TextView titleText = (TextView) v.findViewById(R.id.title);
        titleText.setText("" + sendResult.getDATA().getTT());
        TextView msgText = (TextView) v.findViewById(R.id.msg_text);
        msgText.setText("" + sendResult.getDATA().getMSG());
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        ImageView info = (ImageView) v.findViewById(R.id.info);
        // Only testState 3 gets the pass icon and green title. Every other state shows fail, and
        // the info icon is hidden, so help feedback can only be opened after a pass.
        if (testState == 3) {
            icon.setImageResource(R.drawable.pass);
            titleText.setTextColor(getResources().getColor(R.color.green));
            info.setVisibility(View.VISIBLE);
        } else {
            icon.setImageResource(R.drawable.fail);
            titleText.setTextColor(getResources().getColor(R.color.red_highlight));
            info.setVisibility(View.GONE);
        }
        info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(SpecialVehicleTestActivity.this, HelpFeedBackActivity.class);
                startActivity(intent);
            }
        });

        Button btn1 = (Button) v.findViewById(R.id.btn1);
        Button btn2 = (Button) v.findViewById(R.id.btn2);
        btn1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each button closes the dialog before reporting the choice: btn1 sends 0 and btn2
                // sends 1.
                dialog.dismiss();
                dataLoader.sendResultChoice(0);
            }
        });
        btn2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                dataLoader.sendResultChoice(1);
            }
        });
        VehicleConnectionManager.getInstance().showDialog(dialog, false, v, false);
    }

    private void showOptionsDialog() {
        final PopupDialog dialog = new PopupDialog(this);
        View v = LayoutInflater.from(this).inflate(R.layout.oiltest_dialog_layout_pop_empty, null);

        LinearLayout item1 = (LinearLayout) v.findViewById(R.id.item_layout_1);
        LinearLayout item2 = (LinearLayout) v.findViewById(R.id.item_layout_2);
        LinearLayout item3 = (LinearLayout) v.findViewById(R.id.item_layout_3);
        LinearLayout item4 = (LinearLayout) v.findViewById(R.id.item_layout_4);

        // Item 1 is always hidden, so its listener never runs.
        item1.setVisibility(View.GONE);
        item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                final PopupDialog dialog2 = new PopupDialog(SpecialVehicleTestActivity.this);
                LayoutInflater layoutInflater = LayoutInflater.from(SpecialVehicleTestActivity.this);
                View v = layoutInflater.inflate(R.layout.oiltest_dialog_layout_accept_pop_up_retest, null);
                TextView txtTip = (TextView) v.findViewById(R.id.oil_test_dialog_text_tip);
                txtTip.setText("" + getResources().getString(R.string.oil_test_reset_level_back_tip));
                Button btn1 = (Button) v.findViewById(R.id.oil_test_dialog_btn_retest);
                btn1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        uiHandler.sendEmptyMessageDelayed(701, 100);//retest
                        dialog2.dismiss();
                    }
                });
                Button btn2 = (Button) v.findViewById(R.id.oil_test_dialog_btn_back);
                btn2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog2.dismiss();
                    }
                });
                dialogHelper.showDialog(dialog2, true, v, true);
            }
        });

        // The item that opens MainFregmentReplaceActivity is shown only when dialogCode is 1006.
        if (dialogCode == 1006) {
            item3.setVisibility(View.VISIBLE);
        } else {
            item3.setVisibility(View.GONE);
        }

        item3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(SpecialVehicleTestActivity.this, MainFregmentReplaceActivity.class);
                intent.putExtra("intentKey", 5);
                startActivity(intent);
            }
        });

        // listMode is reset each time the menu opens. When hasExtraOption is set and dialogCode is
        // 1016 with a help URL, the second check wins, so currentUrlParam is used instead of
        // vehicleUrlParam.
        listMode = 0;
        if (hasExtraOption)
        {
            item4.setVisibility(View.VISIBLE);
            listMode = 1;
        }
        if(dialogCode == 1016 && hasHelpUrl)
        {
            item4.setVisibility(View.VISIBLE);
            listMode = 0;
        }
        item4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                Intent intent = new Intent(SpecialVehicleTestActivity.this, WebActivity.class);
                intent.putExtra("Title", "" + SpecialVehicleTestActivity.this.getResources().getString(R.string.help));
                // For VW the page is looked up by parameter alone. Other makes use the indexed
                // lookup with index 0.
                switch (listMode)
                {
                    case 0:
                        if(carName.equals("VW"))
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPage(SpecialVehicleTestActivity.this, currentUrlParam));
                        }else
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPageByIndex(SpecialVehicleTestActivity.this, currentUrlParam, 0));
                        }
                        break;
                    case 1:
                        if(carName.equals("VW"))
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPage(SpecialVehicleTestActivity.this, vehicleUrlParam));
                        }else
                        {
                            intent.putExtra("Url", urlBuilder.getLocalizedHelpPageByIndex(SpecialVehicleTestActivity.this, vehicleUrlParam, 0));
                        }
                        break;
                }
                // WebActivity receives the title, the URL and statestate 1 as extras.
                intent.putExtra("statestate", 1);
                startActivity(intent);
            }
        });

        dialogHelper.showMenuDialog(dialog, true, v, true, this);
    }

}
