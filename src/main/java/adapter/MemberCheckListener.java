package adapter;

import android.view.View;
import android.widget.CheckBox;

import app.model.GroupMember;

/**
 * 勾选／取消勾选小组成员
 */
class MemberCheckListener implements View.OnClickListener {
	final SelectableMemberAdapter owner;
	private final GroupMember member;

	MemberCheckListener(SelectableMemberAdapter owner, GroupMember member) {
		this.owner = owner;
		this.member = member;
	}

	@Override
	public void onClick(View view) {
		int index = SelectableMemberAdapter.indexOf(owner.checkedMembers, member.id);
		if (index > -1) {
			owner.checkedMembers.remove(index);
			((CheckBox) view).setChecked(false);
		} else {
			owner.checkedMembers.add(member);
			((CheckBox) view).setChecked(true);
		}
	}
}
