/*
 * Lists the notes saved for one course file in a pull-down list. From those notes, the user can
 * replay a video position, edit or publish a note, or delete it. In onCreate, the flag extra
 * selects the course file: with flag 0 it is taken from the online player's static instance, and
 * with flag 1 it comes from the intent. Any other outcome finishes the activity. After the views
 * and listeners are set up, startLoading shows a progress dialog and submits a LoadTask to a
 * four-thread pool. loadData fills the shared notes list from the local database or the server,
 * and refreshList pushes that list into the adapter.
 */
package com.norretix.resume;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import adapter.FileNoteAdapter;
import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseFile;
import app.model.FileNote;
import utility.DialogUtils;
import utility.NetworkUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyClassCourseFileNoteActivity extends BaseActivity implements PullDownListener {
	/**
	 * 下拉列表控件
	 */
	PullDownListView pullDownList;
	/**
	 * 下拉列表对象
	 */
	ListView listView;

	/**
	 * 返回按钮
	 */
	private Button returnButton;

	/**
	 * Recreated on every startLoading call, so it always refers to the handler of the latest load.
	 */
	Handler loadHandler;

	Handler refreshHandler;

	Handler deleteHandler;

	/**
	 * 进度对话框
	 */
	ProgressDialog progressDialog;

	/*
	 * 列表子项适配器
	 */
	FileNoteAdapter adapter;

	/**
	 * 标志：0播放视频 1查看视频
	 */
	private int flag = -1;
	/**
	 * 访问互联网的线程池
	 */
	private ExecutorService executor;

	/**
	 * 课程文件注记列表
	 */
	public ArrayList notes = new ArrayList();
	/**
	 * 课程文件
	 */
	CourseFile courseFile;

	/**
	 * 加载更多
	 *
	 * @param MyClassCourseFileNoteActivity.this.loadMore=1:向上刷新（下拉）
	 *                                          =0:向下刷新（上拉）
	 */
	int loadMore = 0;
	/**
	 * 数据是否从服务器加载
	 *
	 * @param MyClassCourseFileNoteActivity.this.fromServer=0：本地数据
	 *                                                     =1:服务器数据
	 */
	int fromServer = 0;
	/**
	 * 是否有新数据
	 */
	int hasNewItems = 0;
	/**
	 * 加载数据的条数
	 */
	int loadedCount = 0;
	/**
	 * 分页加载页面大小
	 */
	int pageSize = 20;

	/**
	 * 线程池容量
	 */
	private static int poolSize = 4;

	/**
	 * activity实例
	 */
	public static com.norretix.resume.MyClassCourseFileNoteActivity instance;

	/**
	 * Must run before bindListeners and startLoading, because they use returnButton, listView and
	 * the executor created here.
	 */
	private void initViews() {
		// 绑定下拉列表控件
		pullDownList = (PullDownListView) findViewById(R.id.lpFileNote);
		pullDownList.setOnRefreshListener(this);
		// The footer stays hidden until something shows it, so only the pull-down gesture is
		// offered at first.
		pullDownList.setFooterVisible(false);
		listView = pullDownList.listView;
		returnButton = (Button) findViewById(R.id.btnFileNoteReturn);

		// 初始化访问互联网的线程池
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * pos indexes notes. ItemOperationListener receives the same label array, so a tapped index
	 * maps to the label shown. For example, index 2 is "取消" for a public note but "公开" for a
	 * private one.
	 */
	final void showOperationDialog(int pos) {
		final String[] operItems;
		FileNote note = (FileNote) notes.get(pos);
		// 如果已经是公开的注记，那么不能推荐笔记了
		if (note.isOpen.equals("1")) {
			operItems = new String[]{"播放", "修改", "取消"};
		} else {
			operItems = new String[]{"播放", "修改", "公开", "删除", "取消"};
		}

		// 对笔记做出操作的对话框
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setIcon(R.drawable.logo);
		dlg.setTitle("操作");
		dlg.setItems(operItems, new ItemOperationListener(this, pos, operItems));
		dlg.create().show();
	}

	private void bindListeners() {
		returnButton.setOnClickListener(new BackClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * 启动刷新数据
	 */
	private void startLoading() {
		// The dialog is created before the task is submitted, so it already exists while the
		// background load runs.
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
		loadHandler = new FileNoteLoadHandler(this);
		executor.submit(new LoadTask(this));
	}

	/**
	 * 加载数据(注记数据)
	 */
	final void loadData() {
		// The paging cursor is the first note's id when pulling down and the last note's id
		// otherwise. With ids 30..11 loaded, a pull-down sends lastId 30 and more 1, and a pull-up
		// sends lastId 11 and more 0. An empty list sends "0".
		String lastId = "0";
		int more = 0;
		if (this.loadMore == 1) {
			more = 1;
			if (this.notes.size() > 0) {
				lastId = String.valueOf(((FileNote) this.notes.get(0)).id);
			}
		} else {
			if (this.notes.size() > 0) {
				lastId = String.valueOf(((FileNote) this.notes.get(this.notes.size() - 1)).id);
			}
		}

		// 载入的数据列表
		List items = new ArrayList();

		// The database is consulted only while nothing is loaded, so later pages always come from
		// the server.
		if (this.notes.size() == 0) {
			items = DatabaseOps.loadFiltered(this, this.courseFile.courseId, this.courseFile.id);
		}

		// Local rows are used only for a non-pull-down load that found cached rows. A pull-down
		// always queries the server.
		if (more != 1 && items.size() != 0) {
			// 从本地数据库加载
			this.fromServer = 0;
			for (int i = 0, len = items.size() - 1; i <= len; i++) {
				this.notes.add((FileNote) items.get(i));
			}
		} else {
			// 从服务器加载
			this.fromServer = 1;
			items = CourseApi.getNotes(this.courseFile.courseId, this.courseFile.id, lastId, String.valueOf(more),
					String.valueOf(this.pageSize));
			if (items != null) {
				for (int i = 0; i < items.size(); i++) {
					if (more == 1) {
						// Inserting at index i keeps the server's order at the head. New [A,B]
						// placed before existing [C] give [A,B,C].
						this.notes.add(i, (FileNote) items.get(i));
					} else {
						this.notes.add((FileNote) items.get(i));
					}
				}
				if (items.size() > 0) {
					this.hasNewItems = 1;
					// The whole notes list is written to the database together with pageSize, not
					// just the batch that was fetched.
					DatabaseOps.saveBatchPair(this, this.notes, this.courseFile.courseId, this.courseFile.id, this.pageSize);
				} else {
					this.hasNewItems = 0;
				}
			} else {
				this.hasNewItems = 0;
			}
		}
		// loadedCount is the size of whichever list was used, local or server, and it is 0 when
		// the server returned null.
		if (items != null) {
			this.loadedCount = items.size();
		} else {
			this.loadedCount = 0;
		}
	}

	/**
	 * 根据数据初始化列表视图显示
	 */
	final void refreshList() {
		// The adapter is built lazily once and reused. Later calls only hand it the current notes.
		if (adapter == null) {
			adapter = new FileNoteAdapter(this);
			listView.setAdapter(adapter);
		}

		adapter.setItems(this.notes);

		// 刷新完毕
		pullDownList.finishRefresh();
	}

	@Override
	public void onRefresh() {
		// A loadMore of 1 makes loadData use the newest id and prepend the results.
		this.loadMore = 1;

		new NoteLoadTask(this).execute();
	}

	public void playNote(int pos) {
		// An out-of-range pos skips both branches, but the activity still finishes below.
		if (pos > -1 && pos < this.notes.size()) {
			// 如果是课堂里面查看有注记的视频的话，把注记的时间点回传参数位置，开始播放视频
			if (this.flag == 0) {
				SharedPreferences.Editor shpEditor = getSharedPreferences("FileNotePlay",
						Activity.MODE_PRIVATE).edit();
				shpEditor.putString("watchtime", ((FileNote) notes.get(pos)).process);
				// RESULT_OK is set only when the watch time was committed. If the commit fails,
				// the activity finishes without setting a result.
				if (shpEditor.commit()) {
					setResult(Activity.RESULT_OK);
				}
			} else {
				if (!NetworkUtils.isNetworkConnected(this)) {
					Toast.makeText(this, "无网络连接!", Toast.LENGTH_SHORT).show();
					// Returning here skips finish(), so without a network the list stays open.
					return;
				}

				// 在线观看课程的视频
				Intent i = new Intent();
				i.setClass(this, OnlineViedoPlayerActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("ClassCourseFile", this.courseFile);
				i.putExtras(b);
				i.putExtra("position", ((FileNote) notes.get(pos)).process);
				startActivity(i);
			}
		}

		// Reached after the watch time is stored for flag 0, or after the player is launched, or
		// when pos is out of range.
		this.finish();
	}

	@Override
	public void onLoadMore() {
		// Resets the counters before an append load, so a failed fetch leaves them at 0.
		this.loadMore = 0;
		this.loadedCount = 0;
		this.hasNewItems = 0;
		new NoteLoadTask(this).execute();
	}

	/**
	 * 打开注记写件界面
	 */
	public void openInsertNote(int pos) {
		if (!NetworkUtils.isNetworkConnected(this)) {
			Toast.makeText(this, "无网络连接!", Toast.LENGTH_SHORT).show();
			return;
		}

		Intent i = new Intent();
		i.setClass(this, MyClassCourseNoteInsertActivity.class);
		i.putExtra("position", pos);
		i.putExtra("flag", 1);
		// Request code 1 is the code that onActivityResult checks.
		this.startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		// A successful edit only rebinds the existing notes list. It does not fetch from the
		// database or the server.
		if (request == 1) {
			if (result == Activity.RESULT_OK) {
				// 刷新数据界面
				this.refreshList();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_class_course_file_note_main);
		// A missing "flag" extra yields -1, which finishes the activity at once.
		this.flag = this.getIntent().getIntExtra("flag", -1);
		instance = this;
		if (this.flag == -1) {
			this.finish();
		} else {
			if (this.flag == 0) {
				// With flag 0, the course file depends on the player's static instance. If that
				// instance is null, courseFile stays null and the activity finishes.
				if (OnlineViedoPlayerActivity.instance != null) {
					this.courseFile = OnlineViedoPlayerActivity.instance.classCourseFile;
				}
			} else if (this.flag == 1) {
				this.courseFile = (CourseFile) this.getIntent().getSerializableExtra("ClassCourseFile");
			}
			if (this.courseFile == null) {
				this.finish();
			} else {
				// 视图初始化
				initViews();
				// 绑定事件
				bindListeners();
				// 启动刷新数据
				startLoading();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The executor is null when onCreate finished early, before initViews ran.
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
