/*
 * Shows a user's profile page. The id from the launching intent chooses whose profile the
 * DetailPresenter loads, and the map it returns through showData fills the header, counters and
 * follow button. Whether the page is the viewer's own (isSelf, taken from the "visit" flag) then
 * decides what the right-hand button, the stats rows and the bottom popup do. A four-page
 * ViewPager holds two PersonalMovementFragment pages, a PersonalCircleFragment and a
 * PersonalAlbumFragment, all built from the same id. Follow, private-message and edit-profile
 * actions go back through the presenter, and replies with code 401 send the user to LoginActivity.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.personalpage.PersonalPageComponent;
import com.evvatra.yjqc.jc.personalpage.PersonalPageModule;
import com.evvatra.yjqc.jc.detail2.DetailPresenter;
import com.evvatra.yjqc.jc.detail2.DetailView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.fragment.PersonalAlbumFragment;
import com.evvatra.yjqc.ui.mine.fragment.PersonalCircleFragment;
import com.evvatra.yjqc.ui.mine.fragment.PersonalMovementFragment;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.evvatra.yjqc.view.CircleImageView;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.util.BitmapUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;
import com.zenredor.commonlibrary.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 个人主页
 */
public class PersonalPageActivity extends BaseCommonActivity implements View.OnClickListener, DetailView {

    CircleImageView headImage;
    TextView nickname;
    TextView vipType;
    TextView fansNum;
    TextView focusNum;
    TextView likeNum;
    TextView rightText;
    LinearLayout focusToggle;
    ImageView focusIcon;
    ImageView vipIcon;
    ImageView clockIcon;
    ImageView blurImage;
    ImageView sexIcon;
    TextView focusText;            //关注或已关注
    private PopupDialogHelper chatDialog;
    private View popupContent;
    private PopupWindow morePopup;//底部弹窗
    private TextView topButton, evaluateButton, cancelButton;//弹窗里的按钮
    private View dividerLine;
    private View rootView;
    private boolean isFollowed;             //true为已关注
    private boolean isSelf;                 //是否是自己的主页
    /**
     * Page 0's fragment, assigned in initFragments and again in instantiateItem so that
     * deleteDynamic reaches the instance that is actually shown.
     */
    private PersonalMovementFragment movementFragment;
    /**
     * Tab captions, in the same order as the fragments added in initFragments.
     */
    private final String[] titles = {"动态", "收藏", "小圈子", "相册"};
    /**
     * Stays -1 when no id was passed; initData then asks loadUserIndex for null.
     */
    private long userId = -1;
    /**
     * Set by showPopup and read when the popup's top button deletes an entry on the user's own
     * page.
     */
    private int pendingId;    //弹窗对应内容的id

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabAdapter pagerAdapter;

    @Override
    public void showData(Object o) {
        // The presenter result is expected to be a Map; any other type fails here with a
        // ClassCastException.
        showUserInfo((Map) o);
    }

