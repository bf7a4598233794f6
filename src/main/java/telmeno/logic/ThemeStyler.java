/*
 * Applies fixed color, drawable and text-appearance resources to views, resolving resources
 * through a stored Context or a passed one. Every method except the three setImageIcon ones does
 * nothing below API 23 (Build.VERSION_CODES.M), the level where Context.getColor(int) and
 * TextView.setTextAppearance(int) first exist. A lazily built shared instance, created from
 * MainApplication.getContext(), serves callers that do not construct their own.
 */
package telmeno.logic;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.MainApplication;

public class ThemeStyler {
    
    /**
     * Used by the instance methods without a Context parameter; instance methods that take one
     * resolve drawables through the argument instead.
     */
    private Context context;
    
    public ThemeStyler(Context context) {
        this.context = context;
    }
    
    public void applyBackgroundPrimary(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(context.getColor(2131034283));
        }
    }
    
    public void applyBackgroundSecondary(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(context.getColor(2131034182));
        }
    }
    
    public void applyBackgroundTertiary(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(context.getColor(2131034282));
        }
    }

    public void applyTextColorByMode(TextView textView, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Mode 0 uses one color and modes 1 and 2 share another. Any other mode leaves the
            // current text color unchanged.
            switch (mode) {
                case 0:
                    textView.setTextColor(context.getColor(2131034283));
                    break;
                case 1:
                    textView.setTextColor(context.getColor(2131034242));
                    break;
                case 2:
                    textView.setTextColor(context.getColor(2131034242));
                    break;
            }
        }
    }

    /**
     * No API-level check here, unlike the styling methods around it.
     */
    public void setImageIconA(android.widget.ImageView imageView) {
        imageView.setImageResource(2131034242);
    }

    public void setImageIconB(android.widget.ImageView imageView) {
        imageView.setImageResource(2131034283);
    }

    public void setImageIconC(android.widget.ImageView imageView) {
        imageView.setImageResource(2131034236);
    }

    /**
     * The context parameter shadows the field, so the drawable is resolved through the caller's
     * Context.
     */
    public void applyBackgroundDrawable(View view, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackground(context.getDrawable(2131166421));
        }
    }

    public void applyBackgroundDrawableDefault(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackground(context.getDrawable(2131166291));
        }
    }

    public void applyTextViewStyle(TextView textView, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            textView.setBackground(context.getDrawable(2131166385));
            textView.setTextAppearance(2131624317);
        }
    }

    public void applyButtonStyleDark(Button button, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setBackground(context.getDrawable(2131166422));
            button.setTextAppearance(2131624316);
        }
    }

    public void applyButtonStyleLight(Button button, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setBackground(context.getDrawable(2131166385));
            button.setTextAppearance(2131624317);
        }
    }

    /**
     * The context argument is not used; the appearance is applied through the TextView alone.
     */
    public static void applyTextViewSecondary(TextView text, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(2131624366);
        }
    }

    public static void applyTextViewPrimary(TextView text, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            text.setTextAppearance(2131624368);
        }
    }

    /**
     * Shared instance built by getInstance. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    private static ThemeStyler instance;
    
    public static ThemeStyler getInstance() {
        if (instance == null) {
            synchronized (ThemeStyler.class) {
                if (instance == null) {
                    instance = new ThemeStyler(MainApplication.getContext());
                }
            }
        }
        return instance;
    }
}
