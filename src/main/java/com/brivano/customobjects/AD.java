/*
 * Plain holder for one ad row that MyBmob reads from Bmob's AD table.
 */
package com.brivano.customobjects;

public class AD {
	public String pic;
	public String url;
	public String pk;
	public int point;
	public int claim;
}
