/*
 * Dialog click listener whose onClick does nothing.
 */
package utility;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {}
}
