/*
 * Shows a second-hand checkup application form whose category choices are four fixed labels laid
 * out as tags in a flow layout. Every clickable view reports to this activity's onClick, which
 * switches on the view id. Submit reveals a success panel. "Other" clears the brand and usage-time
 * inputs and hides that panel, so another application can be entered. Confirm and back both close
 * the screen.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.CheckupTagAdapter;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Map;

public class ApplyCheckupActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener {
    private EditText brandInput;
    private EditText useTimeInput;
    private TextView shopView;
    private TextView timeView;
    private TextView infoView;
    private RelativeLayout successLayout;
    private TagFlowLayout tagLayout;
    /**
     * The order of this array is the order given to the tag adapter.
     */
    private String[] tagLabels = new String[]{"手机", "电脑", "相机", "其他"};
    private CheckupTagAdapter tagAdapter;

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
        return R.layout.activity_apply_checkup;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("二手鉴定申请表");
        tagLayout = findView(R.id.flowlayout);
        brandInput = findView(R.id.et_brand);
        useTimeInput = findView(R.id.et_use_time);
        shopView = findView(R.id.tv_shop);
        timeView = findView(R.id.tv_time);
        infoView = findView(R.id.tv_info);
        successLayout = findView(R.id.rl_success);

        // The adapter is built from the fixed label array, so the tag choices are set here at
        // widget setup.
        tagAdapter = new CheckupTagAdapter(tagLabels);
        tagLayout.setAdapter(tagAdapter);

        // One listener serves all six views; onClick picks the action by view id.
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.btn_submit).setOnClickListener(this);
        findView(R.id.ll_shop).setOnClickListener(this);
        findView(R.id.ll_time).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
        findView(R.id.tv_other).setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Submit does nothing here except show the success panel over the form.
                successLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_other:
                // Both inputs are reset before the panel is hidden, so the form reappears empty.
                brandInput.setText("");
                useTimeInput.setText("");
                successLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_confirm:
                finish();
                break;
        }
    }
}
