/*
 * Draws one configurable dashboard gauge on a square canvas and lets the user drag or pinch it to
 * a new place and size. A constructor call with a display id runs loadStyleConfig, which copies
 * the stored record for that display, and its matching per-style record, into the many drawing
 * fields. Value setters then turn a reading into valueAngle and centerText and request a redraw.
 * onDraw picks a layer order by style and calls the draw helpers, which all share one paint object
 * and a radius field recomputed at the start of each draw. enterDragMode must run before touches
 * can move or scale the view; on finger-up, onTouchEvent writes the new position and width back
 * through DasTool and leaves drag mode, while clicks and long clicks broadcast or open
 * DashViewSettingAty.
 */
package telmeno.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import telmeno.R;
import telmeno.config.AppConfig;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.DefaltL;
import telmeno.dal.DefaultTool;
import telmeno.dal.PidTool;
import telmeno.dal.SaveTool;
import telmeno.ui.realtimedata.DashViewSettingAty;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FontLoader;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;

/**
 * Listens to its own clicks and long clicks. Every size and position below is measured against
 * getWidth(), including vertical ones, so the view is expected to be square, as buildLayoutParams
 * makes it.
 */
public class DashboardsView extends View implements
		View.OnLongClickListener, View.OnClickListener {
	private Context context;


	/**
	 * True once a move event carries two pointers; finger-up then saves the scaled width and
	 * clears this together with the other zoom fields.
	 */
	private boolean zooming = false;
	/**
	 * Distance between the two fingers on the first two-pointer move. A value of 0 means it has
	 * not been captured yet, so the first such move only records it and does not resize.
	 */
	private float initialSpan = 0;
	/**
	 * Ratio of the current finger distance to initialSpan: 300 px over 200 px gives 1.5. A value
	 * of 0 means no scaling has happened, and then no new width is saved.
	 */
	private float scaleFactor = 0;
	/**
	 * Stored width, left and top as fractions of the screen (stored percent times 0.01). They are
	 * captured in enterDragMode and fed to buildLayoutParams while pinching.
	 */
	private float widthRatio = 0;
	private float leftRatio = 0;
	private float topRatio = 0;
	/**
	 * Position of ACTION_DOWN in view coordinates; every move measures its delta against this
	 * point.
	 */
	private int touchDownX;
	private int touchDownY;
	/**
	 * Cached screen orientation, refreshed by resetPaint, enterDragMode and finger-up. It picks
	 * which screen dimension sizes the view and how offsets are stored.
	 */
	private int orientation;
	/**
	 * Stored record for this display, set at the end of loadStyleConfig. While it is null,
	 * setRealValue keeps whole-number formatting and openSettings omits its decimal extras.
	 */
	private DasL displayData;
	/**
	 * Shared by every draw helper. Each helper sets the style, colour and shader it needs;
	 * resetPaint or an explicit setShader(null) returns the paint to a neutral state so one layer
	 * does not leak into the next.
	 */
	private Paint paint = new Paint();
	/**
	 * Selects the layer order in onDraw and several branches inside the helpers. Values 0 to 4 are
	 * handled; any other value draws only the drag overlay.
	 */
	private int style = 0;
	/**
	 * With minValue, the reading range that the value setters map onto the dial sweep and that
	 * drawScale splits into labels.
	 */
	private int maxValue = 360;
	private int minValue = 0;
	/**
	 * Degrees past startAngle where the needle points. The value setters compute it from a
	 * reading, and drawing clamps it so the needle never passes endAngle.
	 */
	private int valueAngle = 0;
	/**
	 * With endAngle, the canvas rotations where the scale begins and ends; the usable sweep is
	 * endAngle minus startAngle, 270 degrees with these defaults.
	 */
	private int startAngle = 45;
	private int endAngle = 315;
	private String bottomLeftColor = "#767676";
	private String bottomRightColor = "#9c9c9c";
	/**
	 * Percentage of the gap between radius and the view edge that drawBottomBorder fills; 0 skips
	 * that ring.
	 */
	private int bottomBorderWidth = 100;
	private String topInnerColor = "#0a0a0a";
	private String topOutterColor = "#383737";
	/**
	 * Grows the dial radius: radius = (width / 4) * (1 + topBottomWidth / 100), so width 400 with
	 * 87 gives 100 * 1.87 = 187 px. Note that width / 4 is integer division.
	 */
	private int topBottomWidth = 87;
	/**
	 * Recomputed at the start of each style branch in onDraw and read by every helper; styles 3
	 * and 4 shrink it again partway through the draw.
	 */
	float radius = 0;
	/**
	 * Percentage of radius covered by the inner gradient, where 0 skips the gradient. In styles 3
	 * and 4 it also scales radius for every layer drawn after the black face.
	 */
	private int topBorderWidth = 100;
	private String titleColor = "#ffffff";
	/**
	 * Dial text sizes are divided by 172 and multiplied by the width, so 20 on a 344 px view gives
	 * 40 px text.
	 */
	private int titleSize = 20;
	/**
	 * Title and value positions are percentages of the width measured from the top edge.
	 */
	private int titlePosition = 32;
	private boolean valueShow = true;
	private String valueColor = "#ffffff";
	private int valueSize = 26;
	private int valuePosition = 81;
	private String unitsColor = "#ffffff";
	private int unitsSize = 9;
	/**
	 * drawUnits uses unitsVer as the x coordinate and unitsHor as the y coordinate, each a
	 * percentage of the width.
	 */
	private int unitsVer = 50;
	private int unitsHor = 52;
	/**
	 * Tick stroke width is 0.0581 of the width times this percentage. Tick height is 0.1163 of the
	 * width times its height percentage, measured inward from just inside radius.
	 */
	private int majorWidth = 20;
	private int majorHeight = 40;
	private String majorColor = "#ffffffff";
	private int minorWidth = 14;
	private int minorHeight = 30;
	private String minorColor = "#ffffffff";
	private boolean lableShow = true;
	/**
	 * When true, labels turn with the dial and are flipped 180 degrees; when false, each label is
	 * counter-rotated to stay upright.
	 */
	private boolean lableRotate = false;
	private int lableSize = 10;
	/**
	 * Label ring scale as a percentage, divided by 100, or by 80 in style 4.
	 */
	private int lableOffset = 100;
	/**
	 * Moves the label ring centre upward by lableVer / 172 of the width.
	 */
	private int lableVer = 50;
	/**
	 * With pathIn, the outer and inner radius of the range band as percentages of radius.
	 */
	private int pathOut = 98;
	private int pathIn = 89;
	private boolean rangeShow = true;
	/**
	 * Where the range band starts and how many degrees it sweeps. drawRange stores a sweep of 360
	 * back as 359, and style 4 replaces the sweep with the needle angle.
	 */
	private int rangeStartAngle = 0;
	private int rangeEndAngle = 180;
	private String rangeTopColor = "#2482d2";
	private String rangeBottomColor = "#000DFF";
	private String rangeBorderColor = "#ffffffff";
	/**
	 * Range outline stroke is rangeBorderWidth * 2 / 100 / 172 * width, so 50 on a 344 px view
	 * gives 2 px.
	 */
	private int rangeBorderWidth = 50;
	private boolean pointShow = true;
	private int pointWidth = 20;
	/**
	 * Needle length as a percentage of radius; pointWidth sets the base half-width as a percentage
	 * of radius / 4.
	 */
	private int pointLength = 66;
	private String pointColor = "#e60012";
	/**
	 * Width of the needle outline; 0 draws no outline triangle.
	 */
	private int pointBorder = 0;
	private String pointBorderColor = "#e60012";
	/**
	 * Hub size as a percentage of 0.125 of the width; 0 skips the glow or solid disc drawn before
	 * the hub.
	 */
	private int centerWidth = 100;
	private String centerColor = "#e60012";
	private String centerTopColor = "#000000";
	private int centerBorderWidth = 50;
	private String styleThreeInnerColor = "#9c9c9c";
	private String styleThreeOuterColor = "#767676";
	/**
	 * Size of the style 2 inner plate as a percentage of the width; 0 leaves only the outer plate.
	 */
	private int styleThreeBackRad = 100;
	private String topInnerColorThree = "#383737";
	private String topOuterColorThree = "#0a0a0a";
	/**
	 * Size of the style 2 cover: radius becomes width * topWidthThree / 100 / 2.
	 */
	private int topWidthThree = 92;
	/**
	 * Radius of the style 2 cover gradient as a percentage of radius; 0 skips it.
	 */
	private int topFlantnessThree = 100;
	private String styleThreeTitleColor = "#ff0af5f9";
	private int styleThreeTitleSize = 9;
	private int styleThreeTitlePosition = 28;
	private boolean styleThreeValueShow = true;
	private String styleThreeValueColor = "#ff0af5f9";
	private int styleThreeValueSize = 30;
	private int styleThreeValuePosition = 58;
	private String styleThreeUnitsColor = "#ffffffff";
	private int styleThreeUnitsSize = 8;
	private int styleThreeUnitsPosition = 78;
	private int styleThreeUnitsHor = 50;

	/**
	 * When true, onDraw skips every gauge layer and only the drag overlay can still appear.
	 */
	private boolean removeDisplay = false;

	/**
	 * Drag mode flag: while it is set, onTouchEvent consumes all touches and onDraw paints a solid
	 * overlay.
	 */
	private boolean drawAndMove = false;
	/**
	 * Text drawn as the reading. It starts as a single space and becomes N/A when loaded or reset
	 * while connectionState is 0.
	 */
	private String centerText = " ";
	private String titleText = "VSS";
	private String unit = "KM/H";
	private int totalDx = 0;
	private int totalDy = 0;
	private int pid = 0;
	/**
	 * Selects the label divisor: 0, 1, 2 and 3 divide label values by 1, 10, 100 and 1000, and any
	 * other value draws no labels.
	 */
	private int mulThousand = 0;
	/**
	 * With moveDy, total pixels moved since the last finger-up; finger-up converts them to
	 * percentage offsets and zeroes them.
	 */
	private int moveDx = 0;
	private int moveDy = 0;
	private Long displayId;

	/**
	 * Set when setRealValueAndColor receives exactly "#FF0000"; only the style 2 value text reads
	 * it.
	 */
	private boolean isRedValue = false;

	/**
	 * Programmatic constructor that registers the view as its own click and long-click listener.
	 * Unless displayId is -1 it loads the stored style; with -1 the field defaults stay in place.
	 */
	public DashboardsView(Context context, Long displayId) {
		super(context);
		setOnClickListener(this);
		setOnLongClickListener(this);
		this.context = context;
		this.displayId = displayId;
		resetPaint();
		if (displayId != -1) {
			loadStyleConfig();
		}
	}

	/**
	 * Draws the range band: an annular sector between pathIn and pathOut percent of radius, filled
	 * with a two-colour gradient and outlined. In style 4 it also draws fill ticks up to the
	 * needle.
	 */
	private void drawRange(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		Paint paintLineRange=new Paint();
		paintLineRange.setStyle(Paint.Style.STROKE);
		paintLineRange.setColor(Color.parseColor(rangeBorderColor));
		paintLineRange.setStrokeWidth((float) (rangeBorderWidth*2*0.01/172.0*getWidth()));
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		// Style 0 runs the gradient top to bottom across the dial, other styles left to right. A
		// colour string that fails to parse throws; the exception is swallowed here and no
		// gradient is set.
		try {
			if (style == 0) {
				LinearGradient shader = new LinearGradient(0, radius * -1, 0,
						radius, Color.parseColor(rangeTopColor),
						Color.parseColor(rangeBottomColor), Shader.TileMode.CLAMP);
				paint.setShader(shader);
			} else {
				LinearGradient shader = new LinearGradient(radius * -1, 0,
						radius, 0, Color.parseColor(rangeTopColor),
						Color.parseColor(rangeBottomColor), Shader.TileMode.CLAMP);
				paint.setShader(shader);
			}
		} catch (Exception ex) {

		}
		Path p = new Path();
		// The arcs below start at 180 degrees, the negative x axis, so after this rotation the
		// band begins rangeStartAngle from there and sweeps clockwise.
		canvas.rotate(rangeStartAngle);
		// Style 4 makes the band follow the needle, capped at the full sweep. With start 45, end
		// 315 and valueAngle 300, the sum 345 exceeds 315, so the sweep becomes 270.
		if(style==4){
			rangeEndAngle=valueAngle;
			if(rangeEndAngle+startAngle>endAngle){
				rangeEndAngle=endAngle-startAngle;
			}
		}
		// The clamp writes the field itself, so later draws and any later reads of rangeEndAngle
		// see 359.
		if (rangeEndAngle == 360){
			rangeEndAngle=359;
		}
		// Path outline: start on the outer circle at 180 degrees, arc clockwise by the sweep,
		// cross to the inner circle at the same angle, arc back, and close.
		p.moveTo((float) (-1*radius*pathOut*0.01), 0);
		p.arcTo(new RectF((float) (-1*radius*pathOut*0.01),(float)( -1*radius*pathOut*0.01),(float) (pathOut*radius*0.01), (float) (pathOut*radius*0.01)), 180,rangeEndAngle,false);
		canvas.drawArc(new RectF((float) (-1*radius*pathOut*0.01),(float)( -1*radius*pathOut*0.01),(float) (pathOut*radius*0.01), (float) (pathOut*radius*0.01)), 180,rangeEndAngle,false,paintLineRange);
		canvas.drawArc(new RectF((float) (-1*radius*pathIn*0.01),(float)( -1*radius*pathIn*0.01),(float) (pathIn*radius*0.01), (float) (pathIn*radius*0.01)), 180,rangeEndAngle,false,paintLineRange);
		// The two radial lines close the outline at each end of the band; (-r cos a, -r sin a) is
		// the point at 180 + a degrees on a circle of radius r.
		canvas.drawLine((float) (-1*radius*pathOut*0.01), 0, (float) (-1*radius*pathIn*0.01), 0,paintLineRange);
		canvas.drawLine((float) (-1*radius*pathOut*0.01*Math.cos(rangeEndAngle*Math.PI/180)), (float) (-1*radius*pathOut*0.01*Math.sin(rangeEndAngle*Math.PI/180)), (float) (-1*radius*pathIn*0.01*Math.cos(rangeEndAngle*Math.PI/180)),(float) (-1*radius*pathIn*0.01*Math.sin(rangeEndAngle*Math.PI/180)),paintLineRange);
		p.lineTo((float) (-1*radius*pathIn*0.01*Math.cos(rangeEndAngle*Math.PI/180)), (float) (-1*radius*pathIn*0.01*Math.sin(rangeEndAngle*Math.PI/180)));
		p.arcTo(new RectF((float) (-1*radius*pathIn*0.01),(float)( -1*radius*pathIn*0.01),(float) (pathIn*radius*0.01), (float) (pathIn*radius*0.01)), 180+rangeEndAngle,-rangeEndAngle,false);
		p.close();

		// A failure while filling is swallowed, so the remaining layers still draw.
		try {
			canvas.drawPath(p, paint);
		} catch (Exception ex) {

		}
		paint.setShader(null);
		canvas.restore();
		// Style 4 fill ticks: up to 100 short radial lines between 0.28 and 0.325 of the width,
		// starting at startAngle.
		if(style==4){
		paint.setStrokeWidth(2);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		canvas.rotate(startAngle);
		// The subtraction and division here are integer arithmetic, so a 270 degree sweep gives a
		// 2 degree step.
		float temp = (endAngle - startAngle) / 100;
		float angle = 0;
		for (int i = 0; i < 100; i++) {
			canvas.drawLine(0, 0.28f * getWidth(), 0, 0.325f * getWidth(),
					paint);
			canvas.rotate(temp);
			angle += temp;
			// Stops after the accumulated angle first passes valueAngle. With valueAngle 10 and a
			// step of 2, ticks are drawn at 0, 2, 4, 6, 8 and 10 degrees, six in all.
			if (angle > valueAngle) {
				break;
			}
		}
		canvas.restore();}
	}

	/**
	 * Fills the circle inscribed in the square with a horizontal gradient, the right colour at the
	 * left edge and the left colour at the right edge; this is the outermost layer.
	 */
	private void drawBackground(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);

		try {
			LinearGradient shader = new LinearGradient(0, getWidth() / 2,
					getWidth(), getWidth() / 2, Color.parseColor(bottomRightColor),
					Color.parseColor(bottomLeftColor), Shader.TileMode.CLAMP);
			paint.setShader(shader);
			canvas.drawCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2,
					paint);
		} catch (Exception ex) {

		}
		resetPaint();
	}

	/**
	 * Draws centerText centred horizontally with its baseline at valuePosition percent of the
	 * width; valueSize 26 on a 344 px view gives 52 px text.
	 */
	private void drawValueText(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.parseColor(valueColor));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTypeface(FontLoader.loadLcndTypeface(context));
		paint.setTextSize(valueSize / 172f * getWidth());
		canvas.drawText(centerText, getWidth() / 2,
				(float) (valuePosition*getWidth() / 100.0), paint);
		// Clears the typeface so the custom font does not reach later text.
		paint.setTypeface(null);

	}

	/**
	 * Draws the ring behind the dial face as a circle of radius + (width / 2 - radius) *
	 * bottomBorderWidth / 100. Width 400, radius 187 and 50 give 193.5 px, and 100 reaches the
	 * edge.
	 */
	private void drawBottomBorder(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		if(bottomBorderWidth!=0){
			float p = bottomBorderWidth * 0.01f;
			LinearGradient shader = new LinearGradient((getWidth() / 2 - radius) * p,
					getWidth() / 2, getWidth() / 2 + radius * 1 + p
							* (getWidth() - radius * 2 - (getWidth() / 2 - radius)
									* p), getWidth() / 2, Color.parseColor(bottomLeftColor),
					Color.parseColor(bottomRightColor), Shader.TileMode.CLAMP);
			paint.setShader(shader);
			canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius
					+ (getWidth() / 2 - radius) * bottomBorderWidth * 0.01f, paint);}
		paint.setShader(null);
		resetPaint();
	}

	/**
	 * Draws the needle hub. Styles 3 and 4 first draw a solid disc of width * centerBorderWidth /
	 * 100, skipped when that is 0; other styles draw a glow 1.5 times the hub size fading to
	 * transparent. The hub and then a cap in centerTopColor are drawn on top.
	 */
	private void drawCenterCircle(Canvas canvas) {
		paint.setColor(Color.parseColor(centerColor));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		if(centerWidth!=0){
		if (style == 3 || style == 4) {
			if(centerBorderWidth!=0){
			canvas.drawCircle(0, 0,  getWidth() * centerBorderWidth * 0.01f, paint);
		}
		}else{
			try {
				RadialGradient shader = new RadialGradient(0, 0, (float) (0.125*getWidth()*(centerWidth*1.5)*0.01),Color.parseColor(centerColor),Color.parseColor("#00000000"),Shader.TileMode.CLAMP);
				paint.setShader(shader);
				canvas.drawCircle(0, 0, (float) (0.125*getWidth()*(centerWidth*1.5)*0.01), paint);
				paint.setShader(null);

			}catch (Exception ex){

			}

		}
		}
		// Hub radius is 0.125 * width * centerWidth / 100, so a 400 px view at 100 gives 50 px.
		canvas.drawCircle(0, 0,  (float)(0.125 * getWidth() * centerWidth * 0.01), paint);
		paint.setColor(Color.parseColor(centerTopColor));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		if (style == 3 || style == 4) {
			canvas.drawCircle(0, 0, getWidth() * centerWidth * 0.01f, paint);
		} else {
			// The cap shrinks by 0.0057 per percent of centerBorderWidth. With 50 the factor is 1
			// - 0.285 = 0.715, so a 50 px hub gets a 35.75 px cap and shows a 14.25 px ring.
			canvas.drawCircle(0, 0,  (float)(0.125 * getWidth() * centerWidth * 0.01 * (1 - 0.01 * centerBorderWidth
					* 0.57f)), paint);
		}
		canvas.restore();
		resetPaint();
	}

	/**
	 * Style 2 background: a full-size rounded square with a horizontal gradient, then, unless
	 * styleThreeBackRad is 0, a centred inset square of that percentage with the gradient
	 * reversed. The corner radius is a fixed fraction of the width.
	 */
	private void drawBottomPlate(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		LinearGradient shader = new LinearGradient(-1*getWidth() / 2, 0,
				getWidth() / 2, 0, Color.parseColor(styleThreeInnerColor),
				Color.parseColor(styleThreeOuterColor),
				Shader.TileMode.CLAMP);
		paint.setShader(shader);
		canvas.drawRoundRect(new RectF(-1*getWidth() / 2,
						-1*getWidth() / 2, getWidth() / 2,
						getWidth() / 2), getWidth() * 0.06862745098039216f,
				getWidth() * 0.06862745098039216f, paint);

		if(styleThreeBackRad!=0){
		LinearGradient shader2 = new LinearGradient(
				(float) (-1*getWidth() * styleThreeBackRad * 0.01/2), 0,
				(float) (getWidth() * styleThreeBackRad * 0.01/2),0, Color.parseColor(styleThreeOuterColor),
				Color.parseColor(styleThreeInnerColor),
				Shader.TileMode.CLAMP);
		paint.setShader(shader2);
		canvas.drawRoundRect(new RectF((float) (-1*getWidth() * styleThreeBackRad * 0.01/2),
						(float) (-1*getWidth() * styleThreeBackRad * 0.01/2), (float) (getWidth() * styleThreeBackRad * 0.01/2),
						(float) (getWidth() * styleThreeBackRad * 0.01/2)), getWidth() * 0.06862745098039216f,
				getWidth() * 0.06862745098039216f, paint);}
		paint.setShader(null);
		canvas.restore();

	}

	/**
	 * Draws the needle as a triangle pointing along the rotated +y axis, so rotation 0 points
	 * straight down. The rotation is startAngle + valueAngle, clamped to endAngle.
	 */
	private void drawPointerNeedle(Canvas canvas) {
		canvas.save();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		canvas.translate(getWidth() / 2, getWidth() / 2);
		if (startAngle + valueAngle < endAngle) {
			canvas.rotate(startAngle + valueAngle);
		} else {
			canvas.rotate(endAngle);
		}
		paint.setColor(Color.parseColor(pointBorderColor));
		// When pointBorder is set, an enlarged triangle in the border colour is drawn first and
		// the needle over it. This leaves an outline pointBorder * 0.1 / 344 of the width wide on
		// each side.
		if(pointBorder!=0){
			if(style==0){
				Path path=new Path();
				path.moveTo((float) (radius/4*pointWidth*-1*0.01-pointBorder*0.1/344*getWidth()), 0);
				path.lineTo((float) (radius/4*pointWidth*0.01+pointBorder*0.1/344*getWidth()), 0);
				path.lineTo(0,(float) (radius*pointLength*0.01+pointBorder*0.1/344*getWidth()));
				path.close();
				canvas.drawPath(path,paint);
			}else {
				Path path=new Path();
				path.moveTo((float) (radius/4*pointWidth*-1*0.01-pointBorder*0.1/344*getWidth()), (float) (getWidth()*-0.17156863f-pointBorder*0.1/344*getWidth()));
				path.lineTo((float) (radius/4*pointWidth*0.01+pointBorder*0.1/344*getWidth()), (float) (getWidth()*-0.17156863f-pointBorder*0.1/344*getWidth()));
				path.lineTo(0,(float) (radius*pointLength*0.01+pointBorder*0.1/344*getWidth()));
				path.close();
				canvas.drawPath(path,paint);
			}
		}
		paint.setColor(Color.parseColor(pointColor));

		Path path = new Path();
		// The base half-width is radius / 4 * pointWidth / 100 and the tip is at radius *
		// pointLength / 100; radius 187 with 20 and 66 gives 9.35 px and about 123 px. Style 1
		// moves the base 0.1716 of the width behind the centre, giving the needle a tail.
		if (style == 1) {
			path.moveTo((float) (radius / 4 * pointWidth * -1 * 0.01), getWidth() * -0.17156863f);
			path.lineTo((float) (radius / 4 * pointWidth * 0.01), getWidth() * -0.17156863f);
			path.lineTo(0, (float) (radius * pointLength * 0.01));
			path.close();
		} else {
			path.moveTo((float) (radius / 4 * pointWidth * -1 * 0.01), 0);
			path.lineTo((float) (radius / 4 * pointWidth * 0.01), 0);
			path.lineTo(0, (float) (radius * pointLength * 0.01));
			path.close();
		}
		canvas.drawPath(path, paint);
		canvas.restore();
		resetPaint();
	}

	/**
	 * Draws minor ticks, major ticks and numeric labels around the sweep; the PID and style decide
	 * the number of divisions.
	 */
	private void drawScale(Canvas canvas) {

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0.05813953488372093f * getWidth() * minorWidth * 0.01f);
		paint.setColor(Color.parseColor(minorColor));
		// number of major divisions depends on the displayed PID
		float aa = 10;
		// With no matching PID the scale keeps 10 major divisions.
		switch (pid) {
			case 6:
			case 69:
				aa = 11;
				break;
			case 15:
			case 17:
			case 20:
				aa = 8;
				break;
			case 19:
				aa = 14;
				break;
			case 21:
				aa = 7;
				break;
			case 90:
				aa = 4;
				break;
		}
		// m is the number of minor steps per major division, counting the step that lands on the
		// major tick. Style 3 uses 10 divisions of 5 whatever the PID.
		float m = 4;
		if (style == 3) {
			aa = 10;
			m = 5;
		}
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		canvas.rotate(startAngle);
		// Minor positions whose index is a multiple of m are skipped because a major tick is drawn
		// there.
		for (int i = 0; i < aa * m; i++) {
			if (i % m != 0) {
				canvas.save();
				// Each minor step is sweep / aa / m, so 270 degrees with 10 and 4 gives 6.75
				// degrees, or 27 per major division.
				canvas.rotate((endAngle - startAngle) / aa / m * i);
				if(style !=4) {
					// Ticks run from 0.0116 of the width inside radius, inward by 0.1163 of the
					// width times the height percentage. Style 4 instead draws from 0.365 of the
					// width out to the height percentage of the width.
					canvas.drawLine(0, radius - getWidth() * 0.011627907f, 0, (float) (radius - getWidth() * 0.11627907f * minorHeight * 0.01), paint);
				}else {
					if(minorHeight!=31.5){
						canvas.drawLine(0, (float) (getWidth() * 0.365f), 0, (float) (getWidth() * (minorHeight) * 0.01),
							paint);}
				}
				canvas.restore();
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0.05813953488372093f * getWidth() * majorWidth * 0.01f);
		paint.setColor(Color.parseColor(majorColor));
		// aa + 1 major ticks are drawn so both ends of the sweep are marked.
		for (int i = 0; i < aa + 1; i++) {
			canvas.save();
			canvas.rotate((endAngle - startAngle) / aa * i);
			if(style !=4){canvas.drawLine(0, radius - getWidth() * 0.011627907f, 0, (float) (radius - getWidth() * 0.11627907f * majorHeight * 0.01), paint);}else{
				if(majorHeight!=31.5){
					canvas.drawLine(0, (float) (getWidth() * 0.365f), 0, (float) (getWidth() * (majorHeight) * 0.01),
						paint);}
			}


			canvas.restore();
		}
		canvas.restore();
		// Style 4 adds a thin white arc at 0.365 of the width, the radius its ticks start from.
		if(style == 4) {
			canvas.save();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.WHITE);
			canvas.translate(getWidth() / 2, getWidth() / 2);
			canvas.rotate(startAngle);
			canvas.drawArc(new RectF(-0.365f * getWidth(), -0.365f * getWidth(),0.365f * getWidth(), 0.365f * getWidth()), 90,
					300, false, paint);
			canvas.restore();
		}


		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(getResources().getColor(R.color.white));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(lableSize / 172f * getWidth());
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		// Pattern "0" rounds each label to a whole number after any division by mulThousand.
		DecimalFormatMyUseNoDouHao df = new DecimalFormatMyUseNoDouHao("0");
		// Each label steps the same angle as a major tick, and the reading steps by (max - min) /
		// aa, so a 0 to 240 range over 8 divisions gives 0, 30, 60 and so on.
		float angle = (float) (endAngle - startAngle) / (float) aa;
		float value = (float) (maxValue - minValue) / (float) aa;
		// The label ring centre is moved 0.2907 of the width down, then up by lableVer / 172 of
		// the width. On a 344 px view with the default 50 that is 100 px down and 100 px up, which
		// returns it to the centre.
		canvas.translate(0, 0.29069766f * getWidth());
		canvas.translate(0, (float) (-1f * lableVer / 172f * getWidth()));
		 // Outside style 4 the ring is scaled by radius * 2 / width + 0.1 and then by lableOffset
		 // / 100; style 4 uses only lableOffset / 80.
		 if(style !=4){
        canvas.scale((float) ((radius*2)/getWidth()+0.1), (float) ((radius*2)/getWidth()+0.1));
		 canvas.scale((float) (lableOffset / 100d),
				    ((float) (lableOffset / 100d)));}else
		 {canvas.scale((float) ((lableOffset) / 80d),
			        ((float) ((lableOffset) / 80d)));}
		for (int i = 0; i < aa + 1; i++) {
			canvas.save();
			canvas.rotate(startAngle + angle * i);
			canvas.translate(0, 0.36666666666666664f * getWidth());
			// Counter-rotating by the same angle keeps each label upright; with lableRotate the
			// label is only turned 180 degrees, so it follows the dial.
			if (!lableRotate) {
				canvas.rotate(-startAngle - angle * i);
			} else {
				canvas.rotate(180);
			}
			if (lableShow) {
				switch (mulThousand) {
				case 0:
					canvas.drawText(df.format(value * i + minValue), 0, 0,
							paint);
					break;
				case 1:
					canvas.drawText(df.format((value * i + minValue) / 10), 0,
							0, paint);
					break;
				case 2:
					canvas.drawText(df.format((value * i + minValue) / 100), 0,
							0, paint);
					break;
				case 3:
					canvas.drawText(df.format(((value * i + minValue)) / 1000),
							0, 0, paint);
					break;
				}

			}

			canvas.restore();
		}
		canvas.restore();
		resetPaint();
	}

	/**
	 * Style 2 reading text, sized as a percentage of the width over 100. Red overrides
	 * styleThreeValueColor while isRedValue is set, and nothing is drawn when styleThreeValueShow
	 * is false.
	 */
	private void drawStyleThreeValue(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(
				(float) (styleThreeValueSize / 100d * getWidth()));
		if (isRedValue) {
			paint.setColor(Color.parseColor("#FF0000"));
		} else {
			paint.setColor(Color.parseColor(styleThreeValueColor));
		}
		paint.setTypeface(FontLoader.loadLcndTypeface(context));
		if (styleThreeValueShow) {
			canvas.drawText(centerText, getWidth() / 2, (float) (getWidth()
					* styleThreeValuePosition / 100d), paint);

		}
		paint.setTypeface(null);

	}

	/**
	 * Draws the style 2 title and units, with sizes and positions as percentages of the width over
	 * 100.
	 */
	private void drawStyleThreeTitle(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize((float) (styleThreeTitleSize / 100d * getWidth()));
		paint.setColor(Color.parseColor(styleThreeTitleColor));
		paint.setTypeface(null);
		canvas.drawText(titleText, getWidth() / 2, (float) (getWidth()
				* styleThreeTitlePosition / 100d), paint);
		paint.setTextSize((float) (styleThreeUnitsSize / 100d * getWidth()));
		paint.setColor(Color.parseColor(styleThreeUnitsColor));
		canvas.save();
		// The two translations cancel the width / 2 x used when drawing, so the units land at
		// styleThreeUnitsHor percent of the width; 50 centres them.
		canvas.translate(-getWidth() / 2, 0);
		canvas.translate((float) (getWidth() * styleThreeUnitsHor * 0.01f), 0);
		canvas.drawText(unit, getWidth() / 2, (float) (getWidth()
				* styleThreeUnitsPosition / 100d), paint);
		canvas.restore();

	}

	/**
	 * Style 3 only: 12 outlined segments, one every 30 degrees, on a circle just inside the
	 * deepest tick row.
	 */
	private void drawOuterRing(Canvas canvas) {
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		for (int i = 0; i < 12; i++) {
			canvas.save();
			canvas.rotate(i * 30);
			Path path = new Path();
			float mm = 0;
			if (majorHeight > minorHeight) {
				mm = majorHeight;
			} else {
				mm = minorHeight;
			}
			// ei sits 0.015 of the width inside the longer of the major and minor ticks, so the
			// segments clear both tick rows.
			float ei = radius - getWidth() * 0.11627907f * mm * 0.01f - getWidth()*0.015000000000000001f;
			path.moveTo(getWidth() * -0.011749999999999999f, ei);
			path.lineTo(getWidth() * -0.011749999999999999f, (float) (ei - getWidth()*0.0205f));
			path.lineTo(getWidth()*0.011749999999999999f, (float) (ei -getWidth() * 0.0205f));
			path.lineTo(getWidth()*0.011749999999999999f, ei);
			// Each segment is a small tab plus a 24 degree arc swept back from 86.2 degrees on
			// radius ei.
			path.arcTo(new RectF(-ei, -ei, ei, ei), 86.2f, -24.0f, false);
			canvas.drawPath(path, paint);
			canvas.restore();
		}
		canvas.restore();
	}

	/**
	 * Style 2 face: a black rounded square 2 * radius wide, then a radial gradient disc of radius
	 * * topFlantnessThree / 100.
	 */
	private void drawTopCover(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(Color.BLACK);
		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		canvas.drawRoundRect(new RectF(radius * -1, -1 * radius, radius, radius),
				getWidth() * 0.06862745098039216f, getWidth() * 0.06862745098039216f, paint);
		// RadialGradient rejects a radius that is not positive, so a zero radius or a zero
		// flatness skips the disc.
		if (radius!=0&&topFlantnessThree!=0){
		RadialGradient shader = new RadialGradient(0, 0, (float) (radius*topFlantnessThree*0.01), Color.parseColor(topInnerColorThree),Color.parseColor(topOuterColorThree),Shader.TileMode.CLAMP);
           paint.setShader(shader);
           canvas.drawCircle(0,0,(float) (radius*topFlantnessThree*0.01),paint);
		}
		paint.setShader(null);
		canvas.restore();
	}

	/**
	 * Draws the title centred horizontally at titlePosition percent of the width from the top; 32
	 * places it 0.18 of the width above centre.
	 */
	private void drawTitle(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor(titleColor));
		paint.setStrokeWidth(0);
		paint.setTextAlign(Paint.Align.CENTER);
		// PIDs 19 and 5 divide by 250 instead of 172, giving smaller text: 20 on a 344 px view
		// gives about 27.5 px instead of 40 px.
		if(pid==19||pid==5){
			paint.setTextSize(titleSize / 250f * getWidth());
		}else {
			paint.setTextSize(titleSize / 172f * getWidth());
		}

		canvas.save();
		canvas.translate(getWidth() / 2, getWidth() / 2);
		canvas.drawText(titleText, 0,  (float) ((-0.5+titlePosition*0.01)*getWidth()),
				paint);
		canvas.restore();

	}

	/**
	 * Black disc of the current radius laid under the inner gradient, so the dial face is opaque.
	 */
	private void drawCenterDot(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(Color.parseColor("#000000"));
		canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, paint);
		resetPaint();
	}

	/**
	 * Fills the dial face with a radial gradient from topInnerColor at the centre to
	 * topOutterColor at the edge.
	 */
	private void drawInnerGradient(Canvas canvas) {

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		if(topBorderWidth!=0){
			// Style 3 holds the inner colour flat out to 90% of radius and blends to the outer
			// colour only over the last 10%. Its radius has already been scaled by topBorderWidth
			// in onDraw.
			if (style == 3) {
				if (radius != 0) {
					int colors[] = {Color.parseColor(topInnerColor), Color.parseColor(topInnerColor), Color.parseColor(topOutterColor)};
					float positions[] = {0f, 0.9f, 1f};
					RadialGradient shader = new RadialGradient(getWidth() / 2, getWidth() / 2, radius, colors, positions, Shader.TileMode.CLAMP);
					paint.setShader(shader);
					canvas.drawCircle(getWidth() / 2, getWidth() / 2, radius, paint);
					paint.setShader(null);
				}
			} else {
				// Other styles use radius * topBorderWidth / 100 as the gradient radius; a zero
				// result is skipped because RadialGradient rejects it.
				if ((radius * topBorderWidth * 0.01) != 0) {
					RadialGradient shader = new RadialGradient(getWidth() / 2,
							getWidth() / 2,(float) ( radius * topBorderWidth * 0.01), Color.parseColor(topInnerColor),
					Color.parseColor(topOutterColor),Shader.TileMode.CLAMP);
					paint.setShader(shader);
					canvas.drawCircle(getWidth() / 2, getWidth() / 2,(float) ( radius * topBorderWidth * 0.01),
							paint);
					paint.setShader(null);
				}
			}
		}


		resetPaint();
	}

	/**
	 * Draws the unit text at unitsVer percent of the width across and unitsHor percent down, sized
	 * over 172.
	 */
	private void drawUnits(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.parseColor(unitsColor));
		paint.setTextSize(unitsSize / 172f * getWidth());
		canvas.drawText(unit, (float) (unitsVer * 0.01 * getWidth()), (float)(unitsHor*0.01f * getWidth()),
				paint);
	}

	/**
	 * Centres the dialog window, re-applying its current attributes.
	 */
	private void setPromptWin(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(params);
	}

	private void setWin(Dialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(params);
	}

	/**
	 * Copies the stored style for displayId into the drawing fields. The DasL record supplies
	 * style, range, PID and label divisor; the first DefaultTool record with the same style whose
	 * getWidth() equals displayId supplies the look. When the customer flag of SaveTool record 1
	 * is true, only removeDisplay and the N/A text are set.
	 */
	private void loadStyleConfig() {
		if (AppConfig.connectionState == 0) {
			centerText = "N/A";
		}
		removeDisplay = DasTool.getOutInstance().getById(displayId)
				.getRemoveDisplay();
		boolean isCustomer = SaveTool.getOutInstance().getById(1L)
				.getClassOrCus();
		if (!isCustomer) {
			if (!removeDisplay) {
				DasL d = DasTool.getOutInstance().getById(displayId);
				style = d.getStyle();
				maxValue = d.getValueMax();
				minValue = d.getValueMin();
				pid = d.getPid();
				// Reset before the read, so a failing getMulThousand leaves labels undivided.
				mulThousand=0;
				try {
					mulThousand=d.getMulThousand();
				}catch (Exception e){}
				// Title and unit text come from the PID table and replace the VSS and KM/H
				// defaults.
				titleText = PidTool.getOutInstance().getShortNameByPid(
						pid);
				unit = PidTool.getOutInstance().getUnitsByPid(
						pid);
				// Stored colours lack the leading '#', which is prepended here so Color.parseColor
				// accepts them.
				if(style==0){
					DefaltL m=null;
					for (DefaltL total:DefaultTool.getOutInstance().queryAll()){
						if(total.getStyle()==0){
							if(total.getWidth()==displayId){
								m=total;
								break;
							}
						}}
					startAngle=m.getStart();
					endAngle=m.getEnd();
					topInnerColor="#"+m.getInnerColor();
					topOutterColor="#"+m.getOuterColor();
					titleColor="#"+m.getTitleColor();
					titleSize=m.getTiteSize();
					titlePosition=m.getTitlePosition();
					valueShow=m.getValueShow();
					valueColor="#"+m.getValueColor();
					valueSize=m.getValueSize();
					valuePosition=m.getValuePosition();
					unitsColor="#"+m.getUnitsColor();
					unitsSize=m.getUnitsSize();
					unitsVer=m.getUnitsVer();
					unitsHor=m.getUnitsHor();
					majorColor="#"+m.getMajorColor();
					majorWidth=m.getMajorWidth();
					majorHeight=m.getMajorHeight();
					minorColor="#"+m.getMinorColor();
					minorWidth=m.getMinorWidth();
					minorHeight=m.getMinorHeight();
					lableShow=m.getLableShow();
					lableRotate=m.getLableRotate();
					lableSize=m.getLableSize();
					lableOffset=m.getLableOffset();
					pointShow=m.getPointerShow();
					pointWidth=m.getPointerWidth();
					pointLength=m.getPointerLength();
					pointColor="#"+m.getPointerColor();
					centerWidth=m.getPointerRad();
					centerColor="#"+m.getCenterColor();
					rangeShow=m.getRangeVisible();
					rangeStartAngle=m.getRangeStartAngle();
					rangeEndAngle=m.getRangeEndAngle();
					rangeTopColor="#"+m.getRangeColor();
					bottomLeftColor="#"+m.getBottomLeftColor();
					bottomRightColor="#"+m.getBottomRightColor();
					bottomBorderWidth=m.getBottomBorderWidth();
					topBottomWidth=m.getTopBottomWidth();
					topBorderWidth=m.getTopBorderWidth();
					lableVer=m.getLableVer();
					pathOut=m.getPathOut();
					pathIn=m.getPathIn();
					rangeBottomColor="#"+m.getRangeBottonColor();
					rangeBorderColor="#"+m.getRangeBorderColor();
					rangeBorderWidth=m.getRangeBorderWidth();
					pointBorder=m.getPoint_border();
					pointBorderColor="#"+m.getPoint_border_color();
					centerTopColor="#"+m.getCenterTopColor();
					centerBorderWidth=m.getCenterBorderWidth();
				}else if (style == 1) {
					DefaltL m=null;
					for (DefaltL total:DefaultTool.getOutInstance().queryAll()){
						if(total.getStyle()==1){
							if(total.getWidth()==displayId){
								m=total;
								break;
							}
						}}
					startAngle=m.getStartAngleTwo();
					endAngle=m.getEndAngleTwo();
					topInnerColor="#"+m.getBackColorTwo();
					topOutterColor="#"+m.getTopOutterColorTwo();
					titleColor="#"+m.getTitleColorTwo();
					titleSize=m.getTitleSizeTwo();
					titlePosition=m.getTitlePositionTwo();
					valueShow=m.getValueShowTwo();
					valueColor="#"+m.getValueColorTwo();
					valueSize=m.getValueSizeTwo();
					valuePosition=m.getValuePositionTwo();
					unitsColor="#"+m.getUnitsColorTwo();
					unitsSize=m.getUnitsSizeTwo();
					unitsVer=m.getUnitsPositionTwo();
					unitsHor=m.getUnitsHorTwo();
					majorColor="#"+m.getMajorColorTwo();
					majorWidth=m.getMajorWidthTwo();
					majorHeight=m.getMajorHeightTwo();
					minorColor="#"+m.getMinorColorTwo();
					minorWidth=m.getMinorWidthTwo();
					minorHeight=m.getMinorHeightTwo();
					lableShow=m.isLableTextShowTwo();
					lableRotate=m.getLableTextRotateTwo();
					lableSize=m.getLableSizeTwo();
					lableOffset=m.getLableOffsetTwo();
					pointShow=m.isPointShowTwo();
					pointWidth=m.getPointerWidthTwo();
					pointLength=m.getPointLengthTwo();
					pointColor="#"+m.getPointerColorTwo();
					centerWidth=m.getCenterWidthTwo();
					centerColor="#"+m.getCenterColorTwo();
					rangeShow=m.isRangeShowTwo();
					rangeStartAngle=m.getRangeStartAngleTwo();
					rangeEndAngle=m.getRangeEndAngleTwo();
					rangeTopColor="#"+m.getRangeColorTwo();
					bottomLeftColor="#"+m.getBottomLeftColorTwo();
					bottomRightColor="#"+m.getBottomRightColorTwo();
					bottomBorderWidth=m.getBottomBorderWidthTwo();
					topBottomWidth=m.getBackRadTwo();
					topBorderWidth=m.getTopBorderWidthTwo();
					lableVer=m.getLableVerTwo();
					pathOut=m.getPathOutTwo();
					pathIn=m.getPathInTwo();
					rangeBottomColor="#"+m.getRangeBottonColorTwo();
					rangeBorderColor="#"+m.getRangeBorderColorTwo();
					rangeBorderWidth=m.getRangeBorderWidthTwo();
					pointBorder=m.getPoint_borderTwo();
					pointBorderColor="#"+m.getPoint_border_colorTwo();
					centerTopColor="#"+m.getCenterTopColorTwo();
					centerBorderWidth=m.getCenterBorderWidthTwo();
				} else if (style == 2) {
					DefaltL m=null;
					for (DefaltL total:DefaultTool.getOutInstance().queryAll()){
						if(total.getStyle()==2){
							if(total.getWidth()==displayId){
								m=total;
								break;
							}
						}}
					styleThreeInnerColor = "#"
							+ m.getInnerColorThree();
					styleThreeOuterColor = "#"
							+ m.getOuterColorThree();
					styleThreeBackRad = m.getBackRadThree();
					styleThreeTitleColor = "#"
							+ m.getTitleColorThree();
					styleThreeTitleSize = m.getTitleSizeThree();
					styleThreeTitlePosition = m
							.getTitlePositionThree();
					styleThreeValueShow = m.getValueShowThree();
					styleThreeValueColor = "#"
							+ m.getValueColorThree();
					styleThreeValueSize = m.getValueSizeThree();
					styleThreeValuePosition = m
							.getValuePositionThree();
					styleThreeUnitsColor = "#"
							+ m.getUnitsColorThree();
					styleThreeUnitsSize = m.getUnitsSizeThree();
					styleThreeUnitsPosition = m.getUnitsPositionThree();
					String bb = "#"
							+ m.getFrameColorThree();
					topInnerColorThree = "#"
							+ m.getTopInnerColorThree();
					topOuterColorThree = "#"
							+ m.getTopOuterColorThree();
					topWidthThree = m.getTopWidthThree();
					topFlantnessThree = m.getTopFlantnessThree();
					String dd = "#"
							+ m.getScaleColorThree();
					boolean ee = m.getScaleShowThree();
					styleThreeUnitsHor = m.getStyle_three_units_hor();
				}else if (style == 3) {
					DefaltL m = null;
					for (DefaltL total : DefaultTool.getOutInstance().queryAll()) {
						if (total.getStyle() == 3) {
							if (total.getWidth()==displayId) {
								m = total;
								break;
							}
						}
					}
					// Styles 3 and 4 keep the field defaults when no record matches.
					if (m != null) {
						startAngle = m.getStart();
						endAngle = m.getEnd();
						topInnerColor = "#" + m.getInnerColor();
						topOutterColor = "#" + m.getOuterColor();
						titleColor = "#" + m.getTitleColor();
						titleSize = m.getTiteSize();
						titlePosition = m.getTitlePosition();
						valueShow = m.getValueShow();
						valueColor = "#" + m.getValueColor();
						valueSize = m.getValueSize();
						valuePosition = m.getValuePosition();
						unitsColor = "#" + m.getUnitsColor();
						unitsSize = m.getUnitsSize();
						unitsVer = m.getUnitsVer();
						unitsHor = m.getUnitsHor();
						majorColor = "#" + m.getMajorColor();
						majorWidth = m.getMajorWidth();
						majorHeight = m.getMajorHeight();
						minorColor = "#" + m.getMinorColor();
						minorWidth = m.getMinorWidth();
						minorHeight = m.getMinorHeight();
						lableShow = m.getLableShow();
						lableRotate = m.getLableRotate();
						lableSize = m.getLableSize();
						lableOffset = m.getLableOffset();
						pointShow = m.getPointerShow();
						pointWidth = m.getPointerWidth();
						pointLength = m.getPointerLength();
						pointColor = "#" + m.getPointerColor();
						centerWidth = m.getPointerRad();
						centerColor = "#" + m.getCenterColor();
						rangeShow = m.getRangeVisible();
						rangeStartAngle = m.getRangeStartAngle();
						rangeEndAngle = m.getRangeEndAngle();
						rangeTopColor = "#" + m.getRangeColor();
						bottomLeftColor = "#" + m.getBottomLeftColor();
						bottomRightColor = "#" + m.getBottomRightColor();
						bottomBorderWidth = m.getBottomBorderWidth();
						topBottomWidth = m.getTopBottomWidth();
						topBorderWidth = m.getTopBorderWidth();
						lableVer = m.getLableVer();
						pathOut = m.getPathOut();
						pathIn = m.getPathIn();
						rangeBottomColor = "#" + m.getRangeBottonColor();
						rangeBorderColor = "#" + m.getRangeBorderColor();
						rangeBorderWidth = m.getRangeBorderWidth();
						pointBorder = m.getPoint_border();
						pointBorderColor = "#" + m.getPoint_border_color();
						centerTopColor = "#" + m.getCenterTopColor();
						centerBorderWidth = m.getCenterBorderWidth();
					}
				}else if(style==4){
					DefaltL m = null;
					for (DefaltL total : DefaultTool.getOutInstance().queryAll()) {
						if (total.getStyle() == 4) {
							if (total.getWidth()==displayId) {
								m = total;
								break;
							}
						}
					}
					if (m != null) {
						startAngle = m.getStart();
						endAngle = m.getEnd();
						topInnerColor = "#" + m.getInnerColor();
						topOutterColor = "#" + m.getOuterColor();
						titleColor = "#" + m.getTitleColor();
						titleSize = m.getTiteSize();
						titlePosition = m.getTitlePosition();
						valueShow = m.getValueShow();
						valueColor = "#" + m.getValueColor();
						valueSize = m.getValueSize();
						valuePosition = m.getValuePosition();
						unitsColor = "#" + m.getUnitsColor();
						unitsSize = m.getUnitsSize();
						unitsVer = m.getUnitsVer();
						unitsHor = m.getUnitsHor();
						majorColor = "#" + m.getMajorColor();
						majorWidth = m.getMajorWidth();
						majorHeight = m.getMajorHeight();
						minorColor = "#" + m.getMinorColor();
						minorWidth = m.getMinorWidth();
						minorHeight = m.getMinorHeight();
						lableShow = m.getLableShow();
						lableRotate = m.getLableRotate();
						lableSize = m.getLableSize();
						lableOffset = m.getLableOffset();
						pointShow = m.getPointerShow();
						pointWidth = m.getPointerWidth();
						pointLength = m.getPointerLength();
						pointColor = "#" + m.getPointerColor();
						centerWidth = m.getPointerRad();
						centerColor = "#" + m.getCenterColor();
						rangeShow = m.getRangeVisible();
						rangeStartAngle = m.getRangeStartAngle();
						rangeEndAngle = m.getRangeEndAngle();
						rangeTopColor = "#" + m.getRangeColor();
						bottomLeftColor = "#" + m.getBottomLeftColor();
						bottomRightColor = "#" + m.getBottomRightColor();
						bottomBorderWidth = m.getBottomBorderWidth();
						topBottomWidth = m.getTopBottomWidth();
						topBorderWidth = m.getTopBorderWidth();
						lableVer = m.getLableVer();
						pathOut = m.getPathOut();
						pathIn = m.getPathIn();
						rangeBottomColor = "#" + m.getRangeBottonColor();
						rangeBorderColor = "#" + m.getRangeBorderColor();
						rangeBorderWidth = m.getRangeBorderWidth();
						pointBorder = m.getPoint_border();
						pointBorderColor = "#" + m.getPoint_border_color();
						centerTopColor = "#" + m.getCenterTopColor();
						centerBorderWidth = m.getCenterBorderWidth();
					}
				}
			}
			// Loaded whenever the customer flag is false, even for a removed display, so
			// setRealValue and openSettings can use its decimal setting.
			displayData = DasTool.getOutInstance().getById(displayId);
		}
	}

	/**
	 * Returns the shared paint to white, anti-aliased, zero-width stroke with the default
	 * typeface; it does not clear the shader. It also refreshes the cached orientation, so every
	 * helper that calls it updates orientation.
	 */
	private void resetPaint() {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setColor(getResources().getColor(R.color.white));
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setTypeface(null);
		orientation = VehicleConnectionManager.getInstance().getCachedOrientation();
	}

	/**
	 * Layers are painted back to front, so each later call covers the earlier ones.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!removeDisplay) {
		if (style == 0) {
			// Style 0 order: back plate, border ring, black face, gradient, range band, ticks,
			// then the needle before the hub, so the hub covers the needle's base.
			radius=(float) ((getWidth()/4)*(1+(topBottomWidth)*0.01));
			drawBackground(canvas);
			drawBottomBorder(canvas);
			drawCenterDot(canvas);
			drawInnerGradient(canvas);
			if (rangeShow) {
				drawRange(canvas);
			}
			drawScale(canvas);
			if (pointShow) {
				drawPointerNeedle(canvas);
				drawCenterCircle(canvas);
			}
			drawTitle(canvas);
			if (valueShow) {
				drawValueText(canvas);
			}
			drawUnits(canvas);
		} else if (style == 1) {
			// Style 1 repeats style 0 but draws the hub before the needle, so the needle lies on
			// top of the hub.
			radius=(float) ((getWidth()/4)*(1+topBottomWidth*0.01));
			drawBackground(canvas);
			drawBottomBorder(canvas);
			drawCenterDot(canvas);
			drawInnerGradient(canvas);
			if (rangeShow) {
				drawRange(canvas);
			}
			drawScale(canvas);
			if (pointShow) {
				drawCenterCircle(canvas);
				drawPointerNeedle(canvas);
			}
			drawTitle(canvas);
			if (valueShow) {
				drawValueText(canvas);
			}
			drawUnits(canvas);
		} else if (style == 2) {
			// Style 2 is the square plate gauge, with no scale or needle.
			radius=(float) ((getWidth()*topWidthThree*0.01)/2);
			drawBottomPlate(canvas);
			drawTopCover(canvas);
			drawStyleThreeTitle(canvas);
			drawStyleThreeValue(canvas);
		}else if(style ==3){
			radius=(float) ((getWidth()/4)*(1+topBottomWidth*0.01));
			drawBackground(canvas);
			drawBottomBorder(canvas);
			drawCenterDot(canvas);
			// Styles 3 and 4 shrink radius by topBorderWidth after the black face, so the
			// gradient, ticks, needle and rings use the smaller radius; 187 at 80 becomes 149.6.
			if(style==3){
				radius=(float) (radius*topBorderWidth*0.01);
			}
			drawInnerGradient(canvas);
			if (rangeShow) {
				drawRange(canvas);
			}
			drawScale(canvas);
			// Only style 3 gets the segmented outer ring.
			drawOuterRing(canvas);
			if (pointShow) {
				drawPointerNeedle(canvas);
				drawCenterCircle(canvas);
			}
			drawTitle(canvas);
			if (valueShow) {
				drawValueText(canvas);
			}
			drawUnits(canvas);
		} else if (style == 4){
			radius=(float) ((getWidth()/4)*(1+topBottomWidth*0.01));
			drawBackground(canvas);
			drawBottomBorder(canvas);
			drawCenterDot(canvas);
			if(style==4){
				radius=(float) (radius*topBorderWidth*0.01);
			}
			drawInnerGradient(canvas);
			// Style 4 draws its range band after the ticks, so the band covers them.
			drawScale(canvas);

			if (rangeShow) {
				drawRange(canvas);
			}

			if (pointShow) {
				drawPointerNeedle(canvas);
                drawCenterCircle(canvas);
			}
			drawTitle(canvas);
			if (valueShow) {
				drawValueText(canvas);
			}
			drawUnits(canvas);
		}
		}
		// In drag mode a solid colour square covers the gauge while it can be moved.
		if (drawAndMove) {
			paint.setColor(getResources().getColor(R.color.my_color_night));
            paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			canvas.drawRect(0, 0, getWidth(), getWidth(), paint);
			resetPaint();
		}
	}

	/**
	 * If edit mode is on, it is switched off and a type 25 broadcast is sent; the settings screen
	 * then opens either way. Returning true consumes the long press, so onClick does not also run.
	 */
	@Override
	public boolean onLongClick(View v) {
		boolean state= (boolean) PrefsUtil.getPref(context, "isEditMode", false);
		if (state){
			PrefsUtil.putPref(context, "isEditMode", false);
			Intent mIntent = new Intent(
					"bluetooth---service---baseAllautophix");
			mIntent.putExtra("type", 25);
			context.sendBroadcast(mIntent);
		}
		openSettings(0);
		return true;
	}

	/**
	 * Outside drag mode, touches go to the normal View handling, which drives the click listeners.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (drawAndMove) {
			int dx;
			int dy;
			final int x = (int) event.getX();
			final int y = (int) event.getY();
			switch (event.getAction()) {
			// Resets the per-gesture totals. moveDx and moveDy are not reset here and keep
			// accumulating until finger-up.
			case MotionEvent.ACTION_DOWN:
				touchDownX = x;
				touchDownY = y;
				totalDy = totalDx = 0;
				System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				int pointCount = MotionEventCompat.getPointerCount(event);
				// One finger moves the view. Event coordinates are relative to the view, so after
				// the view shifts by dx the finger is back near touchDownX, and the next delta is
				// only the new movement.
				if (pointCount == 1) {
					dx = x - touchDownX;
					dy = y - touchDownY;
					totalDx += dx;
					totalDy += dy;
					moveDx+=dx;
					moveDy+=dy;
					offsetLeftAndRight(dx);
					offsetTopAndBottom(dy);
				} else if (pointCount == 2) {
					// Two fingers resize: the layout is rebuilt from the drag-start ratios times
					// the span ratio, so widthRatio 0.3 times 1.5 gives 0.45 of the screen
					// dimension.
					zooming = true;
					float spanX = event.getX(0) - event.getX(1);
					float spanY = event.getY(0) - event.getY(1);
					float span = (float) Math.sqrt(spanX * spanX + spanY * spanY);
					if (initialSpan == 0) {
						initialSpan = span;
					} else {
						scaleFactor =  span / initialSpan;
					}
					if (scaleFactor != 0) {
						float x1=widthRatio * scaleFactor * 1.0f;
						FrameLayout.LayoutParams params = buildLayoutParams(x1,leftRatio,topRatio);
						setLayoutParams(params);
					}
				}
				break;
			// Finger-up converts the accumulated pixels into percentage offsets of the screen size
			// saved in preferences and writes them to the stored display record.
			case MotionEvent.ACTION_UP:
				orientation = VehicleConnectionManager.getInstance().getCachedOrientation();
				// In portrait, left grows by moveDx * 100 / screenWidth, so 108 px on a 1080 px
				// screen adds 10.
				if (orientation == Configuration.ORIENTATION_PORTRAIT) {
					float left= DasTool.getOutInstance().getById(displayId).getLeft()
							+ moveDx * 100f / ((Integer) PrefsUtil.getPref(context, "screenWidth", 0) + 0.0f);
					DasTool.getOutInstance().upDateLeftById(displayId,left);
					float top= DasTool.getOutInstance().getById(displayId).getTop()
							+ moveDy * 100f / ((Integer) PrefsUtil.getPref(context, "screenHeight", 0) + 0.0f);
					DasTool.getOutInstance().upDateTopById(displayId,top);
				}else {
					// In landscape the stored axes are swapped: the stored left grows by the
					// vertical movement over screenWidth, and the stored top by the horizontal
					// movement over screenHeight.
					float top = DasTool.getOutInstance().getById(displayId).getLeft()
							+ moveDy * 100f / ((Integer) PrefsUtil.getPref(context, "screenWidth", 0) + 0.0f);
					DasTool.getOutInstance().upDateLeftById(displayId, top);
					float left = DasTool.getOutInstance().getById(displayId).getTop()
							+ moveDx * 100f / ((Integer) PrefsUtil.getPref(context, "screenHeight", 0) + 0.0f);
					DasTool.getOutInstance().upDateTopById(displayId, left);
				}
				// After a pinch, the stored width times scaleFactor is saved truncated to an int
				// (30 * 1.5 = 45). All zoom state is then cleared so the next gesture starts
				// fresh.
				if(zooming){
					if (scaleFactor != 0) {
						int width=(int)(DasTool.getOutInstance().getById(displayId).getWidth()*scaleFactor);
						DasL d=DasTool.getOutInstance().getById(displayId);
						d.setWidth(width);
						DasTool.getOutInstance().upDate(d);
					}
					zooming=false;
					initialSpan=0.0f;
					scaleFactor=0.0f;
					widthRatio=0.0f;
					leftRatio=0.0f;
					topRatio=0.0f;
				}
				// Leaves drag mode and broadcasts type 6 with scrool set to true.
				invalidate();
				drawAndMove = false;
				Intent mIntent = new Intent(
						"bluetooth---service---baseAllautophix");
				mIntent.putExtra("type", 6);
				mIntent.putExtra("scrool", true);
				context.sendBroadcast(mIntent);
				// The movement totals are cleared only here, so the next gesture starts from zero.
				moveDx=0;
				moveDy=0;
			default:
				break;
			}
			return true;
		}
		return super.onTouchEvent(event);
	}


	/**
	 * The floatNum and ischengoneqian extras come from displayData and are left out when it is not loaded.
	 */
	private void openSettings(int status) {
		// Starts DashViewSettingAty with this display's id, style, PID, value range and the given
		// status.
		Intent i = new Intent(context,
				DashViewSettingAty.class);
		i.putExtra("DisplayId", displayId);
		i.putExtra("style", style);
		i.putExtra("pidpid", pid);
		i.putExtra("pidmin", minValue);
		i.putExtra("pidmax", maxValue);
		if (displayData != null) {
			i.putExtra("floatNum",displayData.getFloatNumaber());
			i.putExtra("ischengoneqian",displayData.getMulThousand());
		}
		i.putExtra("status", status);
		context.startActivity(i);
	}

	/**
	 * In edit mode a click leaves edit mode, broadcasts type 25 and opens settings; otherwise it
	 * only broadcasts type 4.
	 */
	@Override
	public void onClick(View v) {
		boolean state= (boolean) PrefsUtil.getPref(context, "isEditMode", false);
		if (state){
			PrefsUtil.putPref(context, "isEditMode", false);
			Intent mIntent = new Intent(
					"bluetooth---service---baseAllautophix");
			mIntent.putExtra("type", 25);
			context.sendBroadcast(mIntent);
			openSettings(0);
		}else {
			Intent mIntent = new Intent(
					"bluetooth---service---baseAllautophix");
			mIntent.putExtra("type", 4);
			context.sendBroadcast(mIntent);
		}

	}

	/**
	 * Builds square layout params. The side is s times the screen width in portrait or the screen
	 * height in landscape (0.45 of 1080 gives 486 px). In both orientations the margins are left
	 * times the screen width and top times the screen height.
	 */
	private FrameLayout.LayoutParams buildLayoutParams(float s,float left,float top) {
		int width;
		int marginLeft = 0;
		int marginTop = 0;

		int screenWidth=ScreenUtil.getScreenWidth(context);
		int screenHeight=ScreenUtil.getScreenHeight(context);
		if(orientation == Configuration.ORIENTATION_PORTRAIT){
			width = (int)(s * 1.0f * screenWidth);
			FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(width, width);
			marginLeft = (int)(left * 1.0f * screenWidth);
			marginTop = (int)(top * 1.0f * screenHeight);
			params.leftMargin = marginLeft;
			params.topMargin  = marginTop;
			return params;
		}else {
			width = (int)(s * 1.0f * screenHeight);
			FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(width, width);
			marginLeft = (int)(left * 1.0f * screenWidth);
			marginTop = (int)(top * 1.0f * screenHeight);
			params.leftMargin = marginLeft;
			params.topMargin  = marginTop;
			return params;
		}

	}

	/**
	 * Turns on drag mode and captures the stored width, left and top as fractions for pinch
	 * resizing.
	 */
	public void enterDragMode() {
		drawAndMove = true;
		orientation = VehicleConnectionManager.getInstance().getCachedOrientation();
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			widthRatio=DasTool.getOutInstance().getById(displayId).getWidth()*1.0f*0.01f;
			leftRatio=DasTool.getOutInstance().getById(displayId).getLeft()*1.0f*0.01f;
			topRatio=DasTool.getOutInstance().getById(displayId).getTop()*1.0f*0.01f;
		}else {
			// In landscape, leftRatio comes from the stored top, and topRatio = 1 - ((1 - (w + l))
			// + w) reduces to the stored left; width 30 and left 20 give 1 - (0.5 + 0.3) = 0.2.
			widthRatio=DasTool.getOutInstance().getById(displayId).getWidth()*1.0f*0.01f;
			leftRatio=DasTool.getOutInstance().getById(displayId).getTop()*1.0f*0.01f;
			topRatio=1- ((float) (1-(DasTool.getOutInstance().getById(displayId).getWidth()*1.0f*0.01f+DasTool.getOutInstance().getById(displayId).getLeft()*1.0f*0.01f))+widthRatio);

		}
	invalidate();
	}

	/**
	 * Leaves drag mode without saving anything and redraws without the overlay.
	 */
	public void exitDragMode() {
		drawAndMove = false;
		invalidate();
	}

	/**
	 * Saves the removal for this display, stops drawing the gauge and stops click and long-click
	 * handling.
	 */
	public void hideDisplay() {
		setLongClickable(false);
		DasTool.getOutInstance().upDateRemoveByiD(displayId, true);
		removeDisplay = true;
		invalidate();
		setClickable(false);
	}
	/**
	 * Clears the reading to a space, or to N/A when connectionState is 0; postInvalidate lets this
	 * run off the UI thread.
	 */
	public void resetCenterText(){
		centerText=" ";
		if(AppConfig.connectionState == 0){
			centerText = "N/A";
		}
		postInvalidate();
	}

	/**
	 * 获取当前显示在屏幕上的汽车参数ID
	 */
	public int getPid() {
		return pid;
	}

	public String getUnit() {
		return unit;
	}

	public int getMin() {
		return minValue;
	}

	public int getMax() {
		return maxValue;
	}

	public boolean getIsRrmoveDisplay() {
		return removeDisplay;
	}

	/**
	 * Width in pixels; the height is taken to be equal.
	 */
	public int getMyDisplayWidth() {
		return getWidth();
	}

	public Long getMyDisplayId() {
		return displayId;
	}

	/**
	 * Changes only the id used for later storage lookups; the style is not reloaded.
	 */
	public void setMyDisplayId(Long displayId) {
		this.displayId = displayId;
	}

	public boolean getDrawandMove() {
		return drawAndMove;
	}

	/**
	 * Changes the scale's division count and the title text size from the next draw on; no redraw
	 * is requested here.
	 */
	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getStyle() {
		return style;
	}

	public void setStringValue(String value) {
		centerText = value;
		invalidate();
	}

	/**
	 * Does not redraw; the new style applies on the next draw, using whatever field values are
	 * current.
	 */
	public void setStyle(int style) {
		this.style = style;
	}

	public void setRemoveDisplay(boolean removeDisplay) {
		this.removeDisplay = removeDisplay;
		invalidate();
	}

	public void setTitleText(String titleText) {
		this.titleText = titleText;
	}

	/**
	 * Sets the needle angle directly, in degrees past startAngle; values beyond the sweep are
	 * clamped only when drawn.
	 */
	public void setValue(int valueAngle) {
		this.valueAngle = valueAngle;
		invalidate();
	}

	public void setMax(int maxValue) {
		this.maxValue = maxValue;
		invalidate();
	}

	public void setMin(int minValue) {
		this.minValue = minValue;
	}

	/**
	 * Selects the label divisor without requesting a redraw.
	 */
	public void setIschengoneqian(int ischengoneqian){
		this.mulThousand=ischengoneqian;
	}

	/**
	 * Maps the reading linearly onto the sweep: a 0 to 240 range with start 45 and end 315 puts
	 * 120 at 135 degrees. Readings at or below minValue give 0.
	 */
	public void setRealValue(float valueReal) {
		if (valueReal > minValue) {
			valueAngle = (int) ((valueReal - minValue) / (maxValue - minValue) * (endAngle - startAngle));
		} else {
			valueAngle = 0;
		}
		DecimalFormatMyUseNoDouHao decimalFormat = new DecimalFormatMyUseNoDouHao(
				"0");
		// PIDs 17, 18 and 6 always show whole numbers. For other PIDs the stored decimal count
		// picks 1 to 3 places, and any other count keeps whole numbers.
		if (pid != 17 && pid != 18 && pid != 6 && displayData != null) {
			int floatNumaber=displayData.getFloatNumaber();
			switch (floatNumaber) {
				case 1:
					decimalFormat = new DecimalFormatMyUseNoDouHao(
							"0.0");
					break;
				case 2:
					decimalFormat = new DecimalFormatMyUseNoDouHao(
							"0.00");
					break;
				case 3:
					decimalFormat = new DecimalFormatMyUseNoDouHao(
							"0.000");
					break;
			}

		}
		centerText = decimalFormat.format(valueReal);
		invalidate();
	}

	/**
	 * Same mapping as setRealValue, but the reading always shows one decimal place.
	 */
	public void setHorseValue(float valueReal) {
		if (valueReal > minValue) {
			valueAngle = (int) ((valueReal - minValue) / (maxValue - minValue) * (endAngle - startAngle));
		} else {
			valueAngle = 0;
		}
		DecimalFormatMyUseNoDouHao df = new DecimalFormatMyUseNoDouHao(
				"0.0");
		centerText = df.format(valueReal);
		invalidate();
	}

	/**
	 * Sets the dial value colour. Exactly "#FF0000" (a case-sensitive match) turns the style 2
	 * text red, and any other string clears that. The reading is shown as a whole number.
	 */
	public void setRealValueAndColor(float valueReal, String color) {
		valueColor = color;
		if (color.equals("#FF0000")) {
			isRedValue = true;
		} else {
			isRedValue = false;
		}
		if (valueReal > minValue) {
			valueAngle = (int) ((valueReal - minValue) / (maxValue - minValue) * (endAngle - startAngle));
		} else {
			valueAngle = 0;
		}
		DecimalFormatMyUseNoDouHao decimalFormat = new DecimalFormatMyUseNoDouHao(
				"0");
		centerText = decimalFormat.format(valueReal);
		invalidate();
	}

	/**
	 * 参数设置部分
	 *
	 */

	public void setStartAngle(int startAngle) {
		// Each appearance setter requests a redraw, so changes made on the settings screen show at
		// once.
		this.startAngle = startAngle;
		invalidate();
	}

	public void setEndAngle(int endAngle) {
		this.endAngle = endAngle;
		invalidate();
	}

	public void setMajorColor(String majorColor) {
		this.majorColor = majorColor;
		invalidate();
	}

	public void setMajorWidth(int majorWidth) {
		this.majorWidth = majorWidth;
		invalidate();
	}

	public void setMajorHeight(int majorHeight) {
		this.majorHeight = majorHeight;
		invalidate();
	}

	public void setMinorColor(String minorColor) {
		this.minorColor = minorColor;
		invalidate();
	}

	public void setMinorWidth(int minorWidth) {
		this.minorWidth = minorWidth;
		invalidate();
	}

	public void setMinorHeight(int minorHeight) {
		this.minorHeight = minorHeight;
		invalidate();
	}

	public void setLableSize(int lableSize) {
		this.lableSize = lableSize;
		invalidate();
	}

	public void setLableOffset(int lableOffset) {
		this.lableOffset = lableOffset;
		invalidate();
	}

	public void setLableVer(int lableVer) {
		this.lableVer = lableVer;
		invalidate();
	}

	public void setPathOut(int pathOut) {
		this.pathOut = pathOut;
		invalidate();
	}

	public void setPathIn(int pathIn) {
		this.pathIn = pathIn;
		invalidate();
	}

	public void setRangeTopColor(String rangeTopColor) {
		this.rangeTopColor = rangeTopColor;
		invalidate();
	}

	public void setRangeBottonColor(String rangeBottomColor) {
		this.rangeBottomColor = rangeBottomColor;
		invalidate();
	}

	public void setRangeBorderColor(String rangeBorderColor) {
		this.rangeBorderColor = rangeBorderColor;
		invalidate();
	}

	public void setRangeBorderWidth(int rangeBorderWidth) {
		this.rangeBorderWidth = rangeBorderWidth;
		invalidate();
	}

	public void setPointColor(String pointColor) {
		this.pointColor = pointColor;
		invalidate();
	}

	public void setPointWidth(int pointWidth) {
		this.pointWidth = pointWidth;
		invalidate();
	}

	public void setPointLength(int pointLength) {
		this.pointLength = pointLength;
		invalidate();
	}

	public void setPoint_border(int point_border) {
		this.pointBorder = point_border;
		invalidate();
	}

	public void setPoint_border_color(String point_border_color) {
		this.pointBorderColor = point_border_color;
		invalidate();
	}

	public void setCenterColor(String centerColor) {
		this.centerColor = centerColor;
		invalidate();
	}

	public void setCenterWidth(int centerWidth) {
		this.centerWidth = centerWidth;
		invalidate();
	}

	public void setCenterTopColor(String centerTopColor) {
		this.centerTopColor = centerTopColor;
		invalidate();
	}

	public void setCenterBorderWidth(int centerBorderWidth) {
		this.centerBorderWidth = centerBorderWidth;
		invalidate();
	}

	public void setPointShow(boolean pointShow) {
		this.pointShow = pointShow;
		invalidate();
	}

	public void setLableTextShow(boolean lableTextShow) {
		this.lableShow = lableTextShow;
		invalidate();
	}

	public void setValueShow(boolean valueShow) {
		this.valueShow = valueShow;
		invalidate();
	}

	public void setLableTextRotate(boolean lableTextRotate) {
		this.lableRotate = lableTextRotate;
		invalidate();
	}

	public void setRangeShow(boolean rangeShow) {
		this.rangeShow = rangeShow;
		invalidate();
	}

	public void setRangeStartAngle(int rangeStartAngle) {
		this.rangeStartAngle = rangeStartAngle;
		invalidate();
	}

	public void setRangeEndAngle(int rangeEndAngle) {
		this.rangeEndAngle = rangeEndAngle;
		invalidate();
	}

	public void setScaleColorThree(String scaleColorThree) {
		invalidate();
	}

	public void setScaleShowThree(boolean scaleShowThree) {
		invalidate();
	}

	public void setTopFlantnessThree(int topFlantnessThree) {
		this.topFlantnessThree = topFlantnessThree;
		invalidate();
	}

	public void setTopWidthThree(int topWidthThree) {
		this.topWidthThree = topWidthThree;
		invalidate();
	}

	public void setTopInnerColorThree(String topInnerColorThree) {
		this.topInnerColorThree = topInnerColorThree;
		invalidate();
	}

	public void setTopOuterColorThree(String topOuterColorThree) {
		this.topOuterColorThree = topOuterColorThree;
		invalidate();
	}

	public void setStyle_three_frame_color(String style_three_frame_color) {
		invalidate();
	}

	public void setTopBottomWidth(int topBottomWidth) {
		// Takes effect through the radius formula on the next draw.
		this.topBottomWidth = topBottomWidth;
		invalidate();
	}

	public void setTopBorderWidth(int topBorderWidth) {
		this.topBorderWidth = topBorderWidth;
		invalidate();
	}

	public void setBottomLeftColor(String bottomLeftColor) {
		this.bottomLeftColor = bottomLeftColor;
		invalidate();
	}

	public void setBottomRightColor(String bottomRightColor) {
		this.bottomRightColor = bottomRightColor;
		invalidate();
	}

	public void setBottomBorderWidth(int bottomBorderWidth) {
		this.bottomBorderWidth = bottomBorderWidth;
		invalidate();
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
		invalidate();
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
		invalidate();
	}

	public void setValueColor(String valueColor) {
		this.valueColor = valueColor;
		invalidate();
	}

	public void setValueSize(int valueSize) {
		this.valueSize = valueSize;
		invalidate();
	}

	public void setTopInnerColor(String topInnerColor) {
		this.topInnerColor = topInnerColor;
		invalidate();
	}

	public void setTopOutterColor(String topOutterColor) {
		this.topOutterColor = topOutterColor;
		invalidate();
	}

	public void setTitlePosition(int titlePosition) {
		this.titlePosition = titlePosition;
		invalidate();
	}

	public void setValuePosition(int valuePosition) {
		this.valuePosition = valuePosition;
		invalidate();
	}

	public void setUnitsSize(int unitsSize) {
		this.unitsSize = unitsSize;
		invalidate();
	}

	public void setUnitsColor(String unitsColor) {
		this.unitsColor = unitsColor;
		invalidate();
	}

	public void setUnitsVer(int unitsVer) {
		this.unitsVer = unitsVer;
		invalidate();
	}

	public void setUnitsHor(int unitsHor) {
		this.unitsHor = unitsHor;
		invalidate();
	}

	public void setStyle_three_units_size(int style_three_units_size) {
		this.styleThreeUnitsSize = style_three_units_size;
		invalidate();
	}

	public void setStyle_three_units_color(String style_three_units_color) {
		this.styleThreeUnitsColor = style_three_units_color;
		invalidate();
	}

	public void setStyle_three_units_position(int style_three_units_position) {
		this.styleThreeUnitsPosition = style_three_units_position;
		invalidate();
	}

	public void setStyle_three_back_rad(int style_three_back_rad) {
		this.styleThreeBackRad = style_three_back_rad;
		invalidate();
	}

	public void setStyle_three_outer_color(String style_three_outer_color) {
		this.styleThreeOuterColor = style_three_outer_color;
		invalidate();
	}

	public void setStyle_three_inner_color(String style_three_inner_color) {
		this.styleThreeInnerColor = style_three_inner_color;
		invalidate();
	}

	public void setStyle_three_title_color(String style_three_title_color) {
		this.styleThreeTitleColor = style_three_title_color;
		invalidate();
	}

	public void setStyle_three_title_size(int style_three_title_size) {
		this.styleThreeTitleSize = style_three_title_size;
		invalidate();
	}

	public void setStyle_three_title_position(int style_three_title_position) {
		this.styleThreeTitlePosition = style_three_title_position;
		invalidate();
	}

	public void setStyle_three_value_show(boolean style_three_value_show) {
		this.styleThreeValueShow = style_three_value_show;
		invalidate();
	}

	public void setStyle_three_value_color(String style_three_value_color) {
		this.styleThreeValueColor = style_three_value_color;
		invalidate();
	}

	public void setStyle_three_value_size(int style_three_value_size) {
		this.styleThreeValueSize = style_three_value_size;
		invalidate();
	}

	public void setStyle_three_value_position(int style_three_value_position) {
		this.styleThreeValuePosition = style_three_value_position;
		invalidate();
	}

	public void setStyle_three_units_hor(int style_three_units_hor) {
		this.styleThreeUnitsHor = style_three_units_hor;
		invalidate();
	}

	public void setTextStyle(int textStyle) {
		invalidate();
	}

	/**
	 * The layout-inflation constructors set no displayId and load no stored style, so the field
	 * defaults are drawn.
	 */
	public DashboardsView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		resetPaint();
		setOnClickListener(this);
		setOnLongClickListener(this);
	}

	public DashboardsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		resetPaint();
		setOnClickListener(this);
		setOnLongClickListener(this);
	}
}
