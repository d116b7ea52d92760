package com.evvatra.yjqc.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 友盟微信回调页面
 */


public class WXEntryActivity extends  WXCallbackActivity {
}
