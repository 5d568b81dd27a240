/*
 * Applies a resume delete result on the UI thread; arg1 of 1 means success, and arg2 is the index
 * into outer.items.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao2;
import com.norretix.resume.R;
import utility.DialogUtils;

class ResumeDeleteHandler extends Handler {
	final FragmentJYMyResume outer;
	ResumeDeleteHandler(FragmentJYMyResume outer) {
		this.outer = outer;

	}		
	@Override
	public void handleMessage(Message msgObj) {
		if (msgObj.arg1 == 1) {
			Toast.makeText(outer.context, "删除成功", Toast.LENGTH_LONG)
					.show();

		try {
		    // The database row is deleted before the list entry is removed, since its id is read
		    // from outer.items at arg2; if the database call throws, the error is only logged and
		    // the entry is still removed.
		    RecordDao2.deleteResume(outer.context, outer.items.get(msgObj.arg2).id);

		} catch (Exception e) {
		e.printStackTrace();
		}

		outer.items.remove(msgObj.arg2);
		outer. adapter.setItems( outer.items);
			outer.pullList.finishRefresh();
		} else {
			DialogUtils.showAlertDialog(outer.context, "提示信息",
					"删除失败！", R.drawable.logo);

		}
	}
}
