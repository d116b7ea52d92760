/*
 * Ticket screen with two tabs, each a TicketListFragment for ticket type 0 or 1; the
 * SegmentTabLayout swaps the chosen fragment into the frame with id fl. The title text is set in
 * initView, and the back icon closes the activity.
 */
package com.evvatra.yjqc.ui.enterticket;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;

import java.util.ArrayList;

public class EnterTicketActivity extends BaseActivity {

    @BindView(R.id.sl_list)
    SegmentTabLayout tlOrderList;
    @BindView(R.id.fl)
    FrameLayout frameLayout;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Filled in initView and handed with the container id fl to setTabData, which shows one
     * fragment per tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with fragments by index: the first title shows newInstance(0), the second
     * newInstance(1).
     */
    private final String[] tabTitles = {"未使用", "已失效"};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_ticket;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的门票");
        //未使用门票Fragment
        fragments.add(TicketListFragment .newInstance(0));
        //已失效门票Fragment
        fragments.add(TicketListFragment .newInstance(1));

        //加载tabLayout
        tlOrderList.setTabData(tabTitles, this, R.id.fl, fragments);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the annotated fields and the iv_back click handler to this activity's content
        // view.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }
}
