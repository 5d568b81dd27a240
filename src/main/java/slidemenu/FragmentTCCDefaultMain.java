/*
 * Shows a summary of up to five of a teacher's classes for one course, each with its assistants.
 * The work runs through a runnable and handler created in loadCourses. loadTopCourses fills
 * courses from the cache or the API, loadStudents attaches each class's assistants, and
 * showCourses hands the list to the adapter. All three share the courses field, so loadStudents
 * and showCourses see whatever list the last loadTopCourses built.
 */
package slidemenu;

import adapter.ClassAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.api.CourseApi3;
import app.db.DbQueries;
import app.db.RecordDao;
import app.model.AssistantInfo;
import app.model.CacheType;
import app.model.CourseInfo2;
import com.norretix.resume.R;
import com.norretix.resume.TeacherClassCourseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragmentTCCDefaultMain extends Fragment {
	/**
	 * Holds CourseInfo2 entries; set to null when loadTopCourses gets no source list.
	 */
	ArrayList courses = new ArrayList();
	private CourseInfo2 courseInfo;
	private Context context;
	private ListView listView;

	TextView noDataView;
	private ClassAdapter summaryAdapter;
	public static FragmentTCCDefaultMain instance = null;
	Handler handler;
	private static int POOL_SIZE = 4;
	private ExecutorService executor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		Bundle bundle = getArguments();
		instance = this;
		int position = bundle.getInt("position", 0);
		if (TeacherClassCourseActivity.instance != null) {
			// The course at this position supplies the course id used by every query below.
			courseInfo = (CourseInfo2) TeacherClassCourseActivity.instance.courses
					.get(position);
		}

		View view = inflater.inflate(R.layout.teacher_class_course_default,
				container, false);
		initViews(view);
		loadCourses();

		return view;
	}

	private void loadCourses() {
		// The handler is stored first, so it already exists when the submitted work starts.
		handler = new TccDefaultMainHandler(this);
		executor.submit(new TccDefaultMainRunnable(this));
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.lvTCCHWDefault);
		noDataView = (TextView) view.findViewById(R.id.tvMyClassCourseHWNoData);
		executor = Executors.newFixedThreadPool(POOL_SIZE);
	}

	/**
	 * Each class makes its own API request, one after another. A null result falls back to the
	 * stored assistants, which are converted into maps with the keys name, no, sex and phone; a
	 * null or empty stored result leaves the class's previous assistants untouched. A non-null API
	 * result, even an empty one, replaces them outright.
	 */
	final void loadStudents() {

		for (Iterator iterator = courses.iterator(); iterator.hasNext();) {
			CourseInfo2 class1 = (CourseInfo2) iterator.next();
			ArrayList students = CourseApi3.getCourseClassAssistants(
					courseInfo.courseId, class1.classId);
			if (students == null) {
				List assistants = RecordDao.queryAssistantsOfClass(context,
						courseInfo.courseId, class1.classId);
				if (assistants != null && assistants.size() > 0) {
					if (class1.assistants == null) {
						class1.assistants = new ArrayList();
					}
					class1.assistants.clear();
					for (Iterator iterator_ = assistants.iterator(); iterator_
							.hasNext();) {
						AssistantInfo assistantInfo = (AssistantInfo) iterator_
								.next();
						Map map = new HashMap();
						map.put("name", assistantInfo.name);
						map.put("no", assistantInfo.studentNo);
						map.put("sex", assistantInfo.sex);
						map.put("phone", assistantInfo.phone);
						class1.assistants.add(map);

					}
				}

			} else {
				if (class1.assistants == null) {
					class1.assistants = new ArrayList();
				}
				class1.assistants.clear();
				for (Iterator iterator_1 = students.iterator(); iterator_1
						.hasNext();) {
					Map student = (Map) iterator_1.next();
					class1.assistants.add(student);
				}
			}
		}
	}

	final void showCourses() {
		// The adapter is built once and reused; later calls only swap in the current list.
		if (summaryAdapter == null) {
			summaryAdapter = new ClassAdapter(context);
			listView.setAdapter(summaryAdapter);
		}
		summaryAdapter.setItems(courses);
	}

	final void loadTopCourses(int mode) {
		ArrayList topCourses = new ArrayList();
		List allCourses = null;
		// Mode 0 reads the cache. Any other value calls the API and, on success, replaces the
		// cache under CacheType.semester.
		if (mode == 0) {
			allCourses = DbQueries.loadRefs(context, courseInfo.courseId);
		} else {
			allCourses = CourseApi3.getTeacherClasses(courseInfo.courseId);
			if (allCourses != null) {
				DbQueries.replaceList(context, allCourses, CacheType.semester);
			} 
		}

		if (allCourses != null) {
			courses = new ArrayList();
			int length;
			// Keeps only the first five entries: 8 classes give 5, and 3 give 3.
			if (allCourses.size() < 5) {
				length = allCourses.size();
			} else {
				length = 5;
			}
			for (int i = 0; i < length; i++) {
				courses.add(((CourseInfo2) allCourses.get(i)));
			}

		} else {
			// With no source list, courses becomes null rather than an empty list.
			courses = null;
		}
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			// Lets already submitted work finish but accepts no more.
			executor.shutdown();
		}
		super.onDestroy();
	}
}
