/*
 * Collects an idea submission: one category chosen from four rows, a gender picked from a two-item
 * list, and free text fields. It validates them and hands them to the presenter made by
 * createPresenter. labelValue carries the chosen category from selectCategory to submit, while the
 * check icons show it through their selected state. Success comes back through onInfoSubmitted,
 * which closes the screen.
 */
package com.evvatra.yjqc.ui.publish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.publish.contract.PublishInfoContract;
import com.evvatra.yjqc.ui.publish.presenter.PublishInfoPresenter;
import com.evvatra.yjqc.utils.ToastUtils;

/**
 * Idea submission form, opened from the publish menu. The user picks one category, fills in the
 * form and next posts it (userIdea) through PublishInfoPresenter.
 */
public class IdeaCommitActivity extends MvpActivity implements PublishInfoContract.InfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_gender)
    TextView etGender;
    @BindView(R.id.et_school_name)
    EditText etSchoolName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_feature)
    EditText etFeature;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_project_dec)
    EditText etProjectDec;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_teach)
    ImageView ivTeach;
    @BindView(R.id.ll_teach)
    LinearLayout llTeach;
    @BindView(R.id.iv_sell)
    ImageView ivSell;
    @BindView(R.id.ll_sell)
    LinearLayout llSell;
    @BindView(R.id.iv_invent)
    ImageView ivInvent;
    @BindView(R.id.ll_inviten)
    LinearLayout llInviten;
    @BindView(R.id.iv_other)
    ImageView ivOther;
    @BindView(R.id.ll_other)
    LinearLayout llOther;

    /**
     * The list items of the gender dialog; the tapped index picks the text written into etGender,
     * so index 0 gives "男".
     */
    private static final String[] GENDERS = {"男", "女"};

    /**
     * The chosen category, sent as labelValue; empty until one is picked.
     */
    private String labelValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea_commit;
    }

    @Override
    protected void initView() {
        tvTitle.setText("创意提交");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this layout; onViewClicked gets no
        // clicks before this runs.
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public PublishInfoContract.InfoPresenter createPresenter() {
        return new PublishInfoPresenter();
    }

    /**
     * R.id.ll_gender has no bound field; it is reached only through this handler.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_teach, R.id.ll_sell, R.id.ll_inviten, R.id.ll_other, R.id.ll_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Each row passes its own check icon and the label that becomes labelValue, e.g.
            // ll_inviten passes ivInvent and "发明".
            case R.id.ll_teach:
                selectCategory(ivTeach, "教学");
                break;
            case R.id.ll_sell:
                selectCategory(ivSell, "销售");
                break;
            case R.id.ll_inviten:
                selectCategory(ivInvent, "发明");
                break;
            case R.id.ll_other:
                selectCategory(ivOther, "其他");
                break;
            case R.id.ll_gender:
                // The list has no buttons; tapping an item writes that gender and closes the list.
                // Dismissing it without a pick leaves etGender as it was.
                new AlertDialog.Builder(this)
                        .setItems(GENDERS, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                etGender.setText(GENDERS[which]);
                            }
                        })
                        .show();
                break;
            case R.id.tv_next:
                submit();
                break;
        }
    }

    /**
     * One category at a time: its check icon is selected and the others cleared.
     */
    private void selectCategory(ImageView checkIcon, String value) {
        // Compares references, so only the passed icon ends up selected. Tapping the same row
        // again keeps it selected and leaves labelValue unchanged.
        ivTeach.setSelected(checkIcon == ivTeach);
        ivSell.setSelected(checkIcon == ivSell);
        ivInvent.setSelected(checkIcon == ivInvent);
        ivOther.setSelected(checkIcon == ivOther);
        labelValue = value;
    }

    private void submit() {
        // Trimming makes input of only spaces count as empty in the checks below.
        String name = etName.getText().toString().trim();
        String tel = etTel.getText().toString().trim();
        String projectDec = etProjectDec.getText().toString().trim();
        // The checks run in the order category, name, phone, description, and only the first
        // missing one is reported. Gender, school, age and feature are optional and may be sent
        // empty.
        if (labelValue.isEmpty()) {
            ToastUtils.show("请选择创意类别");
            return;
        } else if (name.isEmpty()) {
            ToastUtils.show("请输入您的姓名");
            return;
        } else if (tel.isEmpty()) {
            ToastUtils.show("请输入联系电话");
            return;
        } else if (projectDec.isEmpty()) {
            ToastUtils.show("请输入项目描述");
            return;
        }
        // The arguments follow the order of userIdea's parameters: labelValue, name, gender,
        // school, age, speciality, telephone, described.
        ((PublishInfoContract.InfoPresenter) initPresenter()).submitInfo(labelValue, name,
                etGender.getText().toString(), etSchoolName.getText().toString().trim(),
                etAge.getText().toString().trim(), etFeature.getText().toString().trim(), tel, projectDec);
    }

    @Override
    public void onInfoSubmitted() {
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    public void showMessage() {

    }
}
