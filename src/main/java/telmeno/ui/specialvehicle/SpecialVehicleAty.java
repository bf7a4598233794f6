/*
 * Shows every stored vehicle in a list, which is rebuilt from the database when the screen is
 * created and again each time it resumes. A tap opens SpecialVehicleDetailAty for that row by
 * passing its list position, and the empty layout shows when no vehicle is stored.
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
import telmeno.ui.adapter.VehicleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpecialVehicleAty extends BaseActivity implements
        View.OnClickListener {
    private RelativeLayout backLayout;

    private ListView vehicleListView;
    private VehicleListAdapter vehicleAdapter;
    private ArrayList<VehicleL> vehicleList;
    private RelativeLayout emptyLayout;




    /**
     * 刷新列表
     */
    private void refreshList() {

        // Clears the list in place first so repeated refreshes do not append duplicates. The
        // adapter is handed this same list object each time.
        vehicleList.clear();

        vehicleAdapter.refreshCurrentId();

        // Rows are copied in the order quellAll returns them. The detail screen queries quellAll
        // again and indexes it by the passed position, so both screens depend on that order
        // staying the same.
        List<VehicleL> dummyList = VehicleTool.getOutInstance().quellAll();

        for (int i = 0; i < dummyList.size(); i++) {
            vehicleList.add(dummyList.get(i));
        }

        vehicleAdapter.setVehicles(vehicleList);
        vehicleListView.setAdapter(vehicleAdapter);

        if (vehicleList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);

        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化mainview
     */
    private void initViews() {

        backLayout = (RelativeLayout) findViewById(R.id.lay_back);
        backLayout.setOnClickListener(this);

        vehicleListView = (ListView) findViewById(R.id.list_vehiclefrag);
        vehicleList = new ArrayList<>();
        vehicleAdapter = new VehicleListAdapter(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.lay_empty_frag);

        refreshList();

        vehicleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Only the position is sent, not the vehicle id, so the detail screen relies on
                // the list order noted in refreshList.
                Intent intent = new Intent(SpecialVehicleAty.this,
                        SpecialVehicleDetailAty.class);
                intent.putExtra("vehiclePosition", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_back:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_vehicles);
        initViews();

    }

    /**
     * Refreshing here picks up vehicles edited or deleted on the detail screen. On first start,
     * refreshList therefore runs twice: once from initViews and once here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }
}
