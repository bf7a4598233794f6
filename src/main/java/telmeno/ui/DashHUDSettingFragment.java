/*
 * Shows the HUD display items of the page whose id is stored under "hudsettingcolorvalue" in one
 * of two lists. The simple list uses fixed colour codes and cannot be edited; the detailed list
 * uses each item's stored colours and can be edited. The choice lives in getHudOneTitle of
 * settings record 1 (0 for simple, 1 for detailed) and the switch toggles it. onViewCreated sets
 * up the views, the record and empty lists; onActivityCreated then fills the lists, builds the
 * adapter and registers a receiver that reloads the detailed list.
 */
package telmeno.ui;

import telmeno.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanHudSettingChange;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.ui.adapter.BackActionListener;
import telmeno.ui.adapter.HudSettingAdapter;
import telmeno.widget.ListViewNoDividingline;
import app.diag.decode.PrefsUtil;

import ch.ielse.view.SwitchView;

import java.util.ArrayList;
import java.util.List;

public class DashHUDSettingFragment extends Fragment implements View.OnClickListener, BackActionListener {
    private ImageView backButton;
    private SwitchView settingSwitch;
    /**
     * Built from each item's stored sizes and orientations, used as title, value and units
     * colours.
     */
    private ArrayList<BeanHudSettingChange> detailedHudItemsList;
    /**
     * Same items as the detailed list, each with the fixed colour codes 3, 2 and 5.
     */
    private ArrayList<BeanHudSettingChange> simpleHudItemsList;
    /**
     * Page id read from preferences, with 0L when nothing is stored.
     */
    private Long currentHudTitle;
    private ListViewNoDividingline hudListView;
    private HudSettingAdapter hudSettingAdapter;
    private BroadcastReceiver hudSettingBroadcastReceiver;
    private SaveL save;

    @Override
    public void handleBack() {
        // Same exit as the back button: a broadcast with type 15 and key 2, then the host activity
        // is finished. This fragment's own receiver ignores it, since it acts only on type 16.
        Intent intent = new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type", 15);
        intent.putExtra("key", 2);
        getActivity().sendBroadcast(intent);
        getActivity().finish();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        currentHudTitle = (Long) PrefsUtil.getPref(getActivity(), "hudsettingcolorvalue", 0L);
        // Uses the same page-id query as the receiver's reload.
        List<DasL> list = DasTool.getOutInstance().queryByPageId(currentHudTitle.intValue());
        for (int i = 0; i < list.size(); i++) {
            // Items flagged with getRemoveDisplay are left out of both lists, so the two lists
            // hold the same ids in the same order.
            if (!list.get(i).getRemoveDisplay()) {
                BeanHudSettingChange hudSettingChange = new BeanHudSettingChange();
                hudSettingChange.setMydisplayId(list.get(i).getId()).setTitleColor(list.get(i).getUnitsSize()).setValueColor(list.get(i).getUnitsVer()).setUnitsColor(list.get(i).getUnitsHor());
                detailedHudItemsList.add(hudSettingChange);
                BeanHudSettingChange hudSettingChangeSimple = new BeanHudSettingChange();
                hudSettingChangeSimple.setMydisplayId(list.get(i).getId()).setTitleColor(3).setValueColor(2).setUnitsColor(5);
                simpleHudItemsList.add(hudSettingChangeSimple);
            }
        }
        hudSettingAdapter = new HudSettingAdapter(getActivity(), currentHudTitle);
        // 0 opens the switch and shows the read-only simple list; 1 closes it and shows the
        // editable detailed list. Any other value sets neither the items nor the switch state.
        switch (save.getHudOneTitle()) {
            case 0:
                settingSwitch.setOpened(true);
                hudSettingAdapter.setEditable(false);
                hudSettingAdapter.setItems(simpleHudItemsList);
                break;
            case 1:
                settingSwitch.setOpened(false);
                hudSettingAdapter.setEditable(true);
                hudSettingAdapter.setItems(detailedHudItemsList);
                break;
        }
        hudListView.setAdapter(hudSettingAdapter);

        hudSettingBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("type", -1);
                // On type 16 the detailed list is cleared and rebuilt from the store with the same
                // filter, then the adapter is set again so the list view redraws.
                if (type == 16) {
                    detailedHudItemsList.clear();
                    DasTool mess = DasTool.getOutInstance();
                    List<DasL> list = mess.queryByPageId(currentHudTitle.intValue());
                    for (int i = 0; i < list.size(); i++) {
                        if (!list.get(i).getRemoveDisplay()) {
                            BeanHudSettingChange hudSettingChange = new BeanHudSettingChange();
                            //设置图表id、显示的标题的颜色、显示的值 的颜色、单位的颜色
                            hudSettingChange.setMydisplayId(list.get(i).getId()).setTitleColor(list.get(i).getUnitsSize()).setValueColor(list.get(i).getUnitsVer()).setUnitsColor(list.get(i).getUnitsHor());
                            detailedHudItemsList.add(hudSettingChange);
                        }
                    }
                    hudSettingAdapter.setItems(detailedHudItemsList);
                    hudListView.setAdapter(hudSettingAdapter);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered here and unregistered in onDestroy, so it receives broadcasts for the whole
        // life of the fragment.
        getActivity().registerReceiver(hudSettingBroadcastReceiver, intentFilter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back presses reach handleBack only when the host is MainFregmentReplaceActivity.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hudsetting_back_image:
                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                intent.putExtra("type", 15);
                intent.putExtra("key", 2);
                getActivity().sendBroadcast(intent);
                getActivity().finish();
                break;
            case R.id.setting_switch:
                // The stored value is flipped and saved with upDateById before the view changes.
                // Any value other than 0 switches to 0, the simple list.
                if (save.getHudOneTitle() == 0) {
                    save.setHudOneTitle(1);
                    SaveTool.getOutInstance().upDateById(save);
                    settingSwitch.setOpened(false);
                    hudSettingAdapter.setEditable(true);
                    hudSettingAdapter.setItems(detailedHudItemsList);
                    hudListView.setAdapter(hudSettingAdapter);
                } else {
                    save.setHudOneTitle(0);
                    SaveTool.getOutInstance().upDateById(save);
                    settingSwitch.setOpened(true);
                    hudSettingAdapter.setEditable(false);
                    hudSettingAdapter.setItems(simpleHudItemsList);
                    hudListView.setAdapter(hudSettingAdapter);
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent from the activity's inflater rather than the one passed in.
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_dashhudsetting, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(hudSettingBroadcastReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = (ImageView) view.findViewById(R.id.hudsetting_back_image);
        backButton.setOnClickListener(this);
        settingSwitch = (SwitchView) view.findViewById(R.id.setting_switch);
        settingSwitch.setOnClickListener(this);

        // Loaded here because onActivityCreated, which runs after this method, reads
        // getHudOneTitle from it.
        save = SaveTool.getOutInstance().getById(1L);
        // Both lists start empty here; onActivityCreated appends to them, so they must exist
        // before it runs.
        detailedHudItemsList = new ArrayList<>();
        simpleHudItemsList = new ArrayList<>();
        hudListView = (ListViewNoDividingline) view.findViewById(R.id.setting_listview);

        boolean dark = AppSettings.isOptionDisabled(getActivity());
        ThemeStyler theme = ThemeStyler.getInstance();
        LinearLayout bg = view.findViewById(R.id.c_haedlayout);
        TextView title = view.findViewById(R.id.hud_text);
    }
}
