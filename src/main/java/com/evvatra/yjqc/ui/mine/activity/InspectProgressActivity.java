/*
 * Takes an inspection code typed by the user and, when it is not empty, shows a full-screen popup
 * over a dimmed window. initWidget wires the page buttons and builds the popup once through
 * initPopup. showPopup dims the window to half opacity, and dismissing the popup runs its dismiss
 * listener, which restores full opacity. No data is loaded: initData, showLoading and showData do
 * nothing.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.b.list.contract.ListContract;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.Map;

public class InspectProgressActivity extends BaseCommonActivity<Map<String, Object>, BasePresenter> implements View.OnClickListener,ListContract<Map<String, Object>>{

    private View successPopupView ;
    private View anchorView;
    private PopupWindow popupWindow;
    private TextView resultText;
    private EditText codeInput;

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
        return R.layout.activity_inspection_progress;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("送检进程");
        codeInput = findView(R.id.et_code);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.tv_confirm).setOnClickListener(this);
        findView(R.id.tv_other).setOnClickListener(this);

        initPopup();
    }

    private void initPopup(){
        successPopupView = getLayoutInflater().inflate(R.layout.pop_inspect_success, null, false);
        // A separate copy of the page layout is inflated only to serve as the anchor passed to
        // showAtLocation.
        anchorView = getLayoutInflater().inflate(R.layout.activity_inspection_progress, null, false);
        popupWindow = new PopupWindow(successPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Restoring alpha in the dismiss listener rather than in dismissPopup also covers
        // dismissals that do not go through dismissPopup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The popup's bg and close views share this activity's onClick, so their ids sit in the
        // same switch as the page buttons.
        successPopupView.findViewById(R.id.bg).setOnClickListener(this);
        successPopupView.findViewById(R.id.iv_close).setOnClickListener(this);
        resultText = (TextView)successPopupView.findViewById(R.id.tv_result);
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Empty input only shows a toast; any non-empty text, even spaces, opens the
                // popup.
                if(TextUtils.isEmpty(codeInput.getText().toString())){
                    ToastUtils.showShortToast("请先输入送检码");
                }else{
                    showPopup();
                }
                break;
            case R.id.bg:
                dismissPopup();
                break;
            case R.id.iv_close:
                dismissPopup();
                break;
        }
    }

    public void showPopup() {
        popupWindow.setFocusable(true);
        // A background together with focusability lets the popup receive key events such as back
        // and be dismissed by them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // sets it back to 1.
        setWindowAlpha(0.5f);
    }

    public void dismissPopup(){
        popupWindow.dismiss();
    }

    public void setWindowAlpha(float alpha) {
        // Alpha runs from 0 (transparent) to 1 (opaque); the change takes effect only when the
        // attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
