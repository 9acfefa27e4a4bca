/*
 * Static network helpers. errorMsg maps an HTTP or timeout error text to a short Chinese message
 * and shows it through loadingDialog as a self-dismissing popup. getNetWorkState and
 * isNetworkAvailable query ConnectivityManager for the active network. ping runs the system ping
 * command and reports whether it exited with status 0.
 */
package com.zensabex.cdt.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.zensabex.cdt.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class NetUtils {
	/**
	 * 没有连接网络
	 */
	private static final int NETWORK_NONE = -1;
	/**
	 * 移动网络
	 */
	private static final int NETWORK_MOBILE = 0;
	/**
	 * 无线网络
	 */
	private static final int NETWORK_WIFI = 1;

	public static void errorMsg(Context context,String errorMsg) {
		String msg = "";
		if(!TextUtil.isEmpty(errorMsg)){
			// The checks run in order and the first match wins. "HTTP 404 Not Found" yields the
			// 404 text, but a string containing both "500" and "404" yields the 500 text. Text
			// matching none of them, or an empty input, leaves msg empty, so no dialog is shown.
			if (errorMsg.contains("500")) {
				msg = "服务器无响应[500]";
			} else if (errorMsg.contains("404")) {
				msg = "访问的数据不存在[404]";
			} else if (errorMsg.contains("403")) {
				msg = "无访问权限[403]";
			} else if (errorMsg.contains("400")) {
				msg = "请求出错[400]";
			} else if (errorMsg.contains("502")) {
				msg = "请求失败：错误的网关[502]";
			} else if (errorMsg.contains("408")) {
				msg = "网络请求超时[408]";
			} else if (errorMsg.contains("timeout")) {
				msg = "网络请求超时";
			} else if (errorMsg.contains("504")) {
				msg = "网关超时[504]";
			}
		}
		if(!TextUtils.isEmpty(msg)){
			loadingDialog(context,msg);
		}
	}

	/**
	 * 获取当前网络状态
	 */
	public static int getNetWorkState(Context context) {
		// Returns -1 with no active or connected network, 1 for Wi-Fi and 0 for mobile. Other
		// types, such as Ethernet, also return -1, because netType starts at NETWORK_NONE.
		int netType = NETWORK_NONE;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return netType;
		}
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = NETWORK_WIFI;
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			netType = NETWORK_MOBILE;
		}
		return netType;
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// 获取网络连接管理的对象
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// This tests isAvailable rather than isConnected, so it can return true where
		// getNetWorkState reports no connection.
		if (info != null && info.isAvailable()) {
			return true;
		}
		return false;
	}


	/**
	 * 加载提示
	 */
	public static void loadingDialog(Context context,String mesage) throws WindowManager.BadTokenException {
		// An empty message shows nothing. Otherwise the dialog can be cancelled by the user, and
		// dismissOnTime is set up before show.
		if(!TextUtils.isEmpty(mesage)){
			LoadingDialog dialog = new LoadingDialog.Builder(context).setCancelable(true).setMessage(mesage).create();
			dialog.dismissOnTime();
			dialog.show();
		}
	}

	public static final boolean ping() {

		String result = null;
		Process p = null;
		BufferedReader in = null;
		try {
			String mHost = "www.baidu.com";
			String pingCommand = "ping -c 3 -w 100 " + mHost;
			// The command sends 3 echo requests with a deadline of 100 seconds (-w), so the call
			// blocks the calling thread until ping ends.
			p = Runtime.getRuntime().exec(pingCommand);
			// 读取ping的内容
			InputStream input = p.getInputStream();
			in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// All output is drained before waitFor, so the child process never stalls on a full
			// output pipe while this thread waits for it.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : " + stringBuffer.toString());
			int status = p.waitFor();
			// ping的状态
			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";
			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally {
			// The finally block also runs on the success return, so the reader is closed and the
			// process destroyed in every case.
			Log.d("----result---", "result = " + result);
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (p != null) {
				p.destroy();
			}
		}
		return false;
	}
}
