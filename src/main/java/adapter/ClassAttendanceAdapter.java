/*
 * Renders one attendance summary row for each entry in schedules, which getView casts to Contact.
 * For each row it scans the whole records list and counts the records whose studentId equals the
 * contact's id, split by absenceType. It then writes the four tallies into the row's text views.
 * The row count comes from schedules alone, and getItem and getItemId return fixed placeholders,
 * so no item can be fetched through the adapter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.AttendanceRecord;
import app.model.Contact;
import imagehandler.CommonImageView;

import java.util.ArrayList;
import java.util.List;

public class ClassAttendanceAdapter extends BaseAdapter {
    private Context context;
    private List schedules = new ArrayList();
    private List records = new ArrayList();

    public ClassAttendanceAdapter(Context context, List schedules,
                                  List records) {
        this.context = context;
        this.schedules = schedules;
        this.records = records;
    }

    public int getCount() {
        return schedules.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A new row layout is inflated on every call, so the incoming view argument is overwritten and
     * the holder stored as its tag is not read back here.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassAttendanceHolder classAttendanceHolder = new ClassAttendanceHolder(
                this);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.class_attendance_list, null);
        classAttendanceHolder.title = (TextView) view
                .findViewById(R.id.tvCAListTitle);
        classAttendanceHolder.absence = (TextView) view
                .findViewById(R.id.tvCAListAbsence);
        classAttendanceHolder.late = (TextView) view
                .findViewById(R.id.tvCAListLate);
        classAttendanceHolder.early = (TextView) view
                .findViewById(R.id.tvCAListEarly);
        classAttendanceHolder.beginOff = (TextView) view
                .findViewById(R.id.tvCAListBegOff);
        classAttendanceHolder.photo = (CommonImageView) view
                .findViewById(R.id.imgCAListUserPhoto);
        classAttendanceHolder.status = (TextView) view
                .findViewById(R.id.tvCAStatus);
        view.setTag(classAttendanceHolder);
        Contact contact = (Contact) schedules.get(i);
        classAttendanceHolder.title.setText(contact.no + " " + contact.name);
        // Loading runs only for a non-blank photo path, and the first character of the stored path
        // is dropped before it is passed to load.
        if (!contact.photo.trim().equals("")) {
            classAttendanceHolder.photo.load(contact.photo.substring(1), context, 16384, 1);
        }
        classAttendanceHolder.status.setVisibility(View.GONE);

        // Each row costs one pass over all records. A record whose type matches none of the four
        // labels is not counted anywhere, and a contact with no records shows zero in all four
        // fields.
        int beginOffCount = 0, earlyCount = 0, lateCount = 0, absCount = 0;
        for (int j = 0; j < records.size(); j++) {
            AttendanceRecord record = (AttendanceRecord) records.get(j);
            if (record.studentId.equals(contact.id)) {
                if (record.absenceType.equals("请假")) {
                    beginOffCount++;
                } else if (record.absenceType.equals("迟到")) {
                    lateCount++;
                } else if (record.absenceType.equals("早退")) {
                    earlyCount++;
                } else if (record.absenceType.equals("旷课")) {
                    absCount++;
                }

            }
        }
        classAttendanceHolder.absence.setText("旷课：" + absCount);
        classAttendanceHolder.late.setText("迟到：" + lateCount);
        classAttendanceHolder.early.setText("早退：" + earlyCount);
        classAttendanceHolder.beginOff.setText("请假：" + beginOffCount);
        return view;
    }

}
