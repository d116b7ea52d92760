/*
 * Plays a live stream in a VideoView, starting with the standard-definition address and switching
 * to the HD one when the HD label is tapped. start() packs the stream addresses and credentials
 * into the intent that launches the screen. play() refuses empty addresses, and onDestroy stops
 * playback.
 */
package com.evvatra.yjqc.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.util.ToastUtils;

/**
 * 美颜直播：播放 getAccessToken 返回的直播流，可在标清(liveAddress)与高清(hdAddress)之间切换。
 */
public class DoublePlayActivity extends AppCompatActivity implements View.OnClickListener {

    private VideoView videoView;
    private TextView hdText;
    private String liveAddress;
    private String hdAddress;
    /**
     * False means the standard-definition address is playing; each tap on the HD label flips it.
     */
    private boolean hd;

    public static void start(Activity activity, String appkey, String accessToken, String liveAddress, String hdAddress) {
        Intent intent = new Intent(activity, DoublePlayActivity.class);
        intent.putExtra("appkey", appkey);
        intent.putExtra("accessToken", accessToken);
        intent.putExtra("liveAddress", liveAddress);
        intent.putExtra("hdAddress", hdAddress);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_play);
        liveAddress = getIntent().getStringExtra("liveAddress");
        hdAddress = getIntent().getStringExtra("hdAddress");
        videoView = (VideoView) findViewById(R.id.vv_live);
        hdText = (TextView) findViewById(R.id.tv_hd);
        findViewById(R.id.iv_back).setOnClickListener(this);
        hdText.setOnClickListener(this);
        // Always begins in standard definition.
        play(liveAddress);
    }

    private void play(String address) {
        // 接口缺字段时拿到的是 "null"，此时不播放
        if (TextUtils.isEmpty(address) || "null".equals(address)) {
            ToastUtils.showShortToast("暂无直播");
            return;
        }
        // setVideoURI replaces any current stream, so switching quality needs no explicit stop
        // first.
        videoView.setVideoURI(Uri.parse(address));
        videoView.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hd:
                hd = !hd;
                // The label names the quality a tap would switch to: the first tap sets hd to
                // true, shows "标清" and plays hdAddress.
                hdText.setText(hd ? "标清" : "高清");
                play(hd ? hdAddress : liveAddress);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
