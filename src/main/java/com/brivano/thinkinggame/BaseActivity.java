package com.brivano.thinkinggame;

import android.app.Activity;

/**
 * 功能说明：所有界面的父类；
 */
public class BaseActivity extends Activity {
}
