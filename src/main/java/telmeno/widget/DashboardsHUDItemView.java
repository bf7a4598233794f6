/*
 * Draws one dashboard tile for a stored display record: a short PID name, its formatted value and
 * its units, stacked in a square sized by the view width and mirrored vertically in HUD mode.
 * loadData reads the record by id through DasTool and the name and units through PidTool. It picks
 * the three text colors either from a fixed set or from per-record codes, depending on a global
 * setting read from SaveTool. setValueValue formats a numeric string by PID and decimal count, and
 * the tile draws nothing once its record is marked for removal.
 */
package telmeno.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.PidTool;
import telmeno.dal.SaveTool;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;

import java.text.DecimalFormat;

public class DashboardsHUDItemView extends View {
    private Paint paint = new Paint();
    /**
     * When true, onDraw flips the tile vertically within its width-sized square.
     */
    private boolean rotated = true; // HUD mode
    private String titleText = "";  // PID name
    private String titleColor="";
    private String valueText = "N/A"; // pid value
    private String valueColor="";
    private String unitsText = "";  // pid units
    private String unitsColor="";
    private boolean removeDisplay=false;
    private Long displayId;
    private int pid=0;
    private DasL dataItem;
    private String colorGreen="#44ff00";
    private String colorCyan="#7DF3F1";
    private String colorWhite="#ffffff";
    private String colorYellow="#ffff00";
	private String colorRed="#FF0000";
	
    /**
     * This is the only constructor that sets up the paint and loads the record; the attribute
     * constructors below leave displayId, dataItem and the colors unset.
     */
    public DashboardsHUDItemView(Context context, Long id) {
        super(context);
        displayId=id;
        initPaint();
        loadData();
    }

    public DashboardsHUDItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DashboardsHUDItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void loadData(){
        // The removal flag is read first. When it is set, pid, the texts and the colors keep
        // whatever they held before, so calling refresh on a removed record changes only this
        // flag.
        removeDisplay=DasTool.getOutInstance().getById(displayId).getRemoveDisplay();
        
       
        if (!removeDisplay) {
        	
        dataItem=DasTool.getOutInstance().getById(displayId);
        pid=dataItem.getPid();
        titleText=PidTool.getOutInstance().getShortNameByPid(pid); 
        unitsText=PidTool.getOutInstance().getUnitsByPid(pid);
      //0:全亮  1：0.偏绿  2.偏蓝  3.纯白 4偏黄 5.鲜红
        int titleColorInt=SaveTool.getOutInstance().getById(1L).getHudOneTitle();
        // A global setting of 0 applies one fixed scheme to all three texts; any other value takes
        // each color from its own record field, and a code outside 1 to 5 leaves that color
        // unchanged.
        if(titleColorInt==0){
        	titleColor=colorWhite;
			valueColor=colorCyan;
			unitsColor=colorRed;
        }else{	
		       // getUnitsSize sets the title color, getUnitsVer the value color and getUnitsHor
		       // the units color.
		       int unitsHeadInt=dataItem.getUnitsSize();
		   	 switch (unitsHeadInt)
			 {
		
				case 1:
				titleColor=colorGreen;
				break;			
				case 2:
				titleColor=colorCyan;
				break;
				case 3:
				titleColor=colorWhite;
				break;
				case 4:
				titleColor=colorYellow;
				break;
				case 5:
				titleColor=colorRed;
				break;
			}
		
		   	 int unitsVerInt=dataItem.getUnitsVer();
		   	 switch (unitsVerInt)
			 {
		
				case 1:
				valueColor=colorGreen;
				break;			
				case 2:
				valueColor=colorCyan;
				break;
				case 3:
				valueColor=colorWhite;
				break;
				case 4:
				valueColor=colorYellow;
				break;
				case 5:
				valueColor=colorRed;
				break;
			}
			
			int unitsHorInt=dataItem.getUnitsHor();
		    switch (unitsHorInt)
			 {
				case 1:
				unitsColor=colorGreen;
				break;			
				case 2:
				unitsColor=colorCyan;
				break;
				case 3:
				unitsColor=colorWhite;
				break;
				case 4:
				unitsColor=colorYellow;
				break;
				case 5:
				unitsColor=colorRed;
				break;
			}	
        }
            }
    }

