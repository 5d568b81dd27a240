// Stands in for Universal Image Loader's ImageScaleType under its obfuscated name (same constant names as the real 1.9.5 enum).
package com.c.a.b.a;

public enum g_2 {
	EXACTLY
}
