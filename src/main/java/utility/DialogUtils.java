/*
 * Builds and shows two Android dialogs: a spinner progress dialog that is returned so the caller
 * can dismiss it later, and a one-button alert that is not returned.
 */
package utility;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;

import com.norretix.resume.R;

public class DialogUtils {
	/**
	 * 显示等待框
	 * @param activity 要显示对栈所在页面对象
	 * @title 标题
	 * @msg 提示信息
	 * */
	  public static  ProgressDialog showProgressDialog(Context activity, String title, String msg){
		    ProgressDialog pdialog = new ProgressDialog(activity);
		    pdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		    pdialog.setIcon(R.drawable.logo);
		    pdialog.setTitle(title);
		    pdialog.setMessage(msg);
		    pdialog.show();
		    // Runs after show(), so the wrap-content size replaces the size the window was given
		    // when shown.
		    pdialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    return pdialog;
	  	}
	  /**
	   * 显示提示对话框。
	   * @param activity 要显示对栈所在页面对象
	   * @param title 标题
	   * @param msg 提示信息
	   * @param iconId 标题前小图标ID
	   * */
	  public static void showAlertDialog(Context activity, String title, String msg, int iconId){
		  // An AlertDialog button dismisses the dialog once its listener has run.
		  new AlertDialog.Builder(activity).
		  setTitle(title).
		  setMessage(msg).
		  setIcon(iconId).
		  setPositiveButton(
				  "确定", new NoOpClickListener()).
		  create().show();
	  	}
}
