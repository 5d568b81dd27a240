/*
 * Toggles a row's checkbox when its check area is tapped and keeps the activity's selectedContacts
 * in step with it. Only contacts whose flag is "1" are added or removed. For those contacts the
 * row's drill-down area is hidden while checked and shown again when unchecked.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.CheckBox;

import java.util.List;

import app.model.Contact;
import app.model.OptionItem;

class SignControlOrgCheckListener implements View.OnClickListener {
    final SignControlOrgAdapter adapter;
    private final int position;

    SignControlOrgCheckListener(SignControlOrgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // v is the check area itself, so the box is found inside it, and the new state is the
        // inverse of the current one.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.chbMsgConDetListItem);
        Boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);

        String type = new String("");
        Contact contact = (Contact) adapter.activity.contacts.get(position);
        // flag must be non-null, because equals is called on it.
        String flag = contact.flag;
        if (checked) {
            if (flag.equals("1")) {
                ((View)v.getParent()).findViewById(R.id.llNext).setVisibility(View.GONE );
                // 查一下集合中是否有重复，有的话还是不添加
                boolean hadSame = false;
                // Entries are matched on id and on the name without its first character, the same
                // key used when adding, so a contact already present is not added twice.
                for (OptionItem optionItem : (List<OptionItem>) adapter.activity.selectedContacts) {
                    if (optionItem.id.equals(contact.id) && optionItem.name.equals(contact.name.substring(1))) {
                        hadSame = true;
                        break;
                    }
                }
                if (!hadSame) {
                    adapter.activity.selectedContacts.add(new OptionItem(contact.id, contact.name.substring(1)));
                }
            }
        } else {
            if (!checked) {
                if (flag.equals("1")) {
                    ((View)v.getParent()).findViewById(R.id.llNext).setVisibility(View.VISIBLE );
                    // Only the first match is removed, and the loop stops at once; removing and
                    // then continuing a for-each loop would throw ConcurrentModificationException.
                    for (OptionItem optionItem : (List<OptionItem>) adapter.activity.selectedContacts) {
                        if (optionItem.id.equals(contact.id) && optionItem.name.equals(contact.name.substring(1))) {
                            adapter.activity.selectedContacts.remove(optionItem);
                            break;
                        }
                    }
                }
            }
        }
    }
}
