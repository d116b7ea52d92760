/*
 * Reposts a post as the user's own update with an optional note. It shows the original post's text
 * and cover from the extras, checks login and network when publish is tapped, and sends the
 * encoded note with the post id through SharePresenter. onSent closes the screen.
 */
package com.evvatra.yjqc.ui.home.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.ui.home.contract.ReplyContract;
import com.evvatra.yjqc.ui.home.presenter.SharePresenter;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.utils.ImageLoadUtils;
import com.evvatra.yjqc.utils.NetworkUtils;
import com.evvatra.yjqc.utils.ToastUtils;
import com.zenredor.commonlibrary.UserPrefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 站内转发：带上一句话把帖子转发成自己的动态。extras "id"（帖子 id）、"content"、"coverUrl"。
 */
public class ForwordActivity extends MvpActivity<ReplyContract.ReplyPresenter> implements ReplyContract.ReplyView {

    /**
     * From the "id" extra; sent as the post to forward.
     */
    private String dynamicId;
    /**
     * The user's note; it may be empty, in which case an empty encoded string is sent.
     */
    private EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forword;
    }

    @Override
    protected void initView() {
        dynamicId = getIntent().getStringExtra("id");
        ((TextView) findViewById(R.id.tv_title)).setText("转发");
        etContent = findViewById(R.id.et_content);
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
        // Cover comes from the "coverUrl" extra, with the placeholder drawable passed to the
        // loader.
        ImageLoadUtils.loadImage(getIntent().getStringExtra("coverUrl"), (ImageView) findViewById(R.id.iv_corver), R.drawable.place);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: toast and go to login without sending; offline: toast only.
                if (!UserPrefs.getInstance().isLogin()) {
                    ToastUtils.show("登录账号");
                    navigateTo(LoginActivity.class);
                } else if (!NetworkUtils.isNetworkAvailable(ForwordActivity.this)) {
                    ToastUtils.show("网络不可用");
                } else {
                    // The trimmed note is URL-encoded as UTF-8, so "a b" is sent as "a+b"; Java
                    // always supports UTF-8, so the catch does not run.
                    try {
                        // SharePresenter takes the text first and the post id second
                        getPresenter().forwardDynamic(URLEncoder.encode(etContent.getText().toString().trim(), "UTF-8"), dynamicId);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Nothing to load; everything shown comes from the launching intent's extras.
     */
    @Override
    protected void initData() {
    }

    @NonNull
    @Override
    public ReplyContract.ReplyPresenter createPresenter() {
        return new SharePresenter();
    }

    /**
     * SharePresenter calls this whether or not the forward went through.
     */
    @Override
    public void onSent() {
        finish();
    }

    /**
     * Left empty; this screen shows no presenter message.
     */
    @Override
    public void showMessage() {
    }
}
