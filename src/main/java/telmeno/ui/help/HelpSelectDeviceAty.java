/*
 * Lists the device models whose help can be opened and starts HelpActivity with the chosen model's
 * number in the "helpType" extra, which HelpActivity.onCreate switches on. The rows are wired in
 * initViews, which onCreate calls once after setting the layout.
 */
package telmeno.ui.help;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import telmeno.ui.BaseActivity;

public class HelpSelectDeviceAty extends BaseActivity implements View.OnClickListener{
	private RelativeLayout backLayout;
	private RelativeLayout device3210Layout;
	private RelativeLayout device3310Layout;
	private RelativeLayout device3610Layout;
	private RelativeLayout device3910Layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_select_device);
		initViews();
	}
	private void initViews(){
		backLayout = (RelativeLayout)findViewById(R.id.layout_back_help);
		backLayout.setOnClickListener(this);
		device3210Layout = (RelativeLayout)findViewById(R.id.rlayout_3210);
		device3310Layout = (RelativeLayout)findViewById(R.id.rlayout_3310);
		device3610Layout = (RelativeLayout)findViewById(R.id.rlayout_3610);
		device3910Layout = (RelativeLayout)findViewById(R.id.rlayout_3910);
		device3210Layout.setOnClickListener(this);
		device3310Layout.setOnClickListener(this);
		device3610Layout.setOnClickListener(this);
		device3910Layout.setOnClickListener(this);
		// Only the 3210 row stays visible, so the other three model branches of onClick run only
		// if these rows are shown again.
		device3310Layout.setVisibility(View.GONE);
		device3610Layout.setVisibility(View.GONE);
		device3910Layout.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		// Each row passes its model number as a string. The value must match a case label in
		// HelpActivity, otherwise that screen falls back to the 3210 layout and loads no video
		// address.
		switch (v.getId()) {
		case R.id.layout_back_help:
			finish();
			break;
		case R.id.rlayout_3210:
			Intent intent = new Intent(HelpSelectDeviceAty.this,HelpActivity.class);
			intent.putExtra("helpType", "3210");
			startActivity(intent);
			break;
		case R.id.rlayout_3310:
			Intent intentTwo = new Intent(HelpSelectDeviceAty.this,HelpActivity.class);
			intentTwo.putExtra("helpType", "3310");
			startActivity(intentTwo);
			
			break;
		case R.id.rlayout_3610:
			Intent intent3610 = new Intent(HelpSelectDeviceAty.this,HelpActivity.class);
			intent3610.putExtra("helpType", "3610");
			startActivity(intent3610);
			break;
		case R.id.rlayout_3910:
			Intent intent3950 = new Intent(HelpSelectDeviceAty.this,HelpActivity.class);
			intent3950.putExtra("helpType", "3910");
			startActivity(intent3950);
			break;
		default:
			break;
		}
	}
}
