/*
 * Shows a web page in a full-screen WebView, opened through openUrl, openMap or openForResult with
 * the address in the "data" extra. initWidget configures the WebView, its load-error view, the
 * back button and a chrome client, and initData then reads the extras and loads the page. On the
 * seat-map page the "android" bridge's getOrderNum either starts TakeOrderActivity (when
 * isForOther is set) or returns the seats as a result, then closes the page. DialogChromeClient
 * turns JavaScript alert, confirm, prompt and geolocation requests into native dialogs and updates
 * the progress bar and the title.
 */
package com.evvatra.yjqc;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.lang.ref.WeakReference;

public class WebActivity extends BaseCommonActivity implements View.OnClickListener {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    /**
     * No isForOther extra, so a map page opened this way returns its seats as a result rather than
     * starting an order.
     */
    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("data", url));
    }

    public static void openMap(Activity activity) {
        // Sets isForOther, so a seat choice goes straight to TakeOrderActivity.
        activity.startActivity(new Intent(activity, WebActivity.class).putExtra("data", "http://apiv1.example/dist1/html/map.html").putExtra("isForOther", true));
    }

    public static void openForResult(Activity activity, String url, int requestCode) {
        // When the page is the seat map, the caller receives "seats" with RESULT_OK in
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, WebActivity.class).putExtra("data", url), requestCode);
    }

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
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initWidget() {
        webView = (WebView) this.findView(R.id.web_content);
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//让JavaScript自动打开窗口
        // Every load fetches from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Mixed-content mode exists only from API 21.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        progressBar = (ProgressBar) this.findView(R.id.pb_progress);
        // The chrome client handles JS dialogs, progress and title, while the WebViewClient below
        // handles load errors.
        webView.setWebChromeClient(new DialogChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    showErrorView("加载失败，点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying reloads the page that failed.
                            webView.reload();
                        }
                    });
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource failures such as images are ignored; only the main document shows
                // the error view.
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame())//只有出问题的是主页面才显示
                    showErrorView("加载失败，点击重新加载", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            webView.reload();
                        }
                    });
            }
        });
        this.findView(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * Set from the "isForOther" extra in initData and read by SeatJsInterface.
     */
    private boolean openedForOther;

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("data");
        Log.i("WebActivity", "initData:url " + url);
        openedForOther = getIntent().getBooleanExtra("isForOther", false);
        // The "data" extra must be present. The map page gets the JS bridge and pinch zoom, while
        // other pages get single-column layout on API 19 and up.
        if (url.contains("/html/map.html")) {
            // Page scripts reach getOrderNum through the global object named "android".
            webView.addJavascriptInterface(new SeatJsInterface(), "android");
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        }
        webView.loadUrl(url);
    }

    public class SeatJsInterface {
        /**
         * Called on the WebView's JavaScript bridge thread, not on the UI thread.
         */
        @JavascriptInterface
        public void getOrderNum(String data) {
            // Strips brackets and quotes from array text, e.g. ["A1","A2"] becomes A1,A2, while []
            // becomes empty and only shows a toast.
            String seats = data.replace("[", "").replace("]", "").replace("\"", "");
            if (TextUtils.isEmpty(seats))
                ToastUtils.showShortToast("请先选择座位");
            else {
                if (openedForOther) {
                    WebActivity.this.startActivity(new Intent(WebActivity.this, TakeOrderActivity.class).putExtra("seats", seats).putExtra("isForOther", true));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("seats", seats);
                    // -1 is RESULT_OK, which is what openForResult callers check before reading
                    // "seats".
                    WebActivity.this.setResult(-1, intent);
                }
                // Closes in both branches once a non-empty selection arrives.
                WebActivity.this.finish();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Object message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private class DialogChromeClient extends WebChromeClient {
        /**
         * Held weakly; each handler reads it back and casts it to WebActivity.
         */
        private WeakReference<Context> contextRef;

        public DialogChromeClient(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            builder.create();
            // The dialog is shown only while the activity is not finishing.
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                builder.show();
            }
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setMessage(message);
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            builder.setCancelable(false);
            builder.create();
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                builder.show();
            }
            return true;
        }

        @Override
        // 设置响应js 的Prompt方法
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // The prompt is prefilled with defaultValue, and OK sends the typed text back through
            // confirm.
            final WebActivity activity = (WebActivity) contextRef.get();
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setTitle(message);

            final EditText input = new EditText(contextRef.get());
            // 20 dp of left and right padding converted to pixels.
            input.setPadding(DensityUtils.dp2px(contextRef.get(), 20.0F), 0, DensityUtils.dp2px(contextRef.get(), 20.0F), 0);
            builder.setView(input);
            input.setText(defaultValue);
            builder.setPositiveButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Hides the keyboard before handing the text back.
                            KeyboardUtils.hideSoftInput(activity);
                            result.confirm(input.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    result.cancel();
                                }
                            });
            builder.setCancelable(false);
            builder.create();
            if (!activity.isFinishing()) {
                builder.show();
            }
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get());
            builder.setMessage(origin + " 请求获取您的位置信息");
            builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                }
            });
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, true, false);
                }
            });
            builder.setCancelable(false);
            if (!((WebActivity) contextRef.get()).isFinishing()) {
                builder.show();
            } else {
                // While finishing, the request is denied at once instead of showing a dialog.
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.debug("web", newProgress + "");

            // At 100 the bar is hidden; any other value sets the bar's progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Titles arriving while finishing are ignored, and empty titles keep the current text.
            if (WebActivity.this.isFinishing())
                return;
            if (!TextUtils.isEmpty(title))
                ((TextView) WebActivity.this.findView(R.id.tv_title)).setText(title);
        }
    }
}
