/*
 * Shows a paged list of tickets for one ticketType, taken from the fragment arguments. It requests
 * pages of 10 from EnterTicketPresenter on refresh and again on every resume; showTicket replaces
 * the list when page is 1 and appends otherwise. Each row shows name, invite count (hidden when
 * zero), order number, valid days, order time and a status label; tapping a status-0 row opens a
 * QR code dialog for its order id. Numeric row fields are read as Double and cast to int.
 */
package com.evvatra.yjqc.ui.enterticket;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.enterticket.contract.EnterTicketContract;
import com.evvatra.yjqc.ui.enterticket.presenter.EnterTicketPresenter;
import com.evvatra.yjqc.utils.DialogUtils;
import com.evvatra.yjqc.utils.EmptyViewUtils;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshLayout;
import com.zenredor.commonlibrary.widget.refreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TicketListFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener, EnterTicketContract.View {

    /**
     * Holds the view binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder3;
    @BindView(R.id.rv)
    RecyclerView mRecycleview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private int page = 1;
    BaseQuickAdapter adapter;
    private List<Map<String, Object>> records;

    /**
     * This is set by newInstance and also stored in the arguments Bundle, so a fragment
     * recreated from saved state reads it back in onCreateView.
     */
    int ticketType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_list;
    }

    @Override
    protected void initView(View view) {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                super.onRefresh(layout);
                // Resetting to 1 makes showTicket replace the list instead of appending.
                page = 1;
                ((EnterTicketContract.Presenter) initPresenter()).loadTickets(ticketType, page, 10);
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Advanced before the request so showTicket knows which page the response belongs
                // to.
                page++;
                ((EnterTicketContract.Presenter) initPresenter()).loadTickets(ticketType, page, 10);
            }
        });

        // Starts empty and is replaced by the first page's list in showTicket.
        records = new ArrayList<>();
        mRecycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleview.setHasFixedSize(true);
        SimpleLoadMoreView simpleLoadMoreView = new SimpleLoadMoreView();
        adapter = new BaseQuickAdapter<Map<String, Object>, BaseViewHolder>(R.layout.item_enter_ticket, records) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, Object> item) {

                // The + "" turns a missing "name" entry into the text "null".
                helper.setText(R.id.tv_shop_name, item.get("name") + "");
                // Numbers must arrive as Double; the int cast truncates, so 0.0 hides the count
                // and 3.0 shows 3.
                if ((int) ((Double) item.get("peopleNumber")).doubleValue() == 0) {
                    helper.getView(R.id.tv_person_num).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.tv_person_num, "邀请人数:" + (int) ((Double) item.get("peopleNumber")).doubleValue());
                    // Visibility is set in both branches because a reused row view keeps its
                    // previous state.
                    helper.getView(R.id.tv_person_num).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tv_order_no, "订单号:" + item.get("orderNumber"));
                helper.setText(R.id.tv_end_time, "有效期:" + (int) ((Double) item.get("effectiveDays")).doubleValue() + "天");
                helper.setText(R.id.tv_order_time, "订单时间:" + item.get("orderTime"));
                // Default label; a status other than 0, 1 or 2 keeps it and leaves the drawable as
                // the reused view had it.
                helper.setText(R.id.tv_use_stute, "验证码");

                ImageView imageView = helper.getView(R.id.iv_corver);
                TextView iv_use_state = helper.getView(R.id.tv_use_stute);

                Drawable nav_up = getResources().getDrawable(R.mipmap.right);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // before use.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                int status = (int) ((Double) item.get("status")).doubleValue();
                // Only status 0 shows the right arrow; statuses 1 and 2 clear it and show their
                // own labels.
                if (status == 0) {
                    iv_use_state.setCompoundDrawables(null, null, nav_up, null);
                    helper.setText(R.id.tv_use_stute, "验证码");
                } else if (status == 1) {
                    iv_use_state.setCompoundDrawables(null, null, null, null);
                    helper.setText(R.id.tv_use_stute, "已使用");
                } else if (status == 2) {
                    iv_use_state.setCompoundDrawables(null, null, null, null);
                    helper.setText(R.id.tv_use_stute, "已过期");
                }

                ImageLoadUtils.loadImage("" + item.get("coverUrl"), imageView, R.drawable.ticket);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only status-0 rows react. The id is turned into text and parsed as a long, so it
                // must arrive as a whole number such as 12.
                int status = (int) ((Double) records.get(position).get("status")).doubleValue();
                if (status == 0) {
                    long orderId = Long.valueOf(records.get(position).get("id") + "");
                    DialogUtils.showQrCodeDialog(getActivity(),orderId+"");
                }
            }
        });
        adapter.setLoadMoreView(simpleLoadMoreView);
        adapter.setOnLoadMoreListener(this, mRecycleview);
        mRecycleview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The first page is expected to come through the onRefresh listener set in initView.
        refreshLayout.startRefresh();
    }

    @Override
    public void onResume() {
        // Requests the current value of page; when page is 1 the response replaces the list.
        super.onResume();
        ((EnterTicketContract.Presenter) initPresenter()).loadTickets(ticketType, page, 10);
    }


    @Override
    public void onLoadMoreRequested() {

    }

    @NonNull
    public EnterTicketContract.Presenter newPresenter() {
        return new EnterTicketPresenter();
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showTicket(Map<String, Object> result) {
        // Ends the refresh, the layout's load-more and the adapter footer before parsing the
        // result.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore();
        adapter.loadMoreComplete();
        Map<String, Object> data = (Map<String, Object>) result.get("data");
        List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("records");
        // Any non-null list passes, including an empty one, so an empty first page clears the list
        // and lets the empty view show.
        if (list != null && list.size() >= 0) {
            if (page == 1) {
                records = list;
                adapter.setNewData(records);
                adapter.notifyDataSetChanged();
            } else {
                records.addAll(list);
                adapter.notifyDataSetChanged();
            }
            // A page of fewer than 10 rows, such as 4, ends paging; a full page of 10 leaves it
            // open.
            if (list.size() < 10) {
                adapter.loadMoreEnd();
            }
        } else {
            adapter.loadMoreEnd();
        }
        adapter.setEmptyView(EmptyViewUtils.showEmptyView(getActivity(), 3));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reads the type back from the arguments, falling back to the field's current value
            // when the key is absent.
            ticketType = getArguments().getInt("ticketType", ticketType);
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder3= ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder3.unbind();
    }

    @Override
    public void showMessage() {
        // Marks the refresh as failed; the list and page stay as they were.
        refreshLayout.finishRefresh(false);
    }


    //新建实例
    public static TicketListFragment newInstance(int ticketType) {
        // ticketType travels in the field and in the arguments Bundle.
        Bundle args = new Bundle();
        args.putInt("ticketType", ticketType);
        TicketListFragment fragment = new TicketListFragment();
        fragment.setArguments(args);
        fragment.ticketType = ticketType;
        return fragment;
    }

}
