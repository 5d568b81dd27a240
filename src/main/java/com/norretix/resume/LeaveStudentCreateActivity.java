/*
 * Collects a student's leave request (type, date range, phones, reason and attached photos),
 * validates it and passes it to LeaveCreateTask for submission. onCreate binds the views and
 * attaches listener objects that call back into the package-private methods here. It also creates
 * a four-thread pool and an ImageFileCache. Photos come from an album picker (request code 6) or
 * the camera (request code 3). Both paths rebuild imageItems, a list of maps keyed "imgPath" and
 * "type", and then call refreshImageGrid. Course data is loaded on the pool through loadCourses,
 * with the handler field created beforehand.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.LeaveStuCcAdapter;
import app.model.LeaveRecord;
import app.model.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import imagehandler.ImageFileCache;
import utility.ChangeOfGridView;
import utility.ChangeOfScrollView;
import utility.DialogUtils;
import utility.ImageUtil;
import utility.NetworkUtils;
import utility.StringUtils2;
import widget.refresh.MyListView;

public class LeaveStudentCreateActivity extends BaseActivity {
	EditText typeEdit, beginDateEdit, endDateEdit, telEdit, parentsNameEdit,
			parentsTelEdit, reasonEdit;
	Calendar calendar = null;
	ChoiceDialogItems choiceItems = new ChoiceDialogItems(this);
	List selectedCourses = new ArrayList();
	/**
	 * Cleared at the start of loadCourses and given, together with selectedCourses, to the adapter
	 * built in setupAdapter.
	 */
	List courseItems = new ArrayList();
	MyListView courseListView;

	ImageView typeImage, beginDateImage, endDateImage;

	private ExecutorService executor;
	/**
	 * Size of the fixed pool created in onCreate; being static, every instance shares it.
	 */
	private static int threadPoolSize = 4;

	Button submitButton, returnButton;

	private Button pickImageButton;

	private ChangeOfGridView imageGridView;
	private LeaveCreateImageGridAdapter imageGridAdapter;

	/**
	 * Path of the last camera photo saved by this activity, empty until the first capture; the
	 * camera branch of onActivityResult deletes the file at the old path before replacing it.
	 */
	private String imagePath = "";

	/**
	 * Each entry is a Map with "imgPath" and "type": "1" marks a path chosen in the album picker,
	 * "0" a camera photo saved here; only "0" files are deleted by this activity.
	 */
	ArrayList imageItems = new ArrayList();

	Handler handler;

	TextView charCountView;

	ProgressDialog progressDialog;

	boolean loading = false;

	List files;

	SparseIntArray selectedCounts = new SparseIntArray();

	ImageFileCache imageSaver;

	DisplayImageOptions displayOptions;

	private LeaveStuCcAdapter adapter;

	ChangeOfScrollView scrollView;

	/**
	 * Decodes the image scaled so its longer side is near 800 pixels, rotates it by
	 * ImageUtil.getRotateDegree, saves it under a random UUID name through a new ImageFileCache
	 * and returns the saved path, or an empty string if decoding fails; the first decode reads
	 * only the dimensions.
	 */
	String compressImage(String path) {
		Bitmap bm = null;
		String imageSavePath = "";
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true; //设置仅判断图片大小
		BitmapFactory.decodeFile(path, options);
		// 设置保存图片大小的标准。如果图片高大于宽，表示为竖图，高为800，宽为800*比例
		// 如果图片的宽大于高，表示为横图，宽为800，高为800*比例
		int IMAGE_MAX_SIZE = 800;

		// The sample factor is the longer side over 800, rounded half up: a 2000x1500 image gives
		// 2.5, t = 2, remainder 400/800 = 0.5, so t = 3; a 300-pixel side gives t = 0 with
		// remainder 0.375, which is clamped to 1.
		if (options.outHeight > options.outWidth) {
			float temp = (float) options.outHeight / (float) IMAGE_MAX_SIZE;
			int t = (int) temp;
			if ((float) (options.outHeight % IMAGE_MAX_SIZE) / IMAGE_MAX_SIZE >= 0.5) {
				t++;
			}
			options.inSampleSize = t <= 0 ? 1 : t;
		} else {
			float temp = (float) options.outWidth / (float) IMAGE_MAX_SIZE;

			int t = (int) temp;
			if ((float) (options.outWidth % IMAGE_MAX_SIZE) / IMAGE_MAX_SIZE >= 0.5) {
				t++;
			}

			options.inSampleSize = t <= 0 ? 1 : t;
		}

		// Must be reset, or the second decode would again fill only the bounds and bm would be
		// null.
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeFile(path, options);

		if (bm != null) {
			int dgree = ImageUtil.getRotateDegree(path);

			// 创建操作图片用的Matrix对象
			Matrix matrix = new Matrix();
			// 获取图片的宽和高
			int width = bm.getWidth();
			int height = bm.getHeight();
			// 根据图片的方向旋转图片
			matrix.setRotate(dgree);

			// Builds a rotated copy with the degree read from the file; a degree of 0 leaves the
			// pixels as they are.
			bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

			String filename = UUID.randomUUID().toString() + ".png";

			ImageFileCache cache = new ImageFileCache(this);
			imageSavePath = cache.saveUploadJpeg(bm, filename);
		}
		return imageSavePath;
	}

	private void bindViews() {
		returnButton = (Button) findViewById(R.id.btnLeaveStuCreateReturn);
		submitButton = (Button) findViewById(R.id.btnLeaveStuCreate);
		pickImageButton = (Button) findViewById(R.id.btnLeaveStuCreateImage);
		imageGridView = (ChangeOfGridView) findViewById(R.id.grdvMultiSelectedImages);

		typeEdit = (EditText) findViewById(R.id.edtLeaveStuCreateType);
		beginDateEdit = (EditText) findViewById(R.id.edtLeaveStuCreateBeginDate);
		endDateEdit = (EditText) findViewById(R.id.edtLeaveStuCreateEndDate);
		telEdit = (EditText) findViewById(R.id.edtLeaveStuCreateTel);
		// Prefills the student phone from UserSession.phone; whatever the user leaves in the field
		// is what validateAndSubmit sends.
		telEdit.setText(UserSession.phone);

		parentsNameEdit = (EditText) findViewById(R.id.edtLeaveStuCreateParentsName);
		parentsTelEdit = (EditText) findViewById(R.id.edtLeaveStuCreateParentsTel);
		charCountView = (TextView) findViewById(R.id.tvLeaveStuCreateCharCount);

		reasonEdit = (EditText) findViewById(R.id.edtLeaveStuCreateReason);

		typeImage = (ImageView) findViewById(R.id.imgLeaveStuCreateType);
		beginDateImage = (ImageView) findViewById(R.id.imgLeaveStuCreateBeginDate);
		endDateImage = (ImageView) findViewById(R.id.imgLeaveStuCreateEndDate);

		courseListView = (MyListView) findViewById(R.id.lvLeaveClassCourse);

		scrollView = (ChangeOfScrollView) findViewById(R.id.cosLeaveCreate);
	}

	private void submitLeave(LeaveRecord leave) {
		// Both buttons stay unclickable while LeaveCreateTask runs; this method does not re-enable
		// them.
		submitButton.setClickable(false);
		returnButton.setClickable(false);
		progressDialog = DialogUtils.showProgressDialog(
				LeaveStudentCreateActivity.this, "请稍后", "正在创建请假...");

		new LeaveCreateTask(LeaveStudentCreateActivity.this)
				.execute(new LeaveRecord[] { leave });
	}

	/**
	 * Resolves filePath through imageSaver with the given ratio and deletes that cache file if
	 * present; null or empty paths are ignored, and imageSaver only exists after onCreate.
	 */
	private void deleteImageFile(String filePath, int ratio) {
		if (filePath != null && filePath.length() > 0) {
			File imageFile = imageSaver.getCacheFile(filePath, ratio);

			if (imageFile != null && imageFile.exists()) {
				imageFile.delete();
			}
		}
	}

	private void bindListeners() {
		// Every listener receives this activity and calls back into it, so bindViews must run
		// first or these view fields would still be null.
		returnButton.setOnClickListener(new LeaveCreateCloseListener(this));
		// 请假类型
		typeImage.setOnClickListener(new LeaveCreateTypeClickListener(this));

		pickImageButton
				.setOnClickListener(new LeaveCreatePhotoClickListener(this));
		imageGridView.setOnItemClickListener(new LeaveCreateImageItemClickListener(
				LeaveStudentCreateActivity.this));
		submitButton.setOnClickListener(new LeaveCreateSubmitListener(
				LeaveStudentCreateActivity.this));

		reasonEdit.addTextChangedListener(new LeaveCreateReasonWatcher(
				LeaveStudentCreateActivity.this));
		courseListView
				.setOnItemClickListener(new LeaveCreateCcItemClickListener(
						LeaveStudentCreateActivity.this));

		beginDateImage.setOnClickListener(new LeaveCreateDateClickListener(
				this));
		// The begin and end date icons each get their own instance of the same listener class.
		endDateImage.setOnClickListener(new LeaveCreateDateClickListener(this));
	}

	/**
	 * Checks the form in order (type, begin date, end date, date order, reason, reason length) and
	 * stops at the first failure with a message. Without a network connection it does nothing. On
	 * success it fills a LeaveRecord and calls submitLeave.
	 */
	final void validateAndSubmit() {
		// 隐藏输入法
		hideKeyboard();

		if (NetworkUtils.checkNetworkOrToast(LeaveStudentCreateActivity.this)) {
			// Disabled up front to block repeat taps during validation; every early return below
			// restores it.
			submitButton.setClickable(false);

			String typeName = typeEdit.getText().toString();
			// The type id is read from the EditText's tag; an absent tag counts as empty and fails
			// the check.
			String typeID = typeEdit.getTag() == null ? "" : typeEdit.getTag()
					.toString();

			if (typeID.trim().length() == 0 || typeName.trim().length() == 0) {
				showToast(typeEdit, "请选择请假类型!");
				submitButton.setClickable(true);
				return;
			}

			LeaveRecord temp = new LeaveRecord();
			// 请假类型
			temp.leaveType = typeID;

			// 开始日期
			String beginDate = beginDateEdit.getText().toString().trim();
			if (beginDate.length() == 0) {
				showToast(beginDateEdit, "请输入开始日期!");
				submitButton.setClickable(true);
				return;
			}
			temp.beginTime = beginDate;

			// 结束日期
			String endDate = endDateEdit.getText().toString().trim();
			if (endDate.length() == 0) {
				showToast(endDateEdit, "请输入结束日期!");
				submitButton.setClickable(true);
				return;
			}

			// 比对开始日期是否小于结束日期
			temp.endTime = endDate;
			// Dates are compared as integers after removing hyphens: text in the form yyyy-MM-dd
			// becomes an eight-digit yyyyMMdd number whose numeric order follows date order, and
			// equal dates pass.
			int start = Integer.parseInt(temp.beginTime.replace("-", ""));
			int end = Integer.parseInt(temp.endTime.replace("-", ""));

			if (start > end) {
				showToast(endDateEdit, "结束日期不能小于开始日期!");
				submitButton.setClickable(true);
				return;
			}

			// 学生电话
			temp.studentPhone = telEdit.getText().toString();
			temp.parentPhone = parentsTelEdit.getText().toString().trim();
			temp.parentName = parentsNameEdit.getText().toString();

			// 请假内容
			String tempStr = reasonEdit.getText().toString().trim();
			if (tempStr.trim().equals("")) {
				Toast.makeText(LeaveStudentCreateActivity.this, "请输入请假内容!",
						Toast.LENGTH_SHORT).show();
				submitButton.setClickable(true);
				return;
			}
			// The limit of 500 applies to the StringUtils2.getGbkLength count, not to
			// tempStr.length(); the dialog describes it as 250 Chinese characters or 500
			// characters.
			int count = StringUtils2.getGbkLength(tempStr);
			if (count > 500) {
				DialogUtils.showAlertDialog(LeaveStudentCreateActivity.this,
						"提示信息", "请假内容最多只能输入250个汉字或500个字符！", R.drawable.logo);
				submitButton.setClickable(true);
				return;
			}
			temp.reason = tempStr;

			submitLeave(temp);
		}
	}

	/**
	 * 获取班级课程信息
	 * 
	 */
	final void loadCourses() {
		courseItems.clear();
		// A new handler is created on each call, before the runnable is submitted, so it is in
		// place when the background task starts.
		handler = new LeaveCreateCourseHandler(LeaveStudentCreateActivity.this);

		executor.submit(new LeaveCreateCourseRunnable(LeaveStudentCreateActivity.this));
	}

	/**
	 * Same date checks as validateAndSubmit: returns false silently if either date is blank, and
	 * shows a toast and returns false if begin is after end.
	 */
	final boolean isDateRangeValid() {
		String start = beginDateEdit.getText().toString().trim();

		if (start.length() == 0)
			return false;

		String end = endDateEdit.getText().toString().trim();

		if (end.length() == 0)
			return false;

		int beginDate = Integer.parseInt(start.replace("-", ""));
		int endDate = Integer.parseInt(end.replace("-", ""));

		if (beginDate > endDate) {
			showToast(endDateEdit, "结束日期不能小于开始日期!");
			return false;
		}

		return true;
	}

	/**
	 * 设置课程列表适配器
	 * 
	 */
	final void setupAdapter() {
		// Builds a fresh adapter over selectedCourses and courseItems on each call, replacing any
		// earlier one on the list view.
		adapter = new LeaveStuCcAdapter(getApplicationContext(),
				selectedCourses, courseItems);

		courseListView.setAdapter(adapter);
	}

	/**
	 * 隐藏输入法
	 * 
	 */
	final void hideKeyboard() {
		// Called from validateAndSubmit, openPhotoPicker, openCamera and onDestroy; it hides the
		// keyboard for each of the seven fields in turn.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(beginDateEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(endDateEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(parentsNameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(parentsTelEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(reasonEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(telEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(typeEdit.getWindowToken(), 0);
	}

	final void openPhotoPicker() {
		hideKeyboard();
		// Only album-picked paths (type "1") are sent as SelectedImages; camera photos are not
		// passed to the picker.
		ArrayList selectedItems = new ArrayList();

		ArrayList items = imageItems;
		Iterator itr = items.iterator();

		while (itr.hasNext()) {
			Map tempMap = (Map) itr.next();

			if (tempMap.get("type").equals("1"))
				selectedItems.add((String) tempMap.get("imgPath"));
		}

		Intent intent = new Intent(getApplicationContext(),
				PhotoMultiAblumSelActivity.class);
		intent.putExtra("SelectedImages", selectedItems);
		// Request code 6 is handled in onActivityResult, which reads the picker's answer from the
		// MultipleAblum preferences and the Images extra.
		startActivityForResult(intent, 6);
	}

	final void openCamera() {
		hideKeyboard();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes its result to cameraTmp.png in ImageUtil's cache dir; request code 3
		// makes onActivityResult decode ImageUtil.cameraTempPath.
		File imageFile = new File(ImageUtil.getCacheDir(), "cameraTmp.png");
		intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(imageFile));

		startActivityForResult(intent, 3);
	}

	final void refreshImageGrid() {
		// Creates the grid adapter on first use; later calls only notify it that the data changed.
		if (imageGridAdapter == null) {
			imageGridAdapter = new LeaveCreateImageGridAdapter(
					LeaveStudentCreateActivity.this,
					getApplicationContext());
			imageGridView.setAdapter(imageGridAdapter);
		} else
			imageGridAdapter.notifyDataSetChanged();
	}

	protected void showToast(View elment, String... msgArray) {
		// Only the first message is shown and the view argument is not used, so callers must pass
		// at least one message.
		Toast.makeText(LeaveStudentCreateActivity.this, msgArray[0],
				Toast.LENGTH_LONG).show();
	}

	public void showChoiceDialog(ChoiceDialogItems items, String title,
			TextView textView) {
		String temp[] = items.labels;

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.logo);
		builder.setTitle(title);
		// Any exception while setting items or showing the dialog is caught and dropped, in which
		// case no dialog appears.
		try {
			builder.setItems(temp, new LeaveCreateOptionDialogListener(this,
					textView, items, temp));
			builder.create().show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		if (requestCode == 6) {
			if (resultCode == RESULT_OK) {
				SharedPreferences prefs = getSharedPreferences("MultipleAblum",
						MODE_PRIVATE);
				String isSelectedAnyImage = prefs.getString("selected", null);

				// An album selection replaces the whole grid: saved camera files (type "0") are
				// deleted first, then every entry is rebuilt from the Images extra with type "1".
				if (isSelectedAnyImage.equals("1")) {
					// 清除所有之前拍摄的图片
					ArrayList tempMaps = imageItems;
					Iterator itr = tempMaps.iterator();

					while (itr.hasNext()) {
						Map tempMap = (Map) itr.next();

						if (tempMap.get("type").equals("0"))
							deleteImageFile((String) tempMap.get("imgPath"), 1);
					}

					imageItems.clear();

					// 添加已经选择的图片项
					ArrayList photoPaths = result
							.getStringArrayListExtra("Images");
					itr = photoPaths.iterator();

					while (itr.hasNext()) {
						String photoPath = (String) itr.next();
						Map tempMap = new HashMap();
						tempMap.put("imgPath", photoPath);
						tempMap.put("type", "1");
						imageItems.add(tempMap);
					}

					refreshImageGrid();
				}
			}
		} else if (requestCode == 3) {
			if (resultCode == RESULT_OK) {
				// A camera result replaces everything, album picks included, so afterwards the
				// grid holds only this one photo.
				imageItems.clear();

				// 读取相机图片
				BitmapFactory.Options bfo = new BitmapFactory.Options();
				bfo.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(ImageUtil.cameraTempPath, bfo);
				// 按图片高度缩放，高为800
				int IMAGE_MAX_SIZE = 800;

				// Unlike compressImage, only the height is used: a 3264-pixel-high photo gives
				// 4.08, t = 4, remainder 64/800 = 0.08, so inSampleSize is 4.
				float temp = (float) bfo.outHeight / (float) IMAGE_MAX_SIZE;
				int t = (int) temp;

				if ((float) (bfo.outHeight % IMAGE_MAX_SIZE) / IMAGE_MAX_SIZE >= 0.5)
					t++;
				bfo.inSampleSize = t <= 0 ? 1 : t;

				bfo.inJustDecodeBounds = false;
				Bitmap bm = BitmapFactory.decodeFile(ImageUtil.cameraTempPath,
						bfo);
				// If decoding fails, the grid is still refreshed so the now-empty list is shown.
				if (bm == null) {
					refreshImageGrid();
					return;
				}

				int dgree = ImageUtil.getRotateDegree(ImageUtil.cameraTempPath);
				// 创建操作图片用的Matrix对象
				Matrix matrix = new Matrix();
				// 获取图片的宽和高
				int width = bm.getWidth();
				int height = bm.getHeight();
				// 根据图片的方向旋转图片
				matrix.setRotate(dgree);

				bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);

				// 删除原始图片文件
				ImageUtil.deleteFile(ImageUtil.cameraTempPath);

				// 保存图片
				String filename = UUID.randomUUID().toString() + ".png";
				String savedPath = imageSaver.saveUploadJpeg(bm, filename);

				// 清除原来的图片
				deleteImageFile(imagePath, 1);

				// imagePath now tracks this photo, so the next capture deletes it.
				imagePath = savedPath;

				// 添加图片项
				Map tempMap = new HashMap();
				tempMap.put("imgPath", imagePath);
				tempMap.put("type", "0");

				imageItems.add(tempMap);

				// 刷新图片Grid
				refreshImageGrid();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_stu_create);

		bindViews();
		bindListeners();

		// The pool must exist before loadCourses submits work, and imageSaver before
		// onActivityResult saves or deletes images.
		executor = Executors.newFixedThreadPool(threadPoolSize);
		imageSaver = new ImageFileCache(getApplicationContext());
	}

	@Override
	public void onDestroy() {
		// Shutdown accepts no new tasks, but already submitted course loads still run.
		executor.shutdown();
		super.onDestroy();

		if (files != null) {
			for (int i = 0; i < files.size(); i++) {
				File tempFile = (File) files.get(i);
				// These files are only marked for deletion when the virtual machine exits, not
				// removed now.
				tempFile.deleteOnExit();
			}
		}

		hideKeyboard();
	}
}
