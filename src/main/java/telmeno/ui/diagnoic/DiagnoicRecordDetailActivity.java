/*
 * Shows one saved fault-code report as three lists of codes, under a header with the vehicle, VIN,
 * ECU, maker and report time, and lets the user share or delete the report. The intent extra
 * "is3310Device" picks the store: DiaRecordTool when it is 0, CodeRecord3310Tool otherwise.
 * onCreate reads the two extras first, then calls initViews to bind views and fill the vehicle
 * header, and only then loads the record. The loaded record fills the three item lists, their
 * counters and the adapters. Item taps open either a fault dialog or DTCActivity, depending on the
 * same device flag. Sharing passes through a storage-permission callback, and deleting passes
 * through a confirm callback that broadcasts a notice and closes the screen.
 */
package telmeno.ui.diagnoic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.PermissionManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.callbacks.PermissionCallback2;
import telmeno.dal.CodeRecord3310L;
import telmeno.dal.CodeRecord3310Tool;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.DiagnosticItemAdapter2;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.ListViewNoDividingline;

import java.util.ArrayList;
import java.util.List;

public class DiagnoicRecordDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Bound in initViews. Set to a fixed title only when deviceType is 1; otherwise it keeps the
     * layout's own text.
     */
    private TextView titleText;
    private TextView subtitleText;
    private PermissionManager permissionManager;

    /**
     * Key of the record to show, taken from the "position" extra with a default of 0. It is used
     * both for loading and for deleteById, so it must be set before initViews runs.
     */
    private Long recordId;

    private TextView emptyText;

    /**
     * Each of the three lists has its own adapter, backing item list, counter and empty-state
     * layout, all tied by the suffix One, Two or Three.
     */
    private ListViewNoDividingline listOne;
    private ListViewNoDividingline listTwo;
    private ListViewNoDividingline listThree;

    private DiagnosticItemAdapter2 adapterOne;
    private DiagnosticItemAdapter2 adapterTwo;
    private DiagnosticItemAdapter2 adapterThree;

    /**
     * The same list objects are given to the adapters, and the click handlers index into them by
     * position. Rows and clicks therefore stay matched only while these lists are not replaced.
     */
    private ArrayList<SelectItem> itemsOne;
    private ArrayList<SelectItem> itemsTwo;
    private ArrayList<SelectItem> itemsThree;

    private TextView totalCountText;
    private TextView countOneText;
    private TextView countTwoText;
    private TextView countThreeText;

    private TextView vehicleNameText;
    private TextView vinText;
    private TextView ecuText;
    private TextView makerText;

    /**
     * These count only the codes actually added. Rows skipped for an empty code or detail do not
     * count, so each counter ends equal to the size of its items list.
     */
    private int countOne = 0;
    private int countTwo=0;
    private int countThree=0;

    private RelativeLayout emptyLayoutOne;
    private RelativeLayout emptyLayoutTwo;
    private RelativeLayout emptyLayoutThree;

    private ScrollView scrollView;

    private ImageView shareButton;
    private ImageView actionButton;

    private PermissionCallback2 permissionCallback;

    private RelativeLayout menuLayout;
    private ImageView backButton;

    private TextView timeText;
    /**
     * Maker text shared by the header and by both item-click paths. It stays empty until a record
     * loads.
     */
    private String makerSave="";
    /**
     * Set from the "is3310Device" extra: 0 uses DiaRecordTool and the DTCActivity click path, and
     * any other value uses CodeRecord3310Tool. The value 1 turns on the fault dialog, adapter mode
     * 1 and the fixed title.
     */
    private int deviceType=0;

    private Handler promptHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
        }
    };


    /**
     * Binds every view and click listener and creates the adapters and empty item lists. It also
     * fills the vehicle name and VIN, and prepares the share permission callback. It must run
     * after deviceType and recordId are read, because it uses both to pick a title and a store.
     */
    private void initViews() {

        titleText = findViewById(R.id.title_text);
        subtitleText=findViewById(R.id.statusbar_text);
        // Both the title and the status-bar text get the same literal.
        if (deviceType==1)
        {
            titleText.setText("排放相关故障码报告");
            subtitleText.setText("排放相关故障码报告");
        }
        listOne = findViewById(R.id.list_one);

        listTwo = findViewById(R.id.list_two);
        listThree = findViewById(R.id.list_three);

        // The adapters are created empty here. onCreate gives them their items after the record is
        // parsed.
        adapterOne = new DiagnosticItemAdapter2(this);
        adapterTwo = new DiagnosticItemAdapter2(this);
        adapterThree = new DiagnosticItemAdapter2(this);
        itemsOne = new ArrayList<SelectItem>();
        itemsTwo = new ArrayList<SelectItem>();
        itemsThree = new ArrayList<SelectItem>();
        // The menu layout gets this activity as its listener, but onClick has no case for its id,
        // so a tap on it falls to the default branch.
        menuLayout = findViewById(R.id.menu_layout);
        menuLayout.setOnClickListener(this);

        backButton = findViewById(R.id.back_view);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(this);
        actionButton = findViewById(R.id.item_layout);
        actionButton.setOnClickListener(this);
        timeText = findViewById(R.id.report_time_text);
        totalCountText = findViewById(R.id.total_count_text);
        ecuText = findViewById(R.id.ecu_text);
        countOneText = findViewById(R.id.count_text_one);
        countTwoText = findViewById(R.id.count_text_two);
        countThreeText = findViewById(R.id.count_text_three);


        vehicleNameText=findViewById(R.id.vehicle_name_text);
        vinText=findViewById(R.id.vin_text);
        makerText=findViewById(R.id.maker_text);

        // The record is looked up here only to find its vehicle number. onCreate fetches the same
        // record again for the report body.
        VehicleL vehicle = null;
        if (deviceType==0) {
            DiaRecordL diaRecord = DiaRecordTool.getOutInstance().getById(recordId);
            if (diaRecord != null)
                vehicle = VehicleTool.getOutInstance().getById(diaRecord.getVehicleNum());
        }else {
            CodeRecord3310L codeRecord=CodeRecord3310Tool.getOutInstance().getById(recordId);
            if (codeRecord != null)
                vehicle = VehicleTool.getOutInstance().getById(codeRecord.getVehicleNum());
        }

        // When no record or no vehicle is found, the name and VIN views keep their layout text.
        if (null!=vehicle){
            vehicleNameText.setText(getResources().getString(R.string.adress_vehicle_name)+vehicle.getName());
            // A null VIN is tested first, so that equals() below is never called on null.
            if (null==vehicle.getVin()){
                vinText.setText(getResources().getString(R.string.adress_vehicle_vin)+getResources().getString(R.string.adress_unknown));
            }
            else if (vehicle.getVin().equals("")||vehicle.getVin().equals("unknow")){
                vinText.setText(getResources().getString(R.string.adress_vehicle_vin)+getResources().getString(R.string.adress_unknown));
            }else {
                vinText.setText(getResources().getString(R.string.adress_vehicle_vin)+vehicle.getVin());
            }

        }

        emptyLayoutOne = findViewById(R.id.empty_layout_one);
        emptyLayoutTwo = findViewById(R.id.empty_layout_two);
        emptyLayoutThree = findViewById(R.id.empty_layout_three);
        scrollView = findViewById(R.id.scrollview);

        // Called by PermissionManager once the storage request resolves. State 0 renders the
        // scroll view to a PDF and then shares it; any other state does nothing. The save must
        // come before the share so that the share has a file to send.
        permissionCallback = new PermissionCallback2() {
            @Override
            public String onPermissionState(int i) {
                if (i == 0) {
                    DiagnosisDataManager.saveScrollViewAsPdf(scrollView, DiagnoicRecordDetailActivity.this);
                    DiagnosisDataManager.sharePdfReport(DiagnoicRecordDetailActivity.this);
                }
                // The returned string is always null here.
                return null;
            }

        };

        // The listener is attached right away, so it is in place before the share button can
        // trigger a request.
        permissionManager = new PermissionManager();
        permissionManager.setListener(permissionCallback);

    }

    /**
     * Back closes the screen. The action button opens a dialog whose result goes to
     * deleteCallback. Share asks for storage permission, and the PDF export happens only in
     * permissionCallback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.item_layout:
                // Passes deleteCallback, so a confirm result of 0 deletes this report.
                VehicleConnectionManager.getInstance().showActionDialog( 1, 1,this,deleteCallback,"");
                break;
            case R.id.share_button:
                permissionManager.requestStoragePermission(this);

                break;
            default:
                break;
        }
    }



    /**
     * On result 0, deletes the record from the store that matches deviceType, then broadcasts type
     * 33 with value 0 and closes the screen. Any other result leaves the report in place.
     */
    private ConfirmCallback deleteCallback=new ConfirmCallback() {
        @Override
        public void onResult(int i) {
            if (i==0){
                if (deviceType==0) {
                    DiaRecordTool.getOutInstance().deleteById(recordId);
                }else{
                    CodeRecord3310Tool.getOutInstance().deleteById(recordId);
                }
                // The broadcast goes out after the delete, so any receiver sees the record already
                // gone.
                Intent mIntent = new Intent("bluetooth---service---baseAllautophix");
                int type=33;
                mIntent.putExtra("type", type);
                mIntent.putExtra("value",0);
                sendBroadcast(mIntent);
                // finish comes last, so the activity closes only after the delete and the
                // broadcast have been sent.
                finish();

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib_diagnosic_record_detail);
        Intent intent = getIntent();
        // A missing extra yields record id 0 and device type 0.
        recordId = intent.getLongExtra("position",0);
        deviceType=intent.getIntExtra("is3310Device",0);
        // initViews needs recordId and deviceType, and the parsing below needs the views and item
        // lists it creates.
        initViews();
        DiaRecordL lastDiaRecord;
        CodeRecord3310L codeRecord3310L;

        // Each list in this branch is built from parallel lists read at the same index. The detail
        // and background lists must be at least as long as the code list that drives the loop.
        if (deviceType==0){
            lastDiaRecord = DiaRecordTool.getOutInstance().getById(recordId);
            if (lastDiaRecord != null) {
                timeText.setText(getResources().getString(R.string.report_time) + lastDiaRecord.getTime());
                List<String> dataListOne = lastDiaRecord.getCodeOne();
                List<String> backGrounOne = lastDiaRecord.getDetailOne();
                List<String> dataListTwo = lastDiaRecord.getCodeTwo();
                List<String> data = lastDiaRecord.getDetailTwo();
                List<String> dataListThree = lastDiaRecord.getCodeThree();
                List<String> backGrounThree = lastDiaRecord.getDetailThree();
                List<String> defineOne = lastDiaRecord.getBackgroundOne();
                List<String> defineTwo = lastDiaRecord.getBackgrounTwo();
                List<String> defineThree = lastDiaRecord.getBackgrounThree();

                // A null ECU id leaves just the "ECU:" prefix.
                if (lastDiaRecord.getEcuId()!=null)
                    ecuText.setText("ECU:"+lastDiaRecord.getEcuId());
                else
                    ecuText.setText("ECU:");
                // String concatenation turns a null maker into the text "null" rather than
                // throwing.
                makerSave=""+lastDiaRecord.getMakerSave();
                makerText.setText(getResources().getString(R.string.dtc_detail_maker_type)+":"+makerSave);



                // List one in this branch skips no rows, unlike lists two and three. An empty code
                // or detail still becomes an item.
                if (null == dataListOne || dataListOne.size() == 0) {
                } else {

                    for (int i = 0; i < dataListOne.size(); i++) {
                        this.countOne++;


                        // Each row stores the code, its detail, the list number 1, and the
                        // matching background entry.
                        itemsOne.add(new SelectItem(dataListOne.get(i), backGrounOne.get(i), 1, defineOne.get(i)));
                    }

                }

                // The empty-state layout is only ever made visible, never hidden. It shows when no
                // item was added, whether the source list was null, empty or entirely skipped.
                if (itemsOne.size() == 0) {

                    emptyLayoutOne.setVisibility(View.VISIBLE);
                }

                if (null == dataListTwo || dataListTwo.size() == 0) {
                } else {
                    for (int i = 0; i < dataListTwo.size(); i++) {
                        // A row is dropped when either its code or its detail is empty. For
                        // example, codes ["P0101", ""] with details ["a", "b"] add only P0101, and
                        // countTwo ends at 1.
                        if (dataListTwo.get(i).equals("") || data.get(i).equals("")) {
                            continue;
                        }
                        countTwo++;
                        itemsTwo.add(new SelectItem(dataListTwo.get(i), data.get(i), 2, defineTwo.get(i)));
                    }

                }
                if (itemsTwo.size() == 0) {

                    emptyLayoutTwo.setVisibility(View.VISIBLE);
                }

                if (null == dataListThree || dataListThree.size() == 0) {

                } else {
                    for (int i = 0; i < dataListThree.size(); i++) {
                        if (dataListThree.get(i).equals("") || backGrounThree.get(i).equals("")) {
                            continue;
                        }
                        countThree++;
                        itemsThree.add(new SelectItem(dataListThree.get(i), backGrounThree.get(i), 3, defineThree.get(i)));
                    }
                }
                if (itemsThree.size() == 0) {
                    emptyLayoutThree.setVisibility(View.VISIBLE);
                }
            }

        }
        else {
            String features;
            codeRecord3310L=CodeRecord3310Tool.getOutInstance().getById(recordId);
            if (codeRecord3310L!=null){
                timeText.setText(getResources().getString(R.string.report_time) + codeRecord3310L.getTime());
                List<String> dataListOne = codeRecord3310L.getCodeOne();
                List<String> dataListTwo = codeRecord3310L.getCodeTwo();
                List<String> dataListThree = codeRecord3310L.getCodeThree();
                List<String> defineOne = codeRecord3310L.getDefineOne();
                List<String> defineTwo = codeRecord3310L.getDefineTwo();
                List<String> defineThree = codeRecord3310L.getDefineThree();

                List<String> domainOne = codeRecord3310L.getDomainOne();
                List<String> domainTwo = codeRecord3310L.getDomainTwo();
                List<String> domainThree = codeRecord3310L.getDomainThree();

                List<String> detailOne = codeRecord3310L.getDetailOne();
                List<String> detailTwo = codeRecord3310L.getDetailTwo();
                List<String> detailThree = codeRecord3310L.getDetailThree();

                List<Integer> levelOne = codeRecord3310L.getLevelOne();
                List<Integer> levelTwo = codeRecord3310L.getLevelTwo();
                List<Integer> levelThree = codeRecord3310L.getLevelThree();

                List<String> causeOne = codeRecord3310L.getCauseOne();
                List<String> causeTwo = codeRecord3310L.getCauseTwo();
                List<String> causeThree = codeRecord3310L.getCauseThree();

                List<String> sysptomOne = codeRecord3310L.getSysptomOne();
                List<String> sysptomTwo = codeRecord3310L.getSysptomTwo();
                List<String> sysptomThree = codeRecord3310L.getSysptomThree();

                List<String> systemOne = codeRecord3310L.getSystemOne();
                List<String> systemTwo = codeRecord3310L.getSystemTwo();
                List<String> systemThree = codeRecord3310L.getSystemThree();

                List<String> subSystemOne = codeRecord3310L.getSubSystemOne();
                List<String> subSystemTwo = codeRecord3310L.getSubSystemTwo();
                List<String> subSystemThree = codeRecord3310L.getSubSystemThree();

                if (codeRecord3310L.getEcuId()!=null)
                    ecuText.setText("ECU:"+codeRecord3310L.getEcuId());
                else
                    ecuText.setText("ECU:");
                makerSave = ""+codeRecord3310L.getMakerSave();
                makerText.setText(getResources().getString(R.string.dtc_detail_maker_type) + ":" + makerSave);

                // The loop length comes from levelOne, not from the code list. Every other list
                // for this group must have at least levelOne.size() entries.
                if (null == levelOne || levelOne.size() == 0) {
                } else {

                    for (int i = 0; i < levelOne.size(); i++) {
                        // Rows with an empty code or detail are skipped and not counted, the same
                        // rule as lists two and three in the other branch.
                        if (dataListOne.get(i).equals("") || detailOne.get(i).equals("")) {
                            continue;
                        }
                        this.countOne++;
                        features=defineOne.get(i);
                        SelectItem item=new SelectItem();
                        // The title, show and content fields feed the DTCActivity path. The code
                        // and the fields chained after it feed the fault dialog used when
                        // deviceType is 1.
                        item.setTitle(dataListOne.get(i)).setShow(features).setContent(detailOne.get(i));
                        item.setCode(dataListOne.get(i)).setDefine(defineOne.get(i)).setDomain(domainOne.get(i)).
                                setDetail(detailOne.get(i)).setLevel(levelOne.get(i)).setCause(causeOne.get(i)).
                                setSymptom(sysptomOne.get(i)).setSystem(systemOne.get(i)).setSubSystem(subSystemOne.get(i));
                        itemsOne.add(item);
                    }

                }

                if (itemsOne.size() == 0) {

                    emptyLayoutOne.setVisibility(View.VISIBLE);
                }

                // Same construction as list one, driven by levelTwo's size.
                if (null == levelTwo || levelTwo.size() == 0) {
                } else {
                    for (int i = 0; i < levelTwo.size(); i++) {
                        if (dataListTwo.get(i).equals("") || detailTwo.get(i).equals("")) {
                            continue;
                        }
                        countTwo++;
                        features=defineTwo.get(i);
                        SelectItem item=new SelectItem();
                        item.setTitle(dataListTwo.get(i)).setShow(features).setContent(detailTwo.get(i));
                        item.setCode(dataListTwo.get(i)).setDefine(defineTwo.get(i)).setDomain(domainTwo.get(i)).
                                setDetail(detailTwo.get(i)).setLevel(levelTwo.get(i)).setCause(causeTwo.get(i)).
                                setSymptom(sysptomTwo.get(i)).setSystem(systemTwo.get(i)).setSubSystem(subSystemTwo.get(i));
                        itemsTwo.add(item);
                    }

                }
                if (itemsTwo.size() == 0) {

                    emptyLayoutTwo.setVisibility(View.VISIBLE);
                }

                // Same construction again, driven by levelThree's size.
                if (null == levelThree || levelThree.size() == 0) {

                } else {
                    for (int i = 0; i < levelThree.size(); i++) {
                        if (dataListThree.get(i).equals("") || detailThree.get(i).equals("")) {
                            continue;
                        }
                        countThree++;
                        features=defineThree.get(i);
                        SelectItem item=new SelectItem();
                        item.setTitle(dataListThree.get(i)).setShow(features).setContent(detailThree.get(i));
                        item.setCode(dataListThree.get(i)).setDefine(defineThree.get(i)).setDomain(domainThree.get(i)).
                                setDetail(detailThree.get(i)).setLevel(levelThree.get(i)).setCause(causeThree.get(i)).
                                setSymptom(sysptomThree.get(i)).setSystem(systemThree.get(i)).setSubSystem(subSystemThree.get(i));
                        itemsThree.add(item);
                    }
                }
                if (itemsThree.size() == 0) {
                    emptyLayoutThree.setVisibility(View.VISIBLE);
                }
            }

        }


        // The total is the sum of the three counters. For example, 2, 0 and 1 show a total of 3.
        // When no record was found, every counter stays 0.
        totalCountText.setText(getResources().getString(R.string.total_count)+(this.countOne + countTwo + countThree));
        countOneText.setText(this.countOne + "");
        countTwoText.setText(countTwo + "");
        countThreeText.setText(countThree + "");
        // The adapters get the very lists that the click handlers below read by position.
        adapterOne.setItems(itemsOne);
        adapterTwo.setItems(itemsTwo);
        adapterThree.setItems(itemsThree);
        // Mode 1 is set only for device type 1. Otherwise the adapters keep whatever mode they
        // default to.
        if (deviceType==1) {
            adapterOne.setMode(1);
            adapterTwo.setMode(1);
            adapterThree.setMode(1);
        }
        listOne.setAdapter(adapterOne);
        listTwo.setAdapter(adapterTwo);
        listThree.setAdapter(adapterThree);

        // Device type 1 shows the fault dialog in place, using the richer fields. Any other type
        // opens DTCActivity in state 3, passing the item's title, the maker, and its show and
        // content fields.
        listOne.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                // This compares deviceType with 1, while the record store above was chosen by
                // comparing it with 0. A value other than 0 or 1 therefore loads an extended
                // record but still takes the DTCActivity path.
                if (deviceType==1){
                    VehicleConnectionManager.getInstance().showFaultDialog(itemsOne.get(position).getCode(),itemsOne.get(position).getLevel(),makerSave,itemsOne.get(position).getDefine(),itemsOne.get(position).getSymptom(),itemsOne.get(position).getCause(),itemsOne.get(position).getDetail(), DiagnoicRecordDetailActivity.this);
                }else {
                    Intent intent = new Intent(DiagnoicRecordDetailActivity.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", itemsOne.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker",makerSave);
                    intent.putExtra("dtcStateThreeDefine",itemsOne.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune",itemsOne.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
        // Same click rule as list one, applied to itemsTwo.
        listTwo.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                if (deviceType==1){
                    VehicleConnectionManager.getInstance().showFaultDialog(itemsTwo.get(position).getCode(),itemsTwo.get(position).getLevel(),makerSave,itemsTwo.get(position).getDefine(),itemsTwo.get(position).getSymptom(),itemsTwo.get(position).getCause(),itemsTwo.get(position).getDetail(), DiagnoicRecordDetailActivity.this);
                }else {
                    Intent intent = new Intent(DiagnoicRecordDetailActivity.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", itemsTwo.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker",makerSave);
                    intent.putExtra("dtcStateThreeDefine",itemsTwo.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune",itemsTwo.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
        // Same click rule as list one, applied to itemsThree.
        listThree.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                if (deviceType==1){
                    VehicleConnectionManager.getInstance().showFaultDialog(itemsThree.get(position).getCode(),itemsThree.get(position).getLevel(),makerSave,itemsThree.get(position).getDefine(),itemsThree.get(position).getSymptom(),itemsThree.get(position).getCause(),itemsThree.get(position).getDetail(), DiagnoicRecordDetailActivity.this);
                }else {
                    Intent intent = new Intent(DiagnoicRecordDetailActivity.this, DTCActivity.class);
                    intent.putExtra("state", 3);
                    intent.putExtra("codecode", itemsThree.get(position).getTitle());
                    intent.putExtra("dtcStateThreeMaker",makerSave);
                    intent.putExtra("dtcStateThreeDefine",itemsThree.get(position).getShow());
                    intent.putExtra("dtcStateThreeBackGroune",itemsThree.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
        // Both calls run after all three lists are wired. Their return values are not kept.
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();

    }

}