    /**
     * The id travels as a String extra and is parsed back to a long in initWidget; a null or empty
     * string leaves userId at -1.
     */
    public static void start2(Context context, String userId) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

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
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_page;
    }

    @Override
    protected void initWidget() {
        // With the status bar made transparent, the placeholder view is given exactly the status
        // bar's height so the content below it lines up.
        StatusBarUtils.setTransparent(this, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        findViewById(R.id.fake_status_bar).setLayoutParams(lp);

        headImage = (CircleImageView) findView(R.id.iv_head);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
        // Places the 70dp avatar 130dp from the top, less the status bar height; on a density-3
        // screen with a 72px bar, that is 390 - 72 = 318px of top margin and a 210px square.
        lp2.setMargins(0, DensityUtils.dp2px(this, 130f) - StatusBarUtils.getStatusBarHeight(this), 0, 0);
        lp2.height = DensityUtils.dp2px(this, 70f);
        lp2.width = DensityUtils.dp2px(this, 70f);
        lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        headImage.setLayoutParams(lp2);

        // This must run before the TabAdapter is built below, because initFragments reads userId
        // to create every page.
        String s = getIntent().getStringExtra("userId");
        if (!TextUtils.isEmpty(s))
            userId = Long.valueOf(s);

        nickname = (TextView) findView(R.id.tv_nickname);
        vipType = (TextView) findView(R.id.tv_vip_type);
        vipIcon = (ImageView) findView(R.id.iv_vip_type);
        clockIcon = (ImageView) findView(R.id.iv_clock_type);
        fansNum = (TextView) findView(R.id.tv_fans_num);
        focusNum = (TextView) findView(R.id.tv_focus_num);
        likeNum = (TextView) findView(R.id.tv_like_num);
        rightText = (TextView) findView(R.id.tv_right);
        focusToggle = (LinearLayout) findView(R.id.ll_focus_toggle);
        sexIcon = (ImageView) findView(R.id.iv_sex);
        blurImage = (ImageView) findView(R.id.iv_blur);
        focusIcon = (ImageView) findView(R.id.iv_focus);
        focusText = (TextView) findView(R.id.tv_focus);

        tabLayout = (SlidingTabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.vp);
        pagerAdapter = new TabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(0);
        // With four pages, a limit of 3 keeps all the other pages alive from any position, so the
        // adapter's list keeps pointing at live fragments.
        viewPager.setOffscreenPageLimit(3);

        rightText.setOnClickListener(this);
        findView(R.id.ll_fans).setOnClickListener(this);
        findView(R.id.ll_focus).setOnClickListener(this);
        findView(R.id.ll_like).setOnClickListener(this);
        findView(R.id.ll_focus_toggle).setOnClickListener(this);
        findView(R.id.iv_back).setOnClickListener(this);

        initPopup();
    }

    private void initPopup() {
        popupContent = getLayoutInflater().inflate(R.layout.pop_personal_page, null, false);
        dividerLine = popupContent.findViewById(R.id.line);
        // Tapping the popup's full-screen background closes it, just like the cancel button.
        popupContent.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // A separate inflation of the page layout, used only as the parent view passed to
        // showAtLocation.
        rootView = getLayoutInflater().inflate(R.layout.activity_personal_page, null, false);
        morePopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every way of closing the popup ends here, undoing the 0.5 dim that showPopup applies to
        // the window.
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        topButton = (TextView) popupContent.findViewById(R.id.btn_top);
        evaluateButton = (TextView) popupContent.findViewById(R.id.btn_evaluate);
        cancelButton = (TextView) popupContent.findViewById(R.id.btn_cancel);
        topButton.setOnClickListener(this);
        evaluateButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The presenter is injected here and used right after, both for remark submits and for the
        // first loadUserIndex call. When no id was given (-1), loadUserIndex receives null.
        PersonalPageComponent
                .builder()
                .module(new PersonalPageModule(this))
                .appComponent(App.getMainComponent())
                .build()
                .inject(this);

        chatDialog = new PopupDialogHelper(this);
        chatDialog.setOnChatSubmitListener(new PopupDialogHelper.ChatSubmitListener() {
            @Override
            public void onSubmit(String msg) {
                ((DetailPresenter) presenter).sendLetter(userId, msg);
            }
        });
        ((DetailPresenter) presenter).loadUserIndex(userId > -1 ? userId : null);
    }

    @Override
    public void showLoading() {

    }

    /**
     * @param result 用户详情结果集
     */
    public void showUserInfo(Map<String, Object> result) {
        // Numeric fields are cast to Double, so the map must carry its numbers as doubles; 200
        // means success and 401 means the user must log in.
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";

        if (code == 200) {
            Map<String, Object> data = (Map<String, Object>) result.get("data");
            boolean signIn = (boolean) data.get("signIn");
            clockIcon.setVisibility(signIn ? View.VISIBLE : View.INVISIBLE);
            // The server's visit flag is false for the viewer's own page, so its negation marks
            // the page as the viewer's own.
            isSelf = !((boolean) data.get("visit"));
            focusToggle.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            rightText.setText(isSelf ? "编辑资料" : "私信");        //是本人则显示编辑资料，否则显示私信
            topButton.setText(isSelf ? "删除这条动态" : "点赞");      //是本人则显示删除动态，否则显示点赞
            evaluateButton.setVisibility(isSelf ? View.GONE : View.VISIBLE);//是本人则不显示评论
            dividerLine.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            nickname.setText(data.get("nickName") + "");
            final String avatarUrl = data.get("avatarUrl") + "";
            BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), headImage, avatarUrl,
                    GlideOptions.builder()
                            .centerCrop()
                            .placeholder(R.drawable.place_head)
                            .build());
            // The blurred backdrop is built off the main thread, and the result is posted back
            // with runOnUiThread because views may only be touched on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapUtils.loadBlurredBitmap(avatarUrl, 5);//图像处理工具类
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            blurImage.setImageBitmap(bitmap);
                        }
                    });
                }
            }).start();
            // Roles 0, 1 and 2 pick the three VIP icons; any other value leaves the current icon
            // unchanged.
            double role = (Double) data.get("role");
            if (role == 0) {
                vipIcon.setImageResource(R.mipmap.vip_1);
            } else if (role == 1) {
                vipIcon.setImageResource(R.mipmap.vip_2);
            } else if (role == 2) {
                vipIcon.setImageResource(R.mipmap.vip_3);
            }
            // Counts arrive as doubles, so 12.0 prints as "12.0" and the replace trims it to "12".
            fansNum.setText((data.get("fansCount") + "").replace(".0", ""));
            focusNum.setText((data.get("followCount") + "").replace(".0", ""));
            likeNum.setText((data.get("praiseCount") + "").replace(".0", ""));
            LogUtils.debug("jc", data.get("follow") + "");
            isFollowed = (boolean) data.get("follow");
            // The follow toggle is hidden on the viewer's own page, so its label is only refreshed
            // for other users.
            if (!isSelf) {
                updateFollowView();
            }
            // Gender 1 and 2 choose the two sex icons; other values leave the icon unchanged.
            double gender = (Double) data.get("gender");
            if (gender == 1) {
                sexIcon.setImageResource(R.mipmap.boy);
            } else if (gender == 2) {
                sexIcon.setImageResource(R.mipmap.girl);
            }

        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // Request code 1 makes onActivityResult reload the profile after a successful login.
            startActivityForResult(new Intent(this, LoginActivity.class), 1);
        } else {
            ToastUtils.showShortToast(msg);
        }

    }

    /**
     * Keeps the follow label and icon in step with isFollowed; it is called after the profile
     * loads and after each successful follow change.
     */
    private void updateFollowView() {
        focusText.setText(isFollowed ? "已关注" : "关注");
        focusIcon.setImageResource(isFollowed ? R.mipmap.white_gou : R.mipmap.white_add);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel://取消
                dismissPopup();
                break;
            case R.id.btn_evaluate://评论
                dismissPopup();
                break;
            case R.id.btn_top://点赞或删除
                // On the viewer's own page the top button deletes the entry whose id showPopup
                // stored; for other users it only closes the popup.
                if (isSelf) {
                    movementFragment.deleteDynamic(pendingId);
                }
                dismissPopup();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                if (isSelf) {
                    // Request code 0 makes onActivityResult reload the profile and refresh the
                    // current page's header when the edit returns RESULT_OK.
                    startActivityForResult(new Intent(this, MineInfoActivity.class), 0);
                } else {
                    // The chat dialog's submit listener, set in initData, sends the message to
                    // userId through the presenter.
                    chatDialog.showChatDialog();
                }
                dismissPopup();
                break;
            // The fans, following and messages rows only open their screens on the viewer's own
            // page; on other pages a tap does nothing.
            case R.id.ll_fans://粉丝
                if (isSelf) {
                    Intent i = new Intent(this, PersonFocusActivity.class);
                    i.putExtra("title", "我的粉丝");
                    startActivity(i);
                }
                break;
            case R.id.ll_focus://关注列表
                if (isSelf) {
                    Intent i = new Intent(this, PersonFocusActivity.class);
                    i.putExtra("title", "关注");
                    startActivity(i);
                }
                break;
            case R.id.ll_like://消息
                if (isSelf)
                    startActivity(new Intent(this, MsgListActivity.class).putExtra("type", "消息"));
                break;
            // Sends 0 to unfollow when already following and 1 otherwise; isFollowed only flips
            // once showDetail receives code 200.
            case R.id.ll_focus_toggle://关注或取关
                ((DetailPresenter) presenter).followUser(userId, isFollowed ? 0 : 1);
                break;
        }
    }

    /**
     * Stores the id of the entry the popup acts on, then shows the popup from the bottom and dims
     * the window to half opacity until it is dismissed.
     */
    public void showPopup(int id) {
        this.pendingId = id;
        morePopup.setFocusable(true);
        // Giving the popup a background drawable, together with focusable, lets the back key and
        // touches outside the popup close it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setAnimationStyle(R.style.popupAnimation);
        morePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        setWindowAlpha(0.5f);
    }

    /**
     * 本人主页时按本地保存的性别更新图标
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isSelf stays false until the first profile result arrives, so only later resumes, such
        // as a return from MineInfoActivity, reread the locally saved gender.
        if (isSelf) {
            String a = UserPrefs.getInstance().getGender();
            if (a.equals("男"))
                sexIcon.setImageResource(R.mipmap.boy);
            else if (a.equals("女"))
                sexIcon.setImageResource(R.mipmap.girl);
        }
    }

    public void dismissPopup() {
        morePopup.dismiss();
    }


    /**
     * Changes the opacity of the whole activity window; showPopup passes 0.5 and the dismiss
     * listener passes 1.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void showDetail(Map result) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";

        if (code == 200) {
            // The follow state is flipped locally instead of reloading the profile, so the
            // counters shown are not refreshed.
            isFollowed = !isFollowed;
            updateFollowView();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            // Unlike showUserInfo, this login is started without a request code, so no reload
            // follows it.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Handles the reply to a private message sent from the chat dialog.
     */
    @Override
    public void showResult(Map result) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";

        if (code == 200) {
            ToastUtils.showShortToast("发送成功");
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 comes from the edit-profile screen.
        if (requestCode == 0 && resultCode == RESULT_OK) {//资料编辑返回
            ((DetailPresenter) presenter).loadUserIndex(userId > -1 ? userId : null);
            int currentItem = viewPager.getCurrentItem();
            // Positions 0 and 1 are both PersonalMovementFragment, 2 is the circle page and 3 is
            // the album page, following the order in initFragments.
            if (currentItem < 2) {
                ((PersonalMovementFragment) pagerAdapter.getFragments().get(currentItem)).initHeader();
            } else if (currentItem == 2) {
                ((PersonalCircleFragment) pagerAdapter.getFragments().get(currentItem)).initHeader();
            } else if (currentItem == 3) {
                ((PersonalAlbumFragment) pagerAdapter.getFragments().get(currentItem)).initHeader();
            }
        }
        // Request code 1 comes from the login screen opened when a profile load returned 401.
        if (requestCode == 1 && resultCode == RESULT_OK) {//登录返回
            ((DetailPresenter) presenter).loadUserIndex(userId > -1 ? userId : null);
        }
    }

    /**
     * Serves the four profile pages from a list that instantiateItem keeps pointing at the live
     * fragment instances.
     */
    private class TabAdapter extends FragmentStatePagerAdapter {

        private ArrayList<Fragment> fragments;

        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        public TabAdapter(FragmentManager fm) {
            super(fm);
            initFragments();
        }

        public void initFragments() {
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Position 0 gets the true flag and position 1 the false flag; only the first is kept
            // in movementFragment.
            movementFragment = PersonalMovementFragment.newInstance(userId, true);
            fragments.add(movementFragment);
            fragments.add(PersonalMovementFragment.newInstance(userId, false));
            fragments.add(PersonalCircleFragment.newInstance(userId));
            fragments.add(PersonalAlbumFragment.newInstance(userId));
            setFragments(fragments);
        }

        private void setFragments(ArrayList<Fragment> fragments) {
            // Any earlier list is emptied before it is replaced.
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed on
            // notifyDataSetChanged and recreate it.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class may hand back a fragment restored from saved state instead of calling
            // getItem, so that instance is written into the list and, at position 0, into
            // movementFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            if (position == 0) {
                movementFragment = (PersonalMovementFragment) fragment;
            }
            return fragment;
        }
    }
}
