package utility;

import android.content.Context;

public class DensityUtil {
	/**
	 * 根据手机的分辨率从 dp 的单位转成为 px(像素)
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
