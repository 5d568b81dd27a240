// Stands in for Universal Image Loader's FadeInBitmapDisplayer under its obfuscated name; extends the real 1.9.5 one.
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b_2 extends FadeInBitmapDisplayer {
	public b_2(int durationMillis) {
		super(durationMillis);
	}
}
