// Stand-in for the Bmob cloud SDK's entry point: keeps the application context and id that
// cn.bmob.thing sends with every request.
package cn.bmob;

import android.content.Context;
import android.provider.Settings;

public class Bmob {
    static Context F;
    static String head_data_a;
    static String appautograph = "";

    public static void initialize(Context context, String applicationId) {
        F = context.getApplicationContext();
        head_data_a = applicationId;
        d.thing.ANDROID_ID = Settings.Secure.getString(F.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static void V() throws BmobException {
        if (F == null) {
            throw new BmobException(9002, "Bmob.initialize has not been called");
        }
    }

    static void checkContext() {
        if (F == null) {
            throw new IllegalStateException("Bmob.initialize has not been called");
        }
    }

    /** Keeps an answer under its command key, for the requests that ask for it to be cached. */
    static void Code(String key, String value) {
        F.getSharedPreferences("bmob_cache", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
