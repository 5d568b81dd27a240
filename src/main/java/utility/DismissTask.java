/*
 * Runnable the scheduler fires to dismiss its owner's dialog.
 */
package utility;

class DismissTask implements Runnable{
	final DialogDismisser owner;

	DismissTask(DialogDismisser dismisser){
		this.owner = dismisser;
	}

	@Override
	public void run() {
		owner.dialog.dismiss();
	}

}
