/*
 * Shows the user's profile screen: a header with avatar, nickname, VIP and gender icons, a
 * four-column menu grid, and rows that open other screens. Views are bound in onCreateView and
 * released in onDestroyView, and initView builds the menu grid on top of them. Each onResume asks
 * the presenter to load data when logged in, then redraws the header from the stored user
 * preferences. The presenter's results come back through the four on...Loaded callbacks as raw
 * maps. Menu and header taps first check the login flag and send a logged-out user to the login
 * screen instead.
 */
package com.evvatra.yjqc.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.base.MvpFragment;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.enterticket.EnterTicketActivity;
import com.evvatra.yjqc.ui.live.DoublePlayActivity;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.AddressListActivity;
import com.evvatra.yjqc.ui.mine.activity.ClockInActivity;
import com.evvatra.yjqc.ui.mine.activity.IntegralMallActivity;
import com.evvatra.yjqc.ui.mine.activity.MineCardHolderActivity;
import com.evvatra.yjqc.ui.mine.activity.MineMoreAddActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.ui.mine.activity.MineWalletActivity;
import com.evvatra.yjqc.ui.mine.activity.MsgActivity;
import com.evvatra.yjqc.ui.mine.activity.PersonalPageActivity;
import com.evvatra.yjqc.ui.publish.AuthVipActivity;
import com.evvatra.yjqc.ui.qrcode.QRCodeActivity;
import com.evvatra.yjqc.ui.setting.SettingActivity;
import com.evvatra.yjqc.ui.shopauth.ShopAuthOneActivity;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.CustomeGridLayoutManager;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends MvpFragment implements MineContract.MineView {
    @BindView(R.id.iv_new_msg)
    ImageView ivNewMsg;
    @BindView(R.id.iv_settting)
    ImageView ivSettting;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_tip)
    TextView tvLoginTip;
    @BindView(R.id.tv_vip_type)
    TextView tvVipType;
    @BindView(R.id.iv_vip_type)
    ImageView ivVipType;
    @BindView(R.id.iv_clock_type)
    ImageView ivClockType;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    /**
     * Menu rows as maps with a "title" String and an "img" drawable id, built in initView and read
     * back by position on click, so list order is grid order.
     */
    private List<Map<String, Object>> menuItems;
    private BaseQuickAdapter menuAdapter;
    @BindView(R.id.rv_mine_menu)
    RecyclerView mRecycleview;
    @BindView(R.id.ll_tickets)
    LinearLayout llTickets;
    @BindView(R.id.ll_join_us)
    LinearLayout llJoinUs;
    @BindView(R.id.ll_shop_join)
    LinearLayout llShopJoin;

    @BindView(R.id.iv_sex)
    ImageView ivSex;
    /**
     * Parallel to menuIcons: the title at index i is paired with the icon at index i, so both
     * arrays need the same length and order. The titles are also what the menu click switch
     * matches on, so a title changed here without changing its case label makes that entry do
     * nothing.
     */
    private String[] menuTitles = {"二维码", "货币商城", "签到", "订单", "卡包", "钱包", "地址"};
    private int[] menuIcons = {R.mipmap.erweimax, R.mipmap.shangchengx, R.mipmap.qiandaox, R.mipmap.dingdanx,
            R.mipmap.kabx, R.mipmap.qianbax, R.mipmap.dizhix};

    int pageIndex = 0;
    int pageCount = 0;
    /**
     * Holds the letters from the latest message result; each successful load replaces the list
     * rather than adding to it.
     */
    private List<Map<String, Object>> messageList = new ArrayList<>();
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view
     * fields can only be used between those two calls.
     */
    Unbinder unbinder7;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void showMessage() {

    }

    @Override
    protected void initView(View view) {
        // Sizes the placeholder view at the top of the layout to the device's status bar height,
        // so the content starts below the bar.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight((Context) getActivity()));
        View fake_status_bar = view.findViewById(R.id.fake_status_bar);
        fake_status_bar.setLayoutParams(layoutParams);


        // Four columns, so the seven menu entries lay out as a row of four followed by a row of
        // three.
        mRecycleview.setLayoutManager(new CustomeGridLayoutManager(getActivity(), 4));
        // Each cell shows the entry's title and sets its icon from the drawable id stored under
        // "img"; that value has to be an Integer for the cast to succeed.
        menuAdapter = new BaseQuickAdapter(R.layout.item_mine_menu, menuItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                bindMenuItem(baseViewHolder, (Map<String, Object>) o);
            }

            protected void bindMenuItem(BaseViewHolder holder, Map<String, Object> data) {
                // Concatenating with an empty string turns any value into text; a missing title
                // would show as the word null.
                holder.setText(R.id.tv_menu_name, "" + data.get("title"));
                ((ImageView) holder.getView(R.id.iv_mine_menu)).setImageResource((Integer) data.get("img"));
            }
        };
        // Fills the menu from the two arrays, giving seven maps in array order.
        menuItems = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("title", menuTitles[i]);
            item.put("img", menuIcons[i]);
            menuItems.add(item);
        }
        // Gives the filled list to the adapter so the grid shows all seven entries.
        menuAdapter.setNewData(menuItems);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to login whichever entry was tapped.
                if (!UserPrefs.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // Dispatch goes by the entry's title, not its position, so reordering the
                    // arrays does not change which screen an entry opens.
                    switch ("" + menuItems.get(position).get("title")) {
                        //二维码
                        case "二维码":
                            startActivity(new Intent(getActivity(), QRCodeActivity.class));
                            break;
                        //商城
                        case "货币商城":
                            startActivity(new Intent(getActivity(), IntegralMallActivity.class));
                            break;
                        //签到
                        case "签到":
                            // Request code 111 is checked in onActivityResult, which shows the
                            // clock-in icon when this screen returns RESULT_OK.
                            startActivityForResult(new Intent(getActivity(), ClockInActivity.class), 111);
                            break;
                        //订单
                        case "订单":
                            startActivity(new Intent(getActivity(), MineOrderActivity.class));
                            break;
                        //地址
                        case "地址":
                            startActivity(new Intent(getActivity(), AddressListActivity.class));
                            break;
                        //钱包
                        case "钱包":
                            startActivity(new Intent(getActivity(), MineWalletActivity.class));
                            break;
                        //卡包
                        case "卡包":
                            startActivity(new Intent(getActivity(), MineCardHolderActivity.class));
                            break;
                        //更多
                        case "更多":
                            startActivityForResult(new Intent(getActivity(), MineMoreAddActivity.class), 0);
                            break;

                    }
                }


            }
        });
        mRecycleview.setAdapter(menuAdapter);
    }

    @Override
    protected void initData() {

    }

    public MineContract.MinePresenter newPresenter() {
        return new MinePresenter();
    }

    /**
     * 查看签到状态
     */
    @Override
    public void onClockStatusLoaded(Map<String, Object> data) {
        // The map is expected to carry a numeric "code" as a Double and a "msg". 200 updates the
        // icon, 401 shows msg and opens login, and any other code only shows msg.
        double code = (Double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200.0) {
            Map<String, Object> data1 = (Map<String, Object>) data.get("data");
            List<Map<String, Object>> list = (List<Map<String, Object>>) data1.get("list");
            // A non-empty "list" inside "data" shows the clock-in icon. An absent or empty list
            // hides it with INVISIBLE, which keeps its space in the layout.
            if (list != null && list.size() > 0) {
                ivClockType.setVisibility(View.VISIBLE);
            } else {
                ivClockType.setVisibility(View.INVISIBLE);
            }
        } else if (code == 401.0) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * 消息
     */
    @Override
    public void onMessagesLoaded(Map<String, Object> data) {
        // Uses the same code handling as onClockStatusLoaded: 200 updates the badge and the
        // letters, 401 shows msg and opens login, and anything else only shows msg.
        double code = (Double) data.get("code");
        String msg = "" + data.get("msg");
        if (code == 200.0) {
            Map<String, Object> data1 = (Map<String, Object>) data.get("data");
            // The unread dot shows only for a count above zero. For example, 3.0 shows it, while
            // 0.0 hides it with GONE.
            ivNewMsg.setVisibility(((Double) data1.get("unReadCount")) > 0.0 ? View.VISIBLE : View.GONE);
            // Cleared before refilling, so an empty or missing letterList leaves no letters from
            // an earlier load.
            messageList.clear();
            List<Map<String, Object>> list = (List<Map<String, Object>>) data1.get("letterList");
            if (list != null && list.size() > 0) {
                messageList.addAll(list);
            }
        } else if (code == 401.0) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onLiveInfoLoaded(Map<String, Object> data) {
        // Reads the four stream values straight from "data" without checking a result code;
        // because of the string concatenation, a missing key reaches DoublePlayActivity as the
        // text null.
        Map<String, Object> data1 = (Map<String, Object>) data.get("data");
        DoublePlayActivity.start(getActivity(), "" + data1.get("appkey"), "" + data1.get("accessToken"),
                "" + data1.get("liveAddress"), "" + data1.get("hdAddress"));
    }

    @Override
    public void onVipLevelLoaded(Map<String, Object> data) {
        // The icon comes from the stored role id, not from the passed map. "0", "1" and "2" pick
        // three badge images, and any other value leaves the current image unchanged.
        String roleId = UserPrefs.getInstance().getRoleId();
        if (roleId.equals("0")) {
            ivVipType.setImageResource(R.mipmap.vip1up);
        } else if (roleId.equals("1")) {
            ivVipType.setImageResource(R.mipmap.vip2up);
        } else if (roleId.equals("2")) {
            ivVipType.setImageResource(R.mipmap.vip3up);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again. An empty session or a cleared login
        // flag opens the login screen and skips the header refresh.
        if (!hidden) {
            LogUtils.log("showMineFragment");
            if (TextUtils.isEmpty(UserPrefs.getInstance().getSession()) || !UserPrefs.getInstance().isLogin()) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                return;
            }
            updateUserInfo();
        }
    }

    @Override
    public void onResume() {
        // The presenter load runs only when logged in, but the header is redrawn either way, so
        // the logged-out state is shown as well.
        super.onResume();
        //加载用户信息
        if (UserPrefs.getInstance().isLogin()) {
            ((MineContract.MinePresenter) getPresenter()).loadMineData();
        }
        LogUtils.log("mineFragment onResume");
        updateUserInfo();



        // A gender other than the two matched values leaves the sex icon as it was.
        String gender = UserPrefs.getInstance().getGender();
        if(gender.equals("男")){
            ivSex.setImageResource(R.mipmap.boy);
        }else if(gender.equals("女")){
            ivSex.setImageResource(R.mipmap.girl);
        }
    }

    /**
     * Switches the header between two states by the login flag. Logged in: load the stored avatar
     * through the app's cache manager with a head placeholder, hide the login tip and show the VIP
     * icon. Logged out: show the placeholder and the tip, hide the VIP icon and use a different
     * nickname color.
     */
    private void updateUserInfo() {
        boolean isLogin = UserPrefs.getInstance().isLogin();
        tvNickname.setText(isLogin ? UserPrefs.getInstance().getNickname() : "未登录");
        if (isLogin) {
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(),
                    ivHead, UserPrefs.getInstance().getAvatar(),
                    GlideOptions.builder().centerCrop().placeholder(R.drawable.place_head).build());
            tvLoginTip.setVisibility(View.GONE);
            ivVipType.setVisibility(View.VISIBLE);
            tvNickname.setTextColor(Color.parseColor("#333333"));
        } else {
            ivHead.setImageResource(R.drawable.place_head);
            tvLoginTip.setVisibility(View.VISIBLE);
            ivVipType.setVisibility(View.GONE);
            tvNickname.setTextColor(Color.parseColor("#febf3e"));
        }
    }

    /**
     * One handler serves every bound header and row view, and when logged out any of them opens
     * login. Nickname, grade and tip have no case, so for a logged-in user tapping them does
     * nothing.
     */
    @OnClick({R.id.iv_head, R.id.iv_settting, R.id.iv_news, R.id.tv_nickname, R.id.tv_grade, R.id.tv_tip, R.id.iv_vip_type, R.id.tv_homepage, R.id.ll_tickets, R.id.ll_join_us, R.id.ll_shop_join,R.id.ll_beau})
    public void onViewClicked(View view) {
        if (!UserPrefs.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (view.getId()) {
                case R.id.iv_head:
                    startActivity(new Intent(getActivity(), PersonalPageActivity.class));
                    break;
                case R.id.tv_homepage:
                    startActivity(new Intent(getActivity(), PersonalPageActivity.class));
                    break;
                case R.id.iv_settting:
                    navigateTo(SettingActivity.class);
                    break;
                case R.id.iv_news:
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                    break;
                case R.id.iv_vip_type:
                    startActivity(new Intent(getActivity(), AuthVipActivity.class));
                    break;
                case R.id.ll_tickets:
                    navigateTo(EnterTicketActivity.class);
                    break;
                case R.id.ll_join_us:
                    WebActivity.openUrl(getActivity(), "https://api.example/h5/page/iosJoins.html");
                    break;
                case R.id.ll_shop_join:
                    navigateTo(ShopAuthOneActivity.class);
                    break;
                case R.id.ll_beau:
                    ((MineContract.MinePresenter) getPresenter()).openBeautyPage();
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the clock-in screen's request code with RESULT_OK counts, and the icon is shown at
        // once without waiting for the next status load.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            ivClockType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding needs the inflated view returned by the superclass, so it has to come after the
        // super call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder7 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners, so the fields stay null until the next
        // onCreateView; a second unbind would throw.
        unbinder7.unbind();
    }
}
