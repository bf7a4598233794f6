package telmeno.ui3110;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.ui.BaseActivity;
import telmeno.ui3110.adapter.StringValueAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * History fault screen that shows historyList through StringValueAdapter.
 */
public class HistoryFault3110Activity extends BaseActivity {
    private TextView titleView;
    private RelativeLayout backLayout;
    private RecyclerView recyclerView;
    private StringValueAdapter adapter;
    private List<String> historyList = new ArrayList<>();

    private void initData() {
        titleView.setText("历史故障");
        // The codes of every saved diagnosis record, in the order the record keeps its three
        // groups; a group the record holds no code of is stored as null. The rows are added after
        // the adapter received this list in initViews, so the adapter is told to refresh below.
        for (DiaRecordL record : DiaRecordTool.getOutInstance().querryAll()) {
            for (List<String> codes : Arrays.asList(record.getCodeOne(), record.getCodeTwo(), record.getCodeThree())) {
                if (codes != null) {
                    historyList.addAll(codes);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(2131231243);
        titleView = (TextView) findViewById(2131233590);
        recyclerView = (RecyclerView) findViewById(2131232827);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is given historyList itself, so the list must exist before this line. It is
        // created where it is declared.
        adapter = new StringValueAdapter(this, historyList);
        adapter.configureRecyclerView(recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361857);
        // initViews creates the adapter that initData notifies. Swapping the two throws a
        // NullPointerException.
        initViews();
        initData();
    }
}
