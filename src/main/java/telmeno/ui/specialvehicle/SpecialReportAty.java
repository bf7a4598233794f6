/*
 * Lists every saved vehicle from VehicleTool's quellAll() and opens SpecialSelectReportAty for the
 * tapped one. The list is rebuilt in initViews and again on each onResume, and an empty-state
 * layout shows when nothing is stored.
 */
package telmeno.ui.specialvehicle;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.VehicleAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SpecialReportAty extends BaseActivity implements View.OnClickListener {

    private RelativeLayout backLayout;
    /**
     * Reused across loads: cleared and refilled from quellAll() each time, then handed to the
     * adapter.
     */
    private ArrayList<VehicleL> vehicles;
    private ListView reportList;
    private VehicleAdapter2 adapter;

    private RelativeLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_report);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadVehicles();
    }

    private void initViews() {
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);

        reportList = findViewById(R.id.report_list);
        vehicles = new ArrayList<>();
        adapter = new VehicleAdapter2(this);
        emptyView=findViewById(R.id.layout_search_no);

        // onResume also calls loadVehicles, so on first start the list is built twice.
        loadVehicles();

        reportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes "enterStatue" 1 and the id of the vehicle at the tapped position. The id
                // is taken from a fresh quellAll() call, not from the adapter's items.
                Intent reportIntent = new Intent(SpecialReportAty.this,
                        SpecialSelectReportAty.class);
                reportIntent.putExtra("enterStatue", 1);
                reportIntent.putExtra("notCurrentCarCarNum",
                        VehicleTool.getOutInstance().quellAll().get(position).getId());
                startActivity(reportIntent);
            }
        });
    }


    private void loadVehicles() {
        // Clearing first stops repeated resumes from appending duplicate rows.
        vehicles.clear();
        List<VehicleL> vehicleLS = VehicleTool.getOutInstance().quellAll();
        for (int i = 0; i < vehicleLS.size(); i++) {
            vehicles.add(vehicleLS.get(i));
        }
        adapter.setItems(vehicles);
        // The adapter is attached again on every load, after its items are replaced.
        reportList.setAdapter(adapter);

        // The empty-state layout is visible only when quellAll() returned no vehicles.
        if(vehicles.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backLayout) {
            finish();
        }
    }
}
