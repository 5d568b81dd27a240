/*
 * Parallel id and name arrays for one option list.
 */
package com.norretix.resume;

class OptionData {
	String ids[];
	String names[];
	final JYPersonalJobInfoUpdateActivity activity;

	OptionData(JYPersonalJobInfoUpdateActivity activity) {
		this.activity = activity;
	}
}
