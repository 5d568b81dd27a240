package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.MessageMainHolder;
import app.model.MessageMainItem;
import imagehandler.CommonImageView;
import utility.DateUtil;
import utility.StringUtils2;

import java.util.List;

/**
 * 短信主界面，适配器
 */
public class MessageMainAdapter extends BaseAdapter {

    private LayoutInflater inflater;	//声明该类的一个类变量
    private List items;				//声明集合items
    private Context context;

    //适配器构造函数的参数包含两个，分别是Activity实例和数据集合
    public MessageMainAdapter(Context act, List i){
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

        MessageMainHolder h;
        if(convertView == null) {
            h = new MessageMainHolder();
            convertView = inflater.inflate(R.layout.message_main_list, null);
            h.title = (TextView)convertView.findViewById(R.id.tvMsgMainListTitle);
            h.newMessage = (ImageView)convertView.findViewById(R.id.imgMsgMainLisNewMessage);
            h.userPhoto = (CommonImageView)convertView.findViewById(R.id.imgMsgMainListUserPhoto);
            h.sendTime = (TextView)convertView.findViewById(R.id.tvMsgMainListSendTime);
            h.content = (TextView)convertView.findViewById(R.id.tvMsgMainListContent);
            h.voice = (TextView)convertView.findViewById(R.id.tvMsgMainListVoice);
            h.imgContent = (TextView)convertView.findViewById(R.id.tvMsgMainListImgContent);
            h.unread = (TextView)convertView.findViewById(R.id.tvMsgUnread);
            convertView.setTag(h);
        }
        else {
            h = (MessageMainHolder)convertView.getTag();
        }

        try {
            MessageMainItem messageItem = (MessageMainItem)items.get(position);
            String title = messageItem.title.trim();
            if(StringUtils2.getGbkLength(title) >= 23) title = StringUtils2.truncate(title, 20) + "...";
            h.title.setText(title);

            String senderType = messageItem.type;
            if(senderType.equals("1")){
                h.userPhoto.setImageResource(R.drawable.message_notice);
            }
            else if(senderType.equals("2")){
                h.userPhoto.setImageResource(R.drawable.message_mail);
            }
            else if(senderType.equals("3")){
                h.userPhoto.setImageResource(R.drawable.xinwen);
            }
            else{
                h.userPhoto.setTag(messageItem.member.imageUrl);
                if(messageItem.member.imageUrl != null && !messageItem.member.imageUrl.trim().equals(""))
                {
                    h.userPhoto.load(messageItem.member.imageUrl.substring(1), context, 16384, 1);
                }
                else
                    h.userPhoto.setImageDrawable(null);
            }

            String messageType = messageItem.messageType.trim();
            String content = messageItem.summary.trim();
            if(messageType.equals("1")){
                h.voice.setVisibility(View.VISIBLE);
                h.content.setVisibility(View.GONE);
                h.imgContent.setVisibility(View.GONE);
            }
            else if(!content.equals("")){
                h.voice.setVisibility(View.GONE);
                h.imgContent.setVisibility(View.GONE);
                h.content.setVisibility(View.VISIBLE);
                if(StringUtils2.getGbkLength(content) > 33){
                    h.content.setText(StringUtils2.truncate(content.trim(),30) + "...");
                }
                else{
                    h.content.setText(content.trim());
                }
            }
            else if(messageType.equals("2")){
                h.content.setVisibility(View.GONE);
                h.imgContent.setVisibility(View.VISIBLE);
                h.voice.setVisibility(View.GONE);
            }

            if(!(messageItem.time.equals(""))) {
                h.sendTime.setVisibility(View.VISIBLE);
                h.sendTime.setText(DateUtil.friendlyTime(messageItem.time));
            }
            else{
                h.sendTime.setVisibility(View.GONE);
            }

            if(messageItem.unreadFlag.equals("1")){
                h.content.setTextColor(Color.RED);
                h.imgContent.setTextColor(Color.RED);
                h.voice.setTextColor(Color.RED);
                h.imgContent.setTextColor(Color.RED);
            }
            else{
                h.content.setTextColor(Color.GRAY);
                h.imgContent.setTextColor(Color.GRAY);
                h.voice.setTextColor(Color.GRAY);
                h.imgContent.setTextColor(Color.GRAY);
            }


            if(messageItem.unreadCount == 0){
                h.unread.setText("");
                h.unread.setVisibility(View.GONE);
            }
            else{
                h.unread.setText(messageItem.unreadCount + "");
                h.unread.setVisibility(View.VISIBLE);
            }
        }
        catch(Exception ex){
            Log.i("test", ex.getMessage());
        }
        return convertView;
    }

}
