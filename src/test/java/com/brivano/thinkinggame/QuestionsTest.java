/*
 * Tests the question screens against a local BmobServer: paging through the primary list, the
 * intermediate list, and opening a question and flipping to its answer. They also cover recovery
 * through the reload control when the server is down or a request fails. The helpers wait for
 * background loads and render single rows through the adapter.
 */
package com.brivano.thinkinggame;

import static com.brivano.thinkinggame.Support.startServer;
import static com.brivano.thinkinggame.Support.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BmobServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    private BmobServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer(0);
        // PrimaryPageActivity keeps its page state in static fields, so each test resets them.
        PrimaryPageActivity.PAGE = 1;
        PrimaryPageActivity.PAGE_LENGTH = 1;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PrimaryPageActivity loaded(PrimaryPageActivity list) throws InterruptedException {
        // A load counts as done only when the list and the paging bar are visible and the page
        // count text is filled in.
        waitUntil(() -> list.list.getVisibility() == View.VISIBLE && list.page_layout.getVisibility() == View.VISIBLE
                && !list.page_num_length.getText().toString().isEmpty());
        return list;
    }

    private static String title(PrimaryPageActivity list, int position) {
        // A null convertView makes the adapter inflate a fresh row, so any position can be read
        // without the list laying it out.
        View row = list.mpadapter.getView(position, null, list.list);
        return ((TextView) row.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void primaryListPagesThroughTheTableInUpdatedOrder() throws Exception {
        PrimaryPageActivity list = loaded(Robolectric.setupActivity(PrimaryPageActivity.class));
        // The first page holds 10 rows and the count reads 2 pages. The next page holds 2 rows, so
        // the served table has 12 primary rows.
        assertEquals(10, list.mpadapter.getCount());
        assertEquals("什么路最窄？", title(list, 0));
        assertEquals("什么书在书店里买不到？", title(list, 9));
        assertEquals("2", list.page_num_length.getText().toString());

        list.page_dn.performClick();
        loaded(list);
        assertEquals("2", list.page_num_select.getText().toString());
        assertEquals(2, list.mpadapter.getCount());
        assertEquals("什么鸡没有翅膀？", title(list, 0));

        // page_dn from the last page wraps to page 1, and page_up from page 1 wraps to the last
        // page.
        list.page_dn.performClick();
        loaded(list);
        assertEquals("1", list.page_num_select.getText().toString());
        assertEquals("什么路最窄？", title(list, 0));

        list.page_up.performClick();
        loaded(list);
        assertEquals("2", list.page_num_select.getText().toString());
        assertEquals(2, list.mpadapter.getCount());
    }

    @Test
    public void intermediateListReadsItsOwnTable() throws Exception {
        IntermediateActivity list = Robolectric.setupActivity(IntermediateActivity.class);
        waitUntil(() -> list.list.getVisibility() == View.VISIBLE && list.page_num_length.getText().length() > 0);
        // All 4 rows fit on one page, so the page count reads 1.
        assertEquals(4, list.mpadapter.getCount());
        assertEquals("早上四条腿，中午两条腿，晚上三条腿？", list.primary.get(0).title);
        assertEquals("1", list.page_num_length.getText().toString());
    }

    @Test
    public void tappedQuestionFlipsBetweenQuestionAndAnswer() throws Exception {
        PrimaryPageActivity list = loaded(Robolectric.setupActivity(PrimaryPageActivity.class));
        list.list.performItemClick(list.list, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ProblemActivity.class.getName(), open.getComponent().getClassName());
        // Row 0's objectId and table name travel as extras, and ProblemActivity loads the question
        // from them.
        assertEquals("p04", open.getStringExtra("objectId"));
        assertEquals("Primary", open.getStringExtra("TABLE_NAME"));

        ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class, open).setup().get();
        waitUntil(() -> problem.layout_problem.getVisibility() == View.VISIBLE);
        assertEquals("什么路最窄？", problem.problem_title.getText().toString());
        assertEquals("世界上最窄的路是哪一条？", problem.problem_text.getText().toString());
        // Each tap on btn_answer swaps the title and text between the question and its answer.
        problem.btn_answer.performClick();
        assertEquals("答案", problem.problem_title.getText().toString());
        assertEquals("冤家路窄", problem.problem_text.getText().toString());
        problem.btn_answer.performClick();
        assertEquals("什么路最窄？", problem.problem_title.getText().toString());
    }

    @Test
    public void withServerDownScreensOfferReloadThatWorksOnceItIsBack() throws Exception {
        // The greedy ".*:" removes everything through the last colon, so a base ending in :41234
        // leaves 41234. The server restarts on that port so the app's configured address still
        // reaches it.
        int port = Integer.parseInt(server.base().replaceAll(".*:", ""));
        server.stop();
        PrimaryPageActivity list = Robolectric.setupActivity(PrimaryPageActivity.class);
        // Both screens show reload, with a toast, when the server cannot be reached.
        waitUntil(() -> list.reload.getVisibility() == View.VISIBLE);
        assertEquals("网络不给力，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        Intent open = new Intent(list, ProblemActivity.class).putExtra("objectId", "i01").putExtra("TABLE_NAME", "Intermediate");
        ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class, open).setup().get();
        waitUntil(() -> problem.reload.getVisibility() == View.VISIBLE);

        server = startServer(port);
        // Only a reload tap refetches, and both screens fill once the server answers again.
        list.reload.performClick();
        loaded(list);
        assertEquals(10, list.mpadapter.getCount());
        assertEquals("2", list.page_num_length.getText().toString());
        problem.reload.performClick();
        waitUntil(() -> problem.layout_problem.getVisibility() == View.VISIBLE);
        assertEquals("从二十楼跳下为什么没受伤？", problem.problem_title.getText().toString());
    }

    @Test
    public void unknownQuestionOrUnreadableAnswerIsAnErrorThatOffersReload() throws Exception {
        PrimaryPageActivity list = loaded(Robolectric.setupActivity(PrimaryPageActivity.class));
        Intent open = new Intent(list, ProblemActivity.class).putExtra("objectId", "nope").putExtra("TABLE_NAME", "Primary");
        ProblemActivity problem = Robolectric.buildActivity(ProblemActivity.class, open).setup().get();
        waitUntil(() -> problem.reload.getVisibility() == View.VISIBLE);
        // An objectId the server does not have is handled like a failed load: the question stays
        // hidden and reload is shown.
        assertEquals(View.GONE, problem.layout_problem.getVisibility());
        assertEquals("网络不给力，请检查网络后重试", ShadowToast.getTextOfLatestToast());

        // An address that answers 404 with an empty body.
        d.thing.aH = server.base() + "/files";
        // A fresh list screen created after the assignment above must also fall back to reload.
        PrimaryPageActivity wrong = Robolectric.setupActivity(PrimaryPageActivity.class);
        waitUntil(() -> wrong.reload.getVisibility() == View.VISIBLE);
    }
}
