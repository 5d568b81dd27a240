/*
 * Shows a list of GroupMember entries, each as a name caption with an optional photo, in rows
 * inflated from common_user_list. getView reuses recycled rows through an ImageCaptionHolder kept
 * in the view's tag, so the two child lookups run only when a row view is first created.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.ImageCaptionHolder;
import app.model.GroupMember;
import imagehandler.CommonImageView;

import java.util.List;

public class CommonUserAdapter extends BaseAdapter {
    private List items;
    private Context context;

    public CommonUserAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageCaptionHolder holder = null;
        if (view == null) {
            holder = new ImageCaptionHolder();
            view = LayoutInflater.from(context).inflate(R.layout.common_user_list, null);
            holder.caption = (TextView) view.findViewById(R.id.tvCommonUserListUserName);
            holder.image = (CommonImageView) view
                    .findViewById(R.id.imgCommonUserListPhoto);
            view.setTag(holder);
        } else {
            holder = (ImageCaptionHolder) view.getTag();
        }

        GroupMember groupMember = (GroupMember) items.get(i);
        holder.caption.setText(groupMember.name);
        // A null URL hides the photo, while a URL of only whitespace leaves visibility as the
        // recycled row already had it.
        if (groupMember.imageUrl == null) {
            holder.image.setVisibility(View.GONE);
        } else if (!groupMember.imageUrl.trim().isEmpty()) {
            holder.image.setVisibility(View.VISIBLE);
            // The first character of the URL is dropped before loading, so "/a.png" loads "a.png".
            holder.image.load(groupMember.imageUrl.substring(1), context, 16384, 1);
        }
        return view;
    }

}
