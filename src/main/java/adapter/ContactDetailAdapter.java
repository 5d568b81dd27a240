/*
 * Shows a flat contact list, sorted by MixedItemComparator, with a letter header before each run
 * of contacts that share a pinyin initial. The same initial drives getPositionForSection, which
 * maps a character code to the first matching row. Entries whose pinyin initial is '#' look
 * different: the first character of the name is removed, the phone block is hidden and the enter
 * icon is shown. Rows are inflated fresh on each getView call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.DetailHolder;
import app.model.Contact;
import app.sort.MixedItemComparator;
import app.sort.PinyinUtil;
import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactDetailAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List items;

    public ContactDetailAdapter(Context context) {
        items = new ArrayList();
        this.context = context;
    }

    /**
     * The caller's list is sorted in place before the shallow copy is taken, so the caller also
     * sees the new order. A null list is ignored.
     */
    public void setItems(ArrayList items) {
        if (items != null) {
            Collections.sort(items, new MixedItemComparator());
            this.items = (ArrayList) items.clone();
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * The section argument is a character code. For 66 ('B') this returns the first position whose
     * pinyin initial upper-cases to 'B', or -1 when no contact matches. The scan is linear and
     * recomputes pinyin for each contact it checks.
     */
    public int getPositionForSection(int i) {
        for (int j = 0; j < items.size(); j++) {
            Contact contact = (Contact) items.get(j);
            if (PinyinUtil.toPinyin(contact.name).substring(0, 1).toUpperCase()
                    .charAt(0) == i)
                return j;
        }

        return -1;
    }

    public int getSectionForPosition(int i) {
        return 0;
    }

    public Object[] getSections() {
        return null;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(
                R.layout.contact_detail_list, null);
        DetailHolder holder = new DetailHolder();
        holder.title = (TextView) view.findViewById(R.id.tvConDetListCatalog);
        holder.author = (TextView) view.findViewById(R.id.tvConDetListName);
        holder.date = (TextView) view.findViewById(R.id.tvConDetListStuNo);
        holder.views = (TextView) view.findViewById(R.id.tvConDetListPhone);
        holder.icon = (ImageView) view.findViewById(R.id.imgConDetListEnter);
        holder.cover = (CommonImageView) view
                .findViewById(R.id.imgConDetListPhoto);
        holder.container = (LinearLayout) view
                .findViewById(R.id.llConDetListLinkerPhone);
        view.setTag(holder);

        Contact contact = (Contact) items.get(i);
        String firstChar = PinyinUtil.toPinyin(contact.name).substring(0,1);
        // The first row shows its letter unless its initial is '#'. Later rows show the letter
        // only when it differs from the previous row's initial.
        if (i == 0) {
            if (firstChar.equals("#")) {
                holder.title.setVisibility(View.GONE);
            } else {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(firstChar);
            }
        } else if (firstChar.equals(PinyinUtil.toPinyin(((Contact) items.get(i - 1)).name).substring(0,1))) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(firstChar);
        }

        String userName = contact.name;
        if (firstChar.equals("#")) {
            holder.container.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
            userName = userName.substring(1);
        } else {
            // The student number shows only for type "3", and the phone line only for a non-empty
            // phone.
            if (contact.type.equals("3"))
                holder.date.setText((new StringBuilder("学号:")).append(contact.no).toString());
            else
                holder.date.setVisibility(View.GONE);
            if (contact.phone.equals(""))
                holder.views.setVisibility(View.GONE);
            else
                holder.views.setText((new StringBuilder("电话:")).append(contact.phone).toString());
            holder.icon.setVisibility(View.GONE);
        }

        // A non-blank photo path loads with its first character dropped. Otherwise type "1"
        // contacts get the orgicon image and all others get the default avatar.
        if (!contact.photo.trim().equals("")) {
            holder.cover.load(contact.photo.substring(1), context, 16384, 1);
        } else {
            if (contact.type.equals("1")) {
                holder.cover.setResourceId(R.drawable.orgicon);
            } else {
                holder.cover.setResourceId(R.drawable.default_avatar);
            }
        }
        holder.author.setText(userName);
        return view;
    }
}
