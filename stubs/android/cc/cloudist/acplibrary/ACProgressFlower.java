/*
 * Small replacement for cc.cloudist.acplibrary.ACProgressFlower (ACPLibrary), which the package
 * registry here does not serve. Written from its one caller, com.dorvavan.basecore.utils.UiUtils:
 * Builder(context).direction(..).themeColor(..).text(..).fadeColor(..).build(), then the Dialog
 * methods setCancelable, show, dismiss and isShowing.
 *
 * It is a plain Dialog with a spinning ProgressBar over the given text. The theme colour tints the
 * spinner and the text; the fade colour fills the rounded box behind them. The direction only
 * turned the library's petals, so the plain spinner has no use for it.
 */
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int padding = dp(context, 20);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.fadeColor);
        background.setCornerRadius(dp(context, 8));
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        box.addView(spinner);

        if (builder.text != null) {
            TextView label = new TextView(context);
            label.setText(builder.text);
            label.setTextColor(builder.themeColor);
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, dp(context, 10), 0, 0);
            box.addView(label);
        }

        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private int fadeColor = Color.DKGRAY;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        /** Kept for the caller; the plain spinner turns one way only. */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder fadeColor(int fadeColor) {
            this.fadeColor = fadeColor;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
