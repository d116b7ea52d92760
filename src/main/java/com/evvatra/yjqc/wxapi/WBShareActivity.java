package com.evvatra.yjqc.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 友盟微博分享回调页面
 */


public class WBShareActivity extends WBShareCallBackActivity {
}
