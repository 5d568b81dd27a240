/*
 * Handles the cancel button of the resume delete confirmation; it only dismisses the dialog, so
 * nothing is deleted.
 */
package slidemenu;

import android.content.DialogInterface;

class ResumeDeleteCancelListener implements
DialogInterface.OnClickListener {

final ResumeDeleteDialogListener parent;

ResumeDeleteCancelListener(ResumeDeleteDialogListener parent){
this.parent=parent;
}

@Override
public void onClick(DialogInterface dialog, int which) {
dialog.dismiss();
}
}
