// Stands in for the XG push SDK's XGPushShowedResult: the id of a shown notification's message.
package com.tencent.android.tpush;

public class XGPushShowedResult {
	private final long msgId;

	public XGPushShowedResult(long msgId) {
		this.msgId = msgId;
	}

	public long getMsgId() {
		return msgId;
	}
}
