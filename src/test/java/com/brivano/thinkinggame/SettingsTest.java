/*
 * Checks the settings side. Category entries and the about menu open their screens, and font and
 * colour choices reach SettingActivity screens created afterwards. Feedback builds a mail chooser
 * or reports that no mail app exists, and the zh-rTW resources show traditional text. Each saved
 * choice is checked on a newly built SettingActivity, which reads the preferences when created.
 */
package com.brivano.thinkinggame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;
import android.widget.TextView;

import com.brivano.util.FeedBack;
import com.brivano.util.MyBmob;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        // This static flag is set off before each test, since static values carry over between
        // tests.
        MyBmob.isShowAd = false;
    }

    private static String opened(android.app.Activity from) {
        // Pops the next recorded start, so consecutive calls see consecutive starts.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void categoriesOpenTheirScreensAndAboutOpensDevelopers() {
        MajorCategoriesActivity categories = Robolectric.setupActivity(MajorCategoriesActivity.class);
        categories.findViewById(R.id.primary).performClick();
        assertEquals(PrimaryPageActivity.class.getName(), opened(categories));
        categories.findViewById(R.id.intermediate).performClick();
        assertEquals(IntermediateActivity.class.getName(), opened(categories));
        categories.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), opened(categories));

        RoboMenu menu = new RoboMenu(categories);
        // RoboMenu lets the menu be built and an item selected without a real options menu.
        categories.onCreateOptionsMenu(menu);
        MenuItem about = menu.getItem(0);
        assertEquals("关于", about.getTitle().toString());
        categories.onOptionsItemSelected(about);
        assertEquals(DevelopersActivity.class.getName(), opened(categories));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chosenFontAndColourReachTheScreensOpenedNext() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.font_select.performClick();
        FontActivity font = Robolectric.buildActivity(FontActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // font_o saves the custom font, and a new SettingActivity then uses font.typeface without
        // fake bold.
        font.findViewById(R.id.font_o).performClick();
        assertTrue(font.isFinishing());
        SettingActivity custom = Robolectric.setupActivity(SettingActivity.class);
        assertSame(custom.font.typeface, custom.font_select.getTypeface());
        assertFalse(custom.font_select.getPaint().isFakeBoldText());

        Robolectric.setupActivity(FontActivity.class).findViewById(R.id.font_system).performClick();
        // The system font choice shows as fake bold text instead.
        assertTrue(Robolectric.setupActivity(SettingActivity.class).font_select.getPaint().isFakeBoldText());

        setting.font_color.performClick();
        FontColorActivity colour = Robolectric.buildActivity(FontColorActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        // Colour 2 shows as opaque black, 0xFF000000, and colour 3 as opaque white, 0xFFFFFFFF.
        colour.findViewById(R.id.color_02).performClick();
        assertTrue(colour.isFinishing());
        assertEquals(0xFF000000, Robolectric.setupActivity(SettingActivity.class).font_select.getCurrentTextColor());
        Robolectric.setupActivity(FontColorActivity.class).findViewById(R.id.color_03).performClick();
        assertEquals(0xFFFFFFFF, Robolectric.setupActivity(SettingActivity.class).font_select.getCurrentTextColor());
    }

    @Test
    public void feedbackSendsMailWithAppAndDeviceOrSaysThereIsNoMailApp() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.feedback.performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("请选择邮件应用", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual ACTION_SEND mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {FeedBack.FEEDBACK_EMAIL}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("脑筋急转弯 意见反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body lists the app name, version, Build.MODEL and Build.VERSION.RELEASE, separated
        // by CRLF.
        assertTrue(body, body.contains("应用名称:脑筋急转弯\r\n版本:1.0\r\n手机型号:" + Build.MODEL
                + "\r\nAndroid版本:" + Build.VERSION.RELEASE));

        // With activity checking on, starting an intent that nothing resolves throws, and the
        // screen answers with the no-mail-app toast.
        shadowOf(setting.getApplication()).checkActivities(true);
        setting.feedback.performClick();
        assertEquals("没有找到邮件应用", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The zh-rTW qualifier makes the string resources resolve from the traditional Chinese set.
     */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalLanguagePackShowsTraditionalCharacters() {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals("字體選擇", setting.font_select.getText().toString());
        assertEquals("意見反饋", setting.feedback.getText().toString());
    }
}
