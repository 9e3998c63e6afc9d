// Stand-in for the launch-ad SDK: shows no ad.
package com.sdk.launch.core;

import android.content.Context;

public class peg {
    public static void STARTCP(Context context) {
    }
}
