/*
 * Loads one record, identified by the objectId and table name passed in the launching intent, and
 * shows its title and content with a button that switches between question and answer. onCreate
 * reads the extras, findView binds the views and applies FontTypeface to the two text views, and
 * getProblem fetches the record in the background. On success the views are filled and the toggle
 * is wired to the fetched record; on failure a reload button reruns getProblem.
 */
package com.brivano.thinkinggame;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.BmobException;
import cn.bmob.BmobObject;
import cn.bmob.BmobQuery;
import cn.bmob.GetCallback;

import com.brivano.util.FontTypeface;

/**
 * 功能说明： 题目，答案显示界面；
 */
public class ProblemActivity extends BaseActivity {
    public String objectId;
    public String TABLE_NAME;
    public Handler handler = new Handler();
    public ProgressBar loading_process;
    public LinearLayout layout_problem;
    public TextView problem_title;
    public TextView problem_text;
    public Button btn_answer;
    public Button reload;
    /**
     * True while the question is shown; each press of btn_answer flips it.
     */
    public Boolean flag = true;
    public FontTypeface font;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.problempage);
        // Expects the "objectId" and "TABLE_NAME" extras that PrimaryPageActivity puts into its
        // intent; both are needed before getProblem runs.
        Bundle bundle = getIntent().getExtras();
        objectId = bundle.getString("objectId");
        TABLE_NAME = bundle.getString("TABLE_NAME");
        findView();
        getProblem();
    }

    /**
     * 功能描述：findView初始化对象
     */

    public void findView() {
        font = new FontTypeface(this);
        loading_process = (ProgressBar) findViewById(R.id.loading_process);
        reload = (Button) findViewById(R.id.reload);
        layout_problem = (LinearLayout) findViewById(R.id.layout_problem);
        problem_title = (TextView) findViewById(R.id.problem_title);
        problem_text = (TextView) findViewById(R.id.problem_text);
        btn_answer = (Button) findViewById(R.id.btn_answer);
        font.setFont(problem_title, ProblemActivity.this);
        font.setFont(problem_text, ProblemActivity.this);
    }

	/*
     * 功能描述：获取相应题目,并进行相应BmobQuery
	 */

    public void getProblem() {

        BmobQuery query = new BmobQuery(TABLE_NAME);
        query.whereEqualTo("objectId", objectId);
        // The record is fetched by objectId through getInBackground; the whereEqualTo condition
        // names the same id.
        query.getInBackground(objectId, new GetCallback() {
            @Override
            public void done(BmobObject primary, BmobException e) {
                if (e == null) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            problem_title.setText(primary.getString("title"));
                            problem_text.setText(primary.getString("content"));
                            loading_process.setVisibility(View.GONE);
                            layout_problem.setVisibility(View.VISIBLE);
                            // The listener is set only after a successful load, so the button does
                            // nothing before then. It keeps the fetched record, so switching views
                            // never queries again.
                            btn_answer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The first press shows the "answer" field and the back
                                    // background; the next press restores title, content and the
                                    // answer background.
                                    if (flag) {
                                        problem_title.setText(R.string.answer);
                                        problem_text.setText(primary
                                                .getString("answer"));
                                        btn_answer.setBackgroundResource(R.drawable.btn_back);
                                        flag = !flag;
                                    } else {
                                        problem_title.setText(primary
                                                .getString("title"));
                                        problem_text.setText(primary
                                                .getString("content"));
                                        btn_answer.setBackgroundResource(R.drawable.btn_answer);
                                        flag = !flag;
                                    }
                                }
                            });

                        }
                    });

                } else {
                    Toast.makeText(ProblemActivity.this, R.string.network_tips, Toast.LENGTH_LONG).show();
                    loading_process.setVisibility(View.GONE);
                    reload.setVisibility(View.VISIBLE);
                    // The retry hides the button and shows the spinner before querying again,
                    // mirroring the state on first load.
                    reload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loading_process.setVisibility(View.VISIBLE);
                            reload.setVisibility(View.GONE);
                            getProblem();
                        }
                    });
                }
            }

        });

    }

}
