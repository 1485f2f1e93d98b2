// Stand-in for Umeng's update agent (not served by any registry). Umeng's update server is not
// reached: the check asks the payroll server stand-in (system property payroll.server) for the
// newest version and compares its versionCode with the app's.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
	private static boolean updateOnlyWifi = true;
	private static UmengUpdateListener listener;

	/** Whether to check only on wifi. */
	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Checks for a newer version and tells the listener. */
	public static void update(Context context) {
		// Only the listener hears the result; Umeng's agent by default also shows its own dialog
		// on a newer version, which this stub never does.
		new Check(context).execute();
	}

	/** Checks now, as update(Context) does: the stand-in keeps no ignored version. */
	public static void forceUpdate(Context context) {
		update(context);
	}

	/** Shows the newer version and its notes. */
	public static void showUpdateDialog(Context context, UpdateResponse response) {
		// Shows a notice with one button and downloads nothing, unlike Umeng's dialog, which
		// offers to fetch the new version.
		new AlertDialog.Builder(context).setTitle("发现新版本 " + response.version)
				.setMessage(response.updateLog).setPositiveButton("知道了", null).show();
	}

	private static class Check extends AsyncTask<Void, Void, Integer> {
		private final Context context;
		private UpdateResponse response;

		Check(Context context) {
			this.context = context;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
					.getActiveNetworkInfo();
			if (updateOnlyWifi && (network == null || network.getType() != ConnectivityManager.TYPE_WIFI)) {
				return 2;
			}
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(
						System.getProperty("payroll.server", "https://api.payroll.example") + "/update/version").openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				try (InputStream in = connection.getInputStream()) {
					in.transferTo(body);
				}
				JSONObject newest = new JSONObject(body.toString("UTF-8"));
				int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if (newest.getInt("versionCode") <= current) {
					return 1;
				}
				response = new UpdateResponse(newest.getString("versionName"), newest.getString("notes"));
				return 0;
			} catch (Exception e) {
				return 3;
			}
		}

		@Override
		protected void onPostExecute(Integer status) {
			if (listener != null) {
				listener.onUpdateReturned(status, response);
			}
		}
	}
}
