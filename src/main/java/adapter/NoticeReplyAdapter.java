/*
 * Shows NoticeReply objects as list rows with the replier's name, photo, reply text and a relative
 * time. getView reuses recycled rows through a holder kept in the view tag. It sets a reply
 * badge's visibility from the session user type and the replier's type, and gives the badge a
 * NoticeReplyClickListener bound to that row's reply.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.ListItemHolder;
import app.model.NoticeReply;
import app.model.UserSession;
import imagehandler.CommonImageView;
import utility.DateUtil;

import java.util.List;

/**
 * 通知回复，适配器
 */
public class NoticeReplyAdapter extends BaseAdapter {
    private String userType;
    private LayoutInflater inflater;    //声明该类的一个类变量
    private List items;                 //声明集合items
    private Context context;

    //适配器构造函数的参数包含三个，分别是Activity实例、数据集合和用户类型
    public NoticeReplyAdapter(Context act, List i, String userType) {
        inflater = LayoutInflater.from(act);
        // Kept by reference, not copied; every element must be a NoticeReply because getView casts
        // it.
        items = i;
        context = act;
        this.userType = userType;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //定义当前展示页
        ListItemHolder holder;
        // With no recycled row, the layout is inflated and its children are looked up once and
        // cached on the tag for later reuse.
        if (convertView == null) {
            holder = new ListItemHolder();
            convertView = inflater.inflate(R.layout.message_notice_reply_list, null);
            holder.title = (TextView) convertView.findViewById(R.id.tvMsgNoticeReplyTitle);
            holder.time = (TextView) convertView.findViewById(R.id.tvMsgNoticeReplySendTime);
            holder.count = (TextView) convertView.findViewById(R.id.tvMsgNoticeReplyContent);
            holder.image = (CommonImageView) convertView.findViewById(R.id.imgMsgNoticeReplyUserPhoto);
            holder.badge = (ImageView) convertView.findViewById(R.id.imgMsgNoticeReplyListReply);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }

        NoticeReply v = (NoticeReply) items.get(position);
        holder.title.setText(v.replier.name);
        // Blank or whitespace-only URLs clear the image so a recycled row drops the previous
        // photo; otherwise the first character is removed before loading.
        if (!v.replier.imageUrl.trim().isEmpty())
            holder.image.load(v.replier.imageUrl.substring(1), context, 16384, 1);
        else
            holder.image.setImageDrawable(null);

        //判断当前老师只能回复学生
        if (userType.equals(UserSession.USER_TYPE_TEACHER)) {
            // Teachers see the badge only on replies from non-teachers, so a student's reply gets
            // one and another teacher's does not; other users never see it.
            if (UserSession.USER_TYPE_TEACHER.equals(v.replier.type))
                holder.badge.setVisibility(View.GONE);
            else
                holder.badge.setVisibility(View.VISIBLE);
        } else {
            holder.badge.setVisibility(View.GONE);
        }

        // Rebound on every call because a recycled row may now show a different reply.
        holder.badge.setOnClickListener(new NoticeReplyClickListener(this, v));
        holder.count.setText(v.content);
        holder.time.setText(DateUtil.friendlyTime(v.replyTime));
        return convertView;
    }
}
