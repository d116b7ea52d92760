/*
 * Shows one order passed in through the intent: initWidget builds two vertical lists, one of goods
 * rows and one of key/value detail rows, and initData reads the order, turns it into maps in
 * goodsList and infoList, then refreshes both adapters. The order type picks the layout: type 2
 * and types 0 and 3 each give a single goods row, any other type gives one row per item. A
 * show-more link appears for more than three items and, when tapped, expands the goods adapter.
 * initData relies on the widgets and adapters created in initWidget.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.OrderDetailAdapter;
import com.evvatra.yjqc.jc.adapter.OrderDetailGoodAdapter;
import com.evvatra.yjqc.model.OrderBean;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener {
    private TextView tvShopName, tvShowMore, tvRemark;
    private RecyclerView recycler, recyclerGood;
    private OrderDetailAdapter adapter;
    private OrderDetailGoodAdapter goodAdapter;
    /**
     * Backing lists for the two adapters; initData appends maps to them and then calls
     * notifyDataSetChanged on the adapter each was given to.
     */
    private List<Map<String, Object>> infoList, goodsList;
    /**
     * Order read from the intent extra "data" in initData.
     */
    private OrderBean.Data.Records order;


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
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("订单详情");
        tvShopName = (TextView)findView(R.id.tv_shop_name);
        recycler = (RecyclerView)findView(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        infoList = new ArrayList<>();
        adapter = new OrderDetailAdapter();
        adapter.setData(infoList);
        recycler.setAdapter(adapter);

        recyclerGood = (RecyclerView)findView(R.id.recycler_good);
        recyclerGood.setLayoutManager(new LinearLayoutManager(this));
        goodsList = new ArrayList<>();
        goodAdapter = new OrderDetailGoodAdapter();
        goodAdapter.setData(goodsList);
        recyclerGood.setAdapter(goodAdapter);
        tvShowMore = (TextView)findView(R.id.tv_show_more);
        tvRemark = (TextView)findView(R.id.tv_remark);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.ll_shop).setOnClickListener(this);
        tvShowMore.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Precondition: the launching intent carries an OrderBean.Data.Records under "data";
        // without it order is null and the next line throws NullPointerException.
        order = (OrderBean.Data.Records)getIntent().getSerializableExtra("data");
        // A null store name is replaced by a fixed placeholder label.
        tvShopName.setText(order.getStoreName() == null?"示例门店":order.getStoreName());
        int type = order.getType();
        goodAdapter.setOrderType(type);
        List<OrderBean.Data.Records.GoodsList> goods = order.getGoodsList();
        String totalPrice = order.getTotalPrice();
        String gmtAppointment = order.getGmtAppointment();

        // Type 2: one row with number 1 and the order's total price; name, cover and a tag of the
        // appointment date plus session label come from the first item only. With no goods the row
        // is still added, holding just number and price.
        if(type == 2){
            Map<String, Object> map = new HashMap<>();
            map.put("number",1);
            map.put("price",totalPrice);
            if(goods != null && goods.size() > 0) {
                int choose = Integer.valueOf(goods.get(0).getField()); //0代表上午场，1代表下午场，2代表午夜场
                String chooseStr = "";
                // Any value outside 0 to 2 leaves chooseStr empty, so the tag ends with the date
                // followed by a space.
                if(choose == 0)
                    chooseStr = "上午场";
                else if(choose == 1)
                    chooseStr = "下午场";
                else if(choose == 2)
                    chooseStr = "午夜场";
                map.put("tag","已预约"+ gmtAppointment + " " + chooseStr);
                map.put("name",goods.get(0).getName());
                map.put("coverUrl",goods.get(0).getCoverUrl());
            }
            goodsList.add(map);
            goodAdapter.notifyDataSetChanged();
        }else if(type == 0 || type == 3){
            Map<String, Object> map = new HashMap<>();
            map.put("number",1);
            map.put("tag","总价:￥" + totalPrice);
            if(goods != null && goods.size() > 0) {
                map.put("name",goods.get(0).getName());
                map.put("coverUrl",goods.get(0).getCoverUrl());
            }
            goodsList.add(map);
            goodAdapter.notifyDataSetChanged();
        }else {
            if (goods != null && goods.size() > 0) {
                for (int i = 0; i < goods.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("name", goods.get(i).getName());
                    map.put("price", goods.get(i).getPrice());
                    map.put("number", goods.get(i).getNumber());
                    map.put("coverUrl",goods.get(i).getCoverUrl());
                    goodsList.add(map);
                }
                // Example: five items give five rows and show the link; three items give three
                // rows and hide it.
                tvShowMore.setVisibility(goodsList.size() > 3 ? View.VISIBLE : View.GONE);
                goodAdapter.notifyDataSetChanged();
            }
        }
        // Detail rows are appended in display order: ticket info for types 0 and 3, address and
        // seat for types 1 and 2, then order time and number, and for type 2 the appointment time
        // last.
        if(type == 0 || type == 3){
            if(goods != null && goods.size() > 0){ //说明有门票
                // Same first item as goods.get(0) above; the store-names row needs a non-null
                // value and the people row a count above zero.
                OrderBean.Data.Records.GoodsList rrds = order.getGoodsList().get(0);
                Map<String, Object> m = new HashMap<>();
                m.put("key","门票详情");
                m.put("value",rrds.getSummary());
                infoList.add(m);
                if(rrds.getStoreNames() != null) {
                    Map<String, Object> stores = new HashMap<>();
                    stores.put("key", "可使用门店");
                    stores.put("value", rrds.getStoreNames());
                    infoList.add(stores);
                }
                if(rrds.getSeveralPeople() > 0){
                    Map<String, Object> p = new HashMap<>();
                    p.put("key","人数");
                    p.put("value",rrds.getSeveralPeople() + "人");
                    infoList.add(p);
                }
            }
        }

        if(type == 2 || type == 1){//预约 和 点餐
            if(order.getStoreAddress() != null) {
                Map<String, Object> address = new HashMap<>();
                // The address label differs between type 2 and type 1.
                address.put("key", type == 2?"地址":"取餐地址");
                address.put("value", order.getStoreAddress());
                infoList.add(address);
            }

            if(order.getSeatNumber() != null){
                Map<String, Object> seatNumber = new HashMap<>();
                seatNumber.put("key","座位号");
                seatNumber.put("value",order.getSeatNumber());
                infoList.add(seatNumber);
            }
        }

        Map<String, Object> time = new HashMap<>();
        time.put("key","订单时间");
        time.put("value",order.getGmtCreate());
        Map<String, Object> number = new HashMap<>();
        number.put("key","订单号");
        number.put("value",order.getOrderNumber());

        infoList.add(time);
        infoList.add(number);

        if(type == 2){
            Map<String, Object> appointTime = new HashMap<>();
            appointTime.put("key","预约时间");
            appointTime.put("value",order.getGmtAppointment());
            infoList.add(appointTime);
        }
        // A single refresh after every detail row has been appended.
        adapter.notifyDataSetChanged();

        // With no remark the view keeps the visibility the layout gives it.
        if(order.getRemark() != null){
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText("备注： " + order.getRemark());
        }

    }

    /**
     * Both callbacks are empty; the screen takes all of its content from the intent in initData.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The link hides itself and the adapter is switched to expanded mode before
            // refreshing, so the full goods list is shown.
            case R.id.tv_show_more:
                tvShowMore.setVisibility(View.GONE);
                goodAdapter.setExpanded(true);
                goodAdapter.notifyDataSetChanged();
                break;
        }
    }


}
