/*
 * Shows a horizontal strip of flash-sale time slots and, below it, the goods for the selected
 * slot. initData injects the presenter, selects the slot whose hour range holds the current hour
 * in China, and starts a refresh. Each refresh clears canSelect and asks the presenter for goods
 * of selectedTime. showLoading sets canSelect back and ends the refresh, and showData replaces the
 * goods list. onResume requests role data, which showData2 turns into a role id in UserPrefs; a
 * tap on a good reads that id to decide between a toast, the membership screen or the detail
 * screen.
 */
package com.evvatra.yjqc.ui.seckill;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.SeckillGoodAdapter;
import com.evvatra.yjqc.jc.adapter.SeckillTimeAdapter;
import com.evvatra.yjqc.jc.di.seckill.DaggerSeckillComponent;
import com.evvatra.yjqc.jc.di.seckill.SeckillModule;
import com.evvatra.yjqc.jc.detail.DetailPresenter;
import com.evvatra.yjqc.jc.mvp.seckill.DetailView;
import com.evvatra.yjqc.ui.publish.AuthVipActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.EmptyRecyclerView;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SeckillActivity extends BaseCommonActivity<Map<String, Object>, DetailPresenter>
        implements View.OnClickListener, DetailView<Map<String, Object>> {

    private RecyclerView timeRecycler;
    private EmptyRecyclerView goodRecycler;

    private TextView emptyView;

    private RefreshLayout refresher;

    /**
     * Backing list handed to goodAdapter once in initWidget; showData clears and refills this same
     * instance, so the adapter sees every update after notifyDataSetChanged.
     */
    private List<Map<String, Object>> goods;
    private SeckillTimeAdapter timeAdapter;
    private SeckillGoodAdapter goodAdapter;
    private LinearLayoutManager timeLayoutManager;

    private int currentHour;
    /**
     * Time string of the selected slot; the refresh listener passes it to loadSeckillGoods, so it
     * must be set before any startRefresh call.
     */
    private String selectedTime;

    /**
     * False from the moment onRefresh starts a load until showLoading runs; slot taps are ignored
     * while it is false, so only one slot's goods are requested at a time.
     */
    private boolean canSelect;
    /**
     * Set together with pendingPosition by scrollToItem when the tapped slot lies past the last
     * visible item.
     */
    private boolean pendingScroll;
    private int pendingPosition;

    @Override
    protected boolean isStatusBarColorEnabled() {
        return true;
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("限时秒杀");

        timeRecycler = (RecyclerView) findView(R.id.recycler_time);
        timeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        timeRecycler.setLayoutManager(timeLayoutManager);
        timeAdapter = new SeckillTimeAdapter();
        timeRecycler.setAdapter(timeAdapter);
        // Taps on the already selected slot, or during a refresh, return early and change nothing.
        timeAdapter.setOnItemClickListener(new SeckillTimeAdapter.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(int position, boolean canClick) {
                if (position == timeAdapter.getSelectedPosition() || !canSelect) {
                    return;
                }
                timeAdapter.setSelectedPosition(position);
                timeAdapter.notifyDataSetChanged();
                scrollToItem(position);
                // selectedTime must be set before startRefresh, because the refresh listener
                // passes it to loadSeckillGoods.
                selectedTime = timeAdapter.getTimes()[position];
                refresher.startRefresh();
                // The adapter's started flag is later forwarded to the detail screen as the
                // isSeckill extra, which controls whether buying is allowed there.
                goodAdapter.setSeckillStarted(canClick);
            }
        });
        goodRecycler = (EmptyRecyclerView) findView(R.id.recycler_good);
        goodRecycler.setLayoutManager(new LinearLayoutManager(this));
        goods = new ArrayList<>();
        goodAdapter = new SeckillGoodAdapter();
        goodAdapter.setData(goods);
        goodRecycler.setAdapter(goodAdapter);
        goodAdapter.setOnItemClickListener(new SeckillGoodAdapter.SeckillClickListener() {
            @Override
            public void onItemClick(int position) {
                String roleId = UserPrefs.getInstance().getRoleId();
                // These three values are unboxed straight from the good's map, so each good must
                // carry all of them as Booleans; a missing key throws on unboxing.
                boolean generaluser = (boolean) goods.get(position).get("generaluser");
                boolean studentMember = (boolean) goods.get(position).get("studentMember");
                boolean promotionPartner = (boolean) goods.get(position).get("promotionPartner");
                // Role "0" or "1" without permission is sent to AuthVipActivity after the toast;
                // role "2" without permission only gets the toast; every other case opens the
                // detail screen.
                if (roleId.equals("0") && !generaluser) {
                    ToastUtils.showShortToast("普通会员暂不可参与秒杀");
                    startActivity(new Intent(SeckillActivity.this, AuthVipActivity.class));
                } else if (roleId.equals("1") && !studentMember) {
                    ToastUtils.showShortToast("学生会员暂不可参与秒杀");
                    startActivity(new Intent(SeckillActivity.this, AuthVipActivity.class));
                } else if (roleId.equals("2") && !promotionPartner) {
                    ToastUtils.showShortToast("推广合伙人暂不可参与秒杀");
                } else {
                    // The id goes through its string form, so that form must be a plain integer
                    // such as "12"; a form like "12.0" makes Long.valueOf throw
                    // NumberFormatException.
                    long goodId = Long.valueOf("" + goods.get(position).get("id"));
                    startActivity(new Intent(SeckillActivity.this, SeckillDetailActivity.class)
                            .putExtra("id", goodId)
                            .putExtra("isSeckill", goodAdapter.isSeckillStarted()));
                }
            }
        });
        findView(R.id.iv_back).setOnClickListener(this);
        refresher = (RefreshLayout) findView(R.id.refresher);
        refresher.setOnRefreshListener(new RefreshListener());
        refresher.setEnableLoadmore(false);
        emptyView = (TextView) findView(R.id.tv_empty);
        goodRecycler.setEmptyView(emptyView);
        // The list starts empty, so the refresh layout first targets the empty view; showData
        // switches the target once goods arrive.
        refresher.setTargetView(emptyView);
    }
    /**
     * Last role and status read by showData2.
     */
    int role=0;
        int status=0;

    @Override
    protected void initData() {
        DaggerSeckillComponent.builder()
                .seckillModule(new SeckillModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);

        // Picks slot i when times[i] <= hour < times[i+1]; with slots "10", "14", "20", hour 15
        // selects "14", while hour 8 or 22 matches nothing and falls through to the last index,
        // selecting "20". Slot strings must parse as integers.
        currentHour = DateUtils.getCurrentHourInChina();
        for (int i = 0; i < timeAdapter.getTimes().length; i++) {
            // Only the final iteration reaches this branch, so the missing break does not matter.
            if (i == timeAdapter.getTimes().length - 1) {
                timeAdapter.setSelectedPosition(i);
                timeRecycler.scrollToPosition(i);
                selectedTime = timeAdapter.getTimes()[i];
                refresher.startRefresh();
            } else if (Integer.valueOf(timeAdapter.getTimes()[i]) <= currentHour &&
                    currentHour < Integer.valueOf(timeAdapter.getTimes()[i + 1])) {
                timeAdapter.setSelectedPosition(i);
                timeRecycler.scrollToPosition(i);
                selectedTime = timeAdapter.getTimes()[i];
                refresher.startRefresh();
                break;
            }
        }
        // The initial slot is always treated as started, whichever slot the loop picked.
        this.goodAdapter.setSeckillStarted(true);
    }

    @Override
    public void showLoading() {
        // Reopens slot selection and pull-to-refresh and closes the refresh indicator started in
        // onRefresh.
        canSelect = true;
        refresher.setEnableRefresh(true);
        refresher.finishRefreshing();
    }

    @Override
    public void showData(Map<String, Object> object) {
        // Numeric fields in the reply map are read as Double, so code must be a Double; an absent
        // code throws on unboxing.
        double code = (double) object.get("code");
        String msg = object.get("msg") + "";
        if (code == 200) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) object.get("data");
            goods.clear();
            if (list != null && list.size() > 0) {
                goods.addAll(list);
            }
            goodAdapter.notifyDataSetChanged();
            // Pull-to-refresh is bound to whichever view is showing, so the gesture still works on
            // the empty view when the slot has no goods.
            refresher.setTargetView(goods.isEmpty() ? emptyView : goodRecycler);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showData2(Map<String, Object> object) {
        Map<String, Object> data = (Map<String, Object>) object.get("data");
        // Role 0 stores "0"; role 1 stores "1" only with status 2, else "0"; role 2 stores "2"
        // with status 2, else "1"; any other role leaves the stored id unchanged.
        role = (int) (double) data.get("role");
        status = (int) (double) data.get("status");
        if (role == 0) {
            UserPrefs.getInstance().setRoleId("0");
        }
        if (role == 1) {
            if (status==2){
                UserPrefs.getInstance().setRoleId("1");
            }else {
                UserPrefs.getInstance().setRoleId("0");
            }
        }
        if (role == 2) {
            if (status==2){
                UserPrefs.getInstance().setRoleId("2");
            }else {
                UserPrefs.getInstance().setRoleId("1");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * RecyclerView滚动到指定位置，如果是靠前位置就定位到开头，如果位于可见区域内就滚动使该item靠左，否则定位至该位置并记录下来
     *
     * @param position 目标点
     */
    private void scrollToItem(int position) {
        // Slots at or before the first visible one are scrolled to with scrollToPosition. A
        // visible slot is scrolled left by its child's left offset: with first visible 2 and
        // position 4, child 2 at left 300px gives scrollBy(300, 0), aligning it to the start. A
        // slot beyond the visible range is scrolled into view and recorded as pending.
        int firstPosition = timeLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = timeLayoutManager.findLastVisibleItemPosition();
        LogUtils.print(firstPosition + "");
        LogUtils.print(lastPosition + "");
        if (position <= firstPosition) {
            timeRecycler.scrollToPosition(position);
        } else if (position <= lastPosition) {
            int top = timeRecycler.getChildAt(position - firstPosition).getLeft();
            timeRecycler.scrollBy(top, 0);
        } else {
            timeRecycler.scrollToPosition(position);
            pendingScroll = true;
            pendingPosition = position;
        }
    }

    /**
     * 下拉刷新监听器
     */
    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Blocks slot taps until showLoading, and destroy is called on the presenter before
            // each new load of selectedTime.
            canSelect = false;
            presenter.destroy();
            presenter.loadSeckillGoods(selectedTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so role data is requested again each time the screen comes back,
        // for example after returning from AuthVipActivity.
        presenter.listRoles();
    }
}
