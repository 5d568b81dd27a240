/*
 * Builds the course side menu for MyClassCourseMainActivity, with eight content tabs and a return
 * row. onCreateView inflates the layout and makes this fragment the click listener of each tab's
 * TextView and of the return row, while the selectable state lives on each tab's surrounding
 * LinearLayout. onClick maps the tapped id to a title and a newly created content fragment, moves
 * the selected state, and passes both to the host through switchFragment. The host must be a
 * MyClassCourseMainActivity, because both the switch path and the return path cast getActivity()
 * to it.
 */
package slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.MyClassCourseMainActivity;
import com.norretix.resume.R;

public class LeftSlidingMenuFragment extends Fragment implements
		OnClickListener{
	
	/**
	 * Row containers whose selected state marks the current tab; each tab tap leaves exactly one
	 * of these eight selected.
	 */
	private LinearLayout defaultLayout;
	private LinearLayout scoreLayout;
	private LinearLayout groupLayout;
	private LinearLayout homeWorkLayout;
	private LinearLayout fileDownLoadLayout;
	private LinearLayout forumLayout;
	private LinearLayout knowledgeLayout;
	private LinearLayout attendanceLayout;
	private LinearLayout returnLayout;
	
	/**
	 * Tab labels that receive the clicks; onClick branches on the clicked view's id, not on these
	 * fields.
	 */
	private TextView defaultTab;
	private TextView scoreTab;
	private TextView groupTab;
	private TextView homeWorkTab;
	private TextView fileDownLoadTab;
	private TextView forumTab;
	private TextView attendanceTab;
	private TextView knowledgeTab;

	/**
	 * Skips everything when getActivity() is null, that is, when the fragment is detached;
	 * otherwise it sets the title before swapping in the content fragment.
	 */
	private void switchFragment(Fragment fragment,String title,View v){
			if(getActivity() != null){
			MyClassCourseMainActivity fca = (MyClassCourseMainActivity)getActivity();
			fca.setTitleText(title);
			fca.switchFragment(fragment);
		}
	}

	
	@Override
	public void onClick(View v) {
		Fragment newContent = null;
		String title = "";
	// Every tab case follows one rule: set its title, create a new content fragment, select its
	// own row and clear the seven others, so after any tab tap exactly one of the eight rows is
	// selected. Tapping the current tab again still builds a new fragment and switches to it.
	switch (v.getId()) {
	     // Return row: finishes the host and leaves newContent null, so no switch follows and the
	     // row selection stays as it was.
	     case R.id.llMyClassCourseMainReturn:
		 MyClassCourseMainActivity fca = (MyClassCourseMainActivity)getActivity();
		 fca.finish();
		 break;
	     case R.id.tvClassCourseDefault:
		 title = "我的课程";
		 newContent = new FragmentMCCDefaultMain();
		 defaultLayout.setSelected(true);
		 scoreLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 attendanceLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseScore:
		 title = "课堂评分";
		 newContent = new FragmentMCCScore();
		 scoreLayout.setSelected(true);
		 defaultLayout.setSelected(false);
		 attendanceLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseGroup:
		 title = "我的分组";
		 newContent = new FragmentMCCGroup();
		 groupLayout.setSelected(true);
		 defaultLayout.setSelected(false);
		 attendanceLayout.setSelected(false);
		 scoreLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseAttendance:
		 title = "我的考勤";
		 newContent = new FragmentMCCAttendance();
		 attendanceLayout.setSelected(true);
		 knowledgeLayout.setSelected(false);
		 defaultLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 scoreLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseHomeWork:
		 title = "我的作业";
		 newContent = new FragmentMCCHomeWork();
		 homeWorkLayout.setSelected(true);
		 defaultLayout.setSelected(false);
		 attendanceLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 scoreLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     // The fragment is created before the title here, which changes nothing, since neither is
	     // used until after the switch.
	     case R.id.tvClassCourseFileDownLoad:
	    	 newContent = new FragmentMCCFileDownLoad();
		 title = "资料下载";
		 fileDownLoadLayout.setSelected(true);
		 defaultLayout.setSelected(false);
		 attendanceLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 scoreLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvForum:
	    	title = "讨论区";
			newContent = new FragmentMCCForum();
			forumLayout.setSelected(true);
			defaultLayout.setSelected(false);
			attendanceLayout.setSelected(false);
			fileDownLoadLayout.setSelected(false);
			groupLayout.setSelected(false);
			scoreLayout.setSelected(false);
			homeWorkLayout.setSelected(false);
			knowledgeLayout.setSelected(false);
			break;
	     case R.id.tvknowledge:
	    	 title = "知识点相关信息";
			 newContent = new FragmentMCCKnowledge();
			 knowledgeLayout.setSelected(true);
			 defaultLayout.setSelected(false);
			 attendanceLayout.setSelected(false);
			 forumLayout.setSelected(false);
			 fileDownLoadLayout.setSelected(false);
			 groupLayout.setSelected(false);
			 scoreLayout.setSelected(false);
			 homeWorkLayout.setSelected(false);
			 break; 
		default:
			break;
		}
	  // newContent is null only for the return row or an id not handled above, and in both cases
	  // the host keeps its current content.
	  if (newContent != null)
		switchFragment(newContent,title,v);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_class_course_left_menu,
				container, false);
		// Each tab pairs a TextView, which gets the click listener, with the LinearLayout found by
		// a matching id, which carries the selected state; if the inflated layout lacks an id,
		// findViewById returns null and the next setOnClickListener throws.
		defaultTab = (TextView)view.findViewById(R.id.tvClassCourseDefault);
		defaultLayout = (LinearLayout)view.findViewById(R.id.llClassCourseDefault);
		defaultTab.setOnClickListener(this);
		
		scoreTab = (TextView)view.findViewById(R.id.tvClassCourseScore);
		scoreLayout = (LinearLayout)view.findViewById(R.id.llClassCourseScore);
		scoreTab.setOnClickListener(this);
		
		groupTab = (TextView)view.findViewById(R.id.tvClassCourseGroup);
		groupLayout = (LinearLayout)view.findViewById(R.id.llClassCourseGroup);
		groupTab.setOnClickListener(this);
		
		homeWorkLayout = (LinearLayout)view.findViewById(R.id.llClassCourseHomeWork);
		homeWorkTab = (TextView)view.findViewById(R.id.tvClassCourseHomeWork);
		homeWorkTab.setOnClickListener(this);
		
		fileDownLoadLayout = (LinearLayout)view.findViewById(R.id.llClassCourseFileDownLoad);
		fileDownLoadTab = (TextView)view.findViewById(R.id.tvClassCourseFileDownLoad);
		fileDownLoadTab.setOnClickListener(this);
		
		forumTab = (TextView)view.findViewById(R.id.tvForum);
		forumLayout = (LinearLayout)view.findViewById(R.id.llClassCourseForum);
		forumTab.setOnClickListener(this);
		
		knowledgeTab = (TextView)view.findViewById(R.id.tvknowledge);
		knowledgeLayout = (LinearLayout)view.findViewById(R.id.llknowledge);
		knowledgeTab.setOnClickListener(this);
		
		attendanceTab = (TextView)view.findViewById(R.id.tvClassCourseAttendance);
		attendanceLayout = (LinearLayout)view.findViewById(R.id.llClassCourseAttendance);
		attendanceTab.setOnClickListener(this);
		
		// The return row listens on the LinearLayout itself rather than on a TextView.
		returnLayout = (LinearLayout)view.findViewById(R.id.llMyClassCourseMainReturn);
		returnLayout.setOnClickListener(this);

		// This method sets no selected state itself; the rows change only through onClick.
		return view;
	}

	
}
