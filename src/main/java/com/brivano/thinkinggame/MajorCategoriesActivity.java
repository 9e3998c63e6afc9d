/*
 * Home screen with three text entries that each open another activity, plus an options menu that
 * leads to the developers screen. Each entry gets the saved font before its click listener is set.
 * CommonM.showAD runs last in onCreate.
 */
package com.brivano.thinkinggame;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.brivano.util.CommonM;
import com.brivano.util.FontTypeface;

/**
 * 功能说明：分类界面：初级题目，中级题目，设置；
 */
public class MajorCategoriesActivity extends BaseActivity {
	public FontTypeface font;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.majorcategories);
		// Must be built before the open calls, which style each entry through it.
		font = new FontTypeface(this);
		open(R.id.primary, PrimaryPageActivity.class);
		open(R.id.intermediate, IntermediateActivity.class);
		open(R.id.setting, SettingActivity.class);
		CommonM.showAD(this);
	}

	/**
	 * 功能描述：点击栏目时进入相应界面；
	 */
	private void open(int id, final Class<?> screen) {
		TextView entry = (TextView) findViewById(id);
		font.setFont(entry, MajorCategoriesActivity.this);
		entry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(MajorCategoriesActivity.this, screen);
				startActivity(it);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.about);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent it = new Intent();
		it.setClass(MajorCategoriesActivity.this, DevelopersActivity.class);
		startActivity(it);
		return true;
	}
}
