/*
 * Holds a selection dialog's parallel arrays; the load tasks fill names with ids and values with
 * labels at matching indexes.
 */
package com.norretix.resume;

class OptionsHolder {

	String names[];
	String values[];
	final TeacherClassCourseMainActivity activity;

	OptionsHolder(TeacherClassCourseMainActivity teacherclasscoursemainactivity) {
		 this.activity = teacherclasscoursemainactivity;
	}
}
