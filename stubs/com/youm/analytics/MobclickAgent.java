// Stand-in for the analytics SDK: records nothing.
package com.youm.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context, String appKey, String channel) {
    }

    public static void onPause(Context context) {
    }
}
