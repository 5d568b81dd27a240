/*
 * Builds the teacher course side menu for TeacherClassCourseMainActivity: eight content tabs and a
 * return row, wired the same way as LeftSlidingMenuFragment but inflated from its own layout, and
 * with an assistant tab where that menu has attendance. onCreateView makes this fragment the click
 * listener of each tab's TextView and of the return row. onClick picks a title and a new content
 * fragment, moves the selected state between the tabs' LinearLayouts, and asks the host to set the
 * title and swap the content. The host must be a TeacherClassCourseMainActivity, since both paths
 * cast getActivity() to it.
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

import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseMainActivity;

public class TeacherLeftSlidingMenuFragment extends Fragment implements
		OnClickListener{
	
	/**
	 * Rows whose selected state marks the current tab; any tab tap leaves exactly one of the eight
	 * tab rows selected.
	 */
	private LinearLayout defaultLayout;
	private LinearLayout scoreLayout;
	private LinearLayout groupLayout;
	private LinearLayout homeWorkLayout;
	private LinearLayout fileDownLoadLayout;
	private LinearLayout forumLayout;
	private LinearLayout assistantLayout;
	/**
	 * The return row is outside the selection set; a tap on it only finishes the host.
	 */
	private LinearLayout returnLayout;
	private LinearLayout knowledgeLayout;
	
	
	/**
	 * Tab labels that receive clicks; onClick branches on the clicked view's id, not on these
	 * fields.
	 */
	private TextView defaultTab;
	private TextView scoreTab;
	private TextView groupTab;
	private TextView homeWorkTab;
	private TextView fileDownLoadTab;
	private TextView forumTab;
	private TextView assistantTab;
	private TextView knowledgeTab;
	
	/**
	 * Does nothing after the fragment detaches and getActivity() returns null; the title is set
	 * before the content fragment is swapped in.
	 */
	private void switchFragment(Fragment fragment,String title,View v){
		if(getActivity() != null){
			TeacherClassCourseMainActivity fca = (TeacherClassCourseMainActivity)getActivity();
			fca.setTitleText(title);
			fca.switchFragment(fragment);
		}
	}

	
	@Override
	public void onClick(View v) {
		Fragment newContent = null;
		String title = "";
	// Every tab case sets a title, creates a new content fragment, selects its own row and clears
	// the seven others. For example, tapping the assistant tab leaves assistantLayout selected and
	// the default, score, group, homework, file, forum and knowledge rows cleared. Re-tapping the
	// current tab still builds a new fragment and switches to it.
	switch (v.getId()) {
	     // Finishes the host and leaves newContent null, so no content switch follows and the
	     // selection is untouched.
	     case R.id.llMyClassCourseMainReturn:
		 TeacherClassCourseMainActivity fca = (TeacherClassCourseMainActivity)getActivity();
		 fca.finish();
		 break;
	     case R.id.tvClassCourseDefault:
		 title = "教学";
		 newContent = new FragmentTCCDefaultMain();
		 defaultLayout.setSelected(true);
		 scoreLayout.setSelected(false);
		 assistantLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseScore:
		 title = "课堂评分";
		 newContent = new FragmentTCCScore();
		 scoreLayout.setSelected(true);
		 defaultLayout.setSelected(false);
		 assistantLayout.setSelected(false);
		 groupLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseAssistant:
			 title = "助教管理";
			 newContent = new FragmentTCCAssistant();
			 assistantLayout.setSelected(true);
			 knowledgeLayout.setSelected(false);
			 defaultLayout.setSelected(false);
			 forumLayout.setSelected(false);
			 fileDownLoadLayout.setSelected(false);
			 groupLayout.setSelected(false);
			 scoreLayout.setSelected(false);
			 homeWorkLayout.setSelected(false);
			 break;
	     case R.id.tvClassCourseGroup:
		 title = "分组管理";
		 newContent = new FragmentTCCGroup();
		 groupLayout.setSelected(true);
		 assistantLayout.setSelected(false);
		 defaultLayout.setSelected(false);
		 scoreLayout.setSelected(false);
		 homeWorkLayout.setSelected(false);
		 fileDownLoadLayout.setSelected(false);
		 forumLayout.setSelected(false);
		 knowledgeLayout.setSelected(false);
		 break;
	     case R.id.tvClassCourseHomeWork:
	    	 title = "作业管理";
			 newContent = new FragmentTCCHomeWork();
			 homeWorkLayout.setSelected(true);
			 defaultLayout.setSelected(false);
			 assistantLayout.setSelected(false);
			 groupLayout.setSelected(false);
			 scoreLayout.setSelected(false);
			 fileDownLoadLayout.setSelected(false);
			 forumLayout.setSelected(false);
			 knowledgeLayout.setSelected(false);
			 break;
	     case R.id.tvClassCourseFileDownLoad:
	    	 newContent = new FragmentTCCFileManage();
	    	 title = "资料管理";
	    	 fileDownLoadLayout.setSelected(true);
	    	 defaultLayout.setSelected(false);
	    	 assistantLayout.setSelected(false);
	    	 groupLayout.setSelected(false);
	    	 scoreLayout.setSelected(false);
	    	 homeWorkLayout.setSelected(false);
	    	 forumLayout.setSelected(false);
	    	 knowledgeLayout.setSelected(false);
	    	 break;
	     case R.id.tvForum:
	    	 title = "讨论区";
			 // The forum tab opens FragmentMCCForum, the same content fragment class that
			 // LeftSlidingMenuFragment opens for its forum tab.
			 newContent = new FragmentMCCForum();
			 forumLayout.setSelected(true);
			 defaultLayout.setSelected(false);
			 fileDownLoadLayout.setSelected(false);
			 groupLayout.setSelected(false);
			 scoreLayout.setSelected(false);
			 homeWorkLayout.setSelected(false);
			 knowledgeLayout.setSelected(false);
			 assistantLayout.setSelected(false);
			 break;
	     case R.id.tvknowledge:
	    	 title = "知识点相关信息";
			 newContent = new FragmentTCCKnowledge();
			 knowledgeLayout.setSelected(true);
			 defaultLayout.setSelected(false);
			 forumLayout.setSelected(false);
			 fileDownLoadLayout.setSelected(false);
			 assistantLayout.setSelected(false);
			 groupLayout.setSelected(false);
			 scoreLayout.setSelected(false);
			 homeWorkLayout.setSelected(false);
			 break; 
		default:
			break;
		}
	  // newContent stays null only for the return row or an unhandled id, and then the host keeps
	  // its current content.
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
		View view = inflater.inflate(R.layout.teacher_class_course_left_menu,
				container, false);
		// All ids, including the return row's llMyClassCourseMainReturn, are looked up in
		// teacher_class_course_left_menu; if that layout lacks one, findViewById returns null and
		// the setOnClickListener call after it throws.
		defaultTab = (TextView)view.findViewById(R.id.tvClassCourseDefault);
		defaultLayout = (LinearLayout)view.findViewById(R.id.llClassCourseDefault);
		defaultTab.setOnClickListener(this);
		
		scoreTab = (TextView)view.findViewById(R.id.tvClassCourseScore);
		scoreLayout = (LinearLayout)view.findViewById(R.id.llClassCourseScore);
		scoreTab.setOnClickListener(this);
		
		// Each TextView gets the click listener, while its LinearLayout, found by a matching id,
		// is what onClick marks selected.
		assistantTab = (TextView)view.findViewById(R.id.tvClassCourseAssistant);
		assistantLayout = (LinearLayout)view.findViewById(R.id.llClassCourseAssistant);
		assistantTab.setOnClickListener(this);
		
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
		
		returnLayout = (LinearLayout)view.findViewById(R.id.llMyClassCourseMainReturn);
		returnLayout.setOnClickListener(this);

		// No selected state is set here; the rows change only through onClick.
		return view;
	}

}
