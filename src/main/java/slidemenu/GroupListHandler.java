/*
 * Runs after the group load finishes. It binds a new adapter, sets whether more pages exist, ends
 * the refresh and closes the progress dialog. When groups exist and fromServer is 0, it starts a
 * GroupRefreshTask in mode 1.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

import adapter.GroupListAdapter;

class GroupListHandler extends Handler
{
	final FragmentMCCGroup group;
	GroupListHandler(FragmentMCCGroup group)
	{
		this.group = group;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		group.adapter = new GroupListAdapter(group,group.groups);
    	// A page shorter than pageSize marks the end, e.g. 8 groups with pageSize 10 turns
    	// load-more off.
    	if (group.groups.size() < group.pageSize)
    		group.groupList.setHasMore(false);            	
       else
       		group.groupList.setHasMore(true);
        group.listView.setAdapter(group.adapter);
        group.groupList.onRefreshComplete();
        group.progressDialog.dismiss();
        
        if (group.groups.size() > 0 && group.fromServer == 0)
        {
       		group.loadMode = 1;
       		new GroupRefreshTask(group).execute();
        }
	}

}
