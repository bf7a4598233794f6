/*
 * Fault dictionary screen. onCreate sets the layout, looks up the back row and the title, and
 * makes the back row finish the activity. initTitle must come after initViews because it writes to
 * the title field that initViews fills.
 */
package telmeno.ui3110;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.ui.BaseActivity;

public class FaultDictionary3110Activity extends BaseActivity {
    private TextView titleView;
    private RelativeLayout backLayout;

    private void initTitle() {
        titleView.setText("故障字典");
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(2131231243);
        titleView = (TextView) findViewById(2131233590);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361849);
        initViews();
        initTitle();
    }
}
