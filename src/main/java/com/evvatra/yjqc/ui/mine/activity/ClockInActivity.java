/*
 * Shows the daily sign-in screen: a calendar marking signed days, the user's copper coin total, a
 * summary of days and coins so far, and a sign-in button. initData injects the presenter and asks
 * it for the sign-in status. The response map handed to showData goes to handleResponse, which
 * fills the texts, the checkedToday flag and the records list. Tapping the sign-in button calls
 * clockIn only while checkedToday is false, and showProfile reloads the status after a code 200
 * response. The records list is what the coin text passes on to ClockRecordActivity.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.clockin.ClockInModule;
import com.evvatra.yjqc.jc.clockin.DaggerClockInComponent;
import com.evvatra.yjqc.jc.b.profile2.ProfilePresenter;
import com.evvatra.yjqc.jc.b.profile2.ProfileView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.hzw.zwcalendar.ZWCalendarView;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description ：签到页面
 */
public class ClockInActivity extends BaseCommonActivity<Map<String, Object>, ProfilePresenter> implements View.OnClickListener,ProfileView<Map<String, Object>> {

    /**
     * 签到记录列表
     */
    ArrayList<HashMap<String,Object>> records;

    /**
     * 日历视图
     */
    ZWCalendarView calendarView;

    /**
     * 当前年月
     */
    TextView dataText;
    /**
     * Overlay shown after a successful sign-in; it fades out by itself and also hides when tapped.
     */
    private LinearLayout successLayout;
    /**
     * 签到按钮
     */
    private LinearLayout clockInLayout;
    /**
     * 我的铜币数
     */
    private TextView mineMoneyText;
    /**
     * 已累计签到几天的描述
     */
    private TextView sumInfoText;
    /**
     * 签到的提示语
     */
    private TextView clockInText;
    /**
     * 加分
     */
    private TextView clockInScoreText;
    /**
     * 今日是否签到
     */
    private boolean checkedToday;
    /**
     * Coins the next sign-in adds, parsed from nowCopperCoin and shown as "+score".
     */
    private int score;
    /**
     * These display strings start empty and are rebuilt only by a code 200 response in
     * handleResponse; continuityDays and continuityCoins also supply the span offsets for
     * signSummary.
     */
    private String copperCoinText="";
    private String signSummary ="";
    private String continuityDays="";
    private String continuityCoins = "";

    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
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
    public void showLoading() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clockin;
    }

    @Override
    protected void initWidget() {
        //设置全屏，不要状态栏
        StatusBarUtils.setTransparent(this,null);
        //模拟半透明的状态栏
        RelativeLayout.LayoutParams lp_statusBar = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        // The placeholder view is sized to the status bar height, so the content starts below the
        // now transparent bar.
        findViewById(R.id.fake_status_bar).setLayoutParams(lp_statusBar);

        //成功的浮层
        successLayout = findView(R.id.ll_success);
        //当前日期
        dataText = findView(R.id.tv_data);
        //日历
        calendarView = findView(R.id.calendarView);
        //点击关闭
        successLayout.setOnClickListener(this);
        //签到
        clockInLayout = findView(R.id.ll_clockin);
        clockInLayout.setOnClickListener(this);
        //铜币数
        mineMoneyText = findView(R.id.tv_mine_money);
        //已经累计签到几天
        sumInfoText = findView(R.id.tv_sum_info);
        //签到的文本描述
        clockInText = findView(R.id.tv_clockin);
        //签到加了几分
        clockInScoreText = findView(R.id.tv_clockin_score);


        findView(R.id.iv_arrow_left).setOnClickListener(this);//上一月按钮
        findView(R.id.iv_arrow_right).setOnClickListener(this);//下一月按钮
        findView(R.id.rl_mall).setOnClickListener(this);//铜币商城
        findView(R.id.tv_mine_money).setOnClickListener(this);//查看签到记录
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_rule).setOnClickListener(this);//查看签到规则
        calendarView.setSelectListener(new ZWCalendarView.SelectListener() {
            @Override
            public void change(int year, int month) {
                // Keeps the month title in step whenever the calendar reports a new year and
                // month.
                dataText.setText(String.format("%s 年 %s 月", year, month));
            }
            @Override
            public void select(int year, int month, int day, int dayOfWeek) {

            }
        });
        // The calendar only displays records; moving between months goes through the two arrow
        // buttons.
        calendarView.setClickable(false);//不允许点击日历
    }

    /**
     * Builds the component with this activity as the view plus the app-wide component and injects
     * it before the status request, because that request goes through presenter.
     */
    @Override
    protected void initData() {
        //初始化依赖关系
        DaggerClockInComponent.builder()
                .module(new ClockInModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);
        ((ProfilePresenter)presenter).loadClockInStatus();
    }

    @Override
    public void showData(Map<String, Object> data) {
        handleResponse((Map)data);
    }

    /**
     * 处理签到信息的返回结果
     * @param map
     */
    public void handleResponse(Map<String,Object> map) {
        // code is cast to double, so the map must hold it as a Double. 200 fills the screen, 401
        // opens login and leaves this page open, and any other code only shows msg.
        double code = (double) map.get("code");
        String msg = map.get("msg")+"";
        if(code==200){
            //设置加分的提示
            Map<String,Object> data = (Map<String, Object>)map.get("data");
            //已经签到？
            checkedToday = (Boolean)data.get("check");
            clockInText.setText(checkedToday ? "签到成功" : "签到");//根据是否签到显示不同的文字
            clockInScoreText.setVisibility(checkedToday?View.GONE:View.VISIBLE);//如果签到了,分数显示隐藏


            //签到的铜币数量
            String scoreString = data.get("nowCopperCoin") + "";
            // A Double prints with a decimal part, so "5.0" becomes "5" before parsing, and the
            // score line then shows "+5".
            score = Integer.parseInt(scoreString.replace(".0", ""));
            clockInScoreText.setText("+"+score);

            continuityDays = data.get("continuityNail") + "";//天数
            // For example "7.0" becomes "7", so the shown count and the span lengths below use the
            // same digits.
            continuityDays = continuityDays.replace(".0","");

            continuityCoins = data.get("continuityCopperCoin") + "";//累计铜币
            // Only a trailing ".0" is removed here, so "30.0" becomes "30".
            continuityCoins = continuityCoins.replaceAll("\\.0$","");




            //已标记的记录
            records = (ArrayList)data.get("list");
            //标记列表的签到情况
            markSignRecords(records);

            //铜币总数量
            copperCoinText = "我的铜币" + data.get("copperCoin");
            // For example "我的铜币120.0" becomes "我的铜币120"; only a trailing ".0" is removed.
            copperCoinText = copperCoinText.replaceAll("\\.0$","");

            SpannableString spannableString = new SpannableString(copperCoinText);
            // The span starts at index 4, the length of the four-character label before the
            // number. In "我的铜币120" only "120" (indices 4 to 7) is drawn 1.5 times larger.
            spannableString.setSpan(new RelativeSizeSpan(1.5f), 4, copperCoinText.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置钱币的字号
            mineMoneyText.setText(spannableString);

            // The day count shown here is continuityDays, whose length the spans below use.
            signSummary = "您已累计签到"+ continuityDays+"天啦，累计获得"+continuityCoins+"个铜币";

            SpannableString spannableString2 = new SpannableString(signSummary);
            // The text before the day count is six characters long, so the day count runs from 6
            // to 6 plus its length. With days "5" the span covers indices 6 to 7.
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(),R.color.color_tv_yellow)), 6, 6+continuityDays.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置签到数的颜色
            // The text between the two numbers is seven characters long, so the coin count starts
            // at 13 plus the day length. With days "5" and coins "30", "您已累计签到5天啦，累计获得30个铜币" is
            // colored from 14 to 16. Editing either fixed text means editing these offsets.
            spannableString2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(),R.color.color_tv_yellow)), 13+continuityDays.length(), 13+continuityDays.length()+ continuityCoins.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置铜币数的颜色
            sumInfoText.setText(spannableString2);



        }else if(code==401){
            ToastUtils.showShortToast(msg);//显示失败原因
            // Login opens on top of this page, which stays in the back stack.
            startActivity(new Intent(ClockInActivity.this, LoginActivity.class));
        }else{
            ToastUtils.showShortToast(msg);//显示失败原因
        }
    }

    /**
     * 在calendarView中设置签到记录
     * @param data 签到列表
     */
    private void markSignRecords(List<HashMap<String,Object>> data) {
        //以签到日期为键，标记已签到的日期
        HashMap<String,Boolean> curStatus = new  HashMap<String,Boolean>();
        // Each record's gmtCreate, turned into a string, becomes a key set to true. Records with
        // the same value collapse into one key, and an empty list marks no day.
        for(Map<String,Object> map :data){
            String gmtCreate = map.get("gmtCreate")+"";
            curStatus.put(gmtCreate,true);
        }
        // ZWCalendarView decides how these keys match calendar days.
        calendarView.setSignRecords(curStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_success:
                successLayout.setVisibility(View.GONE);
                break;
            case R.id.iv_arrow_left:
                //前往上一个月
                calendarView.showPreviousMonth();
                break;
            case R.id.iv_arrow_right:
                //前往下一个月
                calendarView.showNextMonth();
                break;
            case R.id.ll_clockin:
                // checkedToday is set only by handleResponse, so before the first status response
                // it is false and the request is sent.
                if(!checkedToday){
                    ((ProfilePresenter)presenter).clockIn();
                }
                break;
            case R.id.rl_mall:
                //跳转积分商城
                startActivity(new Intent(this,IntegralMallActivity.class));
                break;
            case R.id.tv_mine_money:
                //跳转带上签到记录
                Intent intent = new Intent(this,ClockRecordActivity.class);
                // records holds the list from the last code 200 status response and is null before
                // one arrives. ArrayList is Serializable, so ClockRecordActivity reads it back
                // with getSerializableExtra under the same "datas" key.
                intent.putExtra("datas",records);
                startActivity(intent);
                break;
            case R.id.tv_rule:
                //跳转签到规则页面
                WebActivity.openUrl(this,"https://apiv1.example/h5/page/iosSigns.html");
                break;
        }
    }

    @Override
    public void showProfile(Map<String, Object> map) {
        // Uses the same code/msg layout as handleResponse. On 200 it plays the fade, reloads the
        // status so checkedToday and the counts refresh, and returns RESULT_OK to the starting
        // activity. 401 opens login, and other codes show msg.
        double code =(double) map.get("code");
        String msg = map.get("msg")+"";
        if(code==200){
            showSuccessAnimation();//显示成功动画，并且达到隐藏的效果
            ((ProfilePresenter)presenter).loadClockInStatus();
            setResult(RESULT_OK);
        }else if(code==401){
            ToastUtils.showShortToast(msg);//显示失败原因
            startActivity(new Intent(this, LoginActivity.class));
        }else{
            ToastUtils.showShortToast(msg);//显示失败原因
        }
    }

    private void showSuccessAnimation(){
        //从完全不透明渐变到完全透明
        successLayout.setVisibility(View.VISIBLE);
        // Fades from fully opaque to fully transparent over 1000 ms. An animation does not keep
        // its final state, so onAnimationEnd must set the overlay GONE, or it would reappear at
        // full opacity.
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f,0.0f);
        alphaAnim.setDuration(1*1000);
        //动画结束后隐藏浮层
        alphaAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                successLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        successLayout.startAnimation(alphaAnim);
    }
}
