/*
 * Handles a tap on a file row by storing the matching CourseFile as the fragment's selectedFile
 * and then opening its options dialog, which can therefore rely on selectedFile being set.
 */
package slidemenu;

import android.view.View;
import android.widget.AdapterView;

import app.model.CourseFile;

/**
 * 文件项点击事件
 */
class TccFileManageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final FragmentTCCFileManage owner;

    TccFileManageItemClickListener(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // Position 0 maps to no file, and a null or empty list is ignored. Every other position is
        // offset by one, so tapping position 3 selects displayedFiles.get(2).
        if (position < 1 || owner.displayedFiles == null || owner.displayedFiles.size() == 0) {
            return;
        }

        CourseFile courseFile = owner.displayedFiles.get(position - 1);
        owner.selectedFile = courseFile;
        owner.showOptionsDialog();
    }
}
