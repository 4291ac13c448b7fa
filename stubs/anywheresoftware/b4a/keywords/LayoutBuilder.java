// Stand-in for the B4A runtime's keywords.LayoutBuilder (not served): the autoscale that the
// designer scripts call. scale = 1 + rate * ((screen width + height in dip) / (320 + 430) - 1);
// each view's left, top, width, height and a TextView's text size are multiplied by it.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public final View view;

        public ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
        for (ViewWrapperAndAnchor vwa : views.values()) {
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) vwa.view.getLayoutParams();
            lp.x = (int) Math.round(lp.x * scale);
            lp.y = (int) Math.round(lp.y * scale);
            lp.width = (int) Math.round(lp.width * scale);
            lp.height = (int) Math.round(lp.height * scale);
            vwa.view.setLayoutParams(lp);
            if (vwa.view instanceof TextView) {
                TextView tv = (TextView) vwa.view;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
            }
        }
    }
}
