/*
 * A RelativeLayout that clips itself and its children through CircleClipHelper: onLayout hands the
 * current size to the helper, and draw opens the mask layers before super.draw and calls restore
 * afterwards, so the content shows only inside the rounded shape.
 */
package telmeno.ui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆形相对布局（圆角矩形裁剪）
 */
public class RoundRelativeLayout extends RelativeLayout {

    private CircleClipHelper clipHelper;

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created after super so that draw and onLayout, which use it without a null check, find
        // it whichever constructor ran.
        if (clipHelper == null) {
            clipHelper = new CircleClipHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (clipHelper == null) {
            clipHelper = new CircleClipHelper(this, getContext());
        }
    }

    public RoundRelativeLayout(Context context) {
        super(context);
        if (clipHelper == null) {
            clipHelper = new CircleClipHelper(this, getContext());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        clipHelper.drawMask(canvas);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Read after super.onLayout so the mask follows the size from this layout pass.
        int w = getWidth();
        int h = getHeight();
        clipHelper.setSize(w, h);
    }
}
