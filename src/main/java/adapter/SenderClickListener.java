/*
 * Click handler on a detail row's support area. It reads the row position from the view's tag and
 * opens the user-list activity with that post's id under "ID" when the support count is positive;
 * otherwise it shows a short toast.
 */
package adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.model.ForumPost;

import com.norretix.resume.CommonUserActivity;

class SenderClickListener implements View.OnClickListener {
	final PostDetailAdapter adapter;

	SenderClickListener(final PostDetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View v) {
		try{
			int position = Integer.parseInt(v.getTag().toString());
			String supportCount = (((ForumPost) adapter.posts.get(position)).supports).trim();
			// A count of "" or "0" gives the toast. A non-numeric count such as "abc" throws, the
			// exception is only printed, and nothing is shown.
			if(supportCount.length()>0&&Integer.parseInt(supportCount)>0){
				Intent intent = new Intent();
				intent.setClass(adapter.activity, CommonUserActivity.class);
				intent.putExtra("ID", ((ForumPost) adapter.posts.get(position)).id);
				adapter.activity.startActivity(intent);
			}else{
				Toast.makeText(adapter.activity, "\u6682\u65f6\u6ca1\u6709\u70b9\u8d5e\u4eba\u5458\u4fe1\u606f!", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
}
