/*
 * Builds chat rows from ChatMessage objects: direction "1" uses the left layout and any other
 * direction uses the right one. Each getView call inflates a fresh row and binds a GalleryHolder
 * to it. It then sets a day header when the day changes, the time of day, voice or text and image
 * content, the sender icon and, for direction "0", the sending progress or failure marker. Voice
 * and image paths are passed without their first character to RecordLoader or CommonImageView.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.GalleryHolder;
import app.media.RecordLoader;
import app.model.ChatMessage;
import imagehandler.CommonImageView;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;			//声明该类的一个上下文实例
    private LayoutInflater inflater;	//声明该类的一个类变量
    private List items;				//声明集合items

    public ChatAdapter(Context context, List i){
        this.context = context;
        items = i;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	@Override
	public int getViewTypeCount(){
		return 2;
	}
	
	/**
	 * Must stay within the two types declared above: direction "1" maps to type 0 and every other
	 * value maps to type 1.
	 */
	@Override
	public int getItemViewType(int position){
        ChatMessage ms = (ChatMessage) items.get(position);
        return ms.direction.equals("1") ? 0 : 1;
	}

    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    
		
		ChatMessage msg = (ChatMessage)items.get(position);
		String state = msg.direction;
		// A new holder and a newly inflated row are made on every call, so convertView is never
		// reused and each row starts from its layout defaults.
		GalleryHolder h = new GalleryHolder();
		
		if(state.equals("1")){
			convertView = inflater.inflate(R.layout.common_list_left, null);
		}else{
			convertView = inflater.inflate(R.layout.common_list_right, null);
			// Only the right layout has the progress bar and footer, so they stay null for
			// direction "1"; below, they are used only when direction is "0".
			h.footer = (TextView)convertView.findViewById(R.id.tv_chatUnLoad);
			h.progress = (ProgressBar)convertView.findViewById(R.id.pb_chatLoad);
		}
		h.title = (TextView)convertView.findViewById(R.id.tv_sendtime);
		h.subtitle = (TextView)convertView.findViewById(R.id.tv_chatcontent);
		h.image = (CommonImageView)convertView.findViewById(R.id.iv_userhead);
		h.thumb = (CommonImageView)convertView.findViewById(R.id.imgCommonListPhoto);
        h.badge = (ImageView)convertView.findViewById(R.id.imgCommonListVoice);
        h.overlay = (FrameLayout)convertView.findViewById(R.id.flCommonListBG);
        h.text = (TextView)convertView.findViewById(R.id.tvComListTime);
        convertView.setTag(h);
        
        ChatMessage m = (ChatMessage)items.get(position);
        // The first ten characters of sendTime form the day key; shorter strings give an empty
        // key, so consecutive short timestamps compare equal.
        String date = "";
        if(m.sendTime.length() >= 10)
            date = m.sendTime.substring(0,10);
        if(position == 0){
            h.title.setVisibility(View.VISIBLE);
            h.title.setText(date);
        }
        else{
            String last = ((ChatMessage)items.get(position-1)).sendTime;
            if(last.length() >= 10)
                last = last.substring(0,10);
            // A message on the same day as the previous one hides the overlay frame; a new day
            // makes the title visible with the day key.
            if(date.equals(last)){
                h.overlay.setVisibility(View.GONE);
            }
            else{
                h.title.setVisibility(View.VISIBLE);
                h.title.setText(date);
            }
        }
        // Text from index 11 on is shown as the time, e.g. a sendTime shaped like yyyy-MM-dd HH:mm
        // leaves HH:mm.
        if(m.sendTime.length() > 11)
            h.text.setText(m.sendTime.substring(11));
        else{
            h.text.setText("");
        }
        
        //判断消息类型
        if(m.contentType.equals("1")){
            h.subtitle.setText(m.voiceTime + "\"");
            h.badge.setVisibility(View.VISIBLE);
            //是语音，并且语音未读状态，自动下载该语音
            if(m.status.equals("0") || state.equals("1")){
                //判断语音地址是否为空
                if(m.content.length() > 0){
                    RecordLoader player = new RecordLoader();
                    player.load(m.content.substring(1), context);
                }
            }
        }else{
            h.badge.setVisibility(View.GONE);
            //判断消息内容是否有文本内容
            if(!m.content.equals(""))
                h.subtitle.setText(m.content);
            else
                h.subtitle.setVisibility(View.GONE);
            
            if(m.contentType.equals("2")){
                if(!m.imagePath.trim().equals("")){
                    h.thumb.setVisibility(View.VISIBLE);
                    if(state.equals("0") && !m.status.equals("0")){
                        h.thumb.loadDelayed(m.imagePath.substring(1), context, 16384, 1, 1);
                    }
                    else{
                        String url = m.imagePath.substring(1);
                        h.thumb.load(url, context, 16384, 1);
                    }
                }else{
                    h.thumb.setVisibility(View.GONE);
                }
            }else{
                h.thumb.setVisibility(View.GONE);
            }
        }
        
        if(!m.senderIcon.trim().equals("")){
            h.image.load(m.senderIcon.substring(1), context, 16384, 1);
        }
        
        if(state.equals("0")){
            h.footer.setVisibility(View.GONE);
            h.progress.setVisibility(View.GONE);
            // Status "1" shows the progress bar, "2" shows the footer, and any other status leaves
            // both hidden.
            if(m.status.equals("1"))
                h.progress.setVisibility(View.VISIBLE);
            else if(m.status.equals("2")){
                h.footer.setVisibility(View.VISIBLE);
            }
        }else{
            // Incoming voice messages with status "1" are drawn in red; other incoming messages
            // use the common title color.
            if(m.status.equals("1") && m.contentType.equals("1"))
                h.subtitle.setTextColor(Color.RED);
            else
                h.subtitle.setTextColor(context.getResources().getColor(R.color.common_title));
        }
		return convertView;
	}
}
