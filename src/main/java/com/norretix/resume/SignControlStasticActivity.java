/*
 * Shows sign-in statistics for a set of organisations in three tabs (previous week, month and
 * total), each with its own cached list. onCreate reads the organisation ids from the intent,
 * shows a progress dialog and submits the first load to a fixed thread pool. Tab clicks are handed
 * to separate listener objects. loadTab fetches a tab only while that tab's list is empty.
 * highlightTab and updateEmptyView keep the tab strip and the no-data panel in step with the
 * selected tab.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adapter.SignStatListAdapter;
import app.api.SignInApi;
import utility.DialogUtils;

public class SignControlStasticActivity extends BaseActivity {

    SignStatListAdapter statAdapter;
    private TextView sumText, monthText, preWeekText;
    LinearLayout progressLayout;
    ProgressDialog progressDialog;
    /**
     * An empty cache counts as not loaded, so a tab whose fetch returned no rows is fetched again
     * on each loadTab call.
     */
    List sumList = new ArrayList();
    List preWeekList = new ArrayList();
    List monthList = new ArrayList();
    // 0: prew, 1: month,2: sum
    int selectedTab = 0;
    ExecutorService executor;
    private static int threadPoolSize = 10;
    private Button returnButton;
    ListView listView;
    private FrameLayout noDataView;
    private View progressView;
    private String orgIds = "";
    Handler handler;

    private void initViews() {
        this.listView = (ListView) findViewById(R.id.lvSignConStaList);
        this.progressLayout = (LinearLayout) findViewById(R.id.llSignConStaProgress);
        this.progressView = LayoutInflater.from(this).inflate(
                R.layout.common_progress, null);
        this.progressLayout.addView(this.progressView);
        this.returnButton = (Button) findViewById(R.id.btnSignConStaReturn);
        this.noDataView = (FrameLayout) findViewById(R.id.frmSignConStaNoData);
        this.preWeekText = (TextView) findViewById(R.id.tvSignConStaPreWeek);
        this.monthText = (TextView) findViewById(R.id.tvSignConStaMonth);
        this.sumText = (TextView) findViewById(R.id.tvSignConStaSum);
        this.executor = Executors.newFixedThreadPool(threadPoolSize);

    }

    /**
     * The period code sent to the server is the tab index plus one: tab 0 sends "1" and tab 2
     * sends "3". Any other index fetches nothing. The API call runs on the calling thread.
     */
    void loadTab(int tag) {
        switch (tag) {
            case 0:
                if (this.preWeekList.size() == 0)

                    this.preWeekList = SignInApi.getSignTaskStats(
                            String.valueOf(tag + 1), this.orgIds);

                break;
            case 1:
                if (this.monthList.size() == 0)

                    this.monthList = SignInApi.getSignTaskStats(
                            String.valueOf(tag + 1), this.orgIds);

                break;
            case 2:
                if (this.sumList.size() == 0)

                    this.sumList = SignInApi.getSignTaskStats(
                            String.valueOf(tag + 1), this.orgIds);

                break;
        }
    }

    /**
     * Reads size() directly, so the list must not be null.
     */
    void updateEmptyView(List items) {
        if (items.size() == 0)
            this.noDataView.setVisibility(View.VISIBLE);
        else
            this.noDataView.setVisibility(View.GONE);
    }

    private void startLoading() {

        this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
                "正在加载签到数据...");
        // The handler is assigned before the runnable is submitted, so the field is already set
        // when the worker starts.
        this.handler = new SignControlStatHandler(this);
        this.executor.submit(new SignControlStatLoadRunnable(this));
    }

    private void highlightTab(int tabIndex) {
        // All three labels are reset first, so only the chosen tab keeps the rounded background.
        // An index outside 0 to 2 leaves all three plain.
        this.preWeekText.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.monthText.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        this.sumText.setBackgroundColor(getResources().getColor(
                R.color.transparent));

        switch (tabIndex) {
            case 0:
                this.preWeekText
                        .setBackgroundResource(R.drawable.corners_round);
                break;
            case 1:
                this.monthText.setBackgroundResource(R.drawable.corners_round);
                break;
            case 2:
                this.sumText.setBackgroundResource(R.drawable.corners_round);
                break;
        }
    }

    final void loadCurrentTab() {
        // The list and the no-data panel are hidden and the progress layout is shown before the
        // load task starts, so rows from the previous tab are not visible during the fetch.
        this.noDataView.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.VISIBLE);

        highlightTab(this.selectedTab);
        new SignControlStatLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_control_stastic);
        initViews();
        // Read before startLoading submits the first load; until then orgIds holds the empty
        // string.
        this.orgIds = this.getIntent().getStringExtra("orgIDs");
        startLoading();

        this.returnButton.setOnClickListener(new SignControlStatBackListener(
                this));
        preWeekText.setOnClickListener(new SignControlStatFirstTabListener(
                this));
        monthText.setOnClickListener(new SignControlStatSecondTabListener(this));
        sumText.setOnClickListener(new SignControlStatThirdTabListener(this));

    }

    @Override
    protected void onDestroy() {
        // shutdown refuses new tasks but does not interrupt a load already running.
        executor.shutdown();
        super.onDestroy();
    }
}
