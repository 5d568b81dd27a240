/*
 * Hands a tapped reply's replier id, name and conversation id to MessageNoticeDetailActivity
 * through its static fields, so that screen addresses its reply to that person.
 */
package adapter;

import android.view.View;

import com.norretix.resume.MessageNoticeDetailActivity;

import app.model.NoticeReply;

/**
 * 处理点击回复事件
 */
class NoticeReplyClickListener implements View.OnClickListener {

    final NoticeReplyAdapter adapter;
    private final NoticeReply noticeReply;

    NoticeReplyClickListener(NoticeReplyAdapter adapter, NoticeReply noticeReply) {
        this.adapter = adapter;
        this.noticeReply = noticeReply;
    }

    @Override
    public void onClick(final View view) {
        // These are shared static fields, so the latest tap overwrites any earlier target.
        MessageNoticeDetailActivity.replyTarget = noticeReply.replier.id;
        MessageNoticeDetailActivity.replyUserView.setText("回复：" + noticeReply.replier.name);
        MessageNoticeDetailActivity.noticeNumber = noticeReply.conversationId;
    }
}