    private void initPaint() {
        // paints stuff once on load
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0);
        paint.setColor( getResources().getColor(2131034182));
        paint.setAntiAlias(true);
        paint.setTypeface(null);  // use default font
    }

    public void refresh(){
        loadData();
    }

    public boolean getIsRrmoveDisplay(){
        return removeDisplay;
    }
    public Long  getMyDisplayId(){
        return displayId;
    }

    public int getPid(){
        return pid;
    }

    public String getUnitsValue() {
        return unitsText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!removeDisplay) {
            // 设置控件背景

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Sets the background on every draw whenever the API level allows it.
                setBackground(getResources().getDrawable(2131166461));
            }

            paint.setColor(Color.parseColor("#414141"));
            paint.setStyle(Paint.Style.FILL);
            // Uses the width for both axes, so the inset square spans 2 to 98 percent of the width
            // even if the view is taller or shorter than it is wide.
            canvas.drawRect((float)(getWidth()*0.02),(float)(getWidth()*0.02),(float)(getWidth()*0.98),(float)(getWidth()*0.98),paint);

            canvas.save();
            if (rotated) {
                // Scaling and then translating maps y to width - y, so the title baseline at 0.226
                // of the width lands at 0.774 and the stack is drawn mirrored; save and restore
                // keep this flip out of later draws.
                canvas.scale(1, -1);
                canvas.translate(0, -getWidth());
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setTextSize((float)(getWidth()*0.18));

            paint.setColor(Color.parseColor(titleColor));
            canvas.drawText(titleText, getWidth()/2, (float)(getWidth()*0.226), paint);

            paint.setTextAlign(Paint.Align.CENTER);
            // The value's text size depends on the record's decimal count: 0.35 of the width for
            // 2, 0.3 for 3, and 0.4 otherwise.
            if(dataItem.getFloatNumaber()==2){
                paint.setTextSize((float)(getWidth()*0.35));
            }else if(dataItem.getFloatNumaber()==3){
                paint.setTextSize((float)(getWidth()*0.3));
            }else{
                paint.setTextSize((float)(getWidth()*0.4));
            }
            // 数值过长时缩小字号
            if (valueText.length() > 5&&!valueText.endsWith("0")) {
                // Applies to values longer than five characters that do not end in 0: "12.345"
                // drops to 0.18 of the width, while "123.40" keeps its size.
                paint.setTextSize((float) (getWidth() * 0.18));
            }
            paint.setColor(Color.parseColor(valueColor));
            canvas.drawText(valueText, getWidth()/2, (float)(getWidth()*0.65), paint);


            paint.setTextAlign(Paint.Align.CENTER);

            paint.setTextSize((float)(getWidth()*0.11));

            paint.setColor(Color.parseColor(unitsColor));
            canvas.drawText(unitsText, getWidth()/2, (float)(getWidth()*0.913), paint);
            canvas.restore();
        }
    }

    public void setRotate(boolean b) {
        rotated = b;
        invalidate(); // forces to redraw, thus firing up onDraw()
    }
    /**
     * Shows the string exactly as given, bypassing the PID-based formatting in setValueValue.
     */
    public void setStringValueValue(String value) {

        valueText = value;
        invalidate(); // forces to redraw, thus firing up onDraw()
    }

    public void setValueValue(String value) {
        // Throws NumberFormatException for a non-numeric string, in which case valueText is left
        // unchanged.
        float tempF = Float.parseFloat( value );
        DecimalFormat df = new DecimalFormatMyUseNoDouHao("0");
        if (pid == 0x11 || pid == 0x12 || pid == 0x06) { // these PIDs are shown as integers
            df = new DecimalFormatMyUseNoDouHao("0");
        }else{   	
            // Other PIDs take 1 to 3 decimals from the record, and any other count falls back to
            // an integer pattern; this path needs dataItem to be loaded.
            switch (dataItem.getFloatNumaber()){
                case 1:
                    df = new DecimalFormatMyUseNoDouHao("0.0"); // to get xx.x
                    break;
                case 2:
                    df = new DecimalFormatMyUseNoDouHao("0.00"); // to get xx.xx
                    break;
                case 3:
                    df = new DecimalFormatMyUseNoDouHao("0.000"); // to get xx.xxx

                    break;
                default:
                    df = new DecimalFormatMyUseNoDouHao("0");
            }
        }
        valueText = df.format(tempF);
        invalidate(); // forces to redraw, thus firing up onDraw()
    }
}
