/*
 * Holds parallel arrays of values and display texts for a choice dialog, linked to its activity.
 */
package com.norretix.resume;

class ChoiceOptions {
	String[] values, texts;

	final JYMyResumeForUpdateActivty activity;

	ChoiceOptions(JYMyResumeForUpdateActivty jyMyResumeForUpdateActivty) {
		this.activity = jyMyResumeForUpdateActivty;
	}

}
