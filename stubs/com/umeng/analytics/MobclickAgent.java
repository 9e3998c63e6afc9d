// Stand-in for the Umeng analytics SDK: records nothing. Maven Central's com.umeng.analytics:analytics (6.x)
// has only onResume(Context), not the onResume(Context, String, String) that the intro calls.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context, String appKey, String channel) {
    }

    public static void onPause(Context context) {
    }
}
