/*
 * Builds one list row for each entry in the activity's contacts list, showing each contact as
 * checked when the activity's selectedContacts holds a matching entry. Rows reuse a view holder
 * stored as the view's tag. The check area and the next area each get a listener bound to the
 * row's position.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.Contact;
import app.model.OptionItem;

import java.util.List;

class SignControlOrgAdapter extends BaseAdapter {
    final SignControlOrgActivity activity;
    private LayoutInflater inflater;

    public SignControlOrgAdapter(SignControlOrgActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count reads activity.contacts live, so the activity must notify this adapter after
        // changing that list.
        return activity.contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Contact contact = (Contact) activity.contacts.get(position);

        SignControlOrgViewHolder holder;
        // With no recycled view, the row is inflated once and its child views are cached in the
        // holder, so later binds skip findViewById.
        if (convertView == null) {
            holder = new SignControlOrgViewHolder(activity);
            convertView = inflater.inflate(R.layout.message_contactor_detail_list, null);
            holder.catalogText = (TextView) convertView.findViewById(R.id.tvMsgConDetListCatalog);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chbMsgConDetListItem);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvMsgConDetListName);
            holder.numberText = (TextView) convertView.findViewById(R.id.tvMsgConDetListNo);
            holder.checkLayout = (LinearLayout) convertView.findViewById(R.id.llCheckBox);
            holder.nextLayout = (LinearLayout) convertView.findViewById(R.id.llNext);
            convertView.setTag(holder);
        } else {
            holder = (SignControlOrgViewHolder) convertView.getTag();
        }

        holder.catalogText.setVisibility(View.GONE);
        // The shown name drops the first character, so "Xabc" displays as "abc", and that trimmed
        // form is also what selections are compared against.
        String name = contact.name.substring(1);
        boolean checked = false;
        // A row counts as checked only when some selection matches both the id and the trimmed
        // name.
        for (OptionItem optionItem : (List<OptionItem>) activity.selectedContacts) {
            if (optionItem.id.equals(contact.id) && optionItem.name.equals(name)) {
                checked = true;
            }
        }
        // Checked rows hide the next area.
        holder.nextLayout.setVisibility(checked ? View.GONE : View.VISIBLE);
        holder.nameText.setText(name);
        // The checkbox ignores taps itself, so clicks reach checkLayout's listener.
        holder.checkBox.setClickable(false);
        // Listeners are rebuilt on every bind, so a recycled row acts on its current position
        // rather than the one it first showed.
        holder.checkLayout.setOnClickListener(new SignControlOrgCheckListener(this, position));
        holder.checkBox.setChecked(checked);
        holder.nextLayout.setOnClickListener(new SignControlOrgItemClickListener(this, position));
        return convertView;
    }
}
