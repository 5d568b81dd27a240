/*
 * Keeps option values and names in two arrays, and OptionSelectListener reads optionValues by the
 * picked index.
 */
package com.norretix.resume;

class OptionsHolder2 {
	String[] optionValues;
	String[] optionNames;
	final JYMyResumeEduUpdateActivity activity;

	OptionsHolder2(JYMyResumeEduUpdateActivity activity) {
		super();
		this.activity = activity;
	}
}
