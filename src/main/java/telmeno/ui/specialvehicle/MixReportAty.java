/*
 * Activity that shows a fixed layout and reads the enterStatue and notCurrentCarCarNum extras from
 * its launching intent, with 0 as the default for each.
 */
package telmeno.ui.specialvehicle;

import android.content.Intent;
import android.os.Bundle;

import telmeno.ui.BaseActivity;

public class MixReportAty extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131362050);
        Intent intentGet = getIntent();
        intentGet.getIntExtra("enterStatue", 0);
        intentGet.getLongExtra("notCurrentCarCarNum", 0L);
    }
}
