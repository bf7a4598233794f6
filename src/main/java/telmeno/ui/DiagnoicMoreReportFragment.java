/*
 * Lists the stored diagnostic reports of the current vehicle and supports an edit mode with
 * per-row checks, select-all and bulk deletion. Each row's value string holds its state: "1"
 * outside edit mode, "2" unchecked and "3" checked in edit mode. Entering edit mode, tapping,
 * select-all, cancel, back and the delete callback all move rows between these states.
 * onViewCreated binds the views and creates mItems before onActivityCreated loads the reports and
 * registers a receiver that reloads them. Outside edit mode a tap opens the report detail by its
 * id.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.ConfirmCallback;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.SelectItem;
import telmeno.ui.adapter.BackActionListener;
import telmeno.ui.adapter.SelectItemAdapter6;
import telmeno.ui.diagnoic.DiagnoicReportDetail;

import java.util.ArrayList;

public class DiagnoicMoreReportFragment extends Fragment implements View.OnClickListener, BackActionListener {
    private ListView mListView;
    private ArrayList<SelectItem> mItems;
    private SelectItemAdapter6 mAdapter;
    private RelativeLayout mEmptyLayout;
    private RelativeLayout mSelectLayout;
    private RelativeLayout mEditLayout;
    private TextView mTitleText;
    private ImageView mCancelButton;
    private ImageView mDeleteButton;
    private ImageView mSelectAllButton;
    private BroadcastReceiver mReceiver;
    /**
     * Reports matching the current vehicle, rebuilt on every load.
     */
    private ArrayList<DiagnoicReportL> mReports;

    private boolean mEditMode;
    /**
     * Mirrors the select-all icon, so the next press knows whether to check or uncheck all rows.
     */
    private boolean mSelectAllChecked = false;

    /**
     * Runs after the delete confirmation; only result 0 removes the checked rows, and any other
     * result leaves the rows and edit mode untouched.
     */
    private ConfirmCallback mDeleteCallback = new ConfirmCallback() {
        @Override
        public void onResult(int result) {
            switch (result) {
                case 0: {
                    // Walks backwards so that removing a row does not shift rows not yet visited,
                    // for example values [3, 2, 3] remove index 2 and then index 0.
                    for (int j = mItems.size() - 1; j >= 0; j--) {
                        if (mItems.get(j).getValue().equals("3")) {
                            // The report is deleted by the time string held in the row content.
                            DiagnoicReportTool.getOutInstance().deletaByTime(mItems.get(j).getContent());
                            mItems.remove(j);
                        }
                    }
                    // Surviving rows return to state "1" because edit mode ends here.
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setValue("1");
                    }
                    mAdapter.notifyDataSetChanged();
                    mEditMode = false;
                    mEditLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setVisibility(View.GONE);
                    mSelectAllButton.setVisibility(View.GONE);
                    if (mItems.size() == 0) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        mEmptyLayout.setVisibility(View.GONE);
                    }

                }
                default:
                    break;
            }
        }

    };

    /**
     * 加载诊断报告数据，依据车辆编号过滤
     */
    private void loadReports() {
        mReports = new ArrayList<>();
        mItems.clear();

        // Filter key for the reports: vehicle number 2 when auto-reconnect is on, otherwise the
        // timestamp value.
        long vehicleNum2 = VehicleConnectionManager.getInstance().getVehicleNum2();
        if (!VehicleConnectionManager.getInstance().isAutoReconnect()) {
            vehicleNum2 = VehicleConnectionManager.getInstance().getTimestampValue();
        }

        ArrayList<DiagnoicReportL> allReports = DiagnoicReportTool.getOutInstance().querryAll();
        for (DiagnoicReportL r : allReports) {
            // The row's boxed vehicle number is unboxed here before it is compared.
            if (r.getVehicleNum().longValue() == vehicleNum2) {
                mReports.add(r);
            }
        }

        if (mReports != null && mReports.size() != 0) {
            // Rows are built last-to-first, so a query result [A, B, C] is shown as C, B, A.
            for (int i = mReports.size() - 1; i >= 0; i--) {
                SelectItem item = new SelectItem();
                item.setContent(mReports.get(i).getTime()).setValue("1").setId(mReports.get(i).getId());
                mItems.add(item);
            }
        }

        if (mItems.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
        }

        mAdapter.setItems(mItems);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void handleBack() {
        // Same reset as the cancel button: in edit mode it leaves edit mode, and otherwise it
        // closes the host activity.
        if (mEditMode) {
            mEditLayout.setVisibility(View.VISIBLE);
            mDeleteButton.setVisibility(View.GONE);
            mSelectAllButton.setVisibility(View.GONE);
            mEditMode = false;
            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).setValue("1");
            }
            mAdapter.notifyDataSetChanged();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Depends on the views and mItems that onViewCreated set up, which runs first.
        mTitleText.setText(getResources().getString(R.string.dialog_more_history_report));
        loadReports();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mEditMode) {
                    boolean isAllSelected = false;
                    // In edit mode a tap toggles the row between "2" and "3".
                    if (mItems.get(position).getValue().equals("2")) {
                        mItems.get(position).setValue("3");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mItems.get(position).setValue("2");
                        mAdapter.notifyDataSetChanged();
                    }

                    // Stops at the first unchecked row. All rows count as selected only when the
                    // loop ends without meeting a "2", so an empty list stays false; for example
                    // [3, 2] stops at index 1 and resets the icon.
                    for (int i = 0; i < mItems.size(); i++) {
                        if (mItems.get(i).getValue().equals("2")) {
                            isAllSelected = false;
                            mSelectAllButton.setImageResource(R.drawable.ic_select_item);
                            break;
                        }
                        isAllSelected = true;
                    }
                    if (isAllSelected) {
                        mSelectAllButton.setImageResource(R.drawable.ic_select_itemed);
                        mSelectAllChecked = true;
                    } else {
                        mSelectAllChecked = false;
                    }

                } else {
                    Intent intent = new Intent(getActivity(), DiagnoicReportDetail.class);
                    Long num = mItems.get(position).getId();
                    // An id of -1 opens no detail screen; any other id is passed under "position".
                    if (num != -1) {
                        intent.putExtra("position", num);
                        startActivity(intent);
                    }
                }

            }
        });
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only type 33 with value 1 reloads the list, which also clears any edit-mode
                // states.
                int type = intent.getIntExtra("type", -1);
                switch (type) {
                    case 33: {
                        int value = intent.getIntExtra("value", -1);
                        switch (value) {
                            case 1: {
                                loadReports();
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        IntentFilter baseFilter = new IntentFilter();
        baseFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered on the host activity and unregistered in onDestroy.
        getActivity().registerReceiver(mReceiver, baseFilter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When hosted by this activity the fragment registers itself as the back handler, so
        // handleBack receives back presses.
        if (getActivity() instanceof MainFregmentReplaceActivity) {
            ((MainFregmentReplaceActivity) getActivity()).setBackPressHandler(this);
            ((MainFregmentReplaceActivity) getActivity()).setBackHandlerEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (mEditMode) {
                    mEditLayout.setVisibility(View.VISIBLE);
                    mDeleteButton.setVisibility(View.GONE);
                    mSelectAllButton.setVisibility(View.GONE);
                    mEditMode = false;
                    for (int i = 0; i < mItems.size(); i++) {
                        mItems.get(i).setValue("1");
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.rl_edit:
                // Edit mode is entered only when at least one row exists, and every row starts
                // unchecked.
                if (!mEditMode) {
                    if (mItems.size() > 0) {
                        mEditLayout.setVisibility(View.GONE);
                        mDeleteButton.setVisibility(View.VISIBLE);
                        mSelectAllButton.setVisibility(View.VISIBLE);
                        mSelectAllButton.setImageResource(R.drawable.ic_select_item);
                        mEditMode = true;
                        for (int i = 0; i < mItems.size(); i++) {
                            mItems.get(i).setValue("2");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.delete:
                if (mEditMode) {
                    // Counts the checked rows for the confirmation dialog, for example 5 rows with
                    // 2 checked give showActionDialog(5, 2, ...).
                    int i, number = 0;
                    for (i = mItems.size() - 1; i >= 0; i--) {
                        if (mItems.get(i).getValue().equals("3")) {
                            number++;
                        }
                    }
                    VehicleConnectionManager.getInstance().showActionDialog(mItems.size(), number, getActivity(), mDeleteCallback, "");
                }

                break;
            case R.id.id_select_all:
                if (mEditMode) {
                    // Toggles between unchecking all rows ("2") and checking all rows ("3"), and
                    // keeps the icon and flag in step.
                    if (mSelectAllChecked) {
                        mSelectAllButton.setImageResource(R.drawable.ic_select_item);
                        for (int i = 0; i < mItems.size(); i++) {
                            mItems.get(i).setValue("2");
                        }
                        mAdapter.notifyDataSetChanged();
                        mSelectAllChecked = false;
                    } else {
                        mSelectAllButton.setImageResource(R.drawable.ic_select_itemed);
                        for (int i = 0; i < mItems.size(); i++) {
                            mItems.get(i).setValue("3");
                        }
                        mAdapter.notifyDataSetChanged();
                        mSelectAllChecked = true;
                    }
                }

                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_diagnoic_more_report, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(R.id.lv_report);
        mAdapter = new SelectItemAdapter6(getActivity());
        // Created here so that loadReports can clear and refill it later in onActivityCreated.
        mItems = new ArrayList<>();

        mSelectLayout = view.findViewById(R.id.rl_cancel);
        mSelectLayout.setOnClickListener(this);
        mCancelButton = view.findViewById(R.id.cancel);
        mCancelButton.setOnClickListener(this);
        mEditLayout = view.findViewById(R.id.rl_edit);
        mEditLayout.setOnClickListener(this);
        mDeleteButton = view.findViewById(R.id.delete);
        mDeleteButton.setOnClickListener(this);
        mSelectAllButton = view.findViewById(R.id.id_select_all);
        mSelectAllButton.setOnClickListener(this);
        mEditMode = false;
        mEmptyLayout = view.findViewById(R.id.rl_report_empty);
        mTitleText = view.findViewById(R.id.title);

    }

}
