package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class RecruitPositionHolder {
	public TextView name;
	public TextView salary;
	public TextView count;
	public TextView welfare;
	public TextView createTime;
	public TextView place;
	public TextView salaryTitle;
	public TextView overdueDate;
	public TextView applyButton;
	public TextView companyName;
	public ImageView detailIcon;

	final RecruitPositionAdapter owner;

	public RecruitPositionHolder(RecruitPositionAdapter owner) {
		this.owner = owner;
	}
}
