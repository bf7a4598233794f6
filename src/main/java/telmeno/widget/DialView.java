/*
 * Draws a circular gauge: ring arcs, a needle or drawn pointer, scale labels around the rim,
 * centre, value and sub texts, a range label, a small indicator square and an optional boxed
 * bottom text. Settings live in public fields, which the XML constructor fills from styled
 * attributes; setValue stores the reading as a string and requests a redraw. Arcs and needles take
 * their angles from getAngles, which clamps the parsed reading to minValue..maxValue and maps it
 * linearly onto startAngle..endAngle. The text helpers and drawPointer share one Paint and each
 * sets only part of its state, so the order of calls in onDraw decides which colour, alignment and
 * text scale each later draw inherits.
 */
package telmeno.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;

import com.pelleto.dato.R;

import java.util.HashMap;
import java.util.Map;

/**
 * A RelativeLayout whose content is painted in onDraw; onLayout is overridden with an empty body,
 * so any child views get no positions from this class.
 */
public class DialView extends RelativeLayout {

	/**
	 * 0 draws labelCount scale labels in scaleColor. 1 draws tickCount labels, colours each one
	 * against the reading and allows drawRangeLabels to show its text.
	 */
	public int labelMode = 0;
	public String centerText = "";
	public int ringStyle = 38;
	public int centerTextColor = 0xff00fff6;
	/**
	 * Fraction of view width used as the text size: 0.07 on a 480 px wide view gives 33.6 px.
	 */
	public float centerTextSize = 0.07f;
	/**
	 * Kept as text and parsed on each use. A null or non-numeric value makes parseFloat throw;
	 * onDraw catches this and skips rings, needles and the layoutMode 1 texts, while getAngles
	 * falls back to minValue.
	 */
	public String value = "0";
	/**
	 * Chooses the value baseline in drawValueText: 0 gives 6/16 of the height, 1 gives (height +
	 * text size) / 2, 3 gives labelHeightRatio * height, and any other value keeps 11/16.
	 */
	public int labelPosition = 2;
	/**
	 * Fraction of width added to the x of both the value text and the sub text.
	 */
	public float textOffsetX = 0;
	public float labelHeightRatio = 0.6875f;
	public int valueColor = 0xfffdfc0d;
	public int tickDensity = 60;
	public float valueTextSize = 0.1f;
	public String bottomText = "";
	/**
	 * Top of the bottom-text box, as a fraction of view width.
	 */
	public float bottomTextOffset = 0.43f;
	public float bottomTextSize = 0.1f;
	public String subText = "";
	public int subTextColor = 0xff00fff6;
	public int subTextGap = 15;
	public float subTextSizeRatio = 0.05f;
	/**
	 * -1 until drawScaleLabels runs; that method sets it to 0, 1 or 2 from maxValue on every
	 * label, and drawRangeLabels chooses its text from it.
	 */
	public int scaleLabelType = -1;
	public int rangeLabelColor = 0xff00fff6;
	/**
	 * Scaled by density and then by width / 480 in drawRangeLabels.
	 */
	public int rangeLabelSize = 15;
	public boolean showRangeLabels = true;
	public float maxValue = 360f;
	public float minValue = 0f;
	public int scaleColor = 0xff0090ff;
	/**
	 * Colour for labelMode 1 labels whose value is below the current reading.
	 */
	public int warnScaleColor = 0xff0090ff;
	/**
	 * Pixels subtracted from the range label baseline, not scaled by density or width.
	 */
	public int rangeLabelOffset = 45;
	public float scaleTextSize = 0.05f;
	public Typeface scaleTypeface = Typeface.DEFAULT_BOLD;
	/**
	 * Sets the step count: steps are range / (tickCount - 1). A value of 1 divides by zero in
	 * float and makes both steps infinite.
	 */
	public int tickCount = 9;
	/**
	 * Number of labels in labelMode 0. They use the tickCount step, so a labelCount above
	 * tickCount places labels beyond maxValue.
	 */
	public int labelCount = 9;
	public int radialOffset = 90;
	/**
	 * Together with radialOffset this sets the label circle: radius = width / 2 - radialOffset *
	 * width / radialDivisor, computed in int. With a width of 480 and the defaults, 43200 / 440
	 * gives 98, so the radius is 142 px.
	 */
	public int radialDivisor = 440;
	/**
	 * Divisor that turns screen size into scaleFactor.
	 */
	public int designHeight = 480;
	private Rect clipRect = null;
	/**
	 * Mapped by getAngles to the arc start angle in the same way the reading maps to the end. It
	 * is not clamped, so values outside minValue..maxValue move the arc start outside
	 * startAngle..endAngle.
	 */
	public float rawValue = 0f;
	//角度相关
	public float startAngle = 90f;
	/**
	 * Degrees in Canvas convention: 0 points along +x and angles grow clockwise. The defaults of
	 * 90 to 450 cover a full turn that begins at the bottom.
	 */
	public float endAngle = 450f;
	/**
	 * Added to the arc start angle and subtracted from the sweep, so the arc end stays at the
	 * reading while the start moves; -10 starts arcs 10 degrees earlier.
	 */
	public float arcStartOffset = -10f;
	/**
	 * Extra degrees added to arcs and needles only when the clamped reading has reached maxValue.
	 */
	public float arcEndOffset = 10f;

