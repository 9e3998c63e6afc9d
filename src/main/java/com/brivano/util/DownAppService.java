/*
 * Downloads an APK named after pk to external storage on a worker thread, then opens the system
 * installer on the main thread. A watch runnable then ticks every second. Once the package is
 * installed, the watch launches it and afterwards counts the ticks on which CommonM.isPackIng
 * holds. When the count reaches CommonD.Time, it records the package through CommonD and stops the
 * service. Progress and each stage are reported to CommonM.handler as messages.
 */
package com.brivano.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 功能说明：下载广告应用并安装；应用打开并在前台试用CommonD.Time秒后，通过CommonM.handler加分；
 */
public class DownAppService extends Service {
	/**
	 * Created along with the service on the main thread, so install and every watch tick run
	 * there.
	 */
	private final Handler handler = new Handler();
	private String pk;
	//应用是否已经打开
	private boolean opened = false;
	//应用在前台的秒数
	private int seconds = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final String url = intent.getStringExtra("url");
		pk = intent.getStringExtra("pk");
		new Thread(new Runnable() {
			public void run() {
				final File apk = download(url);
				if (apk != null) {
					handler.post(new Runnable() {
						public void run() {
							install(apk);
						}
					});
				}
			}
		}).start();
		// If the process is killed, the system does not recreate the service to deliver this start
		// again.
		return START_NOT_STICKY;
	}

	/**
	 * 下载到.apk文件，用消息0报告进度，下载完毕发送消息1
	 */
	private File download(String url) {
		File apk = new File(Environment.getExternalStorageDirectory(), pk + ".apk");
		try {
			URLConnection connection = new URL(url).openConnection();
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			try {
				byte[] buffer = new byte[4096];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// getContentLength gives -1 when the server sends no length, and then no
					// progress is reported. Example: length 10000 after 4096 bytes gives
					// 4096*100/10000 = 40. done is a long, so the product cannot overflow an int.
					if (length > 0) {
						Message msg = CommonM.handler.obtainMessage(0);
						Bundle data = new Bundle();
						data.putInt("Progress", (int) (done * 100 / length));
						msg.setData(data);
						msg.sendToTarget();
					}
				}
			} finally {
				in.close();
				out.close();
			}
			CommonM.handler.sendEmptyMessage(1);
			return apk;
		} catch (IOException e) {
			Log.d("失败", "下载错误: " + e.getMessage());
			stopSelf();
			return null;
		}
	}

	private void install(File apk) {
		Intent it = new Intent(Intent.ACTION_VIEW);
		it.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// A Service is not an Activity context, so starting an activity from it needs a new task.
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
		handler.postDelayed(watch, 1000);
	}

	/**
	 * 每秒检查一次：安装后打开应用并发送消息3；在前台满CommonD.Time秒后发送消息2，标记已安装并停止
	 */
	private final Runnable watch = new Runnable() {
		public void run() {
			if (!opened) {
				if (CommonM.isAvilible(DownAppService.this, pk)) {
					Intent launch = getPackageManager().getLaunchIntentForPackage(pk);
					if (launch != null) {
						launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(launch);
					}
					opened = true;
					CommonM.handler.sendEmptyMessage(3);
				}
			} else if (CommonM.isPackIng(DownAppService.this, pk) && ++seconds >= CommonD.Time) {
				CommonM.handler.sendEmptyMessage(2);
				CommonD.setADInstalled(DownAppService.this, pk);
				stopSelf();
				return;
			}
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onDestroy() {
		// Removes any queued tick, so the watch stops together with the service.
		handler.removeCallbacks(watch);
		super.onDestroy();
	}
}
