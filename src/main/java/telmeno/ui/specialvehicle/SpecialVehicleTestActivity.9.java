package telmeno.ui.specialvehicle;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.bll.net.NetworkClient;
import telmeno.bll.net.ResponseCallback;
import telmeno.dal.HideInfoBean;
import telmeno.library.APLibrary;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.SpecialVehicleAdapter2;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.PrefsUtil;
import telmeno.widget.util.WebViewHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

public class SpecialVehicleTestActivity extends BaseActivity implements
        View.OnClickListener, TextWatcher {
    private boolean looping;
    private LinearLayout panelSecond;
    private LinearLayout panelThird;
    private LinearLayout panelFourth;
    private LinearLayout panelFifth;
    private RelativeLayout headerPanel;
    private SpecialVehicleAdapter2 adapterItems;
    private ImageView imageSearchClear;
    private HelpChartDialog ratingSelector;
    private HelpChartDialog ratingSelectorTwo;
    private View navigationLayout;
    private LinearLayout layoutFilterE;
    private LinearLayout layoutFilterF;
    private ListView firstLevelList;
    private TextView valueText2;
    private RelativeLayout headerLayout;
    private ListView listFilterA;
    private ListView listFilterB;
    private ListView listFilterC;
    private ListView listFilterD;
    private ImageView helpButton;
    private ListView listFilterE;
    private int selectedIndex;
    private ListView resultListA;
    private int primaryId;
    private ListView resultListB;
    private int secondId;
    private ListView resultListC;
    private int thirdId;
    private ListView resultListD;
    private int fourthId;
    private ListView resultListE;
    private TextView tabLabelA;
    private VehicleConnectionManager dialogHelper;
    private TextView tabLabelB;
    private VehicleMessageHandler dataLoader;
    private TextView titleText;
    private TextView tabLabelC;
    private TextView titleView;
    private TextView countText;
    private TextView tabLabelD;
    private String helpName1;
    private TextView tabSubLabelA;
    private String helpName2;
    private TextView tabSubLabelB;
    private String helpName3;
    private TextView tabSubLabelC;
    private String helpName4;
    private TextView tabSubLabelD;
    private ImageView helpIcon5;
    private ImageView helpIcon6;
    private ImageView progressIcon;
    private ImageView helpIcon7;
    private TextView hintText;
    private ImageView helpIcon8;
    private TextView hintTextTwo;
    private Button actionButton;
    private RelativeLayout progressLayout;
    private ImageView backIcon;
    private Button confirmButton;
    private Button cancelButton;
    private RelativeLayout contentLayout;
    private Button extraButton;
    private TextView summaryText;
    private TextView summaryText2;
    private TextView descriptionText;
    private TextView valueText1;
    private JsonArray menuData;
    private String carInfoJson = "";
    private String carName = "";
    private boolean hasRestored = false;
    private boolean busy = false;
    private boolean isConnected = false;
    private boolean awaitingRefresh = true;
    private String schedule = "";
    private int checkTimes = 0;
    private int menuLevel = 1;
    private boolean singleMode = false;
    private int searchState = 0;

    private void loadMenu(int id) {
        JsonParser jp = new JsonParser();
        looping = true;
        JsonArray arr = menuData;
        menuLevel = 1;
        helpName1 = "";
        helpName2 = "";
        helpName3 = "";
        helpName4 = "";

        helpIcon5.setVisibility(View.GONE);
        helpIcon6.setVisibility(View.GONE);
        helpIcon7.setVisibility(View.GONE);
        helpIcon8.setVisibility(View.GONE);
        // Walk down the menu levels until no deeper level exists
        while (looping) {

            arr = updateListFromJson(arr, jp, id);
            if (arr == null) {
                looping = false;

                headerPanel.setVisibility(View.GONE);
                panelSecond.setVisibility(View.GONE);
                panelThird.setVisibility(View.GONE);
                panelFourth.setVisibility(View.GONE);
                panelFifth.setVisibility(View.GONE);
                if (singleMode) {
                    panelSecond.setVisibility(View.VISIBLE);
                    backIcon.setVisibility(View.GONE);
                } else {
                    switch (menuLevel) {
                        case 1:
                            headerPanel.setVisibility(View.VISIBLE);
                            primaryId = -1;
                            break;
                        case 2:
                            headerPanel.setVisibility(View.VISIBLE);
                            secondId = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            headerPanel.setVisibility(View.VISIBLE);
                            thirdId = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            headerPanel.setVisibility(View.VISIBLE);
                            fourthId = -1;
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            panelFourth.setVisibility(View.VISIBLE);
                            break;
                        case 5:
                            headerPanel.setVisibility(View.VISIBLE);
                            panelSecond.setVisibility(View.VISIBLE);
                            panelThird.setVisibility(View.VISIBLE);
                            panelFourth.setVisibility(View.VISIBLE);
                            panelFifth.setVisibility(View.VISIBLE);
                            break;
                    }
                    backIcon.setVisibility(View.VISIBLE);
                    firstLevelList.setSelection(selectedIndex);
                }

            } else {
                menuLevel++;
            }
        }

    }

    private void updateSearchTabs() {
        switch (searchState) {
            case 0:
                layoutFilterE.setBackground(getDrawable(2131166199));
                navigationLayout.setBackground(getDrawable(2131166200));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.VISIBLE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.VISIBLE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034177));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034177));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 1:
                layoutFilterE.setBackground(getDrawable(2131166203));
                navigationLayout.setBackground(getDrawable(2131166204));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.VISIBLE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.VISIBLE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034177));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034177));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 2:
                layoutFilterE.setBackground(getDrawable(2131166201));
                navigationLayout.setBackground(getDrawable(2131166202));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.VISIBLE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.VISIBLE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034177));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034177));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 3:
                layoutFilterE.setBackground(getDrawable(2131166197));
                navigationLayout.setBackground(getDrawable(2131166198));
                layoutFilterF.setBackground(null);

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.VISIBLE);
                listFilterE.setVisibility(View.GONE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.VISIBLE);
                resultListE.setVisibility(View.GONE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034177));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034177));

                imageSearchClear.setVisibility(View.VISIBLE);

                break;
            case 4:
                layoutFilterE.setBackground(null);
                navigationLayout.setBackground(getDrawable(2131166196));
                layoutFilterF.setBackground(getDrawable(2131166195));

                listFilterA.setVisibility(View.GONE);
                listFilterB.setVisibility(View.GONE);
                listFilterC.setVisibility(View.GONE);
                listFilterD.setVisibility(View.GONE);
                listFilterE.setVisibility(View.VISIBLE);

                resultListA.setVisibility(View.GONE);
                resultListB.setVisibility(View.GONE);
                resultListC.setVisibility(View.GONE);
                resultListD.setVisibility(View.GONE);
                resultListE.setVisibility(View.VISIBLE);

                tabLabelA.setTextColor(getResources().getColor(2131034182));
                tabLabelB.setTextColor(getResources().getColor(2131034182));

                tabLabelC.setTextColor(getResources().getColor(2131034182));
                tabLabelD.setTextColor(getResources().getColor(2131034182));

                tabSubLabelA.setTextColor(getResources().getColor(2131034182));
                tabSubLabelB.setTextColor(getResources().getColor(2131034182));

                tabSubLabelC.setTextColor(getResources().getColor(2131034182));
                tabSubLabelD.setTextColor(getResources().getColor(2131034182));

                imageSearchClear.setVisibility(View.GONE);

                break;
        }

    }

    private void loadCodingInfo() {
        String vin = dataLoader.getCodingInfo().getDATA().getCARVIN();

        String sysdent = dataLoader.getCodingInfo().getDATA().getSysDentInfo();

        // Cached result is stored under VIN + system identification
        String origin = (String) PrefsUtil.get(this, vin + sysdent,
                "");
        if (origin.equals("")) {
            String str = "{\"vin\":\"" + vin + "\"," + "\"sysdentInfo\":\""
                    + sysdent + "\"}";
            String cmd = "http://api.vehicle-service.example:8080/ocbs/app.do?v=2&cmd=502&params=";
            String params = APLibrary.encryptV2(str);
            String url = cmd + params;

            NetworkClient.getInstance().request(this, url, null,
                    HideInfoBean.class,
                    new ResponseCallback<HideInfoBean>() {
                        @Override
                        public void onSuccess(HideInfoBean response) {
                            String result = "";
                            switch (response.getStatus()) {
                                case 0:
                                    result = response.getInfo();
                                    PrefsUtil.put(
                                            SpecialVehicleTestActivity.this, vin
                                                    + sysdent, result);
                                    dataLoader.sendCodingData(result);
                                    break;
                                default:
                                    dataLoader.sendCodingData("");
                                    break;
                            }

                        }

                        @Override
                        public void onFailure() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onCancelled() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onHttpError(int resultCode) {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onUnauthorized() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onForbidden() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onTimeout() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onNetworkUnavailable() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onServerError() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onParseError() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onEmptyResponse() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onNotFound() {
                            dataLoader.sendCodingData("");
                        }

                        @Override
                        public void onUnknownError() {
                            dataLoader.sendCodingData("");
                        }

                    });
        } else {
            dataLoader.sendCodingData(origin);
        }
    }

    private void showHelpMessageDialog(int type) {
        ratingSelectorTwo = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            ratingSelectorTwo = new HelpChartDialog(this);
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View infoDialogView = inflater.inflate(2131362047, null);
        TextView messageTile = (TextView) infoDialogView
                .findViewById(2131234157);
        messageTile.setText("   "
                + getResources().getString(2131559155));

        TextView messageContent = (TextView) infoDialogView
                .findViewById(2131234140);
        messageContent.setText("   "
                + getResources().getString(2131559331));
        TextView btnConfirm = (TextView) infoDialogView
                .findViewById(2131234048);
        btnConfirm.setText("   "
                + getResources().getString(2131558959));

        RelativeLayout dialogBg = (RelativeLayout) infoDialogView
                .findViewById(2131234306);
        View dialog = infoDialogView.findViewById(2131234309);
        Button confirm = (Button) infoDialogView
                .findViewById(2131234304);
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;

            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不做处理
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击确认
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;

            }
        });
        RelativeLayout btnConfirmTwo = (RelativeLayout) infoDialogView
                .findViewById(2131234307);
        btnConfirmTwo.setVisibility(View.GONE);
        ratingSelectorTwo.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Dialog点击返回
                ratingSelectorTwo.dismiss();
                ratingSelectorTwo = null;
                return false;
            }
        });
        dialogHelper.showDialog(ratingSelectorTwo, true, infoDialogView, true);
    }

    private void showWebHelpDialog(int option) {
        String url = "";

        switch (option) {
            case 2:
                if (carName.equals("VW")) {
                    url = HelpLinks.getVwUrl(this,
                            helpName1);
                } else {
                    url = HelpLinks.getUrl(this,
                            helpName1, 0);
                }
                break;
            case 3:
                if (carName.equals("VW")) {
                    url = HelpLinks.getVwUrl(this,
                            helpName2);
                } else {
                    url = HelpLinks.getUrl(this,
                            helpName2, 0);
                }
                break;
            case 4:
                if (carName.equals("VW")) {
                    url = HelpLinks.getVwUrl(this,
                            helpName3);
                } else {
                    url = HelpLinks.getUrl(this,
                            helpName3, 0);
                }
                break;
            case 5:
                if (carName.equals("VW")) {
                    url = HelpLinks.getVwUrl(this,
                            helpName4);
                } else {
                    url = HelpLinks.getUrl(this,
                            helpName4, 0);
                }
                break;
            case 6:
                if (carName.equals("VW")) {
                    url = HelpLinks.getVwUrl(
                            this, "WholeVehicleInspection");
                } else {
                    url = HelpLinks.getUrl(
                            this, "WholeVehicleInspection",
                            0);
                }
                break;
        }

        ratingSelector = new HelpChartDialog(this, true);
        if (AppSettings.getStatebarShow(this)) {
            ratingSelector = new HelpChartDialog(this);

        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View infoDialogView = inflater.inflate(2131362046, null);

        View dialogBg = infoDialogView.findViewById(2131234306);
        View dialog = infoDialogView.findViewById(2131234309);
        WebView web = (WebView) infoDialogView
                .findViewById(2131234303);
        Button btnCancel = (Button) infoDialogView.findViewById(2131234304);
        WebViewHelper webviewUtil = new WebViewHelper(
                SpecialVehicleTestActivity.this, 1);
        TextView dialogTitle = (TextView) infoDialogView.findViewById(2131234310);
        dialogTitle.setVisibility(View.GONE);
        ImageView dialogClose = (ImageView) infoDialogView.findViewById(2131234311);
        dialogClose.setVisibility(View.GONE);

        web.getSettings().setTextZoom(100);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setGeolocationEnabled(true);

        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setDatabaseEnabled(true);
        web.getSettings().setUseWideViewPort(true);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setSupportZoom(true);
        web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadWithOverviewMode(true);

        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置字体大小
        web.getSettings().setTextSize(WebSettings.TextSize.LARGEST);

        web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webviewUtil.load(web, url);

        web.getSettings().setJavaScriptEnabled(true);

        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelector.dismiss();
                ratingSelector = null;
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不做处理
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog点击取消
                ratingSelector.dismiss();
                ratingSelector = null;
            }
        });
        RelativeLayout btnConfirmTwo = (RelativeLayout) infoDialogView
                .findViewById(2131234307);
        btnConfirmTwo.setVisibility(View.GONE);
        ratingSelector.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Dialog点击返回
                ratingSelector.dismiss();
                ratingSelector = null;
                return false;
            }
        });
        dialogHelper.showDialog(ratingSelector, true, infoDialogView, true);
    }

    private void selectMenuItem(int position, int processToCollect) {

        if (awaitingRefresh) {
            awaitingRefresh = false;
            if (processToCollect == 0) {
                try {
                    adapterItems.selectPosition(position - 1);

                } catch (Exception e) {
                }
            }
            dataLoader.sendUt1001MenuClick(position);
        }
    }

    private int[] getSearchResIdsA() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837508);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsB() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837509);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsC() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837511);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private int[] getSearchResIdsD() {
        TypedArray typedArray = getResources().obtainTypedArray(
                2130837512);
        int[] resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resId;
    }

    private void startCoding() {
        dataLoader.requestCodingData();
    }

}
