/*
 * Lets the user pick a day in the coming week and a session, confirm it, then requests a ticket
 * and an appointment detail before opening the order activity. initWidget builds a seven-day grid
 * and a three-slot grid. initData reads the room extras and shows either the slot grid or a single
 * unlimited-session toggle; room types 6, 7, 9 and 10 use the toggle. The confirm button opens a
 * dialog whose confirm calls queryTicket, then showTicketResult stores the ticket id and calls
 * loadAppointDetail, and showTicketMap forwards everything collected. appointTime, timeSlot and
 * ticketId are shared state written at one step and read by later ones.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.AppointDayAdapter;
import com.evvatra.yjqc.jc.adapter.AppointTimeAdapter;
import com.evvatra.yjqc.jc.di.component.AppointModule;
import com.evvatra.yjqc.jc.di.component.DaggerAppointComponent;
import com.evvatra.yjqc.jc.b.ticket.TicketPresenter;
import com.evvatra.yjqc.jc.b.ticket.TicketView;
import com.evvatra.yjqc.model.TicketResultBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.DateUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointTimeActivity extends BaseCommonActivity implements View.OnClickListener, TicketView {

    /**
     * Seven maps, one per day, each holding day and week strings and a year integer; appointTime
     * is rebuilt from the selected entry's year and day.
     */
    private List<Map<String, Object>> dayData;
    /**
     * Three empty maps that only give the time adapter three cells; the cell index itself is the
     * slot.
     */
    private List<Map<String, Object>> timeData;

    private RecyclerView dayRecycler;
    private RecyclerView timeRecycler;

    private AppointDayAdapter dayAdapter;
    private AppointTimeAdapter timeAdapter;

    private RelativeLayout selectTimeLayout;

    private TextView selectText;
    private ImageView selectIcon;

    /**
     * Toggle state for the unlimited-session option; it must be true before confirming for room
     * types 6, 7, 9 and 10.
     */
    private boolean allTimeSelected;

    /**
     * Year, a dash and the day string; it starts as the first day's entry until another day is
     * tapped.
     */
    private String appointTime;
    /**
     * Set only in the dialog confirm: "0", "1" or "2" from the slot index, or "3" for the toggle
     * room types; later sent as the field extra.
     */
    private String timeSlot;
    private String roomType;
    private String roomName;

    private Long roomId;
    private Long storeId;
    /**
     * Filled from a successful ticket result and passed on to the order activity; null until then.
     */
    private Long ticketId;

    private PopupDialogHelper confirmDialog;

    @Override
    public void showData(Object t) {
        // Casts the generic result and forwards it to the Map overload, which does nothing.
        showData((Map<String, Object>) t);
    }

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
        return R.layout.activity_appoint_time;
    }

    @Override
    protected void initWidget() {
        ((TextView) findView(R.id.tv_title)).setText("预约时间");

        selectTimeLayout = (RelativeLayout) findView(R.id.rl_select_time);
        selectText = (TextView) findView(R.id.tv_select);
        selectIcon = (ImageView) findView(R.id.iv_select);

        // 日期选择
        dayRecycler = (RecyclerView) findView(R.id.recycler_day);
        // Seven columns so the whole week fits on one row.
        dayRecycler.setLayoutManager(new GridLayoutManager(this, 7));

        dayData = new ArrayList<>();

        // Starts at 1, so the earliest bookable day is tomorrow and the last is seven days ahead.
        for (int i = 1; i < 8; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("day", DateUtils.getDateStringAfterDays(i));
            map.put("week", DateUtils.getWeekdayNameAfterDays(i));
            // The year is computed for the same offset, so a week that crosses the new year gets
            // the later year on its later days.
            map.put("year", getYearAfterDays(i));
            dayData.add(map);
            // 记录第一天的日期数据
            if (i == 1)
                appointTime = map.get("year") + "-" + map.get("day");
        }

        dayAdapter = new AppointDayAdapter();
        dayAdapter.setData(dayData);
        dayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // 只在选中的日期变化时处理
                if (position != dayAdapter.getSelectedPosition()) {
                    // Taps on the already selected day never reach here, so the chosen slot
                    // survives them.
                    appointTime = dayData.get(position).get("year") + "-" + dayData.get(position).get("day");
                    dayAdapter.setSelectedPosition(position);
                    dayAdapter.notifyDataSetChanged();
                    // 切换日期后重置已选的场次
                    if (roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10")) {
                        selectIcon.setVisibility(View.GONE);
                        allTimeSelected = false;
                    } else {
                        // -1 is the value onClick treats as no slot picked, so the user must
                        // choose again for the new day.
                        timeAdapter.setSelectedPosition(-1);
                        timeAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        dayRecycler.setAdapter(dayAdapter);

        // 时间段选择
        timeRecycler = (RecyclerView) findView(R.id.recycler_time);
        timeRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        timeData = new ArrayList<>();

        // The three placeholders map to morning, afternoon and midnight by index 0, 1 and 2 in the
        // confirm message.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> map = new HashMap<>();
            timeData.add(map);
        }

        timeAdapter = new AppointTimeAdapter();
        timeAdapter.setData(timeData);
        timeAdapter.setOnItemClickListener(new AppointTimeAdapter.OnTimeSlotClickListener() {
            @Override
            public void onTimeSlotClick(int position) {
                // Any tap, even on the selected cell, only moves the selection; there is no
                // deselect.
                timeAdapter.setSelectedPosition(position);
                timeAdapter.notifyDataSetChanged();
            }
        });
        timeRecycler.setAdapter(timeAdapter);

        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
        selectText.setOnClickListener(this);
    }

    /**
     * Adds the offset to today's calendar so the year rolls over, e.g. an offset that passes the
     * last day of the year returns the next year.
     */
    private int getYearAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.get(Calendar.YEAR);
    }

    @Override
    protected void initData() {
        // Builds the Dagger component with this activity in the module and injects it; presenter
        // is later used as a TicketPresenter.
        DaggerAppointComponent.builder().appointModule(new AppointModule(this)).appComponent(App.getMainComponent()).build().inject(this);

        // Missing ids fall back to 0, boxed into the Long fields.
        roomId = getIntent().getLongExtra("roomId", 0);
        storeId = getIntent().getLongExtra("storeId", 0);
        roomType = getIntent().getStringExtra("roomType");
        roomName = getIntent().getStringExtra("roomName");

        // 场地类型 6、7、9、10 显示不限时间场次选项，其余的都显示时间段选择
        if (roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10")) {
            // Uses views found in initWidget, so those must already be set when this runs.
            selectTimeLayout.setVisibility(View.VISIBLE);
            timeRecycler.setVisibility(View.GONE);
        } else {
            selectTimeLayout.setVisibility(View.GONE);
            timeRecycler.setVisibility(View.VISIBLE);
        }

        confirmDialog = new PopupDialogHelper(this);
        confirmDialog.setAlertListener(new PopupDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm(String content) {

            }

            @Override
            public void onConfirm() {
                // The slot code is fixed here, at dialog confirm, so showTicketResult and
                // showTicketMap send the same value later.
                if (roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10"))
                    timeSlot = "3";
                else
                    timeSlot = "" + timeAdapter.getSelectedPosition();

                ((TicketPresenter) presenter).queryTicket(roomId, roomType, appointTime, timeSlot);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                // Visibility is set from the old value before flipping, so the icon shows exactly
                // when allTimeSelected becomes true.
                selectIcon.setVisibility(allTimeSelected ? View.GONE : View.VISIBLE);
                allTimeSelected = !allTimeSelected;
                break;
            case R.id.tv_confirm:
                String confirmMessage;

                if (roomType.equals("6") || roomType.equals("7") || roomType.equals("9") || roomType.equals("10")) {
                    if (allTimeSelected) {
                        String field = "不限时间场次";
                        confirmMessage = "您将预约" + field;
                    } else {
                        ToastUtils.showShortToast("请先选择预约场次");
                        return;
                    }
                } else {
                    String field = "";
                    int position = timeAdapter.getSelectedPosition();

                    if (position < 0) {
                        ToastUtils.showShortToast("请先选择预约场次");
                        return;
                    } else if (position == 0)
                        field = "上午场";
                    else if (position == 1)
                        field = "下午场";
                    else if (position == 2)
                        field = "午夜场";

                    // Drops the year up to the first dash, turns the remaining dash into 月 and
                    // appends 日, then the session name; a value like Y-A-B with slot 1 gives
                    // A月B日下午场.
                    field = appointTime.substring(appointTime.indexOf("-") + 1).replace("-", "月").concat("日") + field;

                    confirmMessage = "您将预约" + field;
                }

                // The onConfirm listener set in initData performs the actual request.
                confirmDialog.showConfirmDialog("预约确认", confirmMessage, null);
                break;
        }
    }

    @Override
    public void showTicketMap(Map map) {
        // The code is unboxed as a double, so the map must hold a Double under code; 200 opens the
        // order step, 401 sends the user to login.
        double code = (double) map.get("code");
        String msg = map.get("msg") + "";

        if (code == 200) {
            Map data = (Map) map.get("data");

            startActivity(new Intent(this, AppointUploadOrderActivity.class)
                    .putExtra("data", (Serializable) data)
                    .putExtra("roomId", roomId)
                    .putExtra("storeId", storeId)
                    .putExtra("ticketId", ticketId)
                    .putExtra("appointTime", appointTime)
                    .putExtra("roomType", roomType)
                    .putExtra("roomName", roomName)
                    .putExtra("field", timeSlot));
            // Finishes only on success, so after a 401 this screen stays beneath the login screen
            // with its selection intact.
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);

            startActivity(new Intent(this, LoginActivity.class));
        } else
            ToastUtils.showShortToast(msg);
    }

    @Override
    public void showTicketResult(TicketResultBean result) {
        double code = result.getCode();
        String msg = result.getMsg();

        if (code == 200) {
            // The ticket id is kept for the order extras, and the detail request follows with the
            // same room, date and slot, with type "1".
            ticketId = result.getData().getTicketId();

            ((TicketPresenter) presenter).loadAppointDetail(roomId, "1", appointTime, timeSlot);
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);

            startActivity(new Intent(this, LoginActivity.class));
        } else
            ToastUtils.showShortToast(msg);
    }
}