	public int primaryColor = -16711936;
	public int secondaryColor = -16711936;
	/**
	 * The primary ring radius is w / 2 - ringWidthRatio * w. drawPointerNeedle and drawBottomText
	 * also use this value.
	 */
	public float ringWidthRatio = 0.15f;//环外边缘距最外侧
	/**
	 * Inset for the secondary ring radius, measured like ringWidthRatio.
	 */
	public float ringInset = 0.15f;
	/**
	 * 0 draws continuous arcs; any other value draws short segments every 8 degrees along both
	 * rings.
	 */
	public int ringType = 0;
	public float ringStrokeRatio = 0.03f;
	public float secondaryStrokeRatio = 0.03f;
	/**
	 * When true, drawPrimaryRing adds two thin arcs along the inner and outer edges of the primary
	 * stroke.
	 */
	public boolean showSecondaryRing = false;
	/**
	 * With useGradient set, 1 puts a sweep gradient on continuous arcs and 0 puts one on segmented
	 * rings. Other pairings stay solid.
	 */
	public int gradientType = 0;
	public boolean showIndicator = true;
	public boolean useGradient = false;
	public boolean showPrimaryRing = true;
	/**
	 * Gates drawSecondaryRing in onDraw and also the grey remainder of segmented rings.
	 */
	public boolean showTicks = true;
	public boolean showNeedle = true;
	
	/**
	 * 1 selects drawTipNeedle; every other value selects drawPointerNeedle.
	 */
	public int needleStyle= 0;
	/**
	 * 1 draws the scale labels, drawn pointer and texts after the rings so they lie on top; other
	 * values draw the texts first.
	 */
	public int layoutMode = 0;
	
	/**
	 * Stroke of the edge arcs as a fraction of width.
	 */
	public float secondaryRingWidth;
	public int secondaryRingColor;
	public int needleColor;

	public float needleWidth;

	/**
	 * Shared by every text helper, the indicator, the bottom box and drawPointer. Settings left by
	 * one call carry into the next call and into the next frame.
	 */
	private Paint paint;
	private Paint auxPaint;
	private Context context;
	private double angleStep;
	/**
	 * Both steps are recomputed on every drawScaleLabels call from the current range and angles.
	 */
	private float scaleStep;
	/**
	 * Set only by the XML constructor; the one-argument constructor leaves it false, so the theme
	 * overrides and the alternate pointer colours never apply there.
	 */
	private boolean lightTheme = false;
	/**
	 * Screen width, or height when the cached orientation reads 2, divided by designHeight. A 1080
	 * px screen gives 1080 / 480 = 2.25. It is 0 when the screen size cannot be read.
	 */
	private float scaleFactor;
	private float density;
	private ImageView pointerImage;

