/*
 * Shows a bottom share sheet for an article and routes each button. Forward opens an in-app
 * forward screen, the three platform buttons send a web card (title, cover thumbnail, description,
 * link built from the article id) through the share SDK, and cancel closes the sheet. On SDK
 * success a toast is shown and a presenter reports the share to the backend, whose reply closes
 * the sheet; errors and cancels close it directly. Clicks only arrive after showShareDialog has
 * wired the buttons to this object.
 */
package com.evvatra.yjqc.utils.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.base.MvpActivity;
import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.ui.home.activity.ForwordActivity;
import com.evvatra.yjqc.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils extends MvpActivity implements View.OnClickListener, ShareContract.ShareView {

    Activity activity;

    String url;
    String shareId;
    String coverUrl;
    String description;
    String content; //标题

    AlertDialog dialog;

    /**
     * Static, so one value is shared by every instance; the success callback clears it and
     * onResume reads it.
     */
    public static boolean sharing = false;

    public ShareUtils(Activity activity, String content, String articleId, String coverUrl, String desc) {
        this.content = content;
        this.shareId = articleId;
        // The link the web card opens is a fixed page address with the article id appended as the
        // id parameter.
        url = "http://apiv1.shareapp.example/dist1/html/share.html?id=" + articleId;
        this.description = desc;
        this.coverUrl = coverUrl;
        this.activity = activity;
    }

    /**
     * Receives results for shares started by the platform buttons in onClick.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.i("ShareUtils", "onResult: fenxiang");
            // Each success builds a new presenter through initPresenter and reports the share; the
            // presenter's reply is what closes the sheet here.
            ToastUtils.show("分享成功");
            ((ShareContract.SharePresenterContract) initPresenter()).shareArticle(shareId);
            sharing = false;
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels close the sheet without reporting the share.
            dismissShareDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissShareDialog();
        }
    };

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes activity results to the share SDK so it can complete platform shares that return
        // through an activity result.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (url == null) {
            ToastUtils.show("分享链接不能为空");
        } else {
            Log.i("ShareUtils", "coverUrl: " + coverUrl);
            // One cover image serves both as standalone media and as the web card thumbnail.
            UMImage image = new UMImage(activity, coverUrl);
            UMWeb web = new UMWeb(url);
            web.setTitle(content);//标题
            web.setThumb(image);//缩略图
            web.setDescription(description);//描述
            ShareAction shareAction = new ShareAction(activity);
            // Callback and media are attached before the switch, so each platform branch only has
            // to pick its target.
            shareAction.setCallback(shareListener).withText(content).withMedia(image).withMedia(web);
            switch (v.getId()) {
                case R.id.share_person:
                    // Forwarding stays in the app: it hands id, title and cover to the forward
                    // screen and closes the sheet without involving the SDK.
                    v.getContext().startActivity(new Intent(v.getContext(), ForwordActivity.class)
                            .putExtra("id", shareId)
                            .putExtra("content", content)
                            .putExtra("coverUrl", coverUrl));
                    dismissShareDialog();
                    return;
                case R.id.share_weibo:
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                    break;
                case R.id.share_qq_fri:
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                    break;
                case R.id.share_weixin_fri:
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.tv_cancel:
                    Log.i("ShareUtils", "onClick: 取消分享");
                    dismissShareDialog();
                    return;
            }
            // Runs after the platform buttons only; forward and cancel return from the
            // switch.
            shareAction.share();
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because the UI here is a dialog built on the caller's activity.
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the flag is set, each resume reports the share again through a new presenter.
        if (sharing) {
            ((ShareContract.SharePresenterContract) initPresenter()).shareArticle(shareId);
        }
    }

    public AlertDialog showShareDialog() {
        // Each call creates a new dialog and overwrites the field, so dismissShareDialog only
        // reaches the most recent one.
        dialog = new AlertDialog.Builder(activity, R.style.DialogStyleBottom).create();
        dialog.show();
        Window window = dialog.getWindow();
        // Set after show(), once the AlertDialog has installed its own content, so this layout
        // replaces it.
        window.setContentView(R.layout.book_detail_share);
        // Full screen width, height fitted to content, and pinned to the bottom edge.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);//WRAP_CONTENT
        window.setGravity(Gravity.BOTTOM);
        // Clearing this flag lets the dialog window work with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        // All five buttons share one listener; onClick tells them apart by view id.
        window.findViewById(R.id.share_person).setOnClickListener(this);
        window.findViewById(R.id.share_weibo).setOnClickListener(this);
        window.findViewById(R.id.share_qq_fri).setOnClickListener(this);
        window.findViewById(R.id.share_weixin_fri).setOnClickListener(this);
        window.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return dialog;
    }

    public void dismissShareDialog() {
        // Does nothing if no dialog was created yet or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        // Presenter callbacks reach the same dismissal as the sheet's own buttons.
        dismissShareDialog();
    }

    @Override
    public void showMessage() {

    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        // Each call returns a fresh SharePresenter.
        return newPresenter();
    }

    @NonNull
    public ShareContract.SharePresenterContract newPresenter() {
        return new SharePresenter();
    }
}
