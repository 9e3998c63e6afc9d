/*
 * Shows one page of question titles from a Bmob table, lets the user step between pages, and opens
 * a tapped title in ProblemActivity. onCreate binds views and listeners in findView and then calls
 * getTitleList. getTitleList counts every record once to set the page total, then fetches the
 * current page, ordered by updatedAt, into the shared primary list that the adapter reads. The
 * page buttons change the static PAGE and call reLoadPageList, which hides the list, shows the
 * spinner and calls getTitleList again. A failed page query shows a reload button that retries the
 * same call.
 */
package com.brivano.thinkinggame;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.Bmob;
import cn.bmob.BmobException;
import cn.bmob.BmobObject;
import cn.bmob.BmobQuery;
import cn.bmob.FindCallback;

import com.brivano.adapter.MainPageAdapter;
import com.brivano.customobjects.Primary;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能说明： 题目列表加载界面；
 */
public class PrimaryPageActivity extends BaseActivity {
    public MainPageAdapter mpadapter;
    public ListView list;
    public ProgressBar loading_process;
    public Button reload;
    public TextView page_up;
    public TextView page_dn;
    public LinearLayout page_layout;
    public TextView page_num_select;
    public TextView page_num_length;
    public List<Primary> primary = new ArrayList<Primary>();
    public Handler handler = new Handler();
    /**
     * PAGE is a 1-based page number and is static, so it outlives this activity instance and is
     * shared by the page buttons and the skip calculation.
     */
    public static int PAGE = 1;
    /**
     * Stays at 1 until the count query finishes, so the page buttons wrap within a single page
     * before then.
     */
    public static int PAGE_LENGTH = 1;
    public static int PAGE_LIST_SIZE = 10;
    public String TABLE_NAME = "Primary";
    /**
     * True until the first successful count, so later reloads skip the full-table count query.
     */
    public Boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpage);
        Bmob.initialize(this, "YOUR_BMOB_APPLICATION_ID");
        findView();
        // The adapter reads the same primary list that the query callback refills, but it is only
        // attached to the ListView after a page loads.
        mpadapter = new MainPageAdapter(this, primary);
        getTitleList();
    }

    /**
     * 功能描述： findView方法，初始化对象；
     */
    public void findView() {

        list = (ListView) findViewById(R.id.list);
        loading_process = (ProgressBar) findViewById(R.id.loading_process);
        reload = (Button) findViewById(R.id.reload);
        page_layout = (LinearLayout) findViewById(R.id.page_layout);
        page_up = (TextView) findViewById(R.id.page_up);
        page_num_select = (TextView) findViewById(R.id.page_num_select);
        page_num_select.setText(PAGE + "");
        page_num_length = (TextView) findViewById(R.id.page_num_length);
        page_dn = (TextView) findViewById(R.id.page_dn);
        page_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 1 it wraps to the last page; with PAGE_LENGTH 3, PAGE goes 1 -> 3. A
                // PAGE above PAGE_LENGTH resets to 1.
                if (PAGE > 1) {
                    if (PAGE <= PAGE_LENGTH)
                        PAGE--;
                    else
                        PAGE = 1;
                    reLoadPageList();
                } else {
                    PAGE = PAGE_LENGTH;
                    reLoadPageList();
                }
            }
        });
        page_dn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page it wraps to the first; with 3 pages, PAGE goes 3 -> 1. This
                // also resets a PAGE that is beyond PAGE_LENGTH.
                if (PAGE > 0) {
                    if (PAGE < PAGE_LENGTH)
                        PAGE++;
                    else
                        PAGE = 1;
                    reLoadPageList();
                } else {
                    PAGE = 1;
                    reLoadPageList();
                }
            }
        });
        /**
         * 功能描述：当点击ListView栏目时，携带跳转数据进入相应栏目，藉此区分；
         */
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Intent it = new Intent();
                Bundle b = new Bundle();
                // position indexes primary, the list the adapter shows, so the objectId matches
                // the tapped row.
                b.putString("objectId", primary.get(position).objectId);
                b.putString("TABLE_NAME", TABLE_NAME);
                it.putExtras(b);
                it.setClass(PrimaryPageActivity.this, ProblemActivity.class);
                startActivity(it);
            }
        });

    }

    /*
     * 功能说明：点击上一页，下一页时，重新加载；
     */
    public void reLoadPageList() {
        list.setVisibility(View.GONE);
        loading_process.setVisibility(View.VISIBLE);
        page_num_select.setText(PAGE + "");
        getTitleList();
    }

    /*
     * 功能说明：实现加载题目列表及页数功能；
     */
    public void getTitleList() {
        if (flag) {
            BmobQuery query_length = new BmobQuery(TABLE_NAME);
            query_length.findInBackground(new FindCallback() {
                @Override
                public void done(List<BmobObject> list, BmobException error) {
                    if (error == null) {
                        // Rounds up: 25 records give 25/10 = 2 with remainder 5, so 3 pages; 20
                        // records give exactly 2; 0 records give 0.
                        if (list.size() % PAGE_LIST_SIZE > 0) {
                            PAGE_LENGTH = list.size() / PAGE_LIST_SIZE + 1;
                        } else {
                            PAGE_LENGTH = list.size() / PAGE_LIST_SIZE;
                        }
                        page_num_length.setText("" + PAGE_LENGTH);
                        // Flips only on success, so a failed count is retried on the next
                        // getTitleList call.
                        flag = !flag;
                    }
                }
            });
        }

        BmobQuery query = new BmobQuery(TABLE_NAME);
        // 跳过前面各页的记录
        query.setSkip(Math.max(0, (PAGE - 1) * PAGE_LIST_SIZE));
        query.setLimit(PAGE_LIST_SIZE);
        query.orderByAscending("updatedAt");
        query.findInBackground(new FindCallback() {
            @Override
            public void done(List<BmobObject> bmobObjectList, BmobException e) {
                if (e == null) {
                    Log.d("成功", "查询到" + bmobObjectList.size() + " 条符合条件的数据");
                    // Clearing first replaces the previous page's rows instead of adding to them.
                    primary.clear();
                    Primary p;
                    for (BmobObject question : bmobObjectList) {
                        p = new Primary();
                        p.title = question.getString("title");
                        p.objectId = question.getObjectId();
                        primary.add(p);
                    }
                    // The view updates are posted through handler, which is bound to the thread
                    // that created the activity.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mpadapter.notifyDataSetChanged();
                            list.setAdapter(mpadapter);
                            loading_process.setVisibility(View.GONE);
                            list.setVisibility(View.VISIBLE);
                            page_layout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    Log.d("失败", "查询错误: " + e.getMessage());
                    Toast.makeText(PrimaryPageActivity.this, R.string.network_tips, Toast.LENGTH_LONG).show();
                    loading_process.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                    // The retry calls getTitleList again, which also repeats the count while flag
                    // is still true.
                    reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reload.setVisibility(View.GONE);
                            loading_process.setVisibility(View.VISIBLE);
                            getTitleList();
                        }
                    });
                }
            }
        });
    }
}
