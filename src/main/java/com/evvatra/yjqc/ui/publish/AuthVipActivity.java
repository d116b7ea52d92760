/*
 * Chooses, from the user's role and review status, whether tapping a membership option shows a
 * toast, asks for confirmation or opens a verification screen. onRoleAuthLoaded stores the values
 * delivered by the presenter and writes a derived role id to UserPrefs, which the rl1 branch also
 * checks. The dialogs lead on to AuthStudentActivity or AuthIDActivity, and tv_vip_role opens an
 * information page in WebActivity.
 */
package com.evvatra.yjqc.ui.publish;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.publish.contract.PublishDraftContract;
import com.evvatra.yjqc.ui.publish.presenter.PublishDraftPresenter;
import com.evvatra.yjqc.utils.ToastUtils;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.UserPrefs;

import java.util.Map;

/**
 * Membership hub. rl1 leads to student verification and rl2 to the partner application. role and
 * status come from loadRoleAuth on every resume.
 */
public class AuthVipActivity extends MvpActivity implements PublishDraftContract.DraftView {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.rl2)
    RelativeLayout rl2;

    int role = 0;//0 普通用户，1 学生会员，2 合伙人
    /**
     * Both stay 0 until onRoleAuthLoaded runs. rl2 also handles status 1.
     */
    int status = 0;//0 待审核，2 已通过

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_auth;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public PublishDraftContract.DraftPresenter createPresenter() {
        return new PublishDraftPresenter();
    }




    @OnClick({R.id.rl1, R.id.rl2, R.id.iv_back,R.id.tv_vip_role})
    public void onViewClicked(View view) {
        // Read on every click. It holds the value last written by onRoleAuthLoaded, or whatever
        // UserPrefs held before that.
        String roleId = UserPrefs.getInstance().getRoleId();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl1:
                // Cases: roleId "0" with role 0 opens verification. Role 1 with status 2 or 0 only
                // shows a toast, and any other status reopens verification. Role 2 always shows
                // the approved toast.
                if(roleId.equals("0") && role == 0){
                    navigateTo(AuthStudentActivity.class);
                }
                if(role ==1){
                    if(status==2){
                        ToastUtils.show("已经通过审核");
                    }
                    else if(status ==0){
                        ToastUtils.show("请等待学生会员审核");
                    }
                    else{navigateTo(AuthStudentActivity.class);}
                }
                else if(role ==2){
                        ToastUtils.show("已经通过审核");
                }

                break;
            case R.id.rl2:
                // Cases: a partner with status 2 or 0 only gets a toast, and status 1 is offered
                // the partner dialog. An approved student (role 1, status 2) is offered the
                // partner dialog, and everyone else is first sent toward student verification.
                if(role ==2){
                    if(status==2){
                        ToastUtils.show("已经通过审核");
                    }
                    else if(status ==0){
                        ToastUtils.show("请等待审核");
                    }
                    else if(status == 1){
                        showPartnerDialog();
                    }
                }
                else if(role ==1){
                    if(status==2){
                        showPartnerDialog();
                    }
                    else {
                        showStudentDialog();
                    }


                }
                else{
                    showStudentDialog();
                }

                break;

            case R.id.tv_vip_role:


                WebActivity.openUrl(this,"https://api.example/h5/page/partner.html");
                break;
        }
    }

    /**
     * Confirming opens AuthIDActivity to upload ID photos.
     */
    private void showPartnerDialog(){
        PopupDialogHelper popupHelper = new PopupDialogHelper(this);
        popupHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm(String confirm) {

            }

            @Override
            public void onConfirm() {
                navigateTo(AuthIDActivity.class);
            }
        });
        popupHelper.showConfirmDialog("提示", "确认申请成为合伙人", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((PublishDraftContract.DraftPresenter) initPresenter()).loadRoleAuth();
    }

    /**
     * Shown when student membership is lacking; confirming opens AuthStudentActivity.
     */
    private void showStudentDialog(){
        PopupDialogHelper popupHelper = new PopupDialogHelper(this);
        popupHelper.setAlertListener(new PopupDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm(String confirm) {

            }

            @Override
            public void onConfirm() {
                navigateTo(AuthStudentActivity.class);
            }
        });
        popupHelper.showConfirmDialog("提示", "先成为学生会员才可以认证推广合伙人哦！", null);
    }

    @Override
    public void onRoleAuthLoaded(Map<String, Object> data) {
        Map<String, Object> dataMap = (Map<String, Object>) data.get("data");
        // The casts require Double values: each is unboxed to double and narrowed to int, so 2.0
        // becomes 2, and a missing key throws on unboxing.
        role = (int)(double) dataMap.get("role");
        status = (int)(double) dataMap.get("status");
        // Role id mapping: role 0 gives "0"; role 1 gives "1" only with status 2, else "0"; role 2
        // gives "2" with status 2, else "1". Example: role 2 with status 0 stores "1".
        if(role ==0){UserPrefs.getInstance().setRoleId("0");}
        if(role ==1){if(status ==2) {
            UserPrefs.getInstance().setRoleId("1");
        }else{UserPrefs.getInstance().setRoleId("0");}}
        if(role ==2){if(status ==2) {
            UserPrefs.getInstance().setRoleId("2");
        }else{UserPrefs.getInstance().setRoleId("1");}}
    }


    @Override
    public void showMessage() {

    }
}
