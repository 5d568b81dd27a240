/*
 * Worker-thread job that fetches a page for the position fragment, then signals its handler.
 */
package slidemenu;

	class ApplyPositionLoadRunnable implements Runnable{
		final FragmentJYApplyPosition position;
		ApplyPositionLoadRunnable(FragmentJYApplyPosition position){
			this.position=position;
		}
		@Override
		public void run()
		{
			position.fetchPage();
 			// Sent only after fetchPage returns, so the handler sees the fetched data.
 			position.handler.obtainMessage().sendToTarget();
		}
	}
