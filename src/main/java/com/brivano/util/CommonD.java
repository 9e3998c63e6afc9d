package com.brivano.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over two private preference files: ADLIST holds one flag per ad package name, and
 * Point holds a single running point total.
 */
public class CommonD {
	//广告展示标记
	public static Boolean isAdShow=false;
	//存放安装广告信息的文件名
	private static String ADList="ADLIST";
	//存放积分的文件名
	private static String Point="Point";
	//广告计时
	public static int Time=60;
	//是否需要注册
	public static Boolean isRegistration=false;
	//存放配置文件的对象sp
	private static SharedPreferences sharedPreferences;
	
	/**
	 * @注释：判断安装列表中是否有当前安装
	 * @param context 上下文
	 * @param pk 传入应用包名
	 * @return Trun该应用已经安装，False没有安装该应用
	 */
	public static Boolean isADInstalled(Context context,String pk){
		sharedPreferences=context.getSharedPreferences(ADList, Context.MODE_PRIVATE);
		// An unknown package name reads as false, so only names passed to setADInstalled report
		// true.
		return sharedPreferences.getBoolean(pk, false);
	}

	/**
	 * @注释：在安装列表中标记该应用已安装
	 * @param context 上下文
	 * @param pk 传入应用包名
	 */
	public static void setADInstalled(Context context,String pk){
		sharedPreferences=context.getSharedPreferences(ADList, Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(pk, true).commit();
	}
	
	
	/**
	 * @注释：获取本地积分
	 * @param context 上下文
	 * @return 本地积分，例：5分
	 */
	public static int getPoint(Context context){
		sharedPreferences=context.getSharedPreferences(Point, Context.MODE_PRIVATE);
		// The file and the key share the name Point; a fresh install reads 0.
		return sharedPreferences.getInt(Point, 0);
	}
	
	/**
	 * @注释：给当前本地加分
	 * @param context 上下文
	 * @param point 加分，例：5分
	 */
	public static void addPoint(Context context,int point){
		sharedPreferences=context.getSharedPreferences(Point, Context.MODE_PRIVATE);
		// The new total is the stored value plus point, e.g. 20 stored and 5 added gives 25;
		// commit() writes synchronously before returning.
		sharedPreferences.edit().putInt(Point, getPoint(context)+point).commit();
	}
	
	
	/**
	 * @注释：给当前本地减分
	 * @param context 上下文
	 * @param point 减分，例：5分
	 */
	public static void minusPoint(Context context,int point){
		sharedPreferences=context.getSharedPreferences(Point, Context.MODE_PRIVATE);
		// Nothing here stops the total from going below zero: 3 stored minus 5 stores -2.
		sharedPreferences.edit().putInt(Point, getPoint(context)-point).commit();
	}
	
}
