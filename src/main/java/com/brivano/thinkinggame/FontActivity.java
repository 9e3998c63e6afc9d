/*
 * Each of the two tappable entries saves one boolean under key "font" in the private "font"
 * preferences, then closes the screen.
 */
package com.brivano.thinkinggame;

import android.os.Bundle;
import android.view.View;

/**
 * 功能说明：字体选择界面：系统字体或自定义字体；
 */
public class FontActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.font);
		choose(R.id.font_system, false);
		choose(R.id.font_o, true);
	}

	/**
	 * 功能描述：保存是否加载自定义字体，供FontTypeface读取；
	 */
	private void choose(int id, final boolean custom) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// commit writes synchronously, so a screen created right after finish already sees
				// the new value.
				getSharedPreferences("font", MODE_PRIVATE).edit().putBoolean("font", custom).commit();
				finish();
			}
		});
	}
}
