/*
 * Lets the user configure four graph slots and a shared refresh frequency. Each slot has a
 * data-source row, enable and smooth switches and a colour swatch. Every edit reads the full graph
 * list from the DiagnosisDataManager singleton, changes one entry and saves the whole list back,
 * so the stored list is the only state kept between screens. Choosing a data source starts
 * DashboardsSelectActivity; selectedGraphIndex records which slot the returned result belongs to,
 * and it is kept across recreation. onResume reloads names, switch states and the refresh
 * frequency from storage, so the screen always shows what was last saved.
 */
package telmeno.ui.performance;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.DiagnosisDataManager;
import telmeno.dal.Graph;
import telmeno.dal.PidTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.DashboardsSelectActivity;
import app.diag.decode.PrefsUtil;

import ch.ielse.view.SwitchView;

import com.jrummyapps.android.colorpicker.ColorPickerDialog;
import com.jrummyapps.android.colorpicker.ColorPickerDialogListener;

import java.util.List;

public class PerformanceGraphsSettingActivity extends BaseActivity implements View.OnClickListener{
    private TextView pidNameView0,pidNameView1,pidNameView2,pidNameView3;
    private SwitchView enableSwitch0,enableSwitch1,enableSwitch2,enableSwitch3;
    private SwitchView smoothSwitch0,smoothSwitch1,smoothSwitch2,smoothSwitch3;
    private View pidRow0,pidRow1,pidRow2,pidRow3;
    private ImageView backButton;
    private RelativeLayout colorRow0,colorRow1,colorRow2,colorRow3;
    private ImageView colorView0,colorView1,colorView2,colorView3;
    private TextView refreshFrequencyText;
    private View refreshFrequencyRow, refreshFrequencyDialog;
    private EditText refreshFrequencyInput;

    /**
     * Singleton store that loads and saves the graph list; it is fetched in initViews, so it is
     * null until onCreate has run.
     */
    private DiagnosisDataManager graphManager;

    /**
     * Slot (0..3) whose data-source picker is open; -1 means none has been chosen yet, and
     * onActivityResult indexes the list with it directly.
     */
    private int selectedGraphIndex=-1;

