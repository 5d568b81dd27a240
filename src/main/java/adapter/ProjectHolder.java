/*
 * Caches one project row's name, description and file text views for ProjectAdapter.
 */
package adapter;

import android.widget.TextView;

public class ProjectHolder {
	public TextView nameView;
	public TextView descriptionView;
	public TextView fileView;
	final ProjectAdapter owner;

	public ProjectHolder(ProjectAdapter owner) {
		this.owner = owner;
	}
}
