/*
 * Lists notices as rows, inflating a fresh row and MessageNotifyHolder on every getView call and
 * filling them from the Notice at that position. Notices from a teacher show reply, read and
 * unread counts, while others show only replies. The image view is hidden when there is no image
 * URL; otherwise CommonImageView loads the image.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.MessageNotifyHolder;
import app.model.Notice;
import app.model.UserSession;
import imagehandler.CommonImageView;
import utility.DateUtil;

import java.util.List;

/**
 * 通知消息，适配器
 */
public class MessageNotifyAdapter extends BaseAdapter {

    private LayoutInflater inflater;	//声明该类的一个类变量
    private List items;				//声明集合items
    private Context context;

    //适配器构造函数的参数包含两个，分别是Activity实例和数据集合
    public MessageNotifyAdapter(Context act, List i){
        inflater = LayoutInflater.from(act);
        items = i;
        context = act;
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
        MessageNotifyHolder h = new MessageNotifyHolder();
        // convertView is replaced by a new inflation, so no visibility set below carries over
        // between rows.
        convertView = inflater.inflate(R.layout.message_notify_list, null);
        h.content = (TextView)convertView.findViewById(R.id.tvMsgNotifyListContent);
        h.replyCount = (TextView)convertView.findViewById(R.id.tvMsgNotifyListReplyCount);
        h.sender = (TextView)convertView.findViewById(R.id.tvMsgNotifyListSender);
        h.sendTime = (TextView)convertView.findViewById(R.id.tvMsgNotifyListSendTime);
        h.title = (TextView)convertView.findViewById(R.id.tvMsgNotifyListTitle);
        h.readCount = (TextView)convertView.findViewById(R.id.tvMsgNotifyListReadCount);
        h.unreadCount = (TextView)convertView.findViewById(R.id.tvMsgNotifyListUnreadCount);
        h.image = (CommonImageView)convertView.findViewById(R.id.imgMsgNoticeImage);
        convertView.setTag(h);

        Notice v = (Notice) items.get(position);
        h.content.setText(v.content);
        // The constant is compared first, so a null sender type falls into the else branch instead
        // of throwing.
        if(UserSession.USER_TYPE_TEACHER.equals(v.sender.type)){
            h.replyCount.setText("回复:" + v.replyCount);
            h.readCount.setText("已读:" + v.readCount);
            h.unreadCount.setText("未读:" + v.unreadCount);
            h.readCount.setVisibility(View.VISIBLE);
            h.unreadCount.setVisibility(View.VISIBLE);
        }
        else{
            h.replyCount.setText("回复:" + v.replyCount);
            h.readCount.setVisibility(View.GONE);
            h.unreadCount.setVisibility(View.GONE);
        }
        // A URL that is blank after trimming hides the image; otherwise the URL minus its first
        // character is passed to load.
        if(v.imageUrl.trim().equals("")){
            h.image.setVisibility(View.GONE);
        }
        else{
            h.image.load(v.imageUrl.substring(1), context, 139876, 1);
        }

        h.sender.setText(v.sender.name);
        // sendTime is turned into display text by DateUtil.friendlyTime rather than shown raw.
        h.sendTime.setText(DateUtil.friendlyTime(v.sendTime));
        h.title.setText(v.title);
        return convertView;
    }

}
