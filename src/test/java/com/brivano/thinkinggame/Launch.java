/*
 * Walks intro, categories and the primary list in turn and prints the visible text of each
 * screen's view tree. Nothing is asserted, so only a thrown exception fails it. Each later screen
 * is built from the intent the previous one recorded, so extras pass as the app set them.
 */
package com.brivano.thinkinggame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BmobServer;

/**
 * Starts the app in Robolectric: the stand-in Bmob server with stubs/bmob-data.json, then the launcher activity
 * that the manifest names, and prints what it shows; then taps go and the primary questions and prints those.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        BmobServer server = Support.startServer(0);
        System.out.println("Bmob stand-in server at " + server.base());
        // Limiting the launcher query to the app's own package makes resolveActivity find the
        // manifest's entry activity instead of a fixed class.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity intro = Robolectric.buildActivity(start, main).setup().get();
        print(intro);
        intro.findViewById(R.id.btn_go).performClick();
        Activity categories = Robolectric.buildActivity(MajorCategoriesActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        print(categories);
        categories.findViewById(R.id.primary).performClick();
        PrimaryPageActivity primary = Robolectric.buildActivity(PrimaryPageActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        // The primary list loads in the background, so printing waits until the list is shown and
        // the page count is filled in.
        Support.waitUntil(() -> primary.list.getVisibility() == View.VISIBLE && primary.page_num_length.length() > 0);
        print(primary);
        server.stop();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // ListView is tested before ViewGroup because its children are only the rows laid out.
        // Asking the adapter with a null convertView prints every row.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
