/*
 * Caches the name, icon and checkbox views of one CourseKnowledgeAdapter row. Adapter code fills
 * them through the setters and reads them back through the getters.
 */
package adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class KnowledgeViewHolder
{

	KnowledgeViewHolder(CourseKnowledgeAdapter courseknowledgeadapter)
    {
        nameView = null;
        iconView = null;
        checkBox = null;
        this.courseknowledgeadapter = courseknowledgeadapter;
    }

    public TextView getNameView()
    {
        return nameView;
    }

    public void setCheckBox(CheckBox checkbox)
    {
        checkBox = checkbox;
    }

    public void setIconView(ImageView imageview)
    {
        iconView = imageview;
    }

    public void setNameView(TextView textview)
    {
        nameView = textview;
    }

    public ImageView getIconView() {
		return iconView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
	 /**
	  * These fields are package-private, so code in this package can also use them directly
	  * without the accessors.
	  */
	 TextView nameView;
     ImageView iconView;
     CheckBox checkBox;

	final CourseKnowledgeAdapter courseknowledgeadapter;
}
