// Stands in for Universal Image Loader's FailReason under its obfuscated name; holds the real 1.9.5 FailReason.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class b_2 {
	private final FailReason reason;

	b_2(FailReason reason) {
		this.reason = reason;
	}

	// getType()
	public FailReason.FailType a() {
		return reason.getType();
	}
}
