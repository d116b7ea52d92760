/*
 * Shows a room's detail and collects a time slot before booking. initWidget builds a spec list
 * whose footer holds either a single toggle or a three-cell slot grid, and initData picks which
 * one by room type and asks the presenter for the room. bindGoodDetail fills the views and enables
 * slots from the response. Confirming checks the spec and the slot, then requests the appointment
 * detail; showDetail forwards that response with the room id, type and store id to
 * HotelCreateOrderActivity, which reads the same extra keys.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.AppointTimeAdapter;
import com.evvatra.yjqc.jc.adapter.GoodSpecAdapter;
import com.evvatra.yjqc.jc.b.favorite.FavoritePresenter;
import com.evvatra.yjqc.jc.b.favorite.FavoriteView;
import com.evvatra.yjqc.jc.malldetail.DaggerMallGoodDetailComponent;
import com.evvatra.yjqc.jc.malldetail.MallGoodDetailModule;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallGoodDetailActivity extends BaseCommonActivity implements View.OnClickListener, FavoriteView {

    private ImageView banner;
    private ImageView locationIcon;
    private TextView addressText;
    private TextView infoText;
    private RecyclerView skuRecycler;
    private GoodSpecAdapter specAdapter;
    private List<Map<String, Object>> specList;

    private View footerView;
    private RelativeLayout selectTimeLayout;
    private TextView selectButton;
    private ImageView selectIcon;
    private RecyclerView timeRecycler;
    private List<Map<String, Object>> timeList;
    private AppointTimeAdapter timeAdapter;

    private long id;
    private long storeId;
    private String roomType;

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
    protected int getLayoutId(){
                       return R.layout.activity_good_detail;
        
    }

    @Override
    protected void initWidget() {

        ((TextView) findView(R.id.tv_title)).setText("主题包房");

        banner = (ImageView) findView(R.id.banner_img);
        locationIcon = (ImageView) findView(R.id.iv_location);
        addressText = (TextView) findView(R.id.tv_address);
        infoText = (TextView) findView(R.id.tv_info);

        skuRecycler = (RecyclerView) findView(R.id.recycler_sku);
        skuRecycler.setLayoutManager(new LinearLayoutManager(this));
        specList = new ArrayList<>();
        specAdapter = new GoodSpecAdapter();
        specAdapter.setData(specList);

        // 底部预约时间选择
        footerView = getLayoutInflater().inflate(R.layout.footer_appoint_time, null);
        selectTimeLayout = (RelativeLayout) footerView.findViewById(R.id.rl_select_time);
        selectButton = (TextView) footerView.findViewById(R.id.tv_select);
        selectButton.setOnClickListener(this);
        selectIcon = (ImageView) footerView.findViewById(R.id.iv_select);
        timeRecycler = (RecyclerView) footerView.findViewById(R.id.recycler_time);
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        timeList = new ArrayList<>();
        // Three empty maps make the grid show three cells; which of them are usable is set later
        // from the am, pm and ws flags.
        for (int i = 0; i < 3; i ++) {
            timeList.add(new HashMap<String, Object>());
        }
        timeAdapter = new AppointTimeAdapter();
        timeAdapter.setData(timeList);
        // The selection lives in the adapter; a position below 0 means nothing is chosen, which
        // the confirm check rejects.
        timeAdapter.setOnItemClickListener(new AppointTimeAdapter.OnTimeSlotClickListener() {
            @Override
            public void onTimeSlotClick(int index) {
                timeAdapter.setSelectedPosition(index);
                timeAdapter.notifyDataSetChanged();
            }
        });
        timeRecycler.setAdapter(timeAdapter);
        // The footer is added before the adapter is attached, so the time picker follows the spec
        // rows.
        specAdapter.addFooterView(footerView);
        skuRecycler.setAdapter(specAdapter);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // 注入
        DaggerMallGoodDetailComponent.builder().mallGoodDetailModule(new MallGoodDetailModule(this)).appComponent(App.getMainComponent()).build().inject(this);

        // roomType must be present, because equals is called on it here and again on confirm.
        id = getIntent().getLongExtra("id", 0);
        roomType = getIntent().getStringExtra("roomType");

        // Types 6, 7, 9 and 10 use the single toggle and hide the slot grid; every other type uses
        // the grid.
        if(roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10")) {
            selectTimeLayout.setVisibility(View.VISIBLE);
            timeRecycler.setVisibility(View.GONE);
        } else {
            selectTimeLayout.setVisibility(View.GONE);
            timeRecycler.setVisibility(View.VISIBLE);
        }

        ((FavoritePresenter) presenter).loadRoomDetail(id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object result) {
        bindGoodDetail((Map<String, Object>) result);
    }

    public void bindGoodDetail(Map<String, Object> data) {
        // code is cast to double, so the map must hold it as a Double. 401 shows the message and
        // opens the login screen.
        double code = (double) data.get("code");
        String msg = data.get("msg") + "";
        if (code == 200) {
            Map<String, Object> info = (Map<String, Object>) data.get("data");
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), banner, info.get("bigImgUrl") + "", GlideOptions.builder().placeholder(R.drawable.place).build());

            // Kept so that showDetail can pass it to the order screen.
            storeId = Long.valueOf(info.get("storeId") + "");
            infoText.setText("¥" + info.get("price"));
            addressText.setText(info.get("address") + "");
            ((TextView) findView(R.id.tv_title)).setText(info.get("name") + "");

            // The response yields one spec row, built from the room model; notifying redraws the
            // list with that row above the footer.
            String model = info.get("model") + "";
            Map<String, Object> spec = new HashMap<>();
            spec.put("model", model);
            spec.put("name", "房间规格");
            specList.add(spec);
            specAdapter.notifyDataSetChanged();

            // am enables the morning cell, pm the afternoon cell and ws the evening cell.
            boolean am = (boolean) info.get("am");
            boolean ws = (boolean) info.get("ws");
            boolean pm = (boolean) info.get("pm");
            timeAdapter.setMorningEnabled(am);
            timeAdapter.setAfternoonEnabled(pm);
            timeAdapter.setEveningEnabled(ws);
            timeAdapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Toggle state for the single-option layout, flipped by tv_select and checked on confirm.
     */
    private boolean selected;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                // sku校验
                boolean skuValid = true;

                // Passes only when every spec map has a skuIndex key, and this activity never puts
                // that key itself. An empty list passes.
                for (int i = 0; i < specList.size(); i ++) {
                    if (!specList.get(i).containsKey("skuIndex")) {
                        skuValid = false;
                        break;
                    }
                }
                if (!skuValid) {
                    ToastUtils.showShortToast("请先选择房间规格");
                    break;
                }

                // 时间校验
                String timeSlot = "";
                // Toggle room types send slot "3". Grid types send the selected position as a
                // string, for example "1" for the second cell.
                if (roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10")) {
                    if (!selected) {
                        ToastUtils.showShortToast("请先选择预约场次");
                        break;
                    }
                    timeSlot = "3";
                } else {
                    if (timeAdapter.getSelectedPosition() < 0) {
                        ToastUtils.showShortToast("请先选择预约场次");
                        break;
                    }
                    timeSlot = timeAdapter.getSelectedPosition() + "";
                }
                // The date joins DateUtils.getYear() with getDateStringAfterDays(0), so every
                // booking uses a zero-day offset.
                String date = DateUtils.getYear() + "-" + DateUtils.getDateStringAfterDays(0);
                ((FavoritePresenter) presenter).loadAppointDetail(id, "0", date, timeSlot);
                break;
            case R.id.tv_select:
                // Visibility is set from the old value, so the icon becomes visible exactly when
                // selected turns true.
                selectIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
                selected = !selected;
                break;
        }
    }

    @Override
    public void showDetail(Map data) {
        // Handles the loadAppointDetail response. The data map is cast to Serializable, so it must
        // be a serializable Map; it becomes the "data" extra that the order screen unpacks.
        double code = (double) data.get("code");
        String msg = data.get("msg") + "";
        if (code == 200) {
            Map<String, Object> info = (Map<String, Object>) data.get("data");
            startActivity(new Intent(this, HotelCreateOrderActivity.class)
                    .putExtra("data", (Serializable) info)
                    .putExtra("roomId", id)
                    .putExtra("roomType", roomType)
                    .putExtra("storeId", storeId));
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }
}
