/*
 * Lists the student's scores for one course, paged by score id, using the local database for a
 * first load and the network otherwise. onCreateView starts a load at once. loadScores fetches and
 * merges, and leaves loadedFromNetwork, hasMore and loadedCount describing that call;
 * refreshAdapter redraws the list. loadMode 1 (pull-down) prepends newer scores and loadMode 0
 * (footer) appends older ones.
 */
package slidemenu;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import adapter.ScoreAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseInfo2;
import app.model.Score;
import com.norretix.resume.MyClassCourseActivity;
import com.norretix.resume.R;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragmentMCCScore extends Fragment implements PullDownListener {

	Context context;
	Handler handler;
	PullDownListView pullDownList;
	ListView listView;
	ScoreAdapter scoreAdapter;
	List scores = new ArrayList();
	private String cursorId = "0";
	private String courseId = "";
	int pageSize = 20;
	/**
	 * 1 when the last loadScores went to the API, 0 when it used the cache.
	 */
	int loadedFromNetwork=0;
	/**
	 * 1 when the last network page held any scores, otherwise 0; onLoadMore clears it first.
	 */
	int hasMore=0;
	int loadedCount=0;
	
	int loadMode=0;
	ProgressDialog progressDialog;
	private static int POOL_SIZE = 4;
	private ExecutorService executor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		context = getActivity();

		Bundle bundle = getArguments();
		   int position = bundle.getInt("position", 0);
		   
		 if (MyClassCourseActivity.instance != null)
		 {
			 courseId = ((CourseInfo2) MyClassCourseActivity.instance.courses.get(position)).courseId;
		 }
		   
		
		View view = inflater.inflate(R.layout.my_class_course_score,
				container, false);
		
		initViews(view);

		loadData();

		return view;
	}

	 private void initViews(View view) {

			
		 pullDownList = (PullDownListView) view.findViewById(R.id.lpMyClassCourseScore);
		 pullDownList.setOnRefreshListener(this);
		 pullDownList.setFooterVisible(true);
		 listView = pullDownList.listView;

		executor = Executors.newFixedThreadPool(POOL_SIZE);
	 }
		  
	 /**
	  * Cached rows are read whenever scores is empty, but they are used only when the load is not
	  * a refresh and the cache is non-empty. A refresh always goes to the network. So does a
	  * load-more on a non-empty list, because scoreList is still the new empty list there.
	  * Example: with 20 cached scores on start, they are appended without a request, and the next
	  * load-more sends the last score's id as the cursor.
	  */
	 final void loadScores()
	 {
		 int mode=0;
		 if (loadMode == 1)
		 {
			 mode=1;
			 if (scores.size()>0)
			 {
				 cursorId= String.valueOf(((Score)scores.get(0)).id);
			 }
			 else
			 {
				 cursorId="0";
			mode=1;
			 }
		 }
		 else
		 {
			 // In mode 0 on an empty list, the cursor keeps its previous value, which is "0" until
			 // a score has been read.
			 if (scores.size()>0)
			 {
				 cursorId= String.valueOf(((Score)scores.get(scores.size()-1)).id);
			 }
		 }
		 List scoreList=new ArrayList();
		 if (scores.size()==0)
		 {
			 scoreList= DatabaseOps.loadDetails(context,courseId);
		 }
		 if ((mode==1)||(scoreList.size()==0))
		 {
			 loadedFromNetwork=1;
		 scoreList = CourseApi.getStudentCourseScores(courseId,cursorId, String.valueOf(mode),String.valueOf(pageSize));
		 if (scoreList!=null)
		 {
			for (int j = 0; j < scoreList.size(); j++)
			{
				if (mode==1)
				{
				scores.add(j,(Score) scoreList.get(j));
				}
				else
				{
					scores.add((Score) scoreList.get(j));
				}
			}
			if (scoreList.size()>0)
			{
				hasMore=1;
				// The whole merged list, not just the new page, is written to the database for
				// this course.
				DatabaseOps.saveBatch(context, scores, courseId, pageSize);
			}
			else
			{
				hasMore=0;
			}
		 }
		 else
		 {
			 hasMore=0;
		 }
		 }
		 else
		 {
			 loadedFromNetwork=0;
			 for (int j = 0; j<=scoreList.size()-1; j++)
			 {
				 scores.add((Score)scoreList.get(j));
			 }
		 }
		
		 if (scoreList!=null)
		 {
			 // Counts the rows returned by this call, from cache or network, not the total shown.
			 loadedCount= scoreList.size();
		 }
		 else
		 {
			 loadedCount=0;
		 }
		

	 }
	 private void loadData() {
		progressDialog = DialogUtils.showProgressDialog(context,
				"请稍后", "正在读取数据中...");

		handler = new ScoreListHandler(this);
		executor.submit(new ScoreLoadRunnable(this));
	}

	final void refreshAdapter()
	{
		scoreAdapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		loadMode=1;
		new ScoreUpdateTask(this).execute();
	}
	@Override
	public void onLoadMore() {
		loadMode=0;
		// Reset so the values from the previous load do not carry into this one.
		loadedCount=0;
		hasMore=0;
		 new ScoreUpdateTask(this).execute();
	}

	
	@Override
	public void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
