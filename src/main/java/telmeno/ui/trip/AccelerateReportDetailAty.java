/*
 * Activity screen that inflates its layout, reads a record id from the "position" Intent extra (0
 * when the extra is missing) and looks that record up through TripTool.
 */
package telmeno.ui.trip;

import android.content.Intent;
import android.os.Bundle;

import telmeno.dal.TripTool;
import telmeno.ui.BaseActivity;

public class AccelerateReportDetailAty extends BaseActivity {
    private Long reportId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361826);

        Intent intent = getIntent();
        reportId = intent.getLongExtra("position", 0);

        setupViews();

        TripTool.getOutInstance().getById(reportId);
    }

    private void setupViews() {

    }
}
