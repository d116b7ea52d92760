/*
 * Shows and edits privacy settings: whether location is visible, and who may comment on, mention
 * or message the user. initData asks LocationPresenter for the settings. renderSettings sets the
 * toggle without sending an update and maps three server strings to SecurityState values. Each row
 * opens SelSecurityActivity with its current state and a type key, and onActivityResult stores the
 * returned state under the matching request code. Toggle changes go out through updateLocation,
 * and showInfo flips the toggle back when the update fails, using isFirstToggle to keep that
 * revert from being sent.
 */
package com.evvatra.yjqc.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.b.location.LocationPresenter;
import com.evvatra.yjqc.jc.b.location.LocationView;
import com.evvatra.yjqc.jc.injection.setsecurity.SetSecurityComponentImpl;
import com.evvatra.yjqc.jc.injection.setsecurity.SetSecurityModule;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.io.Serializable;
import java.util.Map;

public class SetSecurityActivity extends BaseCommonActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, LocationView {

    /**
     * These stay null until renderSettings finds a matching value or a picker result comes back.
     */
    private SecurityState commentState, ateState, letterState;

    //为true时忽略下一次toggle状态变化
    private boolean isFirstToggle;

    private TextView tvComment;
    private TextView tvAte;
    private TextView tvLetter;
    private ToggleButton toggle;

    @Override
    public void showData(Object o) {
        // The raw Object is cast to Map and handed to renderSettings, which holds the parsing.
        renderSettings((Map) o);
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
        return R.layout.activity_set_security;
    }

    @Override
    protected void initWidget() {
        TextView tvTitle = (TextView) findView(R.id.tv_title);
        tvTitle.setText("\u9690\u79c1\u8bbe\u7f6e");

        tvComment = (TextView) findView(R.id.tv_evaluate);
        tvAte = (TextView) findView(R.id.tv_at);
        tvLetter = (TextView) findView(R.id.tv_chat);
        toggle = (ToggleButton) findView(R.id.toggle);

        //返回按钮
        findView(R.id.iv_back).setOnClickListener(this);
        //谁可以评论我
        findView(R.id.ll_evaluate).setOnClickListener(this);
        //谁可以at我
        findView(R.id.ll_at).setOnClickListener(this);
        //谁可以给我发信息
        findView(R.id.ll_chat).setOnClickListener(this);

        toggle.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        SetSecurityComponentImpl.builder()
                .setModule(new SetSecurityModule(this))
                .setComponent(App.getMainComponent())
                .build()
                .inject(this);
        //初始化设置
        ((LocationPresenter) presenter).loadPrivacySettings();
    }

    @Override
    public void showLoading() {

    }

    public void renderSettings(Map<String, Object> map) {
        double code = (double) map.get("code");
        String code1 = map.get("msg") + "";
        if (code == 200) {
            //初始化toggle
            Map temp = (Map) map.get("data");
            String comment = temp.get("comment") + "";
            boolean location = (boolean) temp.get("location");
            String ate = temp.get("ate") + "";
            String letter = temp.get("letter") + "";
            // The flag is raised around setChecked so the listener skips the update. The listener
            // only fires when the checked state actually changes, so the reset below clears the
            // flag in case the toggle already matched and nothing consumed it.
            isFirstToggle = true;
            toggle.setChecked(location);
            isFirstToggle = false;
            //初始化例外设置
            for (int i = 0; i < SecurityState.values().length; i++) {
                String temp1 = SecurityState.values()[i].toString();
                if (comment.equals(temp1)) commentState = SecurityState.valueOf(temp1);
                if (letter.equals(temp1)) letterState = SecurityState.valueOf(temp1);
                if (ate.equals(temp1)) ateState = SecurityState.valueOf(temp1);
            }
            // The label shown is the constant's display text, not its name.
            tvComment.setText(commentState.getState());
            tvAte.setText(ateState.getState());
            tvLetter.setText(letterState.getState());
        } else if (code == 401) {//token失效
            ToastUtils.showShortToast(code1);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(code1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_evaluate://谁还可以评论我
                // Request codes 0, 1 and 2 stand for comment, ate and letter, and onActivityResult
                // decodes them the same way. The "type" extra tells SelSecurityActivity which
                // setting it is editing.
                startActivityForResult(new Intent(this, SelSecurityActivity.class)
                        .putExtra("state", commentState).putExtra("type", "comment"), 0);
                break;
            case R.id.ll_at://谁可以at我
                startActivityForResult(new Intent(this, SelSecurityActivity.class)
                        .putExtra("state", ateState).putExtra("type", "ate"), 1);
                break;
            case R.id.ll_chat://谁可以给我发信息
                startActivityForResult(new Intent(this, SelSecurityActivity.class)
                        .putExtra("state", letterState).putExtra("type", "letter"), 2);
                break;
        }
    }

    /**
     * 修改位置可见性
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Consumes the flag once, so only the change it guards is skipped; every later user change
        // calls updateLocation with the toggle's current state.
        if (isFirstToggle) {
            isFirstToggle = false;
        } else {
            ((LocationPresenter) presenter).updateLocation(toggle.isChecked());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the stored state and label untouched.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                // The enum travels through the Intent as a Serializable under the "state" key.
                SecurityState temp = (SecurityState) data.getSerializableExtra("state");
                commentState = temp;
                tvComment.setText(temp.getState());
            } else if (requestCode == 1) {
                SecurityState temp = (SecurityState) data.getSerializableExtra("state");
                ateState = temp;
                tvAte.setText(temp.getState());
            } else if (requestCode == 2) {
                SecurityState temp = (SecurityState) data.getSerializableExtra("state");
                letterState = temp;
                tvLetter.setText(temp.getState());
            }
        }
    }

    @Override
    public void showInfo(Map map) {
        double code = (double) map.get("code");
        String code1 = map.get("msg") + "";
        if (code == 200) {
            ToastUtils.showShortToast("\u66f4\u65b0\u6210\u529f");
        } else if (code == 401) {//token失效
            ToastUtils.showShortToast(code1);
            // On failure, raising the flag and calling performClick flips the toggle back to its
            // previous state. The listener sees the flag and skips updateLocation, so the rollback
            // is not sent to the server. A 401 also opens LoginActivity.
            isFirstToggle = true;
            toggle.performClick();
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            isFirstToggle = true;
            toggle.performClick();
            ToastUtils.showShortToast(code1);
        }
    }

    //安全态
    public enum SecurityState implements Serializable {
        /**
         * Each constant's name is the value exchanged with the server, and its argument is the
         * text shown in the three row labels.
         */
        ALL("\u6240\u6709\u4eba"),//所有人都可以
        FOLLOW("\u6211\u5173\u6ce8\u7684\u4eba"),//我关注的人
        FANS("\u6211\u7684\u7c89\u4e1d");//我的粉丝

        private String state;

        public String getState() {
            return state;
        }

        SecurityState(String s) {
            state = s;
        }
    }

}
