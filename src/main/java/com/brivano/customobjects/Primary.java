package com.brivano.customobjects;

/**
 * Holder for one row of a question table; the list screen fills only title and objectId.
 */
public class Primary {
	public String title;
	public String objectId;
	public String content;
	public String answer;
}
