// Stands in for Universal Image Loader's RoundedBitmapDisplayer under its obfuscated name; extends the real 1.9.5 one.
package com.c.a.b.c;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class c_2 extends RoundedBitmapDisplayer {
	public c_2(int cornerRadiusPixels) {
		super(cornerRadiusPixels);
	}
}
