/*
 * Checks CommonM.initClaim and CommonD's point arithmetic on static state.
 */
package com.brivano.thinkinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivano.customobjects.AD;
import com.brivano.util.CommonD;
import com.brivano.util.CommonM;
import com.brivano.util.MyBmob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void claimSetsTrialTimeRegistrationAndButtonText() {
        Context app = RuntimeEnvironment.getApplication();
        MyBmob.adlist.clear();
        // Ad i gets claim i and 10 * i points, and CommonM.num picks which one initClaim reads.
        for (int claim = 0; claim < 4; claim++) {
            AD ad = new AD();
            ad.point = 10 * claim;
            ad.claim = claim;
            MyBmob.adlist.add(ad);
        }
        // Claim 2 gives a 120-second trial with registration, and the button text names 2 minutes
        // and the row's 20 points. Claim 3 also gives 120, and claim 0 gives 60 without
        // registration.
        CommonM.num = 2;
        CommonM.initClaim(app);
        assertEquals(120, CommonD.Time);
        assertTrue(CommonD.isRegistration);
        assertEquals("注册试玩2分钟以上奖励20女神币", MyBmob.btnText);
        CommonM.num = 3;
        CommonM.initClaim(app);
        assertEquals(120, CommonD.Time);
        CommonM.num = 0;
        CommonM.initClaim(app);
        assertEquals(60, CommonD.Time);
        assertFalse(CommonD.isRegistration);
    }

    @Test
    public void pointsAddAndGoBelowZero() {
        Context app = RuntimeEnvironment.getApplication();
        // 3 minus 5 gives -2, so points are not clamped at zero.
        CommonD.addPoint(app, 3);
        CommonD.minusPoint(app, 5);
        assertEquals(-2, CommonD.getPoint(app));
    }
}
