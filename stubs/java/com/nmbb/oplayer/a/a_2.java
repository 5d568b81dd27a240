// Stands in for OPlayer's file helper (obfuscated com.nmbb.oplayer.a.a_2): creates a directory.
package com.nmbb.oplayer.a;

import java.io.File;

public class a_2 {
	// mkdirs
	public static boolean a(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}
}
