/*
 * Shows leave requests as rows for LeaveTeacherActivity, one LeaveRecord per row. getView recycles
 * rows through a LeaveManagerHolder kept in the view tag. It fills the student, class, creation
 * date, leave type, date range, shortened reason, manager name, approval state and attachment
 * icon. The role given to the constructor only picks the manager name's color, and the activity
 * supplies the resources for it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.LeaveTeacherActivity;
import com.norretix.resume.R;

import app.model.LeaveRecord;
import app.model.LeaveType;
import utility.DateUtils;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class LeaveManagerAdapter2 extends BaseAdapter {
    private LayoutInflater inflater;    //声明该类的一个类变量
    private List items = new ArrayList();  //声明集合items
    /**
     * Used only for resource lookups in getView.
     */
    private LeaveTeacherActivity activity;
    /**
     * Role "0" gives the manager name the sender color; any other value gives the yellow title
     * color.
     */
    private String role = "";

    //适配器构造函数的参数有三个，分别是Activity实例，数据集合和显示页面类型
    public LeaveManagerAdapter2(LeaveTeacherActivity act, List i, String role){
        inflater = LayoutInflater.from(act);
        items = i;
        activity = act;
        this.role = role;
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
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaveManagerHolder h;
        // Inflate and cache the child views only for a new row; a recycled row brings its holder
        // back through getTag.
        if(convertView == null){
            h = new LeaveManagerHolder(this);
            convertView = inflater.inflate(R.layout.leave_manager_list, null);
            h.studentNoText = (TextView) convertView.findViewById(R.id.tvLeaveMListStuNo);
            h.studentNameText = (TextView) convertView.findViewById(R.id.tvLeaveMListStuName);
            h.classNameText = (TextView) convertView.findViewById(R.id.tvLeaveMListClassName);
            h.createTimeText = (TextView) convertView.findViewById(R.id.tvLeaveMListCreateTime);
            h.typeText = (TextView) convertView.findViewById(R.id.tvLeaveMListType);
            h.timeText = (TextView) convertView.findViewById(R.id.tvLeaveMListTime);
            h.reasonText = (TextView) convertView.findViewById(R.id.tvLeaveMListReason);
            h.managerText = (TextView) convertView.findViewById(R.id.tvLeaveMListManager);
            h.stateText = (TextView) convertView.findViewById(R.id.tvLeaveMListState);
            h.detailIcon = (ImageView) convertView.findViewById(R.id.ivLeaveMListDetail);
            h.hasFileIcon = (ImageView) convertView.findViewById(R.id.ivLeaveMListHasFile);
            h.managerTitleText = (TextView) convertView.findViewById(R.id.tvLeaveMListManagerTitle);
            convertView.setTag(h);
        }else{
            h = (LeaveManagerHolder)convertView.getTag();
        }

        // The manager title is hidden on every row, new or recycled.
        h.managerTitleText.setVisibility(View.GONE);

        final LeaveRecord v = (LeaveRecord) items.get(position);
        h.studentNoText.setText(v.studentId);
        h.studentNameText.setText(v.studentName);
        h.classNameText.setText(v.className);
        if(role.equals("0")) {
            h.managerText.setTextColor(activity.getResources().getColor(R.color.dl_list_sender));
        }else{
            h.managerText.setTextColor(activity.getResources().getColor(R.color.common_yellow_title));
        }
        h.createTimeText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", v.createTime), "yyyy-MM-dd"));
        // LeaveType.SICK shows 病假; any other leave type shows 事假.
        h.typeText.setText("申请：" + (v.leaveType.equals(LeaveType.SICK) ? "病假" : "事假"));
        // Begin and end dates are parsed as yyyy-MM-dd and shown in year, month, day form inside
        // parentheses, joined by 至.
        h.timeText.setText("(" + DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", v.beginTime), "yyyy年MM月dd日") + " 至 " + DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", v.endTime), "yyyy年MM月dd日") + ")");
        // Long reasons are shortened by StringUtils2 with a limit of 40 and a ... suffix so rows
        // stay compact.
        h.reasonText.setText(StringUtils2.truncateWithSuffix(v.reason, 40, "..."));
        h.managerText.setText(v.managerName);
        // State "0" is pending and "1" is agreed; every other value, including unknown ones, is
        // shown as not agreed with the matching background.
        if(v.state.equals("0")){
            h.stateText.setText("待审批");
            h.stateText.setBackgroundResource(R.drawable.corners_bg_normal);
        }else if(v.state.equals("1")){
            h.stateText.setText("已同意");
            h.stateText.setBackgroundResource(R.drawable.corners_bg_agree);
        }else{
            h.stateText.setText("不同意");
            h.stateText.setBackgroundResource(R.drawable.corners_bg_unagree);
        }

        // Both branches set the visibility so a recycled row never keeps the attachment icon of a
        // previous record.
        if(v.hasFile.equals("1")) {
            h.hasFileIcon.setVisibility(View.VISIBLE);
        }else{
            h.hasFileIcon.setVisibility(View.GONE);
        }


        return convertView;
    }
}
