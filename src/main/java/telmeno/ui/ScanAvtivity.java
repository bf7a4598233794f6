/*
 * Shows the scan layout; the screen has no logic of its own.
 */
package telmeno.ui;

import telmeno.R;
import android.os.Bundle;

public class ScanAvtivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_scan);

    }
}
