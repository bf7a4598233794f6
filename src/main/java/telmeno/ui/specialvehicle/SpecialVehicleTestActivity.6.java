package telmeno.ui.specialvehicle;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.ui.adapter.BsItemAdapter;
import telmeno.ui.adapter.SpecialVersionAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.SpecialAutoScanProgressView;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.PrefsUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for special-vehicle tests: it shows the scan progress popup, the vehicle choice dialog
 * for unknown VINs and the manual input dialog, each filled from the vehicle response beans.
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

	private TextView summaryText;
	private TextView countText;
	private TextView progressCountText;
	private Button cancelButton;
	private SpecialAutoScanProgressView progressView;
	private TextView progressTitleText;
	private ImageView progressIcon;
	private View progressDialogView;


	private boolean busy=false;

	private String currentTitle;

	private PopupDialog dialog;

	private RelativeLayout headerLayout;
	private ImageView backIcon;
	private RelativeLayout contentLayout;

	private RelativeLayout layoutItemThird;
	private TextView valueText2;
	private TextView labelText;

	private TextView descriptionText;

	private BsItemAdapter itemAdapter;

	private VehicleConnectionManager dialogHelper;

	private VehicleMessageHandler dataLoader;

	private TextView descText;

	private Button confirmButton;
	private TextView hintText;

	private RelativeLayout footerLayout2;
	private EditText inputEdit;
	private String regexPattern = "";

	private RelativeLayout firstRowA;
	private RelativeLayout firstRowB;
	private ImageView fourthStatusIconA;
	private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> isBeanList;
	private SpecialVersionAdapter adapterBsVersion;

	private ImageView imageMenuC;
	private View divider;
	private ImageView helpIcon3;

	private LinearLayout buttonContainer;

	private BeanSpecialVehicleCommon.DATABean.INSBean insBean;

	private BeanSpecialVehicleCommon commonBean2= new BeanSpecialVehicleCommon();



	// Shows the progress dialog, or refreshes its texts when it already exists
	private void showProgressDialog() {
		// The progress popup and its views are built only once and then reused, so later calls
		// only refresh the texts and show it again if it was hidden.
		if (dialog==null) {
			dialog = new PopupDialog(this);
			progressDialogView = LayoutInflater.from(this).inflate(2131362009, null);
			summaryText = (TextView) progressDialogView.findViewById(2131233899);
			countText = (TextView) progressDialogView.findViewById(2131233896);
			progressCountText = (TextView) progressDialogView.findViewById(2131233897);
			progressIcon = (ImageView) progressDialogView.findViewById(2131233822);
			new FrameAnimator(progressIcon, getLoadingFrames(), 50, true);

			progressView = (SpecialAutoScanProgressView) progressDialogView.findViewById(2131233823);

			// Appending "" makes a null TT or MSG show as the text "null" instead of throwing.
			summaryText.setText(commonBean2.getDATA().getTT()+"");
			countText.setText(commonBean2.getDATA().getMSG()+"");
			progressCountText.setText(commonBean2.getDATA().getPG()+"/"+commonBean2.getDATA().getMV());
			// Guards against division by zero when MV is 0; the bar then keeps its last value.
			// With PG 3 and MV 12 the bar gets 0.25 and the counter reads "3/12".
			if (commonBean2.getDATA().getMV()!=0){
				progressView.setProgress((float)commonBean2.getDATA().getPG()*1f/((float)commonBean2.getDATA().getMV()));
			}

			((Button) progressDialogView.findViewById(2131230954)).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					PopupDialog popDialog = new PopupDialog(SpecialVehicleTestActivity.this);
					View dialogView = LayoutInflater.from(SpecialVehicleTestActivity.this).inflate(2131361973, null);
					TextView title = (TextView) dialogView.findViewById(2131233553);
					title.setText(getResources().getString(2131558512).toString());
					Button cancelBtn = (Button) dialogView.findViewById(2131233546);
					cancelBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Cancelling in the confirmation popup posts message 701 after 100 ms,
							// then closes both the confirmation and the progress popup.
							uiHandler.sendEmptyMessageDelayed(701,100);
							popDialog.dismiss();
							if(dialog.isShowing()){
								dialog.dismiss();
							}
						}
					});

					Button confirmBtn = (Button) dialogView.findViewById(2131233545);
					confirmBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// Confirming only closes the confirmation popup and leaves the
							// progress popup running.
							popDialog.dismiss();
						}
					});
					dialogHelper.showDialog(popDialog, true, dialogView,true);
				}
			});
			VehicleConnectionManager.getInstance().showDialog(dialog , false, progressDialogView,false);
		}else if(dialog!=null) {
			if(dialog.isShowing()){
				summaryText.setText(commonBean2.getDATA().getTT()+"");
				countText.setText(commonBean2.getDATA().getMSG()+"");
				progressCountText.setText(commonBean2.getDATA().getPG()+"/"+commonBean2.getDATA().getMV());
				if (commonBean2.getDATA().getMV()!=0){
					progressView.setProgress((float)commonBean2.getDATA().getPG()*1f/((float)commonBean2.getDATA().getMV()));
				}
			}else {
				if(!dialog.isShowing()){
					dialog.show();
					summaryText.setText(commonBean2.getDATA().getTT()+"");
					countText.setText(commonBean2.getDATA().getMSG()+"");
					progressCountText.setText(commonBean2.getDATA().getPG()+"/"+commonBean2.getDATA().getMV());
					if (commonBean2.getDATA().getMV()!=0){
						progressView.setProgress((float)commonBean2.getDATA().getPG()*1f/((float)commonBean2.getDATA().getMV()));
					}
				}
			}
		}
	}


	/**
	 * Lets the user pick a stored vehicle (select tab) or enter a VIN for a new one (manual tab).
	 * The chosen entry is kept as a 1-based index in "unknowVinSelectCarNum".
	 */
	private void showUnknowVinDialog(Context context) {
		final NonCancelableDialog dialog=new NonCancelableDialog(this);
		View view = LayoutInflater.from(this).inflate(2131361930,null);
		View select=view.findViewById(2131231085);
		View manual=view.findViewById(2131231084);

		final ListViewNoDividingline listView = (ListViewNoDividingline) view.findViewById(2131231086);
		final ArrayList<SelectItem> selects = new ArrayList<>();
		final ItemSelectAdapter selectAdapter=new ItemSelectAdapter(this);

		Button select_confirm=(Button) view.findViewById(2131231076);
		final RelativeLayout select_Layout=(RelativeLayout) view.findViewById(2131231090);
		final ImageView select_ref=(ImageView) view.findViewById(2131231080);

		final RelativeLayout manual_Layout=(RelativeLayout) view.findViewById(2131231091);
		final ImageView manual_ref=(ImageView) view.findViewById(2131231081);

		final RelativeLayout one=(RelativeLayout) view.findViewById(2131233019);
		final RelativeLayout two=(RelativeLayout) view.findViewById(2131233022);
		final TextView textView1=(TextView) view.findViewById(2131233023);
		final TextView textView2=(TextView) view.findViewById(2131233024);

		one.setBackgroundResource(2131165846);
		two.setBackgroundResource(2131165847);
		textView1.setTextColor(getResources().getColor(2131034242));
		textView2.setTextColor(getResources().getColor(2131034177));
		one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setBackgroundResource(2131165846);
				two.setBackgroundResource(2131165847);
				textView1.setTextColor(getResources().getColor(2131034242));
				textView2.setTextColor(getResources().getColor(2131034177));
				select.setVisibility(View.VISIBLE);
				manual.setVisibility(View.GONE);

			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				one.setBackgroundResource(2131165845);
				two.setBackgroundResource(2131165848);
				textView1.setTextColor(getResources().getColor(2131034177));
				textView2.setTextColor(getResources().getColor(2131034242));
				select.setVisibility(View.GONE);
				manual.setVisibility(View.VISIBLE);
			}
		});
		// -1 means no default vehicle is stored; the two check icons always show the same state.
		int unknowDefault= (int) PrefsUtil.get(this,"unknowVinDefaultCarNum",-1);



		if (unknowDefault==-1){
			select_ref.setImageResource(2131165479);
			manual_ref.setImageResource(2131165479);
		}else {
			select_ref.setImageResource(2131165478);
			manual_ref.setImageResource(2131165478);
		}
		int unownVehicleNums = dialogHelper.countUnknownVehicles();
		// With no vehicles to pick from, the dialog opens on the manual tab.
		if (unownVehicleNums==0){
			two.performClick();
		}
		List<VehicleL> carList = VehicleTool.getOutInstance().quellAll();
		long selectCarIndex = SaveTool.getOutInstance().getById(1L).getVehicleNum();

		boolean isSame=false;
		int j=0;
		// Only vehicles in input mode 1 or with a normalized VIN of "unknow" are listed. j counts
		// listed rows only, so the stored index is j+1: the third listed vehicle is stored as 3.
		for (int i=0;i<carList.size();i++){
			if (carList.get(i).getUseInputMode()==1 || dialogHelper.normalizeVin(carList.get(i).getVin()).equals("unknow")) {
				SelectItem item = new SelectItem();
				item.setItem(j).setTitle(carList.get(i).getName()).setShow(carList.get(i).getVin()).setSelect(false);
				if (selectCarIndex == carList.get(i).getId()) {
					item.setSelect(true);
					PrefsUtil.put(this,"unknowVinSelectCarNum",j+1);
					isSame = true;
				}
				selects.add(item);
				j++;
			}
		}
		// When the saved vehicle is not among the listed ones, the first row is selected and
		// stored as 1.
		if (dialogHelper.countUnknownVehicles()>0 && !isSame){
			selects.get(0).setSelect(true);
			PrefsUtil.put(this,"unknowVinSelectCarNum",1);
		}
		selectAdapter.setItems(selects);
		listView.setAdapter(selectAdapter);
		select_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialogHelper.countUnknownVehicles()>0){
					dialogHelper.updateSaveVehicleNum();
					onVehicleChosen();
					dialog.dismiss();
				}
			}
		});
		listView.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
			@Override
			public void onItemClick(ViewGroup viewGroup, View view, int position,Object o) {
				// The list position is 0-based and the stored index is 1-based.
				PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinSelectCarNum",position+1);
				selectAdapter.selectItem(position);
				listView.setAdapter(selectAdapter);
			}
		});

		// Toggles the default: if none is set, the current selection becomes the default,
		// otherwise it is cleared to -1. The manual tab's toggle below does the same.
		select_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((int)PrefsUtil.get(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)==-1){
					select_ref.setImageResource(2131165478);
					manual_ref.setImageResource(2131165478);
					int selectNum = (int) PrefsUtil.get(SpecialVehicleTestActivity.this, "unknowVinSelectCarNum", -1);
					PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",selectNum);
				}else {
					select_ref.setImageResource(2131165479);
					manual_ref.setImageResource(2131165479);
					PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1);
				}
			}
		});

		manual_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ((int)PrefsUtil.get(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)==-1){
					select_ref.setImageResource(2131165478);
					manual_ref.setImageResource(2131165478);
					int selectNum = (int) PrefsUtil.get(SpecialVehicleTestActivity.this, "unknowVinSelectCarNum", -1);
					PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",selectNum);
				}else {
					select_ref.setImageResource(2131165479);
					manual_ref.setImageResource(2131165479);
					PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1);
				}
			}
		});
		final EditText editText=(EditText) view.findViewById(2131231079);
		Button confirm=(Button) view.findViewById(2131231075);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String vin = editText.getText().toString().trim().toUpperCase();
				// The VIN is trimmed and upper-cased. Only an empty VIN or one of exactly 17
				// characters is accepted; any other length shows a toast.
				if(vin.length() == 0 || vin.length() == 17) {
					//Check vehicle exist
					int vinCount = dialogHelper.countVehiclesByVin(vin);
					// A vehicle is only created when no stored vehicle has this VIN yet.
					if(vinCount == 0) {
						// Names are "Car" plus the stored counter + 1, skipping names in use. With
						// a counter of 4 and "Car5" taken, the new name is "Car6".
						int newId = (int) PrefsUtil.get(SpecialVehicleTestActivity.this,"vehicleNameNumberCount",0);
						newId=newId+1;
						String name = "Car" + newId;
						while (VehicleTool.getOutInstance().isSaveSameName(name)){
							newId=newId+1;
							name="Car"+newId;
						}
						if (!name.equals("")) {
							if (!VehicleTool.getOutInstance().isSaveSameName(name)) {
								List<VehicleL> usefulCars = dialogHelper.getSelectableVehicles();
								// The new vehicle goes to the end of the list, so its 1-based
								// index is the selectable count + 1. The default is moved to it
								// only if a default was set.
								PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinSelectCarNum",usefulCars.size()+1);
								if ((int)PrefsUtil.get(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",-1)!=-1){
									PrefsUtil.put(SpecialVehicleTestActivity.this,"unknowVinDefaultCarNum",usefulCars.size()+1);
								}
								VehicleL newVehicle = new VehicleL();
								ArrayList<Integer> carIdList = new ArrayList<>();
								ArrayList<Integer> freezeCarIdList = new ArrayList<>();
								newVehicle.setId(null).setName(name).setVin(vin)
										.setYear("").setCarType("").setEngineCapacity("")
										.setFuelType("").setWeight("")
										.setShow(true).setAllowPids(carIdList).setAllowFreeze(freezeCarIdList)
										.setMaker("").setUseInputMode(1).setCanKProtocol("").setUserInputMaker("");
								VehicleTool.getOutInstance().insert(newVehicle);

								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								SaveL save = SaveTool.getOutInstance().getById(1L);
								// The new vehicle's id is read back as the id of the last stored
								// vehicle, which relies on insert appending it at the end.
								save.setVehicleNum(VehicleTool.getOutInstance().quellAll().get(VehicleTool.getOutInstance().quellAll().size()-1).getId());
								SaveTool.getOutInstance().upDateById(save);
								onVehicleChosen();
								dialog.dismiss();
							} else {
								dialogHelper.showErrorDialog(SpecialVehicleTestActivity.this, getResources().getString(2131559664));
							}
						} else {
							dialogHelper.showErrorDialog(SpecialVehicleTestActivity.this, getResources().getString(2131559665));
						}
					} else {
						ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this, getResources().getString(2131559682), 0);
					}
				} else {
					ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this, getResources().getString(2131559744), 0);
				}
			}
		});
		dialogHelper.showNonCancelableDialog(dialog,false,view,false);
	}

	/**
	 * Asks the user for one value described by insBean and sends it back through dataLoader. Back
	 * sends sendBack1009, and a valid entry is sent with sendInput1009.
	 */
	private void showManualInputDialog() {
		PopupDialog dialog=new PopupDialog(this);
		View dialogView = LayoutInflater.from(this).inflate(2131362010, null);

		TextView title = (TextView) dialogView.findViewById(2131233730);
		TextView content = (TextView) dialogView.findViewById(2131233729);
		TextView desc=(TextView) dialogView.findViewById(2131233728);
		int kk=0;
		// If reading KB fails, kk stays 0 and the first edit field is used; only KB 4 selects the
		// second field.
		try {
			kk=insBean.getKB();
		}catch (Exception e){

		}
		inputEdit=null;
		if (kk!=4) inputEdit= (EditText) dialogView.findViewById(2131231380);
		else inputEdit= (EditText) dialogView.findViewById(2131231384);
		inputEdit.setVisibility(View.VISIBLE);

		Button backBtn = (Button) dialogView.findViewById(2131230954);
		Button confirmBtn = (Button) dialogView.findViewById(2131230956);
		// The length limit is IPTLEN when it is non-zero, otherwise 100.
		int maxLen=100;
		regexPattern="";
		// If a lookup fails, the fields not yet set keep their defaults. A failure before MK is
		// read leaves regexPattern as "".
		try {
			title.setText(dataLoader.getCommonInfo().getDATA().getTT()+"");
			// An empty TT falls back to dataLoader's title.
			if (dataLoader.getCommonInfo().getDATA().getTT().equals("")) {
				title.setText(dataLoader.getTitle()+"");
			}
			content.setText(dataLoader.getCommonInfo().getDATA().getMSG()+"");
			desc.setText(insBean.getLB());
			inputEdit.setHint(insBean.getDV());
			if (insBean.getIPTLEN()!=0){
				maxLen = insBean.getIPTLEN();
			}else maxLen=100;

			regexPattern=insBean.getMK();
		}catch (Exception e){

		}

		//Disable new line
		InputFilter filter = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Rejects input that is exactly one newline. Returning null keeps the typed text
				// unchanged, so pasted text that contains a newline still gets through.
				if(source.toString().contentEquals("\n"))
					return "";
				return null;
			}
		};
		// setFilters replaces any filters from the layout; newline removal runs before the length
		// limit.
		inputEdit.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(maxLen)});
		inputEdit.requestFocus();

		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dataLoader.sendBack1009();
				dialog.dismiss();
			}
		});
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isPass=true;
				// The regex check runs only when MK is non-empty; the match uses the pattern
				// stored when the dialog was built.
				if (!insBean.getMK().equals("")){
					String input=inputEdit.getText().toString();
					LogUtils.logDebug("传入的正则:"+regexPattern);
					isPass=matchesPattern(input,regexPattern);
				}
				if(isPass){
					dataLoader.sendInput1009(inputEdit.getText().toString());
					dialog.dismiss();
				}else ToastUtil.showToastThrottled(SpecialVehicleTestActivity.this,"请输入正确的内容", 0);

			}
		});
		VehicleConnectionManager.getInstance().showDialog(dialog,false,dialogView,false);
	}
}
