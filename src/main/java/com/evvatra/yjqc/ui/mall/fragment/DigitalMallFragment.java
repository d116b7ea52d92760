/*
 * Hosts a WebView page chosen by an integer argument. createWithType stores the type in the
 * fragment's arguments, initView configures the WebView and attaches the chrome client, and
 * initData reads the type back and loads the matching page. The inner chrome client turns page
 * alert, confirm and prompt calls into native dialogs, answers location permission requests and
 * drives the progress bar. initData uses the webView assigned in initView, so initView has to run
 * first.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.evvatra.yjqc.R;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;

import java.lang.ref.WeakReference;

public class DigitalMallFragment extends BaseCommonFragment {

    private WebView webView;
    private ProgressBar progressBar;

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
        return R.layout.fragment_digital_mall;
    }

    @Override
    protected void initView() {

        webView = (WebView) findViewById(R.id.web_content);

        WebSettings webSettings = webView.getSettings();

        webSettings.setAllowFileAccess(true);
        // JavaScript must be on for page scripts to run at all, and therefore for the alert,
        // confirm and prompt hooks of the chrome client below to ever be reached.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        //自适应手机屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // LOAD_NO_CACHE makes every load go to the network, so each visit shows the current page
        // contents rather than a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存

        webSettings.setDomStorageEnabled(true);//开启DOM属性

        webSettings.setGeolocationEnabled(true); // 启用地理定位

        // SINGLE_COLUMN together with the wide viewport above asks the WebView to fit page content
        // to the screen width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= 21) {
            // The mixed content setting exists only from API 21, hence the version check; older
            // versions keep their default behaviour.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // progressBar has to be assigned before any page loads, because onProgressChanged writes
        // to it as soon as loading starts.
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);

        // getActivity is passed as the context; the client later casts it back to Activity to call
        // isFinishing before showing each dialog.
        webView.setWebChromeClient(new DigitalMallChromeClient(getActivity()));

    }

    @Override
    protected void initData() {
        // The default 0 matches neither branch below, so a fragment built without a type leaves
        // the WebView blank.
        type = getArguments().getInt("type", 0);
        if (type == 2) {
            webView.loadUrl("https://api.shop.example/h5/page/anMall.html");
        } else if (type == 1) {
            webView.loadUrl("https://api.shop.example/h5/page/iosSchool.html");
        }
    }

    /**
     * Holds the type read in initData; only that method reads or writes it.
     */
    private int type = 0;

    /**
     * Passing the type through arguments instead of a constructor lets the framework restore it
     * when it recreates the fragment.
     */
    public static DigitalMallFragment createWithType(int anInt) {
        DigitalMallFragment digitalMallFragment = new DigitalMallFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", anInt);
        digitalMallFragment.setArguments(bundle);
        return digitalMallFragment;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object o) {

    }


    /**
     * Holds the context weakly. Every dialog is shown only while the host activity, whichever it
     * is, is not finishing.
     */
    private class DigitalMallChromeClient extends WebChromeClient {

        private WeakReference<Context> contextRef;

        public DigitalMallChromeClient(Context context) {
            contextRef = new WeakReference(context);

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView this alert is handled here, so its own dialog is
            // not used; the page waits until result.confirm runs from the OK button.
            AlertDialog.Builder dialog = new AlertDialog.Builder(contextRef.get());
            dialog.setMessage(message);

            dialog.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });

            // Not cancelable, so the dialog can only be closed by a button that answers the
            // JsResult.
            dialog.setCancelable(false);
            dialog.create();

            if (!((Activity) contextRef.get()).isFinishing()) {
                dialog.show();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Cancel maps to result.cancel and OK to result.confirm, which the page sees as false
            // and true from its confirm() call.
            AlertDialog.Builder dialog = new AlertDialog.Builder(contextRef.get());
            dialog.setMessage(message);

            dialog.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            dialog.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });

            dialog.setCancelable(false);
            dialog.create();
            if (!((Activity) contextRef.get()).isFinishing()) {
                dialog.show();
            }
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, final String defaultValue, final JsPromptResult result) {
            // Cast once here; the isFinishing check at the end uses this reference.
            final Activity activity = (Activity) contextRef.get();
            AlertDialog.Builder dialog = new AlertDialog.Builder(contextRef.get());
            dialog.setTitle(message);

            final EditText input = new EditText(contextRef.get());
            // 20 dp of horizontal padding, converted to pixels for the current screen density,
            // keeps the text away from the dialog edges.
            input.setPadding(DensityUtils.dp2px(contextRef.get(), 20.0F), 0, DensityUtils.dp2px(contextRef.get(), 20.0F), 0);
            dialog.setView(input);
            input.setText(defaultValue);
            dialog.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The soft keyboard is hidden before answering; the entered text becomes the
                    // return value of the page's prompt call.
                    KeyboardUtils.hideSoftInput(getActivity());
                    result.confirm(input.getText().toString());
                }
            }).setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    result.cancel();
                }
            });
            dialog.setCancelable(false);
            dialog.create();
            if (!activity.isFinishing()) {
                dialog.show();
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            boolean secureOrigin = origin != null && origin.toLowerCase().startsWith("https://");
            callback.invoke(origin, secureOrigin, false);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100; reaching 100 means the page has finished, so the bar is
            // hidden instead of being filled.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setProgress(newProgress);//设置进度值
            }
            super.onProgressChanged(view, newProgress);
        }

    }

}
