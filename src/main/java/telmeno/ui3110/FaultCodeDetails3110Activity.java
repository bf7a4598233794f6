package telmeno.ui3110;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.ui.BaseActivity;
import telmeno.ui3110.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fault code detail screen that shows codeList through StringListAdapter.
 */
public class FaultCodeDetails3110Activity extends BaseActivity {
    private TextView titleView;
    private RelativeLayout backLayout;
    private RecyclerView recyclerView;
    private StringListAdapter adapter;
    private List<String> codeList = new ArrayList<>();

    private void initData() {
        titleView.setText("故障码详情");
        // The rows are added after the adapter was handed this list in initViews, so the adapter
        // is told to refresh below.
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
        codeList.add("1");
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
        // The adapter is given codeList itself, so codeList must already exist here. That is why
        // it is created where it is declared.
        adapter = new StringListAdapter(this, codeList);
        adapter.configureRecyclerView(recyclerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361847);
        // initViews creates the adapter that initData notifies. Swapping the two throws a
        // NullPointerException.
        initViews();
        initData();
    }
}
