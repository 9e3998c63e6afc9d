/*
 * Each of the three tappable entries saves its number, 1 to 3, as "fontcolor" in the private
 * "font" preferences, then closes the screen.
 */
package com.brivano.thinkinggame;

import android.os.Bundle;
import android.view.View;

/**
 * 功能说明：字体颜色界面：1:黄; 2:黑; 3:白;
 */
public class FontColorActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fontcolor);
		choose(R.id.color_01, 1);
		choose(R.id.color_02, 2);
		choose(R.id.color_03, 3);
	}

	/**
	 * 功能描述：保存字体颜色，供FontTypeface读取；
	 */
	private void choose(int id, final int color) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This uses the same preferences file as FontActivity's key. commit is
				// synchronous, so the next screen built reads this colour.
				getSharedPreferences("font", MODE_PRIVATE).edit().putInt("fontcolor", color).commit();
				finish();
			}
		});
	}
}
