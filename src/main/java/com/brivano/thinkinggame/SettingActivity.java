/*
 * Settings screen with three entries, each styled by FontTypeface. Font color opens
 * FontColorActivity, font select opens FontActivity, and feedback hands off to FeedBack.GoFeedBack
 * with this activity as context.
 */
package com.brivano.thinkinggame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivano.util.FeedBack;
import com.brivano.util.FontTypeface;

/**
 * 功能说明：设置界面；
 */
public class SettingActivity extends BaseActivity {
	public TextView font_color;
	public TextView feedback;
	public TextView font_select;
	public FontTypeface font;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		font_color = (TextView) findViewById(R.id.font_color);
		feedback = (TextView) findViewById(R.id.feedback);
		font_select = (TextView) findViewById(R.id.font_select);
		font = new FontTypeface(this);
		font.setFont(font_color, SettingActivity.this);
		font.setFont(feedback, SettingActivity.this);
		font.setFont(font_select, SettingActivity.this);
		font_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(SettingActivity.this, FontColorActivity.class);
				startActivity(it);
			}

		});
		feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new FeedBack is made on each tap, so no state carries over between taps.
				FeedBack feedback = new FeedBack();
				feedback.GoFeedBack(SettingActivity.this);
			}
		});
		font_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(SettingActivity.this, FontActivity.class);
				startActivity(it);
			}

		});
	}
}
