/*
 * Holds name and value string arrays for a choice dialog on the notice-send screen; names are read
 * by dialog position.
 */
package com.norretix.resume;

class ChoiceData{
	
	String[] names,values;
	final MsgNoticeSendActivity activity;
	
	ChoiceData(MsgNoticeSendActivity activity){
		this.activity=activity;
	} 
}
