/*
 * Drives ThinkingGameActivity with the custom font and colour 3 saved beforehand. It checks the
 * text, its typeface and its white colour, then the scroll that advances with main-looper time. It
 * then checks that both the button and the layout lead on to MajorCategoriesActivity and finish
 * the intro.
 */
package com.brivano.thinkinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void introShowsTextInSavedFontAndColourScrollsAndGoesOn() {
        // Saved before the activity is built, so its onCreate already reads these choices.
        RuntimeEnvironment.getApplication().getSharedPreferences("font", Context.MODE_PRIVATE).edit()
                .putBoolean("font", true).putInt("fontcolor", 3).commit();
        ActivityController<ThinkingGameActivity> controller = Robolectric.buildActivity(ThinkingGameActivity.class).setup();
        ThinkingGameActivity intro = controller.get();
        TextView text = intro.findViewById(R.id.intro_text);
        assertTrue(text.getText().toString().startsWith("欢迎来到脑筋急转弯"));
        assertSame(intro.font.typeface, text.getTypeface());
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());

        ScrollView scroll = intro.findViewById(R.id.scroll);
        // Robolectric's paused looper runs delayed posts only as virtual time advances, so two
        // seconds are idled before the scroll is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(scroll.getScrollY() > 0);

        intro.findViewById(R.id.btn_go).performClick();
        assertOpensCategories(intro);
        // After destroy, one more idle second has to leave no delayed task queued, which shows
        // that the scroll stops with the activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no scroll step left pending", Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        ThinkingGameActivity again = Robolectric.setupActivity(ThinkingGameActivity.class);
        again.findViewById(R.id.layout_go).performClick();
        assertOpensCategories(again);
    }

    private static void assertOpensCategories(ThinkingGameActivity intro) {
        // getNextStartedActivity removes the intent it returns, so each call checks a fresh start.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MajorCategoriesActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
