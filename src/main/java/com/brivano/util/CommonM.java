/*
 * Shows a download-offer dialog and awards points when an offered app is tried. showAD keeps the
 * caller's context in a static field and either asks MyBmob to set up ads or posts message 5,
 * which the handler ignores. ShowAdDialog builds the dialog, stores its progress bar and image
 * view in static fields, loads the picture on a worker thread and, on the download button, starts
 * DownAppService with the offer's url and pk. The shared handler then uses these statics: 0
 * updates progress, 1 closes the dialog, 2 adds points through CommonD, 4 opens another random
 * offer and 7 shows the loaded picture.
 */
package com.brivano.util;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.oqiqu.kgjasl.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CommonM {
	
	/**
	 * Appended after the point amount in the button texts built by initClaim.
	 */
	public static String Currency="女神币";
	
	
	//用来存放广告图片
	static Bitmap bitmap = null;
	//广告下载对话框
	public static AlertDialog ad_dlg = null;
	public static ProgressBar pb_downing = null;
	//传递的上下文对象
	public static Context context = null;
	//显示广告图片的控件
	static ImageView ad_bg;
	//保存乱数
	public static int num = 0;
	
	/**
	 * A Handler built without a Looper binds to the thread that first loads CommonM, so that
	 * thread must have a Looper; a thread without one makes this initializer throw.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 用于进度条更新
				pb_downing.setProgress(msg.getData().getInt("Progress"));
				break;
			case 1:// 当下载进度条完毕的时候
				if (ad_dlg.isShowing()) {
					ad_dlg.dismiss();
				}
				break;
			case 2:// 当下载完毕启动应用后
					// 记得将积分加到用户
				if (MyBmob.adlist.size() == 0) {
					CommonD.addPoint(context, 80);
				} else {
					CommonD.addPoint(context,MyBmob.adlist.get(num).point);
				}
				// Cases 3 and 4 read this context, so showAD must set it again before they run.
				context = null;
				break;
			case 3:  //Toast: Toast.LENGTH_LONG=1;  
				Toast.makeText(context, "好开心您能支持我们试用该产品！", Toast.LENGTH_LONG).show();
				break;
			case 4:// 当点击换一个的时候，显示广告dlg
				// The refresh button is hidden when the list is empty, so this case is not reached
				// from it with size 0.
				num=CommonM.nextRandomInt(MyBmob.adlist.size());
				CommonM.ShowAdDialog(context, 
						MyBmob.adlist.get(num).pic,
						MyBmob.adlist.get(num).point,
						MyBmob.adlist.get(num).url,
						MyBmob.adlist.get(num).pk);
				break;
			case 7:// 广告图片加载完毕
				if (bitmap != null)
					ad_bg.setImageBitmap(bitmap);
				break;
			default:
			 
				break;
			}
		}
	};

	// 取0至max-1之间的乱数
	private static final Random RANDOM = new Random();

	public static int nextRandomInt(int max) {
		if (max == 0) {
			return 0;
		}
	    int n = RANDOM.nextInt();
	    // Keeps the result in 0..max-1: for max 5 and n -7, -7 % 5 is -2, negated to 2, and 2 % 5
	    // gives 2. Integer.MIN_VALUE works too, since its remainder lies between -max and 0 before
	    // negation.
	    if (n < 0) n = -(n % max);
	    return n % max;
	}

	/**
	 * 判断是否联网
	 * 
	 * @param context
	 * @return
	 */
	public static Boolean isNet(Context context) {

		ConnectivityManager cwjManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		return (info != null && info.isAvailable()) ? true : false;
	}

	/**
	 * 通过url获得
	 * 
	 * @param imgUrl
	 */
	public static void setBitmapFromUrl(String imgUrl) {
		URL url;
		// Cleared first so a failed load leaves null, and case 7 then keeps the current image
		// instead of showing an older picture.
		bitmap = null;
		try {
			url = new URL(imgUrl);
			// Blocking network read; ShowAdDialog calls this on its own thread because Android
			// rejects network access on the main thread.
			InputStream is = url.openConnection().getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is sent even when loading fails; bitmap is then null, so case 7 leaves the view as it
		// is.
		handler.sendEmptyMessage(7);
	}

	/**
	 * Tries two explicit Play Store activities and then a plain market URI; each fallback runs
	 * only when the previous startActivity threw, and the last failure is only printed.
	 */
	public static void GoTo_GM(Context context) {
		try {
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setClassName("com.android.vending",
					"com.google.android.finsky.activities.LaunchUrlHandlerActivity");
			installIntent.setData(Uri.parse("market://details?id="
					+ context.getPackageName()));
			context.startActivity(installIntent);
		} catch (Exception e) {
			try {
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setClassName("com.android.vending",
						"com.android.vending.AssetInfoActivity");
				installIntent.setData(Uri.parse("market://details?id="
						+ context.getPackageName()));
				context.startActivity(installIntent);
			} catch (Exception e1) {
				try {
					Intent installIntent = new Intent(Intent.ACTION_VIEW);
					installIntent.setData(Uri.parse("market://details?id="
							+ context.getPackageName()));
					context.startActivity(installIntent);
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}
	}

	public static void showAD(Context context) {
		CommonM.context = context;
		System.out.println("MyBmob.isShowAd = " + MyBmob.isShowAd);
		if (MyBmob.isShowAd) {
			MyBmob myBmob= new MyBmob(context);
			myBmob.initAD(context );
		} else {
			// Message 5 has no case in the handler, so nothing is shown when ads are off.
			handler.sendEmptyMessage(5);
		}
	}  
  
    /**
     * Matches the exact package name against every installed package; if the list is null the
     * result is false.
     */
    public static boolean isAvilible(Context context, String packageName) {  
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager  
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息  
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名  
        // 从pinfo中将包名字逐一取出，压入pName list中  
        if (pinfo != null) {  
            for (int i = 0; i < pinfo.size(); i++) {  
                String pn = pinfo.get(i).packageName;  
                pName.add(pn);  
            }  
        }  
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE  
    }   
	/**
	 * 显示应用信息
	 * 
	 * @param context
	 * @param pic
	 * @param point
	 * @param url
	 * @param pk
	 */
	public static void ShowAdDialog(final Context context, final String pic,
			final int point, final String url, final String pk) {

		// The custom layout is set on the window after show(); each call replaces the static
		// ad_dlg, pb_downing and ad_bg, so handler messages always reach the newest dialog.
		ad_dlg = new AlertDialog.Builder(context).create();
		ad_dlg.show();
		ad_dlg.setCancelable(false); // 按下返回键将不能被退出
		Window window = ad_dlg.getWindow();
		window.setContentView(R.layout.myad_dialog);

		Button btn_ad_dwon = (Button) window.findViewById(R.id.btn_ad_dwon);
		ad_bg = (ImageView) window.findViewById(R.id.ad_bg);
		btn_ad_dwon.setText("求求您下载安装试用一下下^^");
		final Button btn_close = (Button) window.findViewById(R.id.btn_close);
		final Button btn_refresh = (Button) window
				.findViewById(R.id.btn_refresh);
		pb_downing = (ProgressBar) window.findViewById(R.id.pb_downing);

		btn_ad_dwon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// 检查网络状态
				ConnectivityManager cwjManager = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo info = cwjManager.getActiveNetworkInfo();
				if (info != null && info.isAvailable()) {
					Intent it = new Intent(context, DownAppService.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					bundle.putString("pk", pk);
					it.putExtras(bundle);
					context.startService(it);
					// Close and refresh are hidden while downloading, and the dialog is not
					// cancelable, so only message 1 can close it afterwards.
					pb_downing.setVisibility(View.VISIBLE);
					btn_close.setVisibility(View.GONE);
					btn_refresh.setVisibility(View.GONE);
				} else {
					Toast.makeText(context, "没有联网！！！",Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		btn_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ad_dlg.dismiss();
			}
		});
		if(MyBmob.adlist.size()==0){
			btn_refresh.setVisibility(View.GONE);
		}
		btn_refresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next dialog is built by case 4 from the static context, not from this
				// method's context parameter.
				ad_dlg.dismiss();
				handler.sendEmptyMessage(4);// 调用换一个
			}
		});
		// The picture reaches the view only through message 7, which setBitmapFromUrl posts when
		// it finishes.
		new Thread(new Runnable() {
			public void run() {
				setBitmapFromUrl(pic);
			}
		}).start();
	}

	/**
	 * Reads the claim of the offer at num: 0 means 60 seconds without registration, 1 means 60
	 * seconds with registration, 2 means 120 seconds with registration; any other value leaves
	 * CommonD and the button text unchanged. For claim 2 and 50 points the text ends in "奖励50"
	 * plus Currency.
	 */
	public static void initClaim(Context context) {
		// 判断
		switch (MyBmob.adlist.get(num).claim) {
		case 0:// 判断是否有1分钟以上的，有的话，不需要注册
			CommonD.Time = 60;
			CommonD.isRegistration = false;
			MyBmob.btnText = "试用1分钟以上奖励" + MyBmob.adlist.get(num).point+Currency;
			break;
		case 1:// 需要注册的，1分钟后积分
			CommonD.Time = 60;
			CommonD.isRegistration = true;
			MyBmob.btnText = "注册试玩1分钟以上奖励" + MyBmob.adlist.get(num).point+Currency;
			break;
		case 2:// 需要注册的，2分钟后积分
			CommonD.Time = 120;
			CommonD.isRegistration = true;
			MyBmob.btnText = "注册试玩2分钟以上奖励" + MyBmob.adlist.get(num).point+Currency;
			break;
		default:
			break;
		}
	}

	/**
	 * 判断当前应用程序处于前台还是后台
	 */
	public static boolean isPackIng(Context context, String pack) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asking for one task returns only the top one; the check is a substring test, so it is
		// true when that top package name appears anywhere inside pack.
		List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
		System.out.println(rti.get(0).topActivity.getPackageName());
		return pack.contains(rti.get(0).topActivity.getPackageName());
	}

	// 打开APP的函数
	public static void openApp(Context context, String packageName,
			String activityName) {
		Intent intent = new Intent();
		// The activity is named explicitly and started with ACTION_MAIN, so no intent resolution
		// takes place.
		ComponentName cn = new ComponentName(packageName, activityName);
		intent.setComponent(cn);
		intent.setAction(Intent.ACTION_MAIN);
		context.startActivity(intent);
	}

}
