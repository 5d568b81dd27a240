/*
 * Checks connectivity through ConnectivityManager's active network, with one variant that shows a
 * toast when offline, plus a check of the model name for emulators.
 */
package utility;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

public class NetworkUtils {

    public static boolean isEmulator() {
        // Matches only the exact model names sdk and google_sdk.
        return Build.MODEL.equals("sdk")||Build.MODEL.equals("google_sdk");
    }

	public static boolean isNetworkConnected(Activity context){
		ConnectivityManager cwjManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		//获取ConnectivityManager  
		if (cwjManager == null) return false;  
		// A missing service or no active network counts as disconnected.
		NetworkInfo network = cwjManager.getActiveNetworkInfo();
		if (network == null) return false;
		return network.isConnected();
	}

	/**
	 * 检查网络是否已连接
	 * @return true为打开网络连接，否则弹出提示
	 */
	public static boolean checkNetworkOrToast(Activity activity){
		if(NetworkUtils.isNetworkConnected(activity)){
            return true;
        }else{
        	// The toast is shown with the application context.
        	Toast.makeText(activity.getApplication(),"请打开网络连接",Toast.LENGTH_SHORT).show();
        	return false;
        }
	}
}
