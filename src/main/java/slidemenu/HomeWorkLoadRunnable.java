/*
 * Background job that loads homework, then sends an empty message to the fragment's handler.
 */
package slidemenu;

class HomeWorkLoadRunnable implements Runnable
{
	final FragmentMCCHomeWork work;
	HomeWorkLoadRunnable(FragmentMCCHomeWork work)
	{
		this.work = work;
	}
	
	@Override
	public void run()
	{
		work.loadHomeWorks();
        work.handler.obtainMessage().sendToTarget();
	}

}
