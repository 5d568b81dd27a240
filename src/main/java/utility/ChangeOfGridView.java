/*
 * A GridView that measures to the full height of all its rows, so every item shows without the
 * grid scrolling.
 */
package utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ChangeOfGridView extends GridView{
	public ChangeOfGridView(Context context) {
		super(context);
	}

	public ChangeOfGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChangeOfGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeas,int heightMeas){
		// The shift keeps the large AT_MOST size inside the bits MeasureSpec reserves for size.
		heightMeas = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeas, heightMeas);
	}
}
