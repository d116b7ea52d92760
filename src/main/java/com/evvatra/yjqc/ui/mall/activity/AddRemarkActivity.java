/*
 * Lets the user edit a remark and hands it back to the activity that started this screen. initData
 * fills the box from the incoming "remark" extra and puts the cursor at its end. A text watcher
 * keeps an "n/100" counter current. Publishing rejects blank text; otherwise it writes the text
 * into the launching intent and returns it with RESULT_OK. Back finishes without setting a result.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.ToastUtils;

public class AddRemarkActivity extends BaseCommonActivity {

    private EditText remarkInput;
    private TextView lengthView;
    /**
     * Holds the incoming extra; initData replaces the initial empty string with whatever the
     * caller sent, which is null if no extra was given.
     */
    private String remark = "";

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
        return R.layout.activity_add_remark;
    }

    @Override
    protected void initWidget() {
        remarkInput = (EditText) findView(R.id.et_remark);
        lengthView = (TextView) findView(R.id.tv_length);

        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole field instead of the callback arguments, so the counter shows
                // the total length; 12 characters show as "12/100". This code only displays the
                // 100 and does not enforce it.
                int length = remarkInput.getText().toString().length();
                lengthView.setText(length+"/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        findView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findView(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String remarkTmp = remarkInput.getText().toString();
                // Text made only of spaces counts as empty, but the untrimmed text is what gets
                // returned.
                if (TextUtils.isEmpty(remarkTmp.trim())) {
                    ToastUtils.showShortToast("请先输入备注");
                } else {
                    // The launching intent is reused as the result, so the caller's other extras
                    // come back with the remark.
                    getIntent().putExtra("remark", remarkTmp);
                    setResult(RESULT_OK,getIntent());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        remark = getIntent().getStringExtra("remark");
        remarkInput.setText(remark);
        // The cursor is moved only for non-empty text, placing it after the existing remark so
        // typing appends to it.
        if (!TextUtils.isEmpty(remark)) {
            remarkInput.setSelection(remark.length());
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object o) {

    }
}
