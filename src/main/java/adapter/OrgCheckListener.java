/*
 * Toggles one class in or out of the adapter's shared selectedNames list when its checkbox is
 * clicked, and sets the checkbox to match. It searches the list for the first entry equal to the
 * class's classId; if one is found it removes it and unchecks the box, otherwise it adds the id
 * and checks the box.
 */
package adapter;

import android.view.View;
import android.widget.CheckBox;

import app.model.CourseInfo2;

class OrgCheckListener implements android.view.View.OnClickListener{

	final SignPlanOrgCheckAdapter owner;
	private final CourseInfo2 org;
	
	OrgCheckListener(SignPlanOrgCheckAdapter owner,CourseInfo2 org){
		this.owner = owner;
		this.org = org;
	}
	
	@Override
	public void onClick(View view) {
		CheckBox checkbox = (CheckBox)view;
		String temp = null;
		int index = -1;
		for (int i = 0; i < owner.selectedNames.size(); i++) {
			temp = (String) owner.selectedNames.get(i);
			if(temp.equals(org.classId)) {
				index =i;
				break;
			}
		}
		
		// With selectedNames ["A","B"], a click on B finds index 1 and removes only that entry; if
		// the same id were listed twice, the second copy would stay and the row would still bind
		// as checked.
		if(index > -1){	//从已选状态改为未选状态
			owner.selectedNames.remove(index);
			checkbox.setChecked(false);
		}else{
			checkbox.setChecked(true);
			owner.selectedNames.add(org.classId);
		}
	}
}
