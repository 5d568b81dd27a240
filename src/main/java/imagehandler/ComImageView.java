/*
 * ImageView subclass that can be built from layout XML; setResource shows a drawable resource by
 * its id.
 */
package imagehandler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ComImageView extends ImageView{
	
	private int resourceId = 0;

	public ComImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setResource(int rid) {
		this.setImageResource(rid);
	}

}
