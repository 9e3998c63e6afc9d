/*
 * Runs the ad offer against a local BmobServer started for each test. The categories screen
 * fetches ads and shows CommonM.ad_dlg for a row not yet installed. The tests cover refreshing and
 * closing that dialog, the download, install and trial that earns points once, and a download tap
 * with no network.
 */
package com.brivano.thinkinggame;

import static com.brivano.thinkinggame.Support.startServer;
import static com.brivano.thinkinggame.Support.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.brivano.util.CommonD;
import com.brivano.util.CommonM;
import com.brivano.util.DownAppService;
import com.brivano.util.MyBmob;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BmobServer;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {
    private BmobServer server;
    private MajorCategoriesActivity categories;

    @Before
    public void setUp() throws Exception {
        server = startServer(0);
        // These fields are static and keep their values between tests in one JVM, so each test
        // starts with offers enabled and no dialog.
        MyBmob.isShowAd = true;
        CommonM.ad_dlg = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the categories screen with the first row installed, so the second is the one offered. */
    private AlertDialog offer() throws InterruptedException {
        // Marking this package installed makes MyBmob drop its row, leaving only
        // com.example.puzzle to offer.
        CommonD.setADInstalled(RuntimeEnvironment.getApplication(), "com.example.tryme");
        categories = Robolectric.setupActivity(MajorCategoriesActivity.class);
        // The dialog appears from a background query callback, so the test polls for it.
        waitUntil(() -> CommonM.ad_dlg != null && CommonM.ad_dlg.isShowing());
        return CommonM.ad_dlg;
    }

    @Test
    public void categoriesOfferARowNotInstalledThatRefreshesAndCloses() throws Exception {
        AlertDialog first = offer();
        assertEquals(1, MyBmob.adlist.size());
        assertEquals("com.example.puzzle", MyBmob.adlist.get(0).pk);
        first.findViewById(R.id.btn_refresh).performClick();
        // Runs the work the refresh posted to the main looper before the dialogs are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        AlertDialog again = CommonM.ad_dlg;
        // Refresh replaces CommonM.ad_dlg with a new dialog instead of reusing the first.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        again.findViewById(R.id.btn_close).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void downloadInstallAndTryEarnsThePointsOnce() throws Exception {
        AlertDialog dialog = offer();
        dialog.findViewById(R.id.btn_ad_dwon).performClick();
        ProgressBar bar = dialog.findViewById(R.id.pb_downing);
        assertEquals(View.VISIBLE, bar.getVisibility());
        Intent start = shadowOf(categories).getNextStartedService();
        assertEquals("com.example.puzzle", start.getStringExtra("pk"));

        // Robolectric only records startService, so the service is built from that recorded intent
        // and its start command is run by hand.
        DownAppService service = Robolectric.buildService(DownAppService.class, start).create().startCommand(0, 1).get();
        // Waiting for the dialog to close lets the worker thread finish, so the last progress
        // reported is 100.
        waitUntil(() -> !dialog.isShowing());
        assertEquals(100, bar.getProgress());
        Intent installer = shadowOf(service).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().getPath().endsWith("com.example.puzzle.apk"));

        // Installing the package and making its activity the top task gives the service's watch
        // the state it checks each second.
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo tried = new PackageInfo();
        tried.packageName = "com.example.puzzle";
        shadowOf(app.getPackageManager()).installPackage(tried);
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName("com.example.puzzle", "com.example.puzzle.Main");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(front));
        // The first tick opens the app, and the ticks up to Time - 2 seconds count only Time - 3,
        // short of Time, so no points are given yet. The next four seconds pass tick Time + 1,
        // where the count reaches Time and the reward of 30 is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CommonD.Time - 2));
        assertEquals("好开心您能支持我们试用该产品！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CommonD.getPoint(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(30, CommonD.getPoint(app));
        assertTrue(CommonD.isADInstalled(app, "com.example.puzzle"));

        // With both rows now marked installed, a new categories screen finds nothing to offer and
        // leaves ad_dlg null.
        CommonM.ad_dlg = null;
        Robolectric.setupActivity(MajorCategoriesActivity.class);
        waitUntil(() -> MyBmob.adlist.isEmpty());
        assertNull(CommonM.ad_dlg);
    }

    @Test
    public void withoutNetworkDownloadSaysSoAndStartsNothing() throws Exception {
        AlertDialog dialog = offer();
        ConnectivityManager network = (ConnectivityManager) categories.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the download tap only shows a toast and starts no service.
        shadowOf(network).setActiveNetworkInfo(null);
        dialog.findViewById(R.id.btn_ad_dwon).performClick();
        assertEquals("没有联网！！！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(categories).getNextStartedService());
    }
}
