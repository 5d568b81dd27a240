/*
 * A seven-column grid with one-pixel gaps and the calendar background color, padded on the left so
 * that seven equal columns sit centered across the screen width.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norretix.resume.R;

public class CalendarHeaderView extends GridView {

    private Context context;

    public CalendarHeaderView(Context context) {
        super(context);
        this.context = context;
        setupGrid();
    }

    private void setupGrid() {
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        this.setNumColumns(7);
        this.setGravity(Gravity.CENTER_VERTICAL);
        setVerticalSpacing(1);
        setHorizontalSpacing(1);
        this.setBackgroundColor(getResources().getColor(R.color.calendar_background));

        /*--------------------设置正中央开始***-----------*/
       Display d = ((Activity) this.context).getWindowManager().getDefaultDisplay();
        int width = d.getWidth() / 7;
        int offsetY = (d.getWidth() - 7 * width) / 2;
        this.setPadding(offsetY, 0, 0, 0);
    }
}