	/**
	 * Uses the field initialisers only; no attributes are read.
	 */
	public DialView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Reads every setting from XML, then applies the theme overrides, recycles the array and
	 * finishes in init.
	 */
	public DialView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		lightTheme = AppSettings.isOptionDisabled(context);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.DialView);
		// getString returns null for an absent attribute, so centerText, value and subText can
		// become null here. The helpers that draw them test for null, and measureTextWidth returns
		// 0 for it.
		centerText = ta.getString(28);
		centerTextColor = ta.getColor(29,
				centerTextColor);
		ringStyle = ta.getInt(30,ringStyle);
		value = ta.getString(44);
		valueColor = ta.getColor(46,
				valueColor);
		 
		tickDensity = ta.getInt(47,tickDensity);
		valueTextSize = ta.getFloat(48,0.1f);
		textOffsetX = ta.getFloat(49,0f);
		labelHeightRatio = ta.getFloat(50,0.6875f);
		labelPosition = ta.getInt(45,2);
		subText = ta.getString(40);
		subTextColor = ta.getColor(41,subTextColor);
		subTextGap = ta.getInt(42, subTextGap);
		scaleLabelType = ta.getInt(32, -1);
		minValue = ta.getFloat(27, minValue);
		maxValue = ta.getFloat(26, maxValue);
		showIndicator = ta.getBoolean(25, true);
		showRangeLabels = ta.getBoolean(23, true);
		radialOffset = ta.getInteger(36,90);
		scaleColor = ta.getColor(33, 0xff0090ff);
		warnScaleColor = ta.getColor(33, 0xff0090ff);
		labelCount = ta.getInt(35,9);
		tickCount = ta.getInt(43,9);
		startAngle= ta.getFloat(38,90f);
		endAngle= ta.getFloat(13,450f);
		arcStartOffset= ta.getFloat(39,-10f);
		arcEndOffset= ta.getFloat(14,10f);
		ringStrokeRatio= ta.getFloat(8,0.03f);
		secondaryStrokeRatio= ta.getFloat(5,0.03f);
		ta.getInt(7,8);
		primaryColor= ta.getColor(2,-0xff0100);
		secondaryColor=  ta.getColor(3,-0xff0100);
		showPrimaryRing= ta.getBoolean(22,true);
		showTicks= ta.getBoolean(21,true);
		showNeedle= ta.getBoolean(24,true);
		
		layoutMode= ta.getInt(11,0);
		labelMode= ta.getInt(12,0);
		

		// These XML defaults of 0.08 replace the 0.15 field initialisers whenever this constructor
		// runs.
		ringWidthRatio= ta.getFloat(6,0.08f);
		ringInset= ta.getFloat(4,0.08f);
		ringType= ta.getInt(10,0);
		useGradient= ta.getBoolean(19,false);
		showSecondaryRing= ta.getBoolean(20,false);
		
		secondaryRingWidth= ta.getFloat(1,0.01f);
		gradientType= ta.getInt(9,0);
		secondaryRingColor= ta.getColor(0,-0xff0100);
		
		needleStyle= ta.getInt(18,0);
		needleColor= ta.getColor(16,-0xff0100);
		needleWidth= ta.getFloat(17,0.08f);
		
		// Placed after all attribute reads so that the light-theme colours override any colours
		// set in XML.
		if(lightTheme) {
			scaleColor = 0xff000000;
			warnScaleColor = 0xff000000;
			secondaryColor = 0xff3B99FC;
			needleColor = 0xff3B99FC;
		}
		
		// The TypedArray must not be read after recycle, so every attribute is read before this
		// call.
		ta.recycle();
		init(context);
	}

	/**
	 * Shared set-up for both constructors: keeps the context for screen queries, then derives
	 * density, scaleFactor and the two paints.
	 */
	private void init(
			Context context) {

		this.context = context;
		this.density = this.context.getResources().getDisplayMetrics().density;
		// The cast to float keeps the fraction; dividing the two ints would truncate 2.25 to 2.
		this.scaleFactor = (float) getScreenWidth() / designHeight;

		// In this orientation the height replaces the width, so the scale follows the screen's
		// other dimension.
		if (VehicleConnectionManager.getInstance().getCachedOrientation() == 2) {
			// scale by screen height in this mode
			this.scaleFactor = (float) getScreenHeight() / designHeight;
		}

		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.auxPaint = new Paint();
		this.auxPaint.setAntiAlias(true);
	}

	/**
	 * Builds the rectangle only on the first call; later size changes do not resize it.
	 */
	private void ensureClipRect(int width, int height) {
		if (this.clipRect == null) {
			this.clipRect = new Rect(0, 0, width, height);
		}
	}

	/**
	 * Keeps the default measurement, so nothing here forces a square size even though onDraw
	 * assumes one.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int
			bottom) {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A draw filter that clears no flags and adds anti-aliasing and bitmap filtering to every
		// paint used on this canvas.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
				Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		int width = this.getWidth();
		// All geometry assumes a square of side width; the real view height is ignored, so a
		// shorter view crops the bottom of the dial.
		int height = width;
		ensureClipRect(width, width);

		// In this branch the texts are drawn before the rings, so any arc or needle drawn later
		// covers them.
		if (layoutMode != 1) {
				drawCenterText(canvas, width, height);

				// drawValueText returns its baseline so the sub text is placed just below the
				// value.
				drawSubText(canvas, width, drawValueText(canvas, width, height));

				drawScaleLabels(canvas, width);
			 
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			drawRangeLabels(canvas, width, height);
		}
		 
		
		// If parsing fails, the rest of this block is skipped, including every layoutMode 1 text;
		// only the indicator and the bottom text are drawn. For example, the reading "--" draws no
		// rings.
		float mvalue = 0.0f; 
		try {
			mvalue = Float.parseFloat(value);
			// A reading below minValue hides the rings and needle, even though getAngles would
			// clamp it to the start.
			if (mvalue >= minValue) {
				if (showPrimaryRing) {
					drawPrimaryRing(canvas, width);
				}

				// The secondary ring depends on showTicks and not on its own flag.
				if (showTicks) { 
					drawSecondaryRing(canvas, width);
				}
				if (showNeedle) {
                 if (needleStyle!=1) {
 					drawPointerNeedle(canvas, width);
                 }else {
                 	drawTipNeedle(canvas, width);
                 }
	
				} 
			}

			// Draw order in this mode: labels, then pointer, then centre text. drawCenterText
			// resets alignment to LEFT and text scale to 1.0 after drawScaleLabels set CENTER and
			// 1.2, and drawValueText depends on that reset.
			if (layoutMode == 1) {
				drawScaleLabels(canvas, width);

				// drawPointer takes its angle from getAngles, not from mvalue.
				if(mvalue >= minValue) {
					drawPointer(pointerImage, context, mvalue, canvas);
				}
				
				drawCenterText(canvas, width, height);

				drawSubText(canvas, width, drawValueText(canvas, width, height));

				paint.setTypeface(Typeface.DEFAULT_BOLD);
				drawRangeLabels(canvas, width, height);

			}

		} catch (Exception e) {
			// value is not a number
		}

		// Outside the try block, so the indicator is drawn even when the value does not parse.
		drawIndicator(canvas, width);

		drawBottomText(canvas);
		super.onDraw(canvas);
	}

	/**
	 * Draws a square up and to the right of the centre whose offset and size scale with
	 * scaleFactor, view width and density. With w 480, density 2 and scaleFactor 2.25, the offset
	 * is 60 * 2.25 * 480 / 960 = 67.5, giving a top-left corner of (307.5, 172.5) and a side of
	 * 22.5 px.
	 */
	private void drawIndicator(Canvas canvas, int w) {

		if (this.showIndicator) {
			float x, y;

			// w / 2 is an int division, so an odd width such as 481 gives 240.
			float r = w / 2; 
			x = (60 * scaleFactor * w / (density * 480)) + r;
			y = r - (60 * scaleFactor * w / (density * 480));

			float right = x + (20 * scaleFactor * w / (density * 480));
			float bottom = y + (20 * scaleFactor * w / (density * 480));
			// green square while the value is numeric, transparent otherwise
			try {
				Float.parseFloat(value);
				// A fully transparent colour draws nothing visible, so a non-numeric value hides
				// the square.
				paint.setColor(0xFF00FF00);
				canvas.drawRect(x, y, right, bottom, paint);
				}
			catch (Exception e) {
				paint.setColor(0x00000000);
				canvas.drawRect(x, y, right, bottom, paint);
				
			}
	
		}
	}

	/**
	 * Draws a rounded box across the lower middle with the text centred in it. With width 480,
	 * ringWidthRatio 0.15 and scaleTextSize 0.05, the box width is (480 - 144 - 48) * 0.8 = 230.4
	 * and its height is 72. It spans x 124.8..355.2 from top 206.4, its corner radius is 0.1 *
	 * 355.2 = 35.52, and the text baseline sits at 254.4.
	 */
	private void drawBottomText(Canvas canvas) {
		if ((bottomText != null)&&(bottomText.length()>0)){
			paint.setAntiAlias(true);
			// The box uses whatever paint style the earlier helpers left; on normal paths
			// drawValueText or drawPointer has set FILL.
			paint.setColor(0xff000000);
			paint.setStrokeWidth(3);
			float scaletext = this.getWidth();
			float wr = ((scaletext- ringWidthRatio * 2* scaletext - scaleTextSize*scaletext*2)*0.8f);
			float hight = bottomTextSize* scaletext*1.5f;
			float pstart = (scaletext-wr)/2 ;
			float pend = pstart + wr;
			float vstart = bottomTextOffset*scaletext;
			float cron = 0.1f*pend;
			RectF rectF = new RectF();
			rectF.left = pstart;
			rectF.top = vstart;
			rectF.right = pend;
			rectF.bottom = vstart + hight;
			canvas.drawRoundRect(rectF, cron, cron, paint);
			float scale = bottomTextSize*this.getWidth();
			float widthtext = scale * this.measureTextWidth(bottomText);
			paint.setColor(0xFF00FF00);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setTextSize(scale);
			float vpos = vstart + scale;
			// This reduces to pstart + wr / 2, the box centre. The text is centred on that point.
			paint.setTextAlign(Paint.Align.CENTER);
			float hpos = pstart + widthtext/2 + (wr - widthtext) /2;
		    canvas.drawText(bottomText, hpos, vpos,paint);
		}
	}

	/**
	 * Estimates the width as text size times measureTextWidth units and centres the text at 6/16
	 * of the height. For "ABC" at size 33.6, the width is 1.5 * 33.6 = 50.4 and x is (480 - 50.4)
	 * / 2 = 214.8.
	 */
	private void drawCenterText(Canvas canvas, int width, int height) {
		
		float scale = centerTextSize * width * 1f;
		paint.setColor(centerTextColor);
		paint.setTextSize(scale);
		paint.setTextScaleX(1.0f);
		paint.setTextAlign(Paint.Align.LEFT);
		float widthtext = scale * this.measureTextWidth(centerText); 
		if ((centerText != null) && (!centerText.equals(""))) {
			float x = (width - widthtext) / 2;
			// Int arithmetic: a height of 480 gives a baseline of 180.
			float y = (6 * height) / 16;

			canvas.drawText(centerText, x, y, paint);

		}
	}

	/**
	 * Shows a multiplier text under the dial, only in labelMode 1, and only after drawScaleLabels
	 * has set scaleLabelType this frame. That always holds in onDraw, because labels are drawn
	 * first in both layouts.
	 */
	private void drawRangeLabels(Canvas canvas, int width, int height) {

		if (showRangeLabels) {

			// rangeLabelSize 15 at density 2 on a 480 px view gives (30 + 0.5) * 480 / 480 = 30.5
			// px.
			float scale = (rangeLabelSize * density + 0.5f) * width / 480;

			paint.setColor(rangeLabelColor);
			paint.setTextScaleX(1.0f);
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTextSize(scale);
			paint.setTypeface(Typeface.DEFAULT);
			float widthtext; 
			String rangeText = null;
			switch (scaleLabelType) {
			case 0:
				rangeText = "0x1";
				break;
			case 1:
				rangeText = "0x10";
				break;
			case 2:
				rangeText = "0x100";
				break;
			default:
			}
			// measureTextWidth returns 0 for null, so measuring before the null check is harmless.
			widthtext = scale * this.measureTextWidth(rangeText);
			if ((rangeText != null) && (!rangeText.equals(""))
					&& (labelMode == 1) && (scaleLabelType != -1)) {
				float x = (width - widthtext) / 2;
				// Uses scaleFactor, not width / radialDivisor as the labels do. Height 480,
				// radialOffset 90, scaleFactor 2.25, offset 45 and size 30.5 give 480 - 202.5 - 45
				// - 15.25 = 217.25.
				float y = (float) (height
						- radialOffset * scaleFactor
						- rangeLabelOffset
						- scale / 2);

				canvas.drawText(rangeText, x, y, paint);
			}

		}

	}

	/**
	 * Places evenly spaced value labels on a circle inside the rings. It also stores scaleStep,
	 * angleStep and scaleLabelType for use by drawRangeLabels.
	 */
	private void drawScaleLabels(Canvas canvas, int width) { 
		float scale = scaleTextSize * width * 1f;
 
		paint.setColor(scaleColor);
		paint.setTextSize(scale);
		float textSize = scale;

		paint.setTextScaleX(1.2f);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTypeface(scaleTypeface);

		float scaleRange = maxValue - minValue;

		// For 0..360 with tickCount 9, scaleStep is 45 and angleStep is (450 - 90) / 8 = 45, so
		// labels 0, 45, 90 and so on sit at 90, 135, 180 degrees and onward.
		scaleStep = scaleRange / (tickCount - 1);
		angleStep = (endAngle - startAngle) / (tickCount - 1);

		if (labelMode == 0) {

			String text;
			for (int i = 0; i < labelCount; i++) {
				// Above 1000 the labels show thousands, rounded: max 8000 with 9 ticks gives step
				// 1000, so label 3 reads "3". Above 100, and otherwise, the rounded value itself
				// is shown.
				if ((maxValue) > 1e3) {
					text = "" + Math.round((minValue + (i * scaleStep)) / 1000f);
					scaleLabelType = 2;
				} else if ((maxValue) > 1e2) {
					text = "" + Math.round((minValue + (i * scaleStep)));
					scaleLabelType = 1;
				} else {
					text = "" + Math.round(((minValue + (i * scaleStep))) / 1);
					scaleLabelType = 0;
				}

				// x uses the label radius minus 0.75 text size, and y uses the radius minus half a
				// text size, then moves the baseline down half a text size. At 480 px and text
				// size 24, the label at 90 degrees lands at (240, 382).
				float x = (float) ((width / 2f - radialOffset * width / radialDivisor - textSize*1.5f / 2) * Math.cos(Math
						.toRadians(startAngle + (i * angleStep))) + width / 2f);
				float y = (float) ((width / 2f - radialOffset * width / radialDivisor - textSize / 2) * Math.sin(Math
						.toRadians(startAngle + (i * angleStep))) + width / 2f) + textSize / 2;
				canvas.drawText(text, x, y,
						paint);
			}
		}
		if (labelMode == 1) {
			for (int i = 0; i < tickCount; i++) {
				String text;
				if ((maxValue) > 1e3) {
					text = "" + Math.round((minValue + (i * scaleStep)) / 1000f);
					scaleLabelType = 2;
				} else if ((maxValue) > 1e2) {
					text = "" + Math.round((minValue + (i * scaleStep)));
					scaleLabelType = 1;
				} else
				{ 
					text = "" + Math.round(((minValue+(i*scaleStep))) / 1);
					scaleLabelType = 0;
				}

				float x = (float) ((width / 2f - radialOffset * width / radialDivisor - textSize*1.5f / 2) * Math.cos(Math
						.toRadians(startAngle + (i * angleStep))) + width / 2f);
				float y = (float) ((width / 2f - radialOffset * width / radialDivisor - textSize / 2) * Math.sin(Math
						.toRadians(startAngle + (i * angleStep))) + width / 2f) + textSize / 2;
				// 判断读值等于或大于该刻度 更改颜色
				try {  
					// A failed parse on the first label of a frame leaves it in scaleColor, which
					// was set at the top of the method.
					float current = Float.parseFloat(value);
					float label = Float.parseFloat(text);
					if ((maxValue) > 1e3) {
						// Before comparing with the reading, the label is multiplied by 1000 when
						// maxValue is above 1000 and by 1 when it is above 100. Labels below the
						// reading get warnScaleColor. If parsing fails, the colour from the
						// previous label stays on the paint.
						label *= 1e3;
					} else if ((maxValue) > 1e2) {
						label *= 1f;
					}
					  
					// A label equal to the reading keeps scaleColor. With reading 150 and labels
					// 0, 45, 90, 135, 180, the first four get warnScaleColor.
					if ((label) < current) {
						paint.setColor(warnScaleColor);
					}
					else {
						paint.setColor(scaleColor);
					} 

				}catch (Exception e) {
					e.printStackTrace();}
				canvas.drawText(text, x, y, paint);

			}
		}
	}

	/**
	 * Centres the sub text under the value baseline, moved by textOffsetX. With size 0.05 * 480 =
	 * 24 and a value baseline of 330, its baseline is 366. It relies on the LEFT alignment that
	 * drawCenterText left on the paint.
	 */
	private void drawSubText(Canvas canvas, int width, float y) { 

		float scale= subTextSizeRatio * width * 1f;
		float widthtext = scale * this.measureTextWidth(subText);
		paint.setColor(subTextColor);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(scale);
		if ((subText != null)&&(!subText.equals(""))) {
			float x;
			// The gap below the value is 1.5 times the sub text size.
			float y1 = y + (scale*3/2);
			x =  (width - widthtext) / 2 + textOffsetX*width;
			canvas.drawText(subText, x, y1, paint);}
		}
	
	
	/**
	 * Draws the reading centred on the estimated width and returns its baseline. Neither alignment
	 * nor text scale is set here; it relies on drawCenterText, which runs just before it in both
	 * layouts, having set LEFT and 1.0.
	 */
	private float drawValueText(Canvas canvas, int width, int height) {

		float scale= valueTextSize * width * 1f;
		float widthtext = scale * this.measureTextWidth(value);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(valueColor);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextSize(scale);
		// The default baseline is 330 for a height of 480. It is returned even when the value is
		// empty, so the sub text still has a position.
		float y=11f*height/16;
		if ((value != null)&&(!value.equals(""))) {
			switch (labelPosition) {
			    case 0:
			    	y=6*height/16;
				   break;
			    case 1:
			    	// The sum is float: height 480 and size 48 give a baseline of 264.
			    	y=(height+scale)/2;
			    	break;
			    case 3:
			    	y=labelHeightRatio*height;
			    	 break;
			    case 2:
			}
			canvas.drawText(value, (width - widthtext) / 2 + textOffsetX*width, y, paint);
		}
		// baseline of the value text, used to place the sub text below it
		return y;
	}

	/**
	 * Mode 1 sets 0xffffffff in either theme; any other mode sets the fixed colour. invalidate
	 * must be called on the UI thread.
	 */
	public void applyValueColor(int mode) {
		if (mode != 1) {
			valueColor = 0xffda421d;
		} else if (lightTheme) {
			valueColor = 0xffffffff;
		} else {
			valueColor = 0xffffffff;
		}
		invalidate();
	}

	public float measureTextWidth(String text) {
        float length = 0;  
        if (text == null || text.equals("")) {    
         return 0;   
        }
        for (int i = 0; i < text.length(); i++) { 
          String character = text.substring(i, i + 1);
          if (character.matches("[\u0391-\uffe5]")) {  //中文            
        length++;          
        } else {
         length+=0.5;          }        
        }      
        return length;    
	}

	/**
	 * postInvalidate allows calls from threads other than the UI thread. No parsing happens here,
	 * so a non-numeric string is only detected when drawing.
	 */
	public void setValue(String value){
	
		this.value = value;  
		this.postInvalidate();
	}

     /**
      * Draws a rotated pointer from the dial centre toward the reading angle, which comes from
      * getAngles' EndAngle and is therefore clamped. A hub of two discs is then drawn on top
      * without rotation.
      */
     public void drawPointer(ImageView pointerId, Context context,double value,Canvas canvas) {
         Map<String, Float> angles = getAngles();
         float value1 =  angles.get("EndAngle");
         
         canvas.save();  
         // After the translate, rotating by the reading angle turns +x toward the reading, so
         // every shape is built along +x. At 480 px the tip is at 0.4754 * 480 = 228.2 px.
         canvas.translate(getWidth() / 2, getWidth() / 2);// 移动坐标系到画布中央
         canvas.rotate(value1);
         paint.setColor(Color.parseColor("#ff163072"));
         
         paint.setStyle(Paint.Style.FILL);
         Path path = new Path();
         path.moveTo((float) (getWidth() * 0.4754), 0);

         path.lineTo(0, 0);
         path.lineTo(0, (float) (getWidth() * -0.05));
         path.close();
         canvas.drawPath(path, paint);
         if(lightTheme) {
        	 paint.setColor(Color.parseColor("#ff3B99FC"));
         }
         else {
        	 paint.setColor(Color.parseColor("#ff3ee8f7"));
         }
         Path path1 = new Path();
         path1.moveTo((float) (getWidth() * 0.4754), 0);
         path1.lineTo(0, (float) (getWidth() * 0.035));
         path1.lineTo(0, (float) (getWidth() * -0.035));
         path1.close();
         canvas.drawPath(path1, paint);

         //pointer 圆心
         RectF rectF = new RectF((float) (getWidth() * -0.25), (float) (getWidth() * -0.25), (float) (getWidth() * 0.25), (float) (getWidth() * 0.25));
         // A pie wedge from -7 to +7 degrees of radius 0.25 * width around the pointer direction,
         // filled because useCenter is true.
         canvas.drawArc(rectF,-7 , 14, true, paint);
         canvas.restore();

         // The hub is drawn in a fresh, unrotated frame and covers the pointer's base. At 480 px
         // the discs have radii of 113.2 and 106.5 px.
         canvas.save();
         canvas.translate(getWidth() / 2, getWidth() / 2);// 移动坐标系到画布中央
         paint.setColor(Color.parseColor("#ffffffff"));
         canvas.drawCircle(0, 0, (float) (getWidth() * 0.2359), paint);
         if(lightTheme) {
        	 paint.setColor(Color.parseColor("#ff666666"));
         }
         else { 
        	 paint.setColor(Color.parseColor("#ff2e2e2e"));
         }
         canvas.drawCircle(0, 0, (float) (getWidth() * 0.2218), paint);
         canvas.restore();
         // Leaves the shared paint in FILL style for the texts drawn after the pointer.
         paint.setStyle(Paint.Style.FILL);
     }  
	 
 	/**
 	 * Casts the stored context to Activity. For any other context the cast throws, the exception
 	 * is caught and 0 is returned, which makes scaleFactor 0.
 	 */
 	private int getScreenWidth() {
		int screenwidth = 0;
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenwidth = dm.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screenwidth;
	}

	/**
	 * 获取屏幕高度
	 */
	private int getScreenHeight() {
		// Same lookup and fallback to 0 as getScreenWidth, reading the height instead.
		int screenheight = 0;
		try {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenheight = dm.heightPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return screenheight;
	}
	
	  /**
	   * Both rings use the same start and end angles from getAngles; the edge arcs follow the
	   * primary stroke's edges.
	   */
	  private void drawPrimaryRing(Canvas canvas, float w) {
          drawRingArc(canvas, w, primaryColor, ringStrokeRatio, ringWidthRatio, ringType);

          if (showSecondaryRing) {
              drawDoubleArc(canvas, w, secondaryRingColor, ringStrokeRatio, ringWidthRatio, ringType, secondaryRingWidth);
          }
      }


      /**
       * Maps the clamped reading to the end angle and rawValue to the start angle. With range
       * 0..360 and angles 90..450, the value "180" gives 360 * 0.5 + 90 = 270 and rawValue 0 gives
       * 90. A non-numeric value falls back to minValue, making both angles equal, so the arcs are
       * skipped. If maxValue equals minValue, the divisions give NaN.
       */
      private Map<String, Float> getAngles() {
    	  float v = minValue;  
    	  try {
    		  v  = Float.parseFloat(value);
    	  } catch(Exception e) {		
    	  }
          if (v > maxValue) {
              v = maxValue;
          }

          if (v < minValue) {
              v = minValue;
          }

          float c = endAngle - startAngle;
          float n = c * ((v - minValue) / (maxValue - minValue)) + startAngle;
          float r = (rawValue - minValue) * c / (maxValue - minValue) + startAngle;

          // Callers read these keys by exact spelling and unbox them, so a renamed key would throw
          // a NullPointerException at the get.
          Map<String, Float> options = new HashMap<String, Float>();
          options.put("StartAngle", r);
          options.put("EndAngle", n);
          options.put("Value", v);
          return options;
      }

      /**
       * Draws two thin arcs along the inner and outer edges of the primary stroke. At w 480,
       * stroke 0.03 rounds to 14, the edge stroke is 4.8 and the radius is 168, so the arcs lie at
       * 168 - 7 + 2.4 = 163.4 and 172.6.
       */
      private void drawDoubleArc(Canvas canvas, float w, int color, float stroke, float inset, int type, float secondarystroke) {
          Paint arcPaint = new Paint();
          int c = color;
          arcPaint.setColor(c);

          int strokeSize = Math.round(w * stroke);

          float center = w / 2;
          float radius = center - (w * inset);

          Map<String, Float> angles = getAngles();

          float startAngle = angles.get("StartAngle");
          float startCos = (float) Math.cos(Math.toRadians(startAngle));
          float startSin = (float) Math.sin(Math.toRadians(startAngle));

          float endAngle = angles.get("EndAngle");
          float value = angles.get("Value");

          float secondarystrokeSize = w * secondarystroke;
          arcPaint.setStrokeWidth(secondarystrokeSize);

          // The start moves by arcStartOffset while the end stays at the reading: start 90, end
          // 270 and offset -10 draw from 80 with a sweep of 190. At maxValue the sweep grows by
          // arcEndOffset.
          float diff = endAngle - startAngle;
          if (diff != 0) {
              arcPaint.setStyle(Paint.Style.STROKE);

              if (useGradient) {
                  // SweepGradient positions are fractions of a full turn starting at 0 degrees
                  // (+x), so the colours are fixed to the dial and do not follow startAngle.
                  if (gradientType == 1) {
                      int[] colors = {0xFF2B9CB3, 0xFF2B9CB3, 0, 0xFF44E6FA, 0xFF2B9CB3};
                      float[] positions = {0f, 0.25f, 0.3f, 0.75f, 1f};
                      arcPaint.setShader(new SweepGradient(center, center, colors, positions));
                  }
              }

              // inner and outer edge lines of the primary ring
              float centerRadius1 = radius - (strokeSize / 2) + (secondarystrokeSize / 2);
              float centerRadius2 = radius + (strokeSize / 2) - (secondarystrokeSize / 2);

              RectF rimRect0 = new RectF(center - centerRadius1, center - centerRadius1, center + centerRadius1, center + centerRadius1);
              RectF rimRect1 = new RectF(center - centerRadius2, center - centerRadius2, center + centerRadius2, center + centerRadius2);

              if (value < maxValue) {
                  canvas.drawArc(rimRect0, startAngle + arcStartOffset, diff - arcStartOffset, false, arcPaint);
                  canvas.drawArc(rimRect1, startAngle + arcStartOffset, diff - arcStartOffset, false, arcPaint);
              } else {
                  canvas.drawArc(rimRect0, startAngle + arcStartOffset, diff - arcStartOffset + arcEndOffset, false, arcPaint);
                  canvas.drawArc(rimRect1, startAngle + arcStartOffset, diff - arcStartOffset + arcEndOffset, false, arcPaint);
              }

          }
      }

      /**
       * Draws one ring at radius w / 2 - inset * w: a continuous stroked arc for type 0, or
       * otherwise separate chord segments along the value sweep plus an optional grey remainder.
       */
      private void drawRingArc(Canvas canvas, float w, int color, float stroke, float inset, int type) {
          Paint arcPaint = new Paint();
          arcPaint.setColor(color);
          int strokeSize = Math.round(w * stroke);

          float center = w / 2;
          float radius = center - (w * inset);

          Map<String, Float> angles = getAngles();

          float startAngle = angles.get("StartAngle");
          float endAngle = angles.get("EndAngle");
          float value = angles.get("Value");

          // The start point anchors the first segment drawn in the loop below.
          float xStartFull = (float) (Math.cos(Math.toRadians(startAngle)) * radius + center);
          float yStartFull = (float) (Math.sin(Math.toRadians(startAngle)) * radius + center);
          arcPaint.setStrokeWidth(strokeSize);

          if (type == 0) {

              if (useGradient) {
                  if (gradientType == 1) {
                      int[] colors = {0xFF2B9CB3, 0xFF2B9CB3, 0, 0xFF44E6FA, 0xFF2B9CB3};
                      float[] positions = {0f, 0.25f, 0.3f, 0.75f, 1f};
                      arcPaint.setShader(new SweepGradient(center, center, colors, positions));
                  }
              }

              float diff = endAngle - startAngle;
              if (diff != 0) {
                  arcPaint.setStyle(Paint.Style.STROKE);
                  RectF rimRect = new RectF(center - radius, center - radius, center + radius, center + radius);
                  if (value < maxValue) {
                      canvas.drawArc(rimRect, startAngle + arcStartOffset, diff - arcStartOffset, false, arcPaint);
                  } else {
                      canvas.drawArc(rimRect, startAngle + arcStartOffset, diff - arcStartOffset + arcEndOffset, false, arcPaint);
                  }
              }
          } else {
              arcPaint.setStrokeCap(Paint.Cap.BUTT);

              if (useGradient) {
                  if (gradientType == 0) {
                      int[] colors = {0xFF82F3F0, 0xFFFFEC90, 0xFF82F3F0, 0xFF82F3F0};
                      float[] positions = {0f, 0.5f, 0.75f, 1f};
                      arcPaint.setShader(new SweepGradient(center, center, colors, positions));
                  }
              }

              // segmented ring: a short tick every 8 degrees
              for (int i = (int) startAngle; i < endAngle; i++) {
                  float sx = (float) (Math.cos(Math.toRadians(i)) * radius + center);
                  float sy = (float) (Math.sin(Math.toRadians(i)) * radius + center);

                  if (i % 8 == 0) {
                      int tickEnd = i + 2;
                      float ex = (float) (Math.cos(Math.toRadians(tickEnd)) * radius + center);
                      float ey = (float) (Math.sin(Math.toRadians(tickEnd)) * radius + center);
                      canvas.drawLine(xStartFull, yStartFull, ex, ey, arcPaint);
                  }
                  xStartFull = sx;
                  yStartFull = sy;
              }

              // The grey part starts at the end angle and runs to startAngle + 360, so it
              // completes the circle.
              float exf = (float) (Math.cos(Math.toRadians(endAngle)) * radius + center);
              float eyf = (float) (Math.sin(Math.toRadians(endAngle)) * radius + center);

              // remaining part of the circle in grey
              if (showTicks) {
                  // A shader set above stays on arcPaint, so with a gradient only this colour's
                  // alpha applies to the grey segments.
                  arcPaint.setColor(0xFF363636);
                  for (int i = (int) endAngle; i < startAngle + 360; i++) {
                      float sx = (float) (Math.cos(Math.toRadians(i)) * radius + center);
                      float sy = (float) (Math.sin(Math.toRadians(i)) * radius + center);

                      if (i % 8 == 0) {
                          int tickEnd = i + 2;
                          float ex = (float) (Math.cos(Math.toRadians(tickEnd)) * radius + center);
                          float ey = (float) (Math.sin(Math.toRadians(tickEnd)) * radius + center);
                          canvas.drawLine(exf, eyf, ex, ey, arcPaint);
                      }
                      exf = sx;
                      eyf = sy;
                  }
              }
          }

      }

      /**
       * Reuses drawRingArc with its own colour, stroke and inset but the same ringType, so both
       * rings are continuous or both are segmented.
       */
      private void drawSecondaryRing(Canvas canvas, float w) {
          drawRingArc(canvas, w, secondaryColor, secondaryStrokeRatio, ringInset, ringType);
      }

	  //指针颜色
      private void drawTipNeedle(Canvas canvas, float w) {
          int color = needleColor;
          float widthRatio = needleWidth;
          Paint paint = new Paint();
          paint.setColor(color);
          paint.setStrokeWidth(w * widthRatio);

          Map<String, Float> angles = getAngles();

          float startAngle = angles.get("StartAngle");
          float endAngle = angles.get("EndAngle");
          float value = angles.get("Value");

          // At full scale the needle moves the same extra arcEndOffset degrees as the arcs.
          if (value >= maxValue) {
              endAngle = endAngle + arcEndOffset;
          }

          float center = w / 2;

          canvas.save();
          canvas.rotate(endAngle, center, center);

          float headSize = 0.6f;
          float sSize = headSize * w * widthRatio;

          float distFromCenter = 0.038f;
          float x0 = w - (distFromCenter * w);
          float y0 = (float) (center - Math.cos(Math.toRadians(60)) * sSize);
          float x1 = w - (distFromCenter * w);
          float y1 = (float) (center + sSize * Math.cos(Math.toRadians(60)));

          Path tip = new Path();

          float xs = 0.4f * center + center;

          tip.moveTo(xs, center);
          tip.lineTo(x0, y0);
          tip.lineTo(x1, y1);

          tip.close();

          // A SOLID blur keeps the shape opaque and adds a glow of radius sSize outside it.
          paint.setMaskFilter(new BlurMaskFilter(sSize, BlurMaskFilter.Blur.SOLID));
          canvas.drawPath(tip, paint);

          canvas.restore();
      }
	
      /**
       * Draws a radial line plus an arrow head at the reading angle in secondaryColor, on its own
       * Paint. At w 480 with defaults, the stroke is 7.2 and the line runs from radius 160.8 to
       * 204.
       */
      private void drawPointerNeedle(Canvas canvas, float w) {
          int color = this.secondaryColor;
          float widthRatio = secondaryStrokeRatio / 2;
          Paint paint = new Paint();
          paint.setColor(color);
          float strokeWidth = w * widthRatio;
          paint.setStrokeWidth(strokeWidth);

          Map<String, Float> angles = getAngles();

          float startAngle = angles.get("StartAngle");
          float endAngle = angles.get("EndAngle");
          float value = angles.get("Value");

          // Keeps the needle aligned with arcs that were extended at maxValue.
          if (value >= maxValue) {
              endAngle = endAngle + arcEndOffset;
          }

          float center = w / 2;
          // line from the inner ring out to the middle of the outer ring
          float ringtoed = center - (ringWidthRatio * w / 2);
          float ringstart = (center - (ringInset * w) - strokeWidth);
          float xs = (float) (center + (ringtoed * Math.cos(Math.toRadians(endAngle))));
          float ys = (float) (center + (ringtoed  * Math.sin(Math.toRadians(endAngle))));
          float cstartsx = (float) (center + (ringstart  * Math.cos(Math.toRadians(endAngle))));
          

          canvas.drawLine(cstartsx, (float) (center + (ringstart  * Math.sin(Math.toRadians(endAngle)))), xs, ys, paint);

          canvas.save();
          canvas.rotate(endAngle, center, center);

          float headwidthratio = 3f;
          // At w 480, sSize is 480 * 3 * 0.015 = 21.6 and inset is 35, so the head spans x
          // 426.29..445 with its apex inward, overlapping the outer end of the line.
          float sSize = w * headwidthratio * widthRatio;
          float inset = (ringWidthRatio * w / 2) - 1;

          float x0 = (float) (w - (Math.sin(Math.toRadians(60)) * sSize)) - inset;
          float x1 = w - inset;

          float y0 = (float) (center - Math.cos(Math.toRadians(60)) * sSize);
          float y1 = (float) (center + sSize * Math.cos(Math.toRadians(60)));

          Path tip = new Path();

          tip.moveTo(x0, center);
          tip.lineTo(x1, y0);
          tip.lineTo(x1, y1);

          tip.close();

          // The glow radius is a third of the head size, 7.2 px at w 480.
          paint.setMaskFilter(new BlurMaskFilter(sSize / 3, BlurMaskFilter.Blur.SOLID));
          canvas.drawPath(tip, paint);

          canvas.restore();



      }
      
}
