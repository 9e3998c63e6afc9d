/*
 * Queries the AD table in the background. The rows whose package CommonD has not marked installed
 * are kept in the static adlist. One of them, chosen at random, is shown in a download dialog.
 */
package com.brivano.util;

import android.content.Context;
import android.util.Log;

import cn.bmob.Bmob;
import cn.bmob.BmobException;
import cn.bmob.BmobObject;
import cn.bmob.BmobQuery;
import cn.bmob.FindCallback;

import com.brivano.customobjects.AD;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明：从Bmob的AD表读取广告，显示下载试用对话框；
 */
public class MyBmob {
	//未安装的广告列表
	public static List<AD> adlist = new ArrayList<AD>();
	//是否显示广告
	public static Boolean isShowAd = true;
	//下载按钮的文字
	public static String btnText = "";

	public MyBmob(Context context) {
		Bmob.initialize(context, "YOUR_BMOB_APPLICATION_ID");
	}

	/**
	 * 读取广告，随机选一个未安装的显示；没有广告或出错时不显示
	 */
	public void initAD(final Context context) {
		BmobQuery query = new BmobQuery("AD");
		query.findInBackground(new FindCallback() {
			@Override
			public void done(List<BmobObject> list, BmobException e) {
				// On a query error, adlist keeps its previous contents.
				if (e != null) {
					Log.d("失败", "广告查询错误: " + e.getMessage());
					return;
				}
				// Cleared for each result, so rows installed since the last query drop out.
				adlist.clear();
				for (BmobObject row : list) {
					if (!CommonD.isADInstalled(context, row.getString("pk"))) {
						AD ad = new AD();
						ad.pic = row.getString("pic");
						ad.url = row.getString("url");
						ad.pk = row.getString("pk");
						// point and claim arrive as strings, and a non-numeric one makes parseInt
						// throw.
						ad.point = Integer.parseInt(row.getString("point"));
						ad.claim = Integer.parseInt(row.getString("claim"));
						adlist.add(ad);
					}
				}
				if (adlist.size() == 0) {
					return;
				}
				// initClaim reads the ad at CommonM.num, so the index has to be set first.
				CommonM.num = CommonM.nextRandomInt(adlist.size());
				CommonM.initClaim(context);
				AD ad = adlist.get(CommonM.num);
				CommonM.ShowAdDialog(context, ad.pic, ad.point, ad.url, ad.pk);
			}
		});
	}
}
