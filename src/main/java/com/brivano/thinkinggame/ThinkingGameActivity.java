/*
 * Intro screen that keeps scrolling its text slowly and moves on to MajorCategoriesActivity when
 * the button or the surrounding layout is tapped. Both taps start the next screen and finish this
 * one. The scroll loop runs on mHandler and is removed in onDestroy.
 */
package com.brivano.thinkinggame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivano.util.FontTypeface;
import com.sdk.launch.core.peg;
import com.umeng.analytics.MobclickAgent;

/**
 * 功能说明：介绍界面；
 */
public class ThinkingGameActivity extends BaseActivity {

	private ScrollView sc;
	private Button btn_go;
	private TextView intro_text;
	public FontTypeface font;
	private final Handler mHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The analytics calls run before super.onCreate, using a placeholder app key and the "sj"
		// channel.
		MobclickAgent.onResume(this,"YOUR_UMENG_APPKEY","sj");
		MobclickAgent.onPause(this);
		peg.STARTCP(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.introduction);
		sc = (ScrollView) findViewById(R.id.scroll);
		btn_go = (Button) findViewById(R.id.btn_go);
		intro_text = (TextView) findViewById(R.id.intro_text);
		font = new FontTypeface(this);
		font.setFont(intro_text, ThinkingGameActivity.this);
		// Starts a loop that reposts itself until the screen is destroyed, scrolling the intro text one
		// pixel per step.
		mHandler.post(ScrollRunnable);
		btn_go.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(ThinkingGameActivity.this,
						MajorCategoriesActivity.class);
				startActivity(it);
				// Finishing here takes the intro off the back stack, so Back from the category
				// screen does not return to it.
				ThinkingGameActivity.this.finish();
			}
		});
		// The whole layout_go area does the same as btn_go, giving a larger tap target.
		findViewById(R.id.layout_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(ThinkingGameActivity.this,
						MajorCategoriesActivity.class);
				startActivity(it);
				ThinkingGameActivity.this.finish();
			}
		});
	}

	/**
	 * Each step scrolls by 1 pixel and reposts after 80 ms, about 12.5 pixels per second.
	 */
	private Runnable ScrollRunnable = new Runnable() {
		@Override
		public void run() {
			sc.smoothScrollBy(0, 1);
			Thread.currentThread().interrupt();
			// 滚动速度由下面的延迟时间决定
			mHandler.postDelayed(this, 80);
		}
	};

	@Override
	protected void onDestroy() {
		// Removing the pending runnable ends the self-reposting loop; without it the loop would
		// keep scrolling the destroyed screen's ScrollView.
		mHandler.removeCallbacks(ScrollRunnable);
		super.onDestroy();
	}


}
