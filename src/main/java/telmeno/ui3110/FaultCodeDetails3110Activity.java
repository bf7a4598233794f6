/*
 * Fault code details screen, showing the definition and detail texts for the one code passed in
 * the "code" extra. onCreate builds the StringListAdapter over codeList, then initData opens the
 * code database and sends the lookup through the DiagnosisDataManager singleton. The listener
 * fills codeList from the manager's parsed answer and tells the adapter to refresh.
 */
package telmeno.ui3110;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.ui.BaseActivity;
import telmeno.ui3110.adapter.StringListAdapter;

import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

public class FaultCodeDetails3110Activity extends BaseActivity {
    private TextView titleView;
    private RelativeLayout backLayout;
    private RecyclerView recyclerView;
    private StringListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so rows added by the listener appear only
     * after notifyDataSetChanged.
     */
    private List<String> codeList = new ArrayList<>();

    private void initData() {
        titleView.setText("故障码详情");
        DiagnosisDataManager.getInstance().openCodeDatabase(this);
        // The code's lookup (315); its answer fills the list.
        ArrayList<ReadCodeDetailBean.Codes> codes = new ArrayList<>();
        // The extra is put by FaultDiagnosis3110Activity.openFaultCodeDetails, and the list sent
        // holds exactly one entry carrying that code.
        codes.add(new ReadCodeDetailBean.Codes().setCode(getIntent().getStringExtra("code")));
        DiagnosisDataManager.getInstance().sendCodeList(codes);
    }

    /**
     * Registered in onResume and removed in onPause. A 315 answer of status 0 lists the definition
     * and the detail of each entry.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseType, String responseData) {
            // Each entry adds two rows, definition then detail, so an answer with 3 entries adds 6
            // rows. Rows are appended and the list is not cleared here, so a second matching
            // answer adds to the earlier rows.
            if (responseType == 315 && DiagnosisDataManager.getInstance().handleResponse(responseType, responseData).equals("okok")) {
                for (ReadCodeDetailBean.Data data : DiagnosisDataManager.getInstance().getReadCodeDetailAlt().getData()) {
                    codeList.add(data.getDefine());
                    codeList.add(data.getDetail());
                }
                adapter.notifyDataSetChanged();
            }
            return null;
        }
    };

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(2131231243);
        titleView = (TextView) findViewById(2131233590);
        recyclerView = (RecyclerView) findViewById(2131232827);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new StringListAdapter(this, codeList);
        adapter.configureRecyclerView(recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361847);
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        DiagnosisDataManager.getInstance().getTelmeno().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DiagnosisDataManager.getInstance().getTelmeno().setOnTelmenoListener(telmenoListener);
    }
}
