// Stand-in for the Bmob cloud SDK's logger.
package d;

import android.util.Log;

public class of {
    public static void log(String message) {
        Log.d("Bmob", message);
    }
}
