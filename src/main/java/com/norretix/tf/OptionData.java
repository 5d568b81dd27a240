package com.norretix.tf;

class OptionData {
	String ids[];
	String names[];
	final JYPersonalJobInfoUpdateActivity activity;

	OptionData(JYPersonalJobInfoUpdateActivity activity) {
		this.activity = activity;
	}
}
