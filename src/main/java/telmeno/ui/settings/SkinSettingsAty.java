/*
 * Displays the skin settings layout and adds no behaviour of its own.
 */
package telmeno.ui.settings;

import telmeno.R;
import android.os.Bundle;

import telmeno.ui.BaseActivity;

public class SkinSettingsAty extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_settings_skin);
    }
}
