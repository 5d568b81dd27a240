/*
 * Background job that loads groups, then sends an empty message to the fragment's handler.
 */
package slidemenu;

class GroupLoadRunnable implements Runnable
{
	final FragmentMCCGroup group;
	GroupLoadRunnable(FragmentMCCGroup group)
	{
		this.group = group;
	}
	
	@Override
	public void run()
	{
		group.loadGroups();
        group.handler.obtainMessage().sendToTarget();
	}

}