    /**
     * Binds the four rows of widgets to this activity's handlers and paints each colour swatch
     * from the stored graphs; names and switch states are filled later in onResume.
     */
    private void initViews() {
        graphManager= DiagnosisDataManager.getInstance();
        pidRow0= findViewById(R.id.row_pid0);
        pidRow1= findViewById(R.id.row_pid1);
        pidRow2= findViewById(R.id.row_pid2);
        pidRow3= findViewById(R.id.row_pid3);
        pidRow0.setOnClickListener(this);
        pidRow1.setOnClickListener(this);
        pidRow2.setOnClickListener(this);
        pidRow3.setOnClickListener(this);

        pidNameView0= findViewById(R.id.pid_name_0);
        pidNameView1= findViewById(R.id.pid_name_1);
        pidNameView2= findViewById(R.id.pid_name_2);
        pidNameView3= findViewById(R.id.pid_name_3);
        enableSwitch0= findViewById(R.id.enable_0);
        enableSwitch1= findViewById(R.id.enable_1);
        enableSwitch2= findViewById(R.id.enable_2);
        enableSwitch3= findViewById(R.id.enable_3);
        smoothSwitch0= findViewById(R.id.smooth_0);
        smoothSwitch1= findViewById(R.id.smooth_1);
        smoothSwitch2= findViewById(R.id.smooth_2);
        smoothSwitch3= findViewById(R.id.smooth_3);
        // Every switch shares one listener, which tells slots apart by view id, so a new switch
        // needs both a listener registration and a case in stateChangedListener.
        enableSwitch0.setOnStateChangedListener(stateChangedListener);
        enableSwitch1.setOnStateChangedListener(stateChangedListener);
        enableSwitch2.setOnStateChangedListener(stateChangedListener);
        enableSwitch3.setOnStateChangedListener(stateChangedListener);
        smoothSwitch0.setOnStateChangedListener(stateChangedListener);
        smoothSwitch1.setOnStateChangedListener(stateChangedListener);
        smoothSwitch2.setOnStateChangedListener(stateChangedListener);
        smoothSwitch3.setOnStateChangedListener(stateChangedListener);
        // Clicks on the switches also reach onClick, which flips the switch state itself.
        enableSwitch0.setOnClickListener(this);
        enableSwitch1.setOnClickListener(this);
        enableSwitch2.setOnClickListener(this);
        enableSwitch3.setOnClickListener(this);
        smoothSwitch0.setOnClickListener(this);
        smoothSwitch1.setOnClickListener(this);
        smoothSwitch2.setOnClickListener(this);
        smoothSwitch3.setOnClickListener(this);
        backButton =  findViewById(R.id.graph_setting_back);
        backButton.setOnClickListener(this);

        refreshFrequencyRow=findViewById(R.id.row_refresh_frequency);
        refreshFrequencyText= findViewById(R.id.refresh_frequency);
        refreshFrequencyRow.setOnClickListener(this);
        // The refresh-frequency dialog is a view inside this layout that is shown or hidden, not a
        // separate window.
        refreshFrequencyDialog= findViewById(R.id.refresh_frequency_dialog);
        refreshFrequencyInput= findViewById(R.id.refresh_frequency_input);
        findViewById(R.id.refresh_frequency_cancel).setOnClickListener(this);
        findViewById(R.id.refresh_frequency_submit).setOnClickListener(this);


        colorRow0= findViewById(R.id.row_color_0);
        colorRow1=findViewById(R.id.row_color_1);
        colorRow2=findViewById(R.id.row_color_2);
        colorRow3=findViewById(R.id.row_color_3);
        colorRow0.setOnClickListener(this);
        colorRow1.setOnClickListener(this);
        colorRow2.setOnClickListener(this);
        colorRow3.setOnClickListener(this);
        colorView0= findViewById(R.id.color_view_0);
        colorView1= findViewById(R.id.color_view_1);
        colorView2= findViewById(R.id.color_view_2);
        colorView3= findViewById(R.id.color_view_3);


        // Only indexes 0 to 3 have a swatch, so extra graphs are ignored, and if fewer than four
        // are stored the remaining swatches keep their layout colour.
        List<Graph> graphs=graphManager.getGraphs(this);
        for (int i = 0; i <graphs.size(); i++) {
            switch (i){
                case 0:
                    colorView0.setBackgroundColor(graphs.get(i).getColor());
                    break;
                case 1:
                    colorView1.setBackgroundColor(graphs.get(i).getColor());
                    break;
                case 2:
                    colorView2.setBackgroundColor(graphs.get(i).getColor());
                    break;
                case 3:
                    colorView3.setBackgroundColor(graphs.get(i).getColor());
                    break;
            }
        }




    }
    /**
     * Turns switch changes into stored settings: the view id selects the slot (0..3) and whether
     * the enable or smooth flag changes, and the new switch state gives the value.
     */
    private SwitchView.OnStateChangedListener stateChangedListener =new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(SwitchView view) {
            // Each case reloads the list, so a change here is applied on top of whatever was last
            // saved, including edits made by other handlers; get(n) needs at least n+1 stored
            // graphs.
            switch (view.getId()){
                case R.id.enable_0:
                    List<Graph> graphs = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs.get(0).setEnable(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs);
                    break;
                case R.id.enable_1:
                    List<Graph> graphs2 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs2.get(1).setEnable(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs2);
                    break;
                case R.id.enable_2:
                    List<Graph> graphs3 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs3.get(2).setEnable(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs3);
                    break;
                case R.id.enable_3:
                    List<Graph> graphs4 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs4.get(3).setEnable(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs4);
                    break;
                case R.id.smooth_0:
                    List<Graph> graphs5 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs5.get(0).setSmooth(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs5);
                    break;
                case R.id.smooth_1:
                    List<Graph> graphs6 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs6.get(1).setSmooth(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs6);
                    break;
                case R.id.smooth_2:
                    List<Graph> graphs7 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs7.get(2).setSmooth(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs7);
                    break;
                case R.id.smooth_3:
                    List<Graph> graphs8 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs8.get(3).setSmooth(true);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs8);
                    break;
            }

        }
        @Override
        public void toggleToOff(SwitchView view) {
            // Mirrors toggleToOn, writing false instead of true for the same id-to-slot mapping.
            switch (view.getId()){
                case R.id.enable_0:
                    List<Graph> graphs = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs.get(0).setEnable(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs);
                    break;
                case R.id.enable_1:
                    List<Graph> graphs2 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs2.get(1).setEnable(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs2);
                    break;
                case R.id.enable_2:
                    List<Graph> graphs3 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs3.get(2).setEnable(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs3);
                    break;
                case R.id.enable_3:
                    List<Graph> graphs4 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs4.get(3).setEnable(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs4);
                    break;
                case R.id.smooth_0:
                    List<Graph> graphs5 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs5.get(0).setSmooth(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs5);
                    break;
                case R.id.smooth_1:
                    List<Graph> graphs6 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs6.get(1).setSmooth(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs6);
                    break;
                case R.id.smooth_2:
                    List<Graph> graphs7 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs7.get(2).setSmooth(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs7);
                    break;
                case R.id.smooth_3:
                    List<Graph> graphs8 = graphManager.getGraphs(PerformanceGraphsSettingActivity.this);
                    graphs8.get(3).setSmooth(false);
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs8);
                    break;
            }
        }
    };
    /**
     * Opens a colour picker for one slot, starting from that slot's stored colour, with an alpha
     * slider and no presets.
     */
    private void showColorPicker(final int position) {
        // This list is loaded once when the picker opens, and the listener below changes and saves
        // this same instance, not a fresh read.
        final List<Graph> graphs = graphManager.getGraphs(this);
        final int color= graphs.get(position).getColor();
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.setColor(color);
        builder.setDialogTitle(R.string.md_custom_color);
        builder.setDialogType(0);
        builder.setShowAlphaSlider(true);
        builder.setAllowPresets(false);
        ColorPickerDialog fragment = builder.create();
        fragment.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onDialogDismissed(int dialogId) {

            }

            @Override
            public void onColorSelected(int dialogId, int color) {
                // Updates the captured list and the matching swatch, then saves; any exception
                // here, for example an index outside the list, is swallowed, so nothing is stored
                // and no error is shown.
                try {
                    graphs.get(position).setColor(color);
                    switch (position){
                        case 0:
                            colorView0.setBackgroundColor(color);
                            break;
                        case 1:
                            colorView1.setBackgroundColor(color);
                            break;
                        case 2:
                            colorView2.setBackgroundColor(color);
                            break;
                        case 3:
                            colorView3.setBackgroundColor(color);
                            break;
                    }
                    // Saving after the swatch update means the screen and storage only match when
                    // both steps complete.
                    graphManager.saveGraphs(PerformanceGraphsSettingActivity.this,graphs);
                } catch (Exception e) {}

            }
        });
        // If showing the dialog throws, the exception is ignored and no picker appears.
        try {
            fragment.show(getFragmentManager(), "color-picker-dialog");
        } catch (Exception e) {}

    }
    /**
     * Handles the data-source picker result: only RESULT_OK with request code 100 is acted on, so
     * a cancelled picker leaves the slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK){
            switch (requestCode){
                case 100:
                    // A missing "pid" extra yields 0, which is then looked up and stored like any
                    // other pid.
                    int pid=data.getIntExtra("pid",0);
                    String name= PidTool.getOutInstance().getShortNameByPid(pid);
                    List<Graph> graphs=graphManager.getGraphs(this);
                    // selectedGraphIndex was set by the row click that started the picker and is
                    // restored in onCreate if the activity was recreated in between.
                    graphs.get(selectedGraphIndex).setPid(pid);
                    graphs.get(selectedGraphIndex).setPidName(name);
                    graphManager.saveGraphs(this,graphs);

                    // Only the label for the chosen slot is refreshed here; onResume will also
                    // reload all labels from storage.
                    switch (selectedGraphIndex){
                        case 0:
                            pidNameView0.setText(""+name);
                            break;
                        case 1:
                            pidNameView1.setText(""+name);
                            break;
                        case 2:
                            pidNameView2.setText(""+name);
                            break;
                        case 3:
                            pidNameView3.setText(""+name);
                            break;
                    }
                    break;
            }

        }
    }

    /**
     * Single click handler for every clickable view; the view id selects the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.graph_setting_back:
                finish();
                break;
            // Tapping a switch flips its opened state directly, with no saving in this handler.
            case R.id.enable_0:
                enableSwitch0.setOpened(!enableSwitch0.isOpened());
                break;
            case R.id.enable_1:
                enableSwitch1.setOpened(!enableSwitch1.isOpened());
                break;
            case R.id.enable_2:
                enableSwitch2.setOpened(!enableSwitch2.isOpened());
                break;
            case R.id.enable_3:
                enableSwitch3.setOpened(!enableSwitch3.isOpened());
                break;
            case R.id.smooth_0:
                smoothSwitch0.setOpened(!smoothSwitch0.isOpened());
                break;
            case R.id.smooth_1:
                smoothSwitch1.setOpened(!smoothSwitch1.isOpened());
                break;
            case R.id.smooth_2:
                smoothSwitch2.setOpened(!smoothSwitch2.isOpened());
                break;
            case R.id.smooth_3:
                smoothSwitch3.setOpened(!smoothSwitch3.isOpened());
                break;
            // Each row records its slot, then opens DashboardsSelectActivity with extra "type" 4
            // and the slot's stored pid, and waits for a result under request code 100, which
            // onActivityResult handles.
            case R.id.row_pid0:
                selectedGraphIndex=0;
                int pid=graphManager.getGraphs(this).get(selectedGraphIndex).getPid();
                Intent intent=new Intent(this,DashboardsSelectActivity.class);
                intent.putExtra("type",4);
                intent.putExtra("pid",pid);
                startActivityForResult(intent,100);
                break;
            case R.id.row_pid1:
                selectedGraphIndex=1;
                int pid1=graphManager.getGraphs(this).get(selectedGraphIndex).getPid();
                Intent intent1=new Intent(this,DashboardsSelectActivity.class);
                intent1.putExtra("type",4);
                intent1.putExtra("pid",pid1);
                startActivityForResult(intent1,100);
                break;
            case R.id.row_pid2:
                selectedGraphIndex=2;
                int pid2=graphManager.getGraphs(this).get(selectedGraphIndex).getPid();
                Intent intent2=new Intent(this,DashboardsSelectActivity.class);
                intent2.putExtra("type",4);
                intent2.putExtra("pid",pid2);
                startActivityForResult(intent2,100);
                break;
            case R.id.row_pid3:
                selectedGraphIndex=3;
                int pid3=graphManager.getGraphs(this).get(selectedGraphIndex).getPid();
                Intent intent3=new Intent(this,DashboardsSelectActivity.class);
                intent3.putExtra("type",4);
                intent3.putExtra("pid",pid3);
                startActivityForResult(intent3,100);
                break;
            // Prefills the input with the value currently shown, then reveals the inline dialog.
            case R.id.row_refresh_frequency:
                refreshFrequencyInput.setText(refreshFrequencyText.getText());
                refreshFrequencyDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.refresh_frequency_cancel:
                refreshFrequencyDialog.setVisibility(View.GONE);
                break;
            // The label takes the typed text before it is checked, so invalid input stays visible
            // until onResume reloads the stored value.
            case R.id.refresh_frequency_submit:
                refreshFrequencyText.setText(refreshFrequencyInput.getText());
                refreshFrequencyDialog.setVisibility(View.GONE);

                // Example: "5" parses to 5 and is saved; "", "abc" or " 5" throw and become 0;
                // "-2" parses but fails the check below, so in none of these cases does the stored
                // value change.
                int refreshFrequencyValue;
                try {
                    refreshFrequencyValue=Integer.parseInt(refreshFrequencyText.getText().toString());
                } catch (NumberFormatException e) {
                    // empty or non-numeric input is not saved
                    refreshFrequencyValue=0;
                }
                if(refreshFrequencyValue>0){
                    PrefsUtil.putPref(this,"RefreshFrequency",refreshFrequencyValue);
                }

                break;
            // Each colour row opens the picker for its own slot index.
            case  R.id.row_color_0:
                showColorPicker(0);
                break;
            case  R.id.row_color_1:
                showColorPicker(1);
                break;
            case  R.id.row_color_2:
                showColorPicker(2);
                break;
            case  R.id.row_color_3:
                showColorPicker(3);
                break;
        }
    }

    /**
     * The slot index is restored before the views are built, so a picker result arriving after
     * recreation still targets the right slot.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            selectedGraphIndex = savedInstanceState.getInt("selectedGraphIndex", -1);
        }
        setContentView(R.layout.activity_wave_setting);
        initViews();
    }

    /**
     * Keeps selectedGraphIndex across recreation while the data-source picker is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selectedGraphIndex", selectedGraphIndex);
    }

    /**
     * Reloads the four rows from storage each time the screen becomes visible, which also picks up
     * the result of a returning picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        List<Graph> graphs= graphManager.getGraphs(this);
        for (int i = 0; i <graphs.size(); i++) {
            Graph graph=graphs.get(i);
            switch (i){
                case 0:
                    pidNameView0.setText(graph.getPidName());
                    enableSwitch0.setOpened(graph.isEnable());
                    smoothSwitch0.setOpened(graph.isSmooth());
                    break;
                case 1:
                    pidNameView1.setText(graph.getPidName());
                    enableSwitch1.setOpened(graph.isEnable());
                    smoothSwitch1.setOpened(graph.isSmooth());
                    break;
                case 2:
                    pidNameView2.setText(graph.getPidName());
                    enableSwitch2.setOpened(graph.isEnable());
                    smoothSwitch2.setOpened(graph.isSmooth());
                    break;
                case 3:
                    pidNameView3.setText(graph.getPidName());
                    enableSwitch3.setOpened(graph.isEnable());
                    smoothSwitch3.setOpened(graph.isSmooth());
                    break;
            }
        }


        // A stored refresh frequency is shown when present; otherwise 3.
        int sum= (int)PrefsUtil.getPref(this,"RefreshFrequency",3);
        refreshFrequencyText.setText(""+sum);

    }
}
