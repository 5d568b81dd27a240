/*
 * A transparent dialog with no title that shows a given layout at half the display width and 500
 * pixels high, offset from the top center. It shows itself as soon as it is constructed.
 */
package utility;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norretix.resume.R;

import java.util.ArrayList;

public class PositionedDialog extends Dialog {
	private Window window = null;
	public  PositionedDialog(Context context, int resLayout,int x,int y, ArrayList items) {
		super(context,R.style.Transparent);
		window = getWindow();
		// requestFeature must come before setContentView, or the window throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		//为弹出框设置布局文件
		setContentView(resLayout);
		int width = window.getWindowManager().getDefaultDisplay().getWidth();
		setPosition(width/2,500,x,y);

		show();
	}

	public void setPosition(int width, int height, int x, int y){
		window.setBackgroundDrawableResource(android.R.color.transparent); //设置窗口背景为透明
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.width  =  width; //设置窗口宽度
		attr.height =  height;  //设置窗口高度
		// With this gravity, x is an offset from the horizontal center and y is an offset from the
		// top.
		attr.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        attr.x = x;
        attr.y = y;
		window.setAttributes(attr);
		setCanceledOnTouchOutside(true); //设置窗口外是否可以触摸取消
	}
}
