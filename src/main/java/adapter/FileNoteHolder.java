/*
 * Holds the four views of one file-note row so that getView can refill a recycled row directly.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FileNoteHolder {
    public TextView nameView;
    public TextView contentView;
    public TextView timeView;
    public ImageView publicIcon;
    final FileNoteAdapter adapter;
    public FileNoteHolder(FileNoteAdapter adapter){
    	this.adapter = adapter;
    }
}
