/*
 * Lists stored performance test records of one test type at a time and lets the user open,
 * multi-select and delete them. The three tab views set testType through typeClickListener and
 * call refreshData, which requeries PerformanceTool, resets the adapter and selection, and shows
 * the empty layout when nothing is found. toggleEditMode switches the list between plain taps,
 * which open a record in PerformanceRecordActivity, and multiple choice, where taps are tracked in
 * selectedPositions. The delete and select-all buttons reach the store through a confirm popup or
 * deleteCallback. onViewCreated must bind every view and helper before onResume calls refreshData.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ConfirmCallback;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.PerformanceL;
import telmeno.dal.PerformanceTool;
import telmeno.ui.adapter.PerformanceAdapter;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PerformanceRecordsFragment extends Fragment {
    /**
     * Data source for all queries and deletes, taken from PerformanceTool.getOutInstance in
     * onViewCreated.
     */
    private PerformanceTool performanceTool;
    private ListView listView;
    /**
     * Records of the current test type; replaced by each requery, so list positions only hold
     * until the next refresh.
     */
    private List<PerformanceL> performances;
    private PerformanceAdapter adapter;
    /**
     * Positions in performances that are checked in multiple-choice mode; updateSelection keeps
     * each position at most once.
     */
    private List<Integer> selectedPositions;
    private RelativeLayout emptyLayout;
    private View rootView;
    private TextView iv_se,iv_acc,iv_mar;
    private ImageView tv_se,tv_acc,tv_mar;
    /**
     * Its visibility also serves as the edit-mode flag that toggleEditMode reads.
     */
    private View toolbarOperations;
    /**
     * Selects which tab is shown: 0 for iv_se, 1 for iv_acc, 2 for iv_mar, as set by
     * typeClickListener.
     */
    private int testType = 0;
    private ConfirmCallback deleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int result) {
            // Acts only when the dialog reports 0; any other result leaves records and edit mode
            // untouched.
            if (result == 0) {
                // Positions are resolved against the list held before the requery below, so all
                // deletes finish before performances is replaced.
                for (int i = 0; i < PerformanceRecordsFragment.this.selectedPositions.size(); i++) {
                    PerformanceRecordsFragment.this.performanceTool.delete(PerformanceRecordsFragment.this.performances.get(PerformanceRecordsFragment.this.selectedPositions.get(i)));
                }
                PerformanceRecordsFragment.this.performances = PerformanceRecordsFragment.this.performanceTool.queryByTestType(PerformanceRecordsFragment.this.testType);
                PerformanceRecordsFragment.this.adapter.setPerformances( PerformanceRecordsFragment.this.performances);
                // Flips edit mode, hiding the toolbar and returning the list to plain taps when it
                // was in edit mode.
                PerformanceRecordsFragment.this.toggleEditMode();
                if(performances.size()==0)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    emptyLayout.setVisibility(View.GONE);
            }
        }
    };
    private View.OnClickListener operationClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.delete /*2131232550*/:
                    // Requeries first so the empty check and the confirm popup see the store's
                    // current records, not a stale list.
                    PerformanceRecordsFragment.this.performances = PerformanceRecordsFragment.this.performanceTool.queryByTestType(PerformanceRecordsFragment.this.testType);
                    if (PerformanceRecordsFragment.this.performances.size()==0){

                        ToastUtil.showToastThrottled(PerformanceRecordsFragment.this.getActivity(),
                                PerformanceRecordsFragment.this.getActivity().getResources().getString(R.string.toast_result_nodata), 0);
                    }else{
                        final PopupDialog popupDialog = new PopupDialog(PerformanceRecordsFragment.this.getActivity());
                        View inflate = LayoutInflater.from(PerformanceRecordsFragment.this.getActivity()).inflate(R.layout.popup_confirm_new, (ViewGroup) null);
                        final Button button = (Button) inflate.findViewById(R.id.btn_confirm_cancel);
                        final Button button2 = (Button) inflate.findViewById(R.id.btn_confirm_ok);
                        final TextView titleView =  (TextView) inflate.findViewById(R.id.tv_confirm_title);
                        titleView.setText(getResources().getString(R.string.toast_delete_all));
                        button.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                popupDialog.dismiss();
                            }
                        });
                        button2.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {

                                // The empty layout is shown straight away because every record of
                                // this type is about to be removed.
                                emptyLayout.setVisibility(View.VISIBLE);
                                for (int j=0;j<performances.size();j++){
                                    // Only records whose type equals the current testType are
                                    // deleted.
                                    if (performances.get(j).getTestType()== testType ) {
                                        PerformanceRecordsFragment.this.performanceTool.delete((PerformanceL) PerformanceRecordsFragment.this.performances.get(j));
                                    }
                                }
                                PerformanceRecordsFragment.this.performances = PerformanceRecordsFragment.this.performanceTool.queryByTestType(PerformanceRecordsFragment.this.testType);
                                PerformanceRecordsFragment.this.adapter.setPerformances(PerformanceRecordsFragment.this.performances);
                                PerformanceRecordsFragment.this.toggleEditMode();
                                popupDialog.dismiss();
                            }
                        });
                        // The popup gets the alternate theme styling only when
                        // AppSettings.isOptionDisabled returns true.
                        if (AppSettings.isOptionDisabled(getActivity())) {
                            ThemeStyler themeStyler = ThemeStyler.getInstance();
                            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.popup_layout);
                            themeStyler.applyBackgroundPrimary(relativeLayout);
                            themeStyler.applyTextColorByMode(titleView, 1);
                            themeStyler.applyButtonStyleDark(button2, getActivity());
                            themeStyler.applyButtonStyleLight(button, getActivity());
                        }
                        VehicleConnectionManager.getInstance().showCenterDialog(popupDialog, true, inflate, true);}
                    break;
                case R.id.select_all /*2131232551*/:
                    PerformanceRecordsFragment.this.performances = PerformanceRecordsFragment.this.performanceTool.queryByTestType(PerformanceRecordsFragment.this.testType);
                    // Passes the total record count and the number currently checked;
                    // deleteCallback runs with the user's choice.
                    VehicleConnectionManager.getInstance().showActionDialog(PerformanceRecordsFragment.this.performances.size(), PerformanceRecordsFragment.this.selectedPositions.size(), PerformanceRecordsFragment.this.getActivity(), PerformanceRecordsFragment.this.deleteCallback, "");
                    break;
            }
        }
    };

    private View.OnClickListener typeClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_se /*2131232564*/:
                    PerformanceRecordsFragment.this.testType = 0;
                    PerformanceRecordsFragment.this.refreshData();
                    break;
                case R.id.iv_acc /*2131232565*/:
                    PerformanceRecordsFragment.this.testType = 1;
                    PerformanceRecordsFragment.this.refreshData();
                    break;
                case R.id.iv_mar /*2131232566*/:
                    PerformanceRecordsFragment.this.testType = 2;
                    PerformanceRecordsFragment.this.refreshData();
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            // Choice mode 2 is ListView.CHOICE_MODE_MULTIPLE; in any other mode a tap opens the
            // tapped record's detail screen.
            if (PerformanceRecordsFragment.this.listView.getChoiceMode() != 2) {
                PerformanceL selected = (PerformanceL) PerformanceRecordsFragment.this.performances.get(i);
                Intent intent = new Intent(PerformanceRecordsFragment.this.getActivity(), PerformanceRecordActivity.class);
                intent.putExtra("PerformanceL", selected);
                PerformanceRecordsFragment.this.startActivity(intent);
            } else if (PerformanceRecordsFragment.this.listView.isItemChecked(i)) {
                PerformanceRecordsFragment.this.updateSelection(i, true);
                PerformanceRecordsFragment.this.adapter.notifyDataSetChanged();
            } else {
                PerformanceRecordsFragment.this.updateSelection(i, false);
                PerformanceRecordsFragment.this.adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Highlights the selected test type tab and reloads its records.
     */
    private void refreshData() {
        // Colors the chosen tab label blue and gives its icon the selected drawable, while the
        // other two get darkgray and their normal drawables; other values change no tab.
        switch (testType) {
            case 0:
                iv_se.setTextColor(getResources().getColor(R.color.blue));
                iv_acc.setTextColor(getResources().getColor(R.color.darkgray));
                iv_mar.setTextColor(getResources().getColor(R.color.darkgray));

                tv_se.setImageResource(R.drawable.performance_se_s_p);
                tv_acc.setImageResource(R.drawable.performance_acceleration_n);
                tv_mar.setImageResource(R.drawable.performance_marsh_n);
                break;
            case 1:
                iv_se.setTextColor(getResources().getColor(R.color.darkgray));
                iv_acc.setTextColor(getResources().getColor(R.color.blue));
                iv_mar.setTextColor(getResources().getColor(R.color.darkgray));
                tv_se.setImageResource(R.drawable.performance_se_n);
                tv_acc.setImageResource(R.drawable.performance_acceleration_s_p);
                tv_mar.setImageResource(R.drawable.performance_marsh_n);

                break;
            case 2:
                iv_se.setTextColor(getResources().getColor(R.color.darkgray));
                iv_acc.setTextColor(getResources().getColor(R.color.darkgray));
                iv_mar.setTextColor(getResources().getColor(R.color.blue));
                tv_se.setImageResource(R.drawable.performance_se_n);
                tv_acc.setImageResource(R.drawable.performance_acceleration_n);
                tv_mar.setImageResource(R.drawable.performance_marsh_s_p);
                break;
            default:
                break;
        }
        performances = performanceTool.queryByTestType(testType);
        adapter.setPerformances(performances);
        // Old positions point into the list just replaced, so the selection and the ListView
        // checks are both reset.
        selectedPositions.clear();
        listView.clearChoices();
        adapter.notifyDataSetChanged();
        // The empty layout is shown only when the query returns no records for this type.
        if(performances.size()==0)
            emptyLayout.setVisibility(View.VISIBLE);
        else
            emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Adds or removes one position so selectedPositions mirrors the checked rows without
     * duplicates. Example: with [1, 3], selecting 3 changes nothing, deselecting 3 gives [1],
     * selecting 5 gives [1, 5].
     */
    private void updateSelection(int position, boolean selected) {
        int indexOf = this.selectedPositions.indexOf(Integer.valueOf(position));
        if (indexOf != -1) {
            if (!selected) {
                // Removes by the index found above, not by the position value, so the right entry
                // goes even when values and indexes differ.
                this.selectedPositions.remove(indexOf);
            }
        } else if (selected) {
            this.selectedPositions.add(Integer.valueOf(position));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept in rootView so onViewCreated can look up
        // children from it.
        rootView = inflater.inflate(R.layout.activity_performance_records_fragment, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so records added or deleted on other screens, such as the detail
        // activity, show up here.
        refreshData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every field used by refreshData and the listeners is bound here, which Android runs
        // before onResume.
        iv_se = (TextView) rootView.findViewById(R.id.iv_se);
        iv_acc = (TextView) rootView.findViewById(R.id.iv_acc);
        iv_mar = (TextView) rootView.findViewById(R.id.iv_mar);

        iv_se.setOnClickListener(typeClickListener);
        iv_acc.setOnClickListener(typeClickListener);
        iv_mar.setOnClickListener(typeClickListener);

        tv_se = (ImageView) rootView.findViewById( R.id.tv_se);
        tv_acc = (ImageView) rootView.findViewById(R.id.tv_acc);
        tv_mar = (ImageView) rootView.findViewById(R.id.tv_mar);

        listView = (ListView)  rootView.findViewById(R.id.list);

        // Starts with an empty list; refreshData in onResume fills it with real records.
        performances = new ArrayList<>();
        adapter = new PerformanceAdapter(getActivity(), performances, listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Created before any listener can fire, since updateSelection and toggleEditMode read it.
        selectedPositions = new ArrayList<>();

        toolbarOperations = rootView.findViewById(R.id.operations);
        rootView.findViewById(R.id.select_all).setOnClickListener(operationClickListener);
        rootView.findViewById(R.id.delete).setOnClickListener(operationClickListener);

        performanceTool = PerformanceTool.getOutInstance();

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.null_layout_perf);
    }

    /**
     * Visibility 0 is View.VISIBLE and 8 is View.GONE; choice mode 0 is CHOICE_MODE_NONE and 2 is
     * CHOICE_MODE_MULTIPLE. A visible toolbar means edit mode is on, so the toolbar is hidden and
     * the list returns to plain taps.
     */
    public void toggleEditMode() {
        if (this.toolbarOperations.getVisibility() == 0) {
            this.toolbarOperations.setVisibility(8);
            this.listView.setChoiceMode(0);
        }
        else {
            // Entering edit mode empties selectedPositions and ends with clearChoices, so no row
            // starts checked.
            this.toolbarOperations.setVisibility(0);
            this.listView.setChoiceMode(2);
            this.selectedPositions.clear();
            this.listView.setItemChecked(0, true);
            this.listView.clearChoices();
         }
        // Redraws rows so the adapter, which was given the list view, can show or hide selection
        // state for the new mode.
        this.adapter.notifyDataSetChanged();
    }
}
