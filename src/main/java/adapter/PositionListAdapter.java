/*
 * Binds a list of ApplyPosition records to rows showing position name, resume name, two dates and
 * a state badge, reusing row views through a PositionViewHolder kept in each row's tag. Each row's
 * detail icon gets a PositionClickListener that calls showOptionsDialog, and taps on that dialog's
 * items go to PositionOptionListener. setItems replaces the list and triggers a redraw; getCount
 * and getView both read that list, so it must hold only ApplyPosition objects.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.ApplyPosition;
import app.model.ApplyState;
import app.model.ApplyStateLabel;

import utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘适配器
 *
 */
public class PositionListAdapter extends BaseAdapter {
    /**
     * Raw list read by getCount and getView; getView casts every entry to ApplyPosition.
     */
    public List items = new ArrayList();

    private int selected = 0;
    private LayoutInflater inflater;
    /**
     * Package-visible so PositionOptionListener can start activities with it.
     */
    Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public PositionListAdapter(Context context) {

        inflater = LayoutInflater.from(context);
        this.context = context;

    }

    /**
     * 显示选项对话框
     *
     * @param position 列表位置
     */
    void showOptionsDialog(int position) {
        // Three choices at indices 0, 1 and 2; PositionOptionListener acts on 0 and 1, and tapping
        // the third only closes the dialog.
        String[] items = new String[]{"查看职位信息", "查看所有动态", "取消"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.drawable.logo);
        dialog.setTitle("操作");
        dialog.setItems(items, new PositionOptionListener(this, position));
        dialog.create().show();
    }

    /**
     * 设置招聘列表
     *
     * @param items 招聘列表
     */
    public void setItems(ArrayList items) {

        // A null argument is ignored, which keeps the current list and skips the redraw.
        if (items != null) {

            // clone copies the list but not its elements, so later adds or removes in the caller's
            // list do not change the rows shown.
            this.items = (ArrayList) items.clone();


            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {

        return items.size();
    }


    @Override
    public Object getItem(int position) {

        return null;
    }


    @Override
    public long getItemId(int position) {

        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        PositionViewHolder holder;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only once per inflated row.
        if (convertView == null) {
            holder = new PositionViewHolder(this);
            convertView = inflater.inflate(R.layout.jy_apply_position_list, null);

            holder.title = (TextView) convertView.findViewById(R.id.tvJYApplyPosTitle);
            holder.resume = (TextView) convertView.findViewById(R.id.tvJYApplyResume);
            holder.createTime = (TextView) convertView.findViewById(R.id.tvJYApplyCreateTime);
            holder.detailIcon = (ImageView) convertView.findViewById(R.id.ivJYApplyDetail);
            holder.updateDate = (TextView) convertView.findViewById(R.id.tvJYApplyUpdateDate);
            holder.state = (TextView) convertView.findViewById(R.id.tvJYApplyState);

            convertView.setTag(holder);
        } else {
            holder = (PositionViewHolder) convertView.getTag();
        }

        ApplyPosition position2 = (ApplyPosition) items.get(position);
        holder.title.setText(position2.positionName);
        holder.resume.setText(position2.resumeName);
        holder.createTime.setText(DateUtils.convertDateFormat("yyyy-MM-dd", position2.createTime));
        holder.updateDate.setText(DateUtils.convertDateFormat("yyyy-MM-dd", position2.updateTime));
        // State codes map to a label and a badge background: CODE_0 to unread, CODE_1 to not
        // collected, CODE_2 to collected.
        if (position2.state.equals(ApplyState.CODE_0)) {
            holder.state.setText(ApplyStateLabel.LABEL_UNREAD);
            holder.state.setBackgroundResource(R.drawable.corners_bg_normal);
        } else if (position2.state.equals(ApplyState.CODE_1)) {
            holder.state.setText(ApplyStateLabel.LABEL_NOT_COLLECTED);
            holder.state.setBackgroundResource(R.drawable.corners_bg_unagree);
        } else if (position2.state.equals(ApplyState.CODE_2)) {
            holder.state.setText(ApplyStateLabel.LABEL_COLLECTED);
            holder.state.setBackgroundResource(R.drawable.corners_bg_agree);
        }

        // A new listener is set on every bind so that a recycled row's icon opens the dialog for
        // its current position, not the one the row was first built for.
        holder.detailIcon.setOnClickListener(new PositionClickListener(this, position));

        return convertView;
    }


}
