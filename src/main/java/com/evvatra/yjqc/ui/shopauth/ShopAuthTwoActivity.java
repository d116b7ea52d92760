/*
 * Collects six text inputs for a shop sign-up: enterprise name, shop name, shop type, legal
 * person, registration number and organisation code. A tap on next validates them and stores them
 * before opening ShopAuthFourActivity. The values go into static fields of ShopAuthBean, and
 * ShopAuthPresenter.submitAuth later reads those fields to build its request. This form must
 * therefore be completed before that submission. The back icon finishes the activity.
 */
package com.evvatra.yjqc.ui.shopauth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.BaseActivity;
import com.evvatra.yjqc.model.ShopAuthBean;
import com.evvatra.yjqc.utils.ToastUtils;

public class ShopAuthTwoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_enterprise_name)
    EditText etEnterpriseName;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_type)
    EditText etShopType;
    @BindView(R.id.et_legal_person)
    EditText etLegalPerson;
    @BindView(R.id.et_rigister_no)
    EditText etRigisterNo;
    @BindView(R.id.et_org_no)
    EditText etOrgNo;
    @BindView(R.id.tv_next)
    TextView tvNext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_auth_two;
    }

    @Override
    protected void initView() {
        tvTitle.setText("商家入驻");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler; both need the activity's
        // content view to already contain these ids.
        ButterKnife.bind(this);
    }

    @OnClick({ R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        // Only the two ids listed in @OnClick reach here; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
              submitInfo();
                break;
        }
    }

    private void submitInfo() {
        // Each input is trimmed, so a field that holds only spaces counts as empty.
        String enterpriseName = etEnterpriseName.getText().toString().trim();
        String shopName = etShopName.getText().toString().trim();
        String shopType = etShopType.getText().toString().trim();
        String legalPerson = etLegalPerson.getText().toString().trim();
        String registerNo = etRigisterNo.getText().toString().trim();
        String orgNo = etOrgNo.getText().toString().trim();
        // The checks run in the order below and stop at the first empty value, showing its string
        // resource as a toast. For example, if both the shop name and the legal person are blank,
        // only the shop-name prompt appears and nothing is stored.
        if (enterpriseName.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_enterprise_name));
        }else if (shopName.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_shop_name));
        }else if (shopType.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_shop_type));
        }else if (legalPerson.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_legal_person));
        }else if (registerNo.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_rigister_no));
        }else if (orgNo.isEmpty()) {
            ToastUtils.show(getResources().getString(R.string.et_org_no));
        }else {
            // Reached only when all six trimmed values are non-empty; these static fields outlive
            // this activity and are read when the merchant submission is sent.
            ShopAuthBean.businessLicenseNumber = orgNo;
            ShopAuthBean.enterpriseName = enterpriseName;
            ShopAuthBean.legal = legalPerson;
            ShopAuthBean.orgCode = orgNo;
            ShopAuthBean.registNumber = registerNo;
            ShopAuthBean.storeName = shopName;
            ShopAuthBean.type = shopType;
            navigateTo(ShopAuthFourActivity.class);
        }
    }
}
