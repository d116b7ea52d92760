/*
 * Lists the sign-in records that ClockInActivity passes under the "datas" extra, in a vertical
 * RecyclerView. The ButterKnife binding made in onCreate fills the view fields and routes the back
 * arrow to onViewClicked, which closes the page.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;
import com.evvatra.yjqc.jc.adapter.ClockInRecordAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * description ：签到记录
 */
public class ClockRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    ArrayList<Map<String, Object>> records;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_record;
    }

    @Override
    protected void initView() {
        tvTitle.setText("签到记录");
        records = new ArrayList<>();
        // The extra replaces the list created above; if no extra was put, the result is null and
        // that null goes to the adapter.
        records = (ArrayList<Map<String, Object>>) getIntent().getSerializableExtra("datas");

        rv.setLayoutManager(new LinearLayoutManager(this));
        ClockInRecordAdapter adapter = new ClockInRecordAdapter();

        adapter.setData(records);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity's views after the
        // superclass has done its own setup.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
