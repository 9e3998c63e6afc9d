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
 * Paged list of the "Intermediate" table, PAGE_LIST_SIZE rows per page ordered by updatedAt.
 * Tapping a row opens ProblemActivity with the row's objectId and the table name.
 */
public class IntermediateActivity extends BaseActivity {

    public List<Primary> primary = new ArrayList<>();
    public Handler handler = new Handler();
    public MainPageAdapter mpadapter;
    public ListView list;
    public TextView page_up, page_num_select, page_num_length, page_dn;
    /**
     * These are static, so the page and page count carry over to later instances of this activity.
     */
    public static int PAGE_LIST_SIZE = 10; // 默认每页10个元素
    public static int PAGE = 1; // 默认进入主界面显示第1页
    public static int PAGE_LENGTH = 1;
    public LinearLayout page_layout;
    public String TABLE_NAME = "Intermediate";
    public ProgressBar loading_process;
    public Button reload;
    /**
     * Stays true until the total count has loaded once; after that, page loads skip the count
     * query.
     */
    public Boolean flag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainpage);
        Bmob.initialize(IntermediateActivity.this, "YOUR_BMOB_APP_ID");
        findView();
        mpadapter = new MainPageAdapter(IntermediateActivity.this, primary);
        getTitleList();


    }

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
                // Previous page. On page 1 it wraps to the last page, and a PAGE beyond
                // PAGE_LENGTH resets to 1.
                if (PAGE > 1) {
                    if (PAGE <= PAGE_LENGTH) {
                        PAGE--;
                    } else {
                        PAGE = 1;
                    }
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
                // Next page; on the last page it wraps back to 1.
                if (PAGE > 0) {
                    if (PAGE < PAGE_LENGTH) {
                        PAGE++;
                    } else {
                        PAGE = 1;
                    }
                    reLoadPageList();
                } else {
                    PAGE = 1;
                    reLoadPageList();
                }


            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent i = new Intent();
                Bundle data = new Bundle();
                // primary holds the current page in adapter order, so the position indexes it
                // directly.
                data.putString("objectId", primary.get(position).objectId);
                data.putString("TABLE_NAME", TABLE_NAME);
                i.putExtras(data);
                i.setClass(IntermediateActivity.this, ProblemActivity.class);
                startActivity(i);
            }
        });
    }

    public void reLoadPageList() {
        list.setVisibility(View.GONE);
        loading_process.setVisibility(View.VISIBLE);
        page_num_select.setText(PAGE + "");
        getTitleList();
    }

    public void getTitleList() {

        // Page count rounds up: 23 rows at 10 per page give 3 pages, while 20 rows give 2.
        if (flag) {
            BmobQuery query_length = new BmobQuery(TABLE_NAME);
            query_length.findInBackground(new FindCallback() {
                @Override
                public void done(List<BmobObject> list, BmobException e) {
                    if (e == null) {
                        if (list.size() % PAGE_LIST_SIZE > 0) {
                            PAGE_LENGTH = list.size() / PAGE_LIST_SIZE + 1;
                        } else {
                            PAGE_LENGTH = list.size() / PAGE_LIST_SIZE;
                        }
                        page_num_length.setText(PAGE_LENGTH + "");
                        flag = !flag;
                    }
                }
            });
        }

        BmobQuery query = new BmobQuery(TABLE_NAME);
        // Page n skips (n-1)*10 rows, so page 3 starts at row 20; max keeps skip at 0 when PAGE is
        // 0.
        query.setSkip(Math.max(0, (PAGE - 1) * PAGE_LIST_SIZE));
        query.setLimit(PAGE_LIST_SIZE);
        query.orderByAscending("updatedAt");//正序
        query.findInBackground(new FindCallback() {

            @Override
            public void done(List<BmobObject> bmobObjectList, BmobException e) {
                if (e == null) {
                    Log.d("成功", "查询到" + bmobObjectList.size() + " 条符合条件的数据");
                    // Items are replaced only on success, so a failed load keeps the previous
                    // page's items.
                    primary.clear();
                    for (BmobObject gameObject : bmobObjectList) {
                        Primary item = new Primary();
                        item.title = gameObject.getString("title");
                        item.objectId = gameObject.getObjectId();
                        primary.add(item);
                    }
                    // Changes to views go through handler, which was created with the activity on
                    // the main thread.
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
                    Toast.makeText(IntermediateActivity.this, R.string.network_tips, Toast.LENGTH_LONG).show();
                    loading_process.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                    // Retry reloads the same PAGE; the count query reruns only if it has not
                    // succeeded yet.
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
