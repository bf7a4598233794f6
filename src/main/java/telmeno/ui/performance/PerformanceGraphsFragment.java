/*
 * Plots live diagnostic values as scrolling line charts while the user records. Each screen
 * orientation has its own top and bottom chart. Graph slots 0 and 1 go on the top chart and slots
 * 2 and 3 on the bottom one, and both orientations get the same points so either can be shown
 * after a rotation. onViewCreated binds and styles the views, and onResume or starting a recording
 * rebuilds the data sets through reloadGraphs. recordValue caches each incoming value per graph
 * and, at most once per refresh interval, appends one point per enabled graph through addPoints.
 */
package telmeno.ui.performance;

import telmeno.R;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.Graph;
import app.diag.decode.PrefsUtil;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class PerformanceGraphsFragment extends Fragment {
	/**
	 * Result of computeOrientation, compared against Configuration.ORIENTATION_PORTRAIT to pick
	 * the visible layout and the chart whose data-set index is stored on each Graph.
	 */
	private int orientation;
	private View rootView;
	private RelativeLayout portraitLayout;
	private RelativeLayout landscapeLayout;
	/**
	 * Gates recordValue; flipped only by the toggle listener and stopRecording.
	 */
	private boolean recording = false;
	/**
	 * Top charts hold graph slots 0 and 1 and bottom charts slots 2 and 3, each pair duplicated
	 * for portrait and landscape.
	 */
	private LineChart portraitChartTop,   portraitChartBottom ;
	private LineChart landscapeChartTop,  landscapeChartBottom;
	/**
	 * Per-slot legend rows, shown or hidden by reloadGraphs according to Graph.isEnable().
	 */
	private View graph0PortraitPanel, graph1PortraitPanel, graph2PortraitPanel, graph3PortraitPanel;
	private View graph0LandscapePanel, graph1LandscapePanel, graph2LandscapePanel, graph3LandscapePanel;
	private View graph0PortraitColor, graph1PortraitColor, graph2PortraitColor, graph3PortraitColor;
	private View graph0LandscapeColor, graph1LandscapeColor, graph2LandscapeColor, graph3LandscapeColor;
	private TextView graph0PortraitName, graph1PortraitName, graph2PortraitName, graph3PortraitName;
	private TextView graph0LandscapeName, graph1LandscapeName, graph2LandscapeName, graph3LandscapeName;
	private ImageView   portraitToggle;
	private ImageView   landscapeToggle;
    /**
     * Time base for x labels, reset each time recording starts.
     */
    private long startTimeMillis;
	/**
	 * Time of the last plotted point; recordValue compares against it to throttle chart updates.
	 */
	private long lastUpdateMillis;
	/**
	 * Minimum whole seconds between plotted points, reloaded from the RefreshFrequency preference
	 * on each resume.
	 */
	private int refreshIntervalSeconds = 3;
	/**
	 * Stays null until the first reloadGraphs, so recordValue does nothing before that.
	 */
	private List<Graph> graphs = null;
	/**
	* Create an empty line dataset styled with the given colour.
	* @return LineDataSet
	*/
   // =============================================================================================
   private LineDataSet createDataSet( int colourID, boolean isSmooth )
   {
	   // Create dataset.
	   LineDataSet dataSet = new LineDataSet(null, "");
	   // Set styling.
	   dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
	   // The later setDrawCircles(true) is the one in effect, so points are drawn as white circles
	   // with a grey hole.
	   dataSet.setDrawCircles(false);
	   dataSet.setColor( colourID );
	   dataSet.setDrawCircles( true );
	   dataSet.setCircleColor(Color.WHITE);
	   dataSet.setLineWidth(1f);
	   dataSet.setCircleRadius(3.0f);
	   dataSet.setDrawCircleHole(true);
	   dataSet.setCircleColorHole(Color.rgb(121, 121, 121));
	   dataSet.setFillAlpha(128);
	   dataSet.setFillColor(ColorTemplate.getHoloBlue());
	   dataSet.setHighLightColor(Color.GREEN );
	   dataSet.setValueTextColor(colourID);
	   dataSet.setValueTextSize(10f);
	   dataSet.setDrawValues(false);
	   // Cubic intensity below applies only when isSmooth turns cubic drawing on.
	   dataSet.setDrawCubic( isSmooth );
	   dataSet.setCubicIntensity(0.2f);
	   // Return dataset.
	   return dataSet;
   }

	// ---------------------------------------------------------------------------------------------
    private void styleChart( LineChart  chart )
    {
        // Set visual attributes for the Chart.
	    chart.setGridBackgroundColor(Color.TRANSPARENT);
		// Blanking the description text and colour keeps the chart's corner label from showing.
		chart.setDescriptionColor(Color.TRANSPARENT);
		chart.setDescription("");
		
		XAxis x = chart.getXAxis();
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.chartTextColor));
		x.setTextColor(ContextCompat.getColor(getActivity(), R.color.chartTextColor));
		x.setTextSize(16.0f);
		x.setGridColor(Color.rgb(84, 84, 84));
		// This later call sets the X axis line colour that ends up in effect, replacing the
		// chartTextColor set above.
		x.setAxisLineColor(Color.rgb(159, 159, 159));
		x.setAxisLineWidth(4.0f);
		
        YAxis yLeft = chart.getAxisLeft();
        YAxis yRight = chart.getAxisRight();
	    yLeft.setGridColor(Color.rgb(84, 84, 84));
	    yLeft.setAxisLineColor(Color.WHITE);
	    yLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.chartTextColor));
	    yLeft.setTextSize(12.0f);
	    yRight.setGridColor(Color.rgb(84, 84, 84));
	    yLeft.setAxisLineWidth(2.0f);
	    yRight.setAxisLineColor(Color.WHITE);
	    yRight.setTextColor(ContextCompat.getColor(getActivity(), R.color.chartTextColor));
	    yRight.setTextSize(12.0f);
	    yRight.setAxisLineWidth(2.0f);
	    Legend l = chart.getLegend();
	    // A zero form size leaves no colour swatch beside the legend entries.
	    l.setFormSize( 0f );
    }

	// ---------------------------------------------------------------------------------------------
    private void addPoints( LineChart  chart, int x, List<Float > yPointsList )
     {
        // Needs the LineData that reloadGraphs installed; with no data sets the loop adds nothing,
        // but the X label is still appended.
        LineData data = chart.getData();
        List<LineDataSet> yValuesList = data.getDataSets();
        // With exactly two series, the second gets the right axis so each series is scaled on its
        // own axis.
        if ( yValuesList.size() == 2 )
        {
            yValuesList.get( 0 ).setAxisDependency( YAxis.AxisDependency.LEFT );
            yValuesList.get( 1 ).setAxisDependency( YAxis.AxisDependency.RIGHT );
        }
	    // Each data set takes the value at the same position in yPointsList, so the list must hold
	    // at least as many values as there are data sets.
	    for ( int i=0; i<yValuesList.size(); i++ )
        {
            LineDataSet set = data.getDataSetByIndex(i);
            // The entry's x index is the set's current entry count, so points are placed one slot
            // apart regardless of elapsed time; for example, the fourth point of a set lands at
            // index 3.
            data.addEntry( new Entry(yPointsList.get( i ), set.getEntryCount()), i );
        }
        // The X label is the elapsed seconds as text, for example "12".
        data.addXValue( "" + x );
		// The chart must recompute its bounds after the new entries before the visible range and
		// scroll position are applied.
		chart.notifyDataSetChanged();
		// Keeps the viewport to at most 9 x steps so the chart scrolls instead of squeezing all
		// points.
		chart.setVisibleXRangeMaximum( 9 );
		chart.moveViewToX( x );
    }
	// =============================================================================================
	private void reloadGraphs( )
	{
		// The list is kept in the graphs field for recordValue, and each Graph's data-set index is
		// written back onto these same objects.
		graphs = DiagnosisDataManager.getInstance().getGraphs( getActivity() );
		// Clear both charts.
		portraitChartTop.clear();
		// Each chart gets its own fresh LineData, since a data object is not shared between the
		// portrait and landscape charts. Any points already plotted are discarded.
		landscapeChartTop.clear();
		LineData data = new LineData();
		data.setValueTextColor( Color.WHITE );
		portraitChartTop.setData( data );
		data = new LineData();
		data.setValueTextColor( Color.WHITE );
		landscapeChartTop.setData( data );

		portraitChartBottom.clear();
		landscapeChartBottom.clear();
		data = new LineData();
		data.setValueTextColor( Color.WHITE );
		portraitChartBottom.setData( data );
		data = new LineData();
		data.setValueTextColor( Color.WHITE );
		landscapeChartBottom.setData( data );

		// Data sets are added in list order, so a chart's data-set order follows the order of
		// enabled graphs in the list. An index outside 0 to 3 is skipped.
		for ( int i=0; i<graphs.size(); i++)
		{
			Graph graph = graphs.get(i);
			if ( graph.isEnable() )
			{
				switch ( graph.getIndex() )
				{
					case 0:
						graph0PortraitPanel.setVisibility( View.VISIBLE );
						graph0LandscapePanel.setVisibility( View.VISIBLE );
						graph0PortraitName.setText(graph.getPidName());
						graph0PortraitName.setTextColor(graph.getColor());
						graph0LandscapeName.setText(graph.getPidName());
						graph0LandscapeName.setTextColor(graph.getColor());
						graph0PortraitColor.setBackgroundColor(graph.getColor());
						graph0LandscapeColor.setBackgroundColor(graph.getColor());
						((LineData)portraitChartTop.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						((LineData)landscapeChartTop.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						// Both orientation charts receive data sets in the same order, so the
						// index taken from the currently visible chart also matches the other one.
						if ( orientation == Configuration.ORIENTATION_PORTRAIT )
							graphs.get(i).setDataSetIndex( ((LineData)portraitChartTop.getData()).getDataSetCount()-1) ;
						else
							graphs.get(i).setDataSetIndex( ((LineData)landscapeChartTop.getData()).getDataSetCount()-1) ;
						break;
					case 1:
						graph1PortraitPanel.setVisibility( View.VISIBLE );
						graph1LandscapePanel.setVisibility( View.VISIBLE );
						graph1PortraitName.setText(graph.getPidName());
						graph1PortraitName.setTextColor(graph.getColor());
						graph1LandscapeName.setText(graph.getPidName());
						graph1LandscapeName.setTextColor(graph.getColor());
						graph1PortraitColor.setBackgroundColor(graph.getColor());
						graph1LandscapeColor.setBackgroundColor(graph.getColor());
						((LineData)portraitChartTop.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						((LineData)landscapeChartTop.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						if ( orientation == Configuration.ORIENTATION_PORTRAIT )
							graphs.get(i).setDataSetIndex( ((LineData)portraitChartTop.getData()).getDataSetCount()-1) ;
						else
							graphs.get(i).setDataSetIndex( ((LineData)landscapeChartTop.getData()).getDataSetCount()-1) ;
						break;
					case 2:
						graph2PortraitPanel.setVisibility( View.VISIBLE );
						graph2LandscapePanel.setVisibility( View.VISIBLE );
						graph2PortraitName.setText(graph.getPidName());
						graph2PortraitName.setTextColor(graph.getColor());
						graph2LandscapeName.setText(graph.getPidName());
						graph2LandscapeName.setTextColor(graph.getColor());
						graph2PortraitColor.setBackgroundColor(graph.getColor());
						graph2LandscapeColor.setBackgroundColor(graph.getColor());
						((LineData)portraitChartBottom.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						((LineData)landscapeChartBottom.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						if ( orientation == Configuration.ORIENTATION_PORTRAIT )
							graphs.get(i).setDataSetIndex( ((LineData)portraitChartBottom.getData()).getDataSetCount()-1) ;
						else
							graphs.get(i).setDataSetIndex( ((LineData)landscapeChartBottom.getData()).getDataSetCount()-1) ;
						break;
					case 3:
						graph3PortraitPanel.setVisibility( View.VISIBLE );
						graph3LandscapePanel.setVisibility( View.VISIBLE );
						graph3PortraitName.setText(graph.getPidName());
						graph3PortraitName.setTextColor(graph.getColor());
						graph3LandscapeName.setText(graph.getPidName());
						graph3LandscapeName.setTextColor(graph.getColor());
						graph3PortraitColor.setBackgroundColor(graph.getColor());
						graph3LandscapeColor.setBackgroundColor(graph.getColor());
						((LineData)portraitChartBottom.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						((LineData)landscapeChartBottom.getData()).addDataSet( createDataSet( graph.getColor(), graph.isSmooth() ));
						if ( orientation == Configuration.ORIENTATION_PORTRAIT )
							graphs.get(i).setDataSetIndex( ((LineData)portraitChartBottom.getData()).getDataSetCount()-1) ;
						else
							graphs.get(i).setDataSetIndex( ((LineData)landscapeChartBottom.getData()).getDataSetCount()-1) ;
						break;
				}
			}
			else
			{
				// A disabled graph only hides its legend rows; no data set is created for it.
				switch ( graph.getIndex() )
				{
					case 0:
						graph0PortraitPanel.setVisibility( View.GONE );
						graph0LandscapePanel.setVisibility( View.GONE );
						break;
					case 1:
						graph1PortraitPanel.setVisibility( View.GONE );
						graph1LandscapePanel.setVisibility( View.GONE );
						break;
					case 2:
						graph2PortraitPanel.setVisibility( View.GONE );
						graph2LandscapePanel.setVisibility( View.GONE );
						break;
					case 3:
						graph3PortraitPanel.setVisibility( View.GONE );
						graph3LandscapePanel.setVisibility( View.GONE );
						break;
				}
			}
		}
	}
	// =============================================================================================

	// =============================================================================================
	public void stopRecording( )
	{
		// Does nothing when not recording. Icons go back to the idle image, and startTimeMillis is
		// left as is.
		if ( recording )
		{
			recording = !recording;
			portraitToggle.setImageResource( R.drawable.record );
			landscapeToggle.setImageResource( R.drawable.record );
		}
	}
	public boolean isRecording() { return recording; }
    /**
     * Takes a raw value for a PID and, while recording, caches it on every enabled graph with that
     * PID and plots the cached values once the refresh interval has passed.
     */
    public void recordValue( int pid, String value )
    {
        if ( !recording )
            return;
		// A value that does not parse as a float, including null, falls through the empty catch
		// and is recorded as 0.0.
		float val = 0.0f;
        try
		{
			val = Float.parseFloat(value);
		}
        catch ( Exception e ) {}

		if ( graphs != null )
		{
			for ( int i=0; i<graphs.size(); i++)
			{
				Graph graph = graphs.get(i);
				// Several enabled graphs sharing a PID all receive the value.
				if ( graph.getPid() == pid && graph.isEnable() )
					graph.setLastYValue( val );
			}
			long updateTimeMillis = System.currentTimeMillis();
			// Integer division floors to whole seconds; with an interval of 3, a gap of 2999 ms
			// gives 2 and is skipped, while 3000 ms gives 3 and plots.
			if ( (updateTimeMillis - lastUpdateMillis)/1000 >= refreshIntervalSeconds )
			{
				List<Float> topYPoints = new ArrayList<Float>();
				List<Float> bottomYPoints = new ArrayList<Float>();
				boolean topYSet = false;
				boolean bottomYSet = false;

				// Get the time of the point in seconds.
				int timeDiff = (int)(updateTimeMillis - startTimeMillis)/1000;

				for ( int i=0; i<graphs.size(); i++)
				{
					Graph graph = graphs.get(i);
					if (graph.isEnable() )
					{
						// Top or bottom is chosen by position in the list here, and each enabled
						// graph contributes its last cached value, or whatever value it held
						// before any reading arrived.
						if (i == 0 || i == 1)
						{
							topYPoints.add(graph.getLastYValue());
							topYSet = true;
						}
						else
						{
							bottomYPoints.add(graph.getLastYValue());
							bottomYSet = true;
						}
					}
				}
				if ( topYSet )
				{
					addPoints(portraitChartTop, timeDiff, topYPoints);
					addPoints(landscapeChartTop, timeDiff, topYPoints);
					// lastUpdateMillis advances only when something was plotted, so with no
					// enabled graphs each later call re-checks the interval.
					lastUpdateMillis = updateTimeMillis;
				}
				if ( bottomYSet )
				{
					addPoints(portraitChartBottom, timeDiff, bottomYPoints);
					addPoints(landscapeChartBottom, timeDiff, bottomYPoints);
					lastUpdateMillis = updateTimeMillis;
				}
			}
		}
    }

	 @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
		 	// Both layouts already hold the same data, so a rotation only swaps which layout is
		 	// visible.
		 	orientation = VehicleConnectionManager.getInstance().computeOrientation( getActivity() );
			if ( orientation == Configuration.ORIENTATION_PORTRAIT )
			{
				portraitLayout.setVisibility( View.VISIBLE );
				landscapeLayout.setVisibility( View.GONE );
			}
			else
			{
				portraitLayout.setVisibility( View.GONE );
				landscapeLayout.setVisibility( View.VISIBLE );
			}
	    }

	@Override
	@Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent; the returned root is also what onViewCreated searches for
		// every child view.
		rootView = inflater.inflate( R.layout.performance_graph_view, null );
        return rootView ;
    }

    @Override
    public void onResume()
	{
        super.onResume();
		reloadGraphs();
		// Read after reloadGraphs; the cast assumes PrefsUtil returns a numeric value, with 3 as
		// the default.
		refreshIntervalSeconds = (int)PrefsUtil.getPref( getActivity(), "RefreshFrequency", 3 );
    }

	private View.OnClickListener toggleClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			// Recording toggles only when getBtConnectState returns 2; otherwise a dialog is shown
			// and the recording flag is unchanged.
			if ( VehicleConnectionManager.getInstance().getBtConnectState() == 2 )
			{
				recording = !recording;
				if ( recording )
                {
					// Starting a recording rebuilds the charts and clears earlier points. The time
					// base is then reset, and setting lastUpdateMillis to the start time holds off
					// the first point for one interval.
					reloadGraphs( );
		            startTimeMillis = System.currentTimeMillis();
					lastUpdateMillis = startTimeMillis;
					portraitToggle.setImageResource( R.drawable.record_active );
					landscapeToggle.setImageResource( R.drawable.record_active );
                }
                else
                {
					portraitToggle.setImageResource( R.drawable.record );
					landscapeToggle.setImageResource( R.drawable.record );
                }
			}
			else
			{
				DiagnosisDataManager.getInstance().showDialogWithImage( getActivity(), VehicleConnectionManager.getInstance() );
			}
		}
	};

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both toggles share one listener, so either one flips the same recording state.
        portraitToggle = (ImageView) rootView.findViewById(R.id.recordToggle1);
		portraitToggle.setOnClickListener( toggleClickListener );
		landscapeToggle = (ImageView) rootView.findViewById(R.id.recordToggle2);
		landscapeToggle.setOnClickListener( toggleClickListener );

        portraitChartTop = (LineChart) rootView.findViewById(R.id.chart0);
        landscapeChartTop = (LineChart) rootView.findViewById(R.id.chart1);

		// Top-chart slot views use the ids graph0 to graph3, color0 to color3 and the graph0Name
		// to graph3Name labels, with portrait and landscape alternating.
		graph0PortraitName = (TextView) rootView.findViewById(R.id.graph0Name);
		graph0LandscapeName = (TextView) rootView.findViewById(R.id.graph1Name);
		graph1PortraitName = (TextView) rootView.findViewById(R.id.graph2Name);
		graph1LandscapeName = (TextView) rootView.findViewById(R.id.graph3Name);
  		graph0PortraitPanel = (View) rootView.findViewById(R.id.graph0);
		graph0LandscapePanel = (View) rootView.findViewById(R.id.graph1);
		graph1PortraitPanel = (View) rootView.findViewById(R.id.graph2);
		graph1LandscapePanel = (View) rootView.findViewById(R.id.graph3);
		graph0PortraitColor = (View) rootView.findViewById(R.id.color0);
		graph0LandscapeColor = (View) rootView.findViewById(R.id.color1);
		graph1PortraitColor = (View) rootView.findViewById(R.id.color2);
		graph1LandscapeColor = (View) rootView.findViewById(R.id.color3);
		
		// Bottom-chart slot views use graph4 to graph7, color4 to color7 and the graph2Name1,
		// graph3Name1, graph2Name2 and graph3Name2 labels.
		portraitChartBottom = (LineChart) rootView.findViewById(R.id.chart2);
        landscapeChartBottom = (LineChart) rootView.findViewById(R.id.chart3);
        graph2PortraitName = (TextView) rootView.findViewById(R.id.graph2Name1);
		graph2LandscapeName = (TextView) rootView.findViewById(R.id.graph3Name1);
		graph3PortraitName = (TextView) rootView.findViewById(R.id.graph2Name2);
		graph3LandscapeName = (TextView) rootView.findViewById(R.id.graph3Name2);
		graph2PortraitPanel = (View) rootView.findViewById(R.id.graph4);
		graph2LandscapePanel = (View) rootView.findViewById(R.id.graph5);
		graph3PortraitPanel = (View) rootView.findViewById(R.id.graph6);
		graph3LandscapePanel = (View) rootView.findViewById(R.id.graph7);
		graph2PortraitColor = (View) rootView.findViewById(R.id.color4);
		graph2LandscapeColor = (View) rootView.findViewById(R.id.color5);
		graph3PortraitColor = (View) rootView.findViewById(R.id.color6);
		graph3LandscapeColor = (View) rootView.findViewById(R.id.color7);

		// Styling uses getActivity for colour lookups, so it runs here, after the view exists, and
		// before onResume fills the charts.
		styleChart( portraitChartTop );
		styleChart( landscapeChartTop );
		styleChart( portraitChartBottom );
		styleChart( landscapeChartBottom );

		portraitLayout = (RelativeLayout)rootView.findViewById( R.id.portraitLayout);
		landscapeLayout = (RelativeLayout)rootView.findViewById( R.id.landscapeLayout);

		// Sets the initial layout the same way onConfigurationChanged does on later rotations.
		orientation = VehicleConnectionManager.getInstance().computeOrientation( getActivity() );
        if ( orientation == Configuration.ORIENTATION_PORTRAIT )
        {
        	portraitLayout.setVisibility( View.VISIBLE );
        	landscapeLayout.setVisibility( View.GONE );
        }
        else
        {
        	portraitLayout.setVisibility( View.GONE );
        	landscapeLayout.setVisibility( View.VISIBLE );
        }
	}

	/**
	 * Stops an active recording by clicking the toggle of the current orientation, so it goes
	 * through the same listener, connection check included.
	 */
	public void triggerToggle( )
	{
		if ( recording )
		{
			orientation = VehicleConnectionManager.getInstance().computeOrientation( getActivity() );
	        if ( orientation == Configuration.ORIENTATION_PORTRAIT )
	        	portraitToggle.performClick();
	        else
	        	landscapeToggle.performClick();
		}
	}
}
