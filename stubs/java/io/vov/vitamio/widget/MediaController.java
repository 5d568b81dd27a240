// Stands in for Vitamio's MediaController over Android's own MediaController; keeps the file name it is given.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {
	private String fileName;

	public MediaController(Context context) {
		super(context);
	}

	public void setFileName(String name) {
		fileName = name;
	}
}
