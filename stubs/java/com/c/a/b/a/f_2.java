// Stands in for Universal Image Loader's ImageLoadingProgressListener under its obfuscated name.
package com.c.a.b.a;

import android.view.View;

public interface f_2 {
	// onProgressUpdate
	void a(String imageUri, View view, int current, int total);
}
