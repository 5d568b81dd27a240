/*
 * Backs a two-level contact list. groups holds title strings, and children is a parallel list
 * whose entry i holds the Contact objects of group i. getChildView picks a row layout by group
 * title. The group titled 搜索结果 (search results) gets the detailed contact row, and every other
 * group gets the main contact row, which can also unpack course info for flag "4" contacts. Child
 * rows are inflated fresh on each call, while group headers are recycled through
 * ContactHeaderHolder. Both setData and clear call notifyDataSetChanged themselves.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.holder.ContactMainHolder;
import app.holder.DetailHolder;
import app.model.Contact;
import app.sort.PinyinUtil;
import imagehandler.CommonImageView;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List groups;
    private List children;
    private LayoutInflater inflater;

    public ContactExpandableAdapter(Context context) {
        groups = new ArrayList();
        children = new ArrayList();
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Because setData stores copies, clearing here does not touch the caller's lists.
     */
    public void clear() {
        if (groups != null)
            groups.clear();
        if (children != null)
            children.clear();
        notifyDataSetChanged();
    }

    /**
     * An update happens only when chil is non-null. Both lists are then replaced by shallow copies
     * and must stay parallel, with chil.get(i) holding the children of group i.
     */
    public void setData(ArrayList gro, ArrayList chil) {
        if (chil != null) {
            children = (ArrayList) chil.clone();
            groups = (ArrayList) gro.clone();
            notifyDataSetChanged();
        }
    }

    public Object getChild(int i, int j) {
        return ((List) children.get(i)).get(j);
    }

    /**
     * Ids are plain positions: j for children and i for groups.
     */
    public long getChildId(int i, int j) {
        return (long) j;
    }

    public View getChildView(int i, int j, boolean flag, View view,
                             ViewGroup viewgroup) {
        Object obj = getGroup(i);

        // The group title is compared after trimming, so padding around the label still selects
        // the detailed layout.
        if (obj.toString().trim().equals("搜索结果")) {
            view = LayoutInflater.from(context).inflate(R.layout.contact_detail_list, null);
            DetailHolder detailHolder = new DetailHolder();
            detailHolder.title = (TextView) view
                    .findViewById(R.id.tvConDetListCatalog);
            detailHolder.author = (TextView) view
                    .findViewById(R.id.tvConDetListName);
            detailHolder.date = (TextView) view
                    .findViewById(R.id.tvConDetListStuNo);
            detailHolder.views = (TextView) view
                    .findViewById(R.id.tvConDetListPhone);
            detailHolder.icon = (ImageView) view
                    .findViewById(R.id.imgConDetListEnter);
            detailHolder.cover = (CommonImageView) view
                    .findViewById(R.id.imgConDetListPhoto);
            detailHolder.container = (LinearLayout) view
                    .findViewById(R.id.llConDetListLinkerPhone);
            detailHolder.summary = (TextView) view
                    .findViewById(R.id.tvConDetListRemark);
            view.setTag(detailHolder);
            Contact contact = (Contact) ((List) children.get(i)).get(j);
            // Only the pinyin initial is used here, to tell '#' entries apart. The letter header
            // view is always hidden in this group.
            String s2 = PinyinUtil.toPinyin(contact.name).substring(0, 1);
            detailHolder.title.setVisibility(View.GONE);
            String s3 = contact.name;
            if (s2.equals("#")) {
                detailHolder.container.setVisibility(View.GONE);
                detailHolder.icon.setVisibility(View.VISIBLE);
                s3 = s3.substring(1);
            } else {
                if (contact.type.equals("3")) {
                    detailHolder.date.setText((new StringBuilder("学号:"))
                            .append(contact.no).toString());
                } else {
                    detailHolder.date.setVisibility(View.GONE);
                }
                if (contact.phone.equals("")) {
                    detailHolder.views.setVisibility(View.GONE);
                } else {
                    detailHolder.views.setText((new StringBuilder("电话:"))
                            .append(contact.phone).toString());
                }
                // The orgs remark line appears only when orgs has non-blank text. Otherwise it is
                // cleared and hidden.
                if (contact.orgs.trim().length() > 0) {
                    detailHolder.summary.setText(contact.orgs);
                    detailHolder.summary.setVisibility(View.VISIBLE);
                } else {
                    detailHolder.summary.setText("");
                    detailHolder.summary.setVisibility(View.GONE);
                }
                detailHolder.icon.setVisibility(View.GONE);
            }
            if (!contact.photo.trim().equals("")) {
                detailHolder.cover.load(contact.photo.substring(1), context, 16384, 1);
            } else {
                if (contact.type.equals("1")) {
                    detailHolder.cover.setResourceId(R.drawable.orgicon);
                } else {
                    detailHolder.cover.setResourceId(R.drawable.default_avatar);
                }
            }
            detailHolder.author.setText(s3);
        } else {
            ContactMainHolder mainHolder = new ContactMainHolder();
            view = inflater.inflate(R.layout.contact_main_list, null);
            mainHolder.title = (TextView) view.findViewById(R.id.tvContactMainTitle);
            mainHolder.icon = (ImageView) view
                    .findViewById(R.id.imgContactMain);
            mainHolder.image = (CommonImageView) view
                    .findViewById(R.id.imgContactMainImage);
            mainHolder.dayOfWeek = (TextView) view
                    .findViewById(R.id.tvContactMainDayOfWeek);
            mainHolder.lessonOfDay = (TextView) view
                    .findViewById(R.id.tvContactMainLOD);
            mainHolder.weeks = (TextView) view
                    .findViewById(R.id.tvContactMainWeeks);
            mainHolder.name = (TextView) view
                    .findViewById(R.id.tvContactMainName);
            mainHolder.description = (TextView) view
                    .findViewById(R.id.tvConMainDesc);
            mainHolder.phone = (TextView) view
                    .findViewById(R.id.tvConMainPhone);
            mainHolder.courseInfo = (LinearLayout) view
                    .findViewById(R.id.llContactMainCourseInfo);
            mainHolder.linkerPhone = (LinearLayout) view
                    .findViewById(R.id.llConMainLinkerPhone);
            view.setTag(mainHolder);
            // The bounds check leaves the freshly inflated row unfilled, instead of throwing, when
            // the requested child is out of range.
            if (children.size() > i
                    && ((List) children.get(i)).size() > j) {
                Contact contact = (Contact) ((List) children.get(i)).get(j);
                String contactType = contact.flag;
                // Unlike the detailed branch, the photo path is tested for exact emptiness without
                // trimming. A non-empty path loads with its first character dropped.
                if (!contact.photo.equals("")) {
                    mainHolder.image.load(contact.photo.substring(1), context, 16384, 1);
                } else if (contact.type.equals("1")) {
                    mainHolder.image.setResourceId(R.drawable.orgicon);
                } else {
                    mainHolder.image.setResourceId(R.drawable.default_avatar);
                }
                // Type "1" names are shown without their first character and keep the icon
                // visible. All other types hide the icon and show the full name.
                if (!contact.type.equals("1")) {
                    mainHolder.icon.setVisibility(View.GONE);
                    mainHolder.title.setText(contact.name);
                } else {
                    mainHolder.title.setText(contact.name.substring(1));
                }
                // linkerPhone starts hidden for every contact. It is shown again only for
                // non-course contacts of type "2".
                mainHolder.linkerPhone.setVisibility(View.GONE);
                if (contact.flag.equals("4")) {
                    // Course info is packed as "name#weekMask#dayOfWeek#lessons".
                    String par = contact.no;
                    if (par.trim().length() > 0) {
                        mainHolder.courseInfo.setVisibility(View.VISIBLE);
                        // Worked example: "Math#1101#3#2" splits into four parts, giving weekday
                        // index "3", lessons "2节", course name "Math" and week mask "1101", which
                        // the loop below renders as "1-2,4". With fewer parts the lesson text and
                        // week mask fall back to empty, and the weekday lookup receives an empty
                        // string when there is no third part.
                        String arrayOfString[] = par.split("#");
                        String s11 = "";
                        if (arrayOfString.length > 2) {
                            s11 =arrayOfString[2];
                        }
                        mainHolder.dayOfWeek.setText(DateUtils.indexToChineseWeekday(s11));
                        mainHolder.lessonOfDay.setText((arrayOfString.length > 3 ? (new StringBuilder(String.valueOf(arrayOfString[3]))).append("节").toString() : ""));
                        String s13 = "";
                        if (arrayOfString.length > 3) {
                            s13 = arrayOfString[1];
                        }
                        char arrayOfChar[] = s13.toCharArray();
                        String s14 = "";
                        // A 1 with no 1 before it opens a range with ",n". A 1 inside a run writes
                        // "-n" only where the run ends at a following 0 or at the end of the
                        // string, so a 1 that is followed by another 1 adds nothing.
                        for (int i1 = 0; i1 < arrayOfChar.length; i1++) {
                            if (!String.valueOf(arrayOfChar[i1]).equals("1")) {
                                continue;
                            }
                            if (i1 != 0 && !String.valueOf(arrayOfChar[i1 - 1]).equals("0")) {
                                if (String.valueOf(arrayOfChar[i1 - 1]).equals("1") && i1 == arrayOfChar.length - 1) {
                                    s14 = (new StringBuilder(String.valueOf(s14))).append("-").append(i1 + 1).toString();
                                } else if (String.valueOf(arrayOfChar[i1 - 1]).equals("1") && String.valueOf(arrayOfChar[i1 + 1]).equals("0")) {
                                    s14 = (new StringBuilder(String.valueOf(s14))).append("-").append(i1 + 1).toString();
                                }
                            } else {
                                s14 = (new StringBuilder(String.valueOf(s14))).append(",").append(i1 + 1).toString();
                            }
                        }

                        // The leading comma from the first range is removed. An empty mask leaves
                        // the text as the bare prefix and suffix.
                        if (s14.length() > 0) {
                            s14 = s14.substring(1);
                        }
                        mainHolder.weeks.setText((new StringBuilder("第")).append(s14).append("周").toString());
                        mainHolder.name.setText(arrayOfString[0]);
                    }
                } else {
                    mainHolder.courseInfo.setVisibility(View.GONE);
                    if (contact.type.equals("2")) {
                        mainHolder.linkerPhone.setVisibility(View.VISIBLE);
                        mainHolder.description.setText(contact.modelName);
                        mainHolder.phone.setText(contact.phone);
                    }
                }
            }
        }
        return view;
    }

    /**
     * Any exception, such as an out-of-range group index, is swallowed and reported as zero
     * children.
     */
    public int getChildrenCount(int i) {
        int j = 0;
        try {
            j = ((List) children.get(i)).size();
        } catch (Exception exception) {
        }

        return j;
    }

    /**
     * Group entries are expected to be Strings, and anything else fails this cast.
     */
    public Object getGroup(int i) {
        return ((String) groups.get(i)).toString();
    }

    public int getGroupCount() {
        int i = 0;
        try {
            i = groups.size();
        } catch (Exception exception) {
        }
        return i;
    }

    public long getGroupId(int i) {
        return (long) i;
    }

    /**
     * Headers are recycled: a new view and holder are created only when convertView is null,
     * otherwise the holder is read from the tag. flag is the expanded state and selects the expand
     * or folded arrow image.
     */
    public View getGroupView(int i, boolean flag, View convertView,
                             ViewGroup viewGroup) {
        ContactHeaderHolder headerHolder = null;

        if (convertView == null) {
            headerHolder = new ContactHeaderHolder(this);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.contact_list_header, null);
            headerHolder.title = (TextView) convertView.findViewById(R.id.tvContactListViewTitle);
            headerHolder.icon = (ImageView) convertView.findViewById(R.id.ivContactListViewImage);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (ContactHeaderHolder) convertView.getTag();
        }

        // The size guard leaves a recycled header unchanged, rather than failing, when i is past
        // the end of groups.
        if (groups.size() > i) {
            headerHolder.title.setText(getGroup(i).toString());
            if (flag) {
                headerHolder.icon.setImageResource(R.drawable.expandable_expand);
            } else {
                headerHolder.icon.setImageResource(R.drawable.expandable_folded);
            }
        }
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int i, int j) {
        return true;
    }
}
