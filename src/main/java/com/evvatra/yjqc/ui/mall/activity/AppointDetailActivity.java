/*
 * Shows a room's appointment page in a WebView and drives the ticket purchase needed before a time
 * can be booked. The page calls JsBridge.appointRoom, which asks the presenter for the ticket
 * count, and handleTicketResponse then either opens AppointTimeActivity or shows the option
 * dialog. From that dialog the user either exchanges gold and silver coins in a popup whose
 * watchers cap the total value at 99, or buys a ticket. showOrder then stores orderId and opens
 * the pay-mode popup, and showOrderMap starts an Alipay payment on a worker thread that reports
 * back through payHandler. Both popups dim the window while open and restore it on dismissal.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.pay.PayResult;
import com.evvatra.yjqc.jc.di.appoint.AppointComponent;
import com.evvatra.yjqc.jc.di.appoint.AppointModule;
import com.evvatra.yjqc.jc.adapter.SelectPayModeAdapter;
import com.evvatra.yjqc.jc.appoint.OrderPresenter;
import com.evvatra.yjqc.jc.mvp.appoint.OrderView;
import com.evvatra.yjqc.model.ResultBean;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mine.activity.MineOrderActivity;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.KeyboardUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Map;

/**
 * Acts as the OrderView for the presenter, so the show* callbacks below receive its results; it
 * also handles clicks for the back button and both popup confirm buttons.
 */
public class AppointDetailActivity extends BaseCommonActivity implements View.OnClickListener, OrderView {
    private WebView webView;
    private ProgressBar progressBar;
    private PopupDialogHelper optionMenu;
    private PopupWindow payModePopup, exchangePopup;
    private View rootView, payModeView, exchangeView;
    private RecyclerView payModeRecycler;
    private TextView confirmPayButton, confirmExchangeButton, goldRestText, silverRestText;
    private String roomName, roomType;
    /**
     * Boxed so they can be forwarded unchanged as extras; roomId and storeId default to -1 when
     * the intent lacks them, and orderId stays null until showOrder succeeds.
     */
    private Long roomId, orderId, storeId;
    private SelectPayModeAdapter payModeAdapter;
    private EditText goldInput, silverInput;
    /**
     * Coin balances from the intent; the watchers reject any entry larger than these.
     */
    private int goldCoin, silverCoin;
    /**
     * Values of the entered coins in ticket units, the typed count divided by 100, so 2500 coins
     * give 25.0; the exchange confirm checks their sum against 99.
     */
    private double goldAmount, silverAmount;
    /**
     * Created on the thread that builds the activity, so PayRunnable's message is handled there
     * rather than on the payment thread; only what == 1 is processed.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> payResult = (Map<String, String>) msg.obj;
                PayResult result = new PayResult(payResult);
                String resultMsg = result.getMemo();
                String resultStatus = result.getResultStatus();
                // Only resultStatus "9000" counts as success; every other status takes the failure
                // branch.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showShortToast("支付成功");
                    // The same four extras are passed everywhere AppointTimeActivity is opened
                    // from this screen.
                    startActivity(new Intent(AppointDetailActivity.this, AppointTimeActivity.class)
                            .putExtra("storeId", storeId)
                            .putExtra("roomType", roomType)
                            .putExtra("roomName", roomName)
                            .putExtra("roomId", roomId));
                    finish();
                } else {
                    LogUtils.info("jc", "支付失败" + resultStatus + resultMsg);
                    ToastUtils.showShortToast("支付失败" + resultStatus + resultMsg);
                    // Failure also closes this screen, opening MineOrderActivity instead of the
                    // time picker.
                    startActivity(new Intent(AppointDetailActivity.this, MineOrderActivity.class));
                    finish();
                }
            }
        }
    };

    /**
     * These overrides answer the base class's feature queries: status bar colour on, and skin,
     * header and loading view off, since the layout carries its own back button and title view.
     */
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
        return R.layout.activity_appoint_detail;
    }

    @Override
    protected void initWidget() {
        webView = (WebView) (findView(R.id.web_content));

        WebSettings settings = webView.getSettings();
        // JavaScript must be on because the page reaches the app through the JsBridge added in
        // initData; DOM storage and geolocation are also enabled for the page.
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);//允许运行javascript
        settings.setBuiltInZoomControls(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The page is always fetched from the network, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content on Lollipop and later,
            // where mixed content is otherwise blocked by default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        progressBar = (ProgressBar) findView(R.id.pb_progress);
        // The chrome client supplies native dialogs for alert, confirm, prompt and geolocation
        // requests, plus progress and title updates.
        webView.setWebChromeClient(new AppointChromeClient(this));

        findView(R.id.iv_back).setOnClickListener(this);

        // A separate, unattached inflation of the same layout, used only as the parent view passed
        // to showAtLocation for both popups.
        rootView = getLayoutInflater().inflate(R.layout.activity_appoint_detail, null, false);
        // Both popups are built once here and reused, so their fields, watchers and entered values
        // persist between showings.
        initPayModePopup();
        initExchangePopup();
    }

    private void initPayModePopup() {
        payModeView = getLayoutInflater().inflate(R.layout.pop_select_pay_mode, null, false);
        // Tapping the dimmed background or the close icon dismisses; the dismiss listener then
        // restores full window alpha.
        payModeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayModePopup();
            }
        });
        payModeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPayModePopup();
            }
        });
        // MATCH_PARENT both ways so the bg view covers the whole screen and catches taps outside
        // the panel.
        payModePopup = new PopupWindow(payModeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        payModePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        payModeRecycler = (RecyclerView) (payModeView.findViewById(R.id.recycler_pay));
        payModeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the pay mode names and the selected index that the confirm click
        // reads.
        payModeAdapter = new SelectPayModeAdapter();
        payModeRecycler.setAdapter(payModeAdapter);

        confirmPayButton = (TextView) (payModeView.findViewById(R.id.tv_confirm_pay));
        confirmPayButton.setOnClickListener(this);
    }

    private void initExchangePopup() {
        exchangeView = getLayoutInflater().inflate(R.layout.pop_currency_exchange, null, false);
        exchangeView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExchangePopup();
            }
        });
        exchangeView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissExchangePopup();
            }
        });
        exchangePopup = new PopupWindow(exchangeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        exchangePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        goldInput = (EditText) (exchangeView.findViewById(R.id.et_gold));
        silverInput = (EditText) (exchangeView.findViewById(R.id.et_silver));
        goldRestText = (TextView) (exchangeView.findViewById(R.id.tv_gold_rest));
        silverRestText = (TextView) (exchangeView.findViewById(R.id.tv_silver_rest));
        confirmExchangeButton = (TextView) (exchangeView.findViewById(R.id.tv_confirm_exchange));
        confirmExchangeButton.setOnClickListener(this);

        bindAmountWatchers();
    }

    /**
     * Keeps each field within its coin balance and the combined value within 99 by rewriting the
     * field text inside onTextChanged. Each setText fires the same watcher again synchronously, so
     * the corrected text is checked once more and goldAmount or silverAmount ends up matching what
     * is shown.
     */
    private void bindAmountWatchers() {
        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String goldAmountStr = goldInput.getText().toString();
                if (!TextUtils.isEmpty(goldAmountStr)) {
                    int goldInputAmount = Integer.parseInt(goldAmountStr);
                    // Zero, including "00", is cleared; the re-entry with empty text then resets
                    // goldAmount to 0.
                    if (goldInputAmount == 0) {
                        goldInput.setText("");
                    } else if (goldInputAmount > goldCoin) {
                        if (s.length() > 0) {
                            CharSequence stringBuilder = new StringBuilder(goldAmountStr).deleteCharAt(s.length() - 1);
                            goldInput.setText(stringBuilder.toString());
                            if (s.length() > 1) {
                                // Moves the cursor to the end of the shortened text.
                                Selection.setSelection(goldInput.getText(), goldInput.getText().length());
                            }
                        }
                    } else {
                        // Example: 2500 typed gives goldAmount 25.0.
                        goldAmount = goldInputAmount / 100.0;
                        // total of both coin kinds is capped at the 99 ticket price
                        if (goldAmount + silverAmount > 99) {
                            // Largest gold count that still fits: with silverAmount 40.0 and 7000
                            // typed, goldAmount becomes 70.0 and the sum 110, so the field becomes
                            // (99 - 40) * 100 = 5900 and re-entry sets goldAmount to 59.0.
                            // Rounding half up absorbs double error such as 5899.999.
                            int maxGoldValue = new BigDecimal((99 - silverAmount) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            goldInput.setText(maxGoldValue + "");
                            Selection.setSelection(goldInput.getText(), goldInput.getText().length());
                        }
                    }
                } else {
                    goldAmount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        silverInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String silverAmountStr = silverInput.getText().toString();
                if (!TextUtils.isEmpty(silverAmountStr)) {
                    // Same rules as the gold watcher, applied to the silver balance and
                    // silverAmount.
                    int silverInputAmount = Integer.parseInt(silverAmountStr);
                    if (silverInputAmount == 0) {
                        silverInput.setText("");
                    } else if (silverInputAmount > silverCoin) {
                        if (s.length() > 0) {
                            CharSequence stringBuilder = new StringBuilder(silverAmountStr).deleteCharAt(s.length() - 1);
                            silverInput.setText(stringBuilder.toString());
                            if (s.length() > 1) {
                                Selection.setSelection(silverInput.getText(), silverInput.getText().length());
                            }
                        }
                    } else {
                        silverAmount = silverInputAmount / 100.0;
                        if (goldAmount + silverAmount > 99) {
                            int maxSilverValue = new BigDecimal((99 - goldAmount) * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                            // If gold alone reaches 99 the limit is 0 or less, so the field is
                            // emptied and silverAmount falls back to 0 on re-entry.
                            silverInput.setText(maxSilverValue > 0 ? maxSilverValue + "" : "");
                            Selection.setSelection(silverInput.getText(), silverInput.getText().length());
                        }
                    }
                } else {
                    silverAmount = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the appoint component around this activity and injects it before the extras, the
        // bridge and the dialog are set up.
        AppointComponent.builder()
                .appointModule(new AppointModule(this))
                .mainComponent(App.getMainComponent())
                .build()
                .inject(this);

        Intent intent = getIntent();
        // Missing extras fall back to -1 for the ids and 0 for both balances.
        roomId = intent.getLongExtra("roomId", -1L);
        storeId = intent.getLongExtra("storeId", -1L);
        roomName = intent.getStringExtra("roomName");
        roomType = intent.getStringExtra("roomType");
        goldCoin = intent.getIntExtra("goldCoin", 0);
        silverCoin = intent.getIntExtra("silverCoin", 0);

        // The balances are shown in the exchange popup beside their inputs.
        goldRestText.setText(goldCoin + "");
        silverRestText.setText(silverCoin + "");

        // Registered before loadUrl so the page can call window.android.appointRoom once loaded,
        // since an interface added later is only seen after the next load.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl("https://apiv1.shop.example/h5/page/module.html?id=" + roomId);
        optionMenu = new PopupDialogHelper(this);
        // The dialog reports the chosen option as a category string: the first case opens the coin
        // exchange popup, the second calls buyTicket for roomId; any other string does nothing.
        optionMenu.setAlertListener(new PopupDialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onConfirm(String category) {
                switch (category) {
                    case "金币兑换":
                        showExchangePopup();
                        break;
                    case "原价购买":
                        ((OrderPresenter) presenter).buyTicket(roomId.longValue());
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showData(Object result) {
        // The result is treated as the ticket-count response map.
        Map map = (Map) result;
        handleTicketResponse(map);
    }

    public void handleTicketResponse(Map<String, Object> map) {
        // Numbers are read as double, so code 200 arrives as 200.0 and equals the int literal; a
        // value of another type throws ClassCastException.
        double code = (double) map.get("code");
        String msg = map.get("msg") + "";
        if (code == 200) {
            Map<String, Object> data = (Map<String, Object>) (map.get("data"));
            double ticketCount = (double) data.get("ticketCount");
            // No tickets: offer the exchange or purchase dialog. Otherwise the user goes straight
            // to choosing a time, and this screen stays on the back stack.
            if (ticketCount == 0) {
                optionMenu.showAppointDialog();
            } else {
                startActivity(new Intent(this, AppointTimeActivity.class)
                        .putExtra("storeId", storeId)
                        .putExtra("roomType", roomType)
                        .putExtra("roomName", roomName)
                        .putExtra("roomId", roomId));
            }
        } else if (code == 401) {
            // 401 shows the server message and opens LoginActivity; any other code only shows the
            // message.
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm_pay://支付
                // Reads the name at the adapter's selected index; only the two names below lead
                // anywhere, and only the first starts a payment.
                String payMode = payModeAdapter.getPayModes()[payModeAdapter.getSelectedIndex()];
                // payOrder uses the orderId stored by showOrder, so a successful showOrder must
                // happen before this click.
                if (payMode.equals("支付宝")) {
                    ((OrderPresenter) presenter).payOrder(orderId);
                    dismissPayModePopup();
                } else if (payMode.equals("微信")) {
                    ToastUtils.showShortToast("暂不支持");
                }
                break;
            case R.id.tv_confirm_exchange://兑换
                // Because the watchers cap the sum at 99, this passes only when the entered coins
                // reach exactly that combined value.
                if (goldAmount + silverAmount < 99) {
                    ToastUtils.showShortToast("输入金币不足以购买门票");
                } else {
                    dismissExchangePopup();
                    // The raw coin counts from the fields are sent, not the divided values; an
                    // empty field counts as 0.
                    int gmacc, smcc;
                    String gmaccStr = goldInput.getText().toString();
                    if (!TextUtils.isEmpty(gmaccStr)) {
                        gmacc = Integer.valueOf(gmaccStr);
                    } else {
                        gmacc = 0;
                    }
                    String smccStr = silverInput.getText().toString();
                    if (!TextUtils.isEmpty(smccStr)) {
                        smcc = Integer.valueOf(smccStr);
                    } else {
                        smcc = 0;
                    }
                    ((OrderPresenter) presenter).exchangeTicketWithCoins(roomId, gmacc, smcc);
                }
                break;
        }
    }

    /**
     * Focusable plus a background drawable lets the back key and outside touches dismiss the
     * popup; the window stays at half opacity until the dismiss listener restores it.
     */
    public void showPayModePopup() {
        payModePopup.setFocusable(true);
        payModePopup.setBackgroundDrawable(new BitmapDrawable());
        payModePopup.setAnimationStyle(R.style.popupAnimation);
        payModePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void showExchangePopup() {
        exchangePopup.setFocusable(true);
        exchangePopup.setBackgroundDrawable(new BitmapDrawable());
        exchangePopup.setAnimationStyle(R.style.popupAnimation);
        exchangePopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    public void dismissPayModePopup() {
        payModePopup.dismiss();
    }

    public void dismissExchangePopup() {
        exchangePopup.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while a popup is open, 1.0 on every
     * dismissal.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * On success the user proceeds to AppointTimeActivity and this screen closes, unlike
     * handleTicketResponse, which keeps it open.
     */
    @Override
    public void showOrders(Map result) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            startActivity(new Intent(this, AppointTimeActivity.class)
                    .putExtra("storeId", storeId)
                    .putExtra("roomType", roomType)
                    .putExtra("roomName", roomName)
                    .putExtra("roomId", roomId));
            finish();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Success data is the new order id, cast directly to Long; it is kept for the pay confirm
     * click, then the pay-mode popup opens.
     */
    @Override
    public void showOrder(ResultBean result) {
        double code = result.getCode();
        String msg = result.getMsg();
        if (code == 200) {
            orderId = (Long) result.getData();
            showPayModePopup();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * On success data becomes the order string for Alipay; payV2 blocks, so PayRunnable runs it on
     * a new thread and reports through payHandler.
     */
    @Override
    public void showOrderMap(Map result) {
        double code = (double) result.get("code");
        String msg = result.get("msg") + "";
        if (code == 200) {
            Runnable payRunnable = new PayRunnable(result.get("data") + "");
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * Exposed to the page as window.android; its methods run on a WebView background thread, which
     * is why the presenter call is posted with runOnUiThread.
     */
    public class JsBridge {
        @JavascriptInterface
        public void appointRoom(String roomId) {
            LogUtils.info("jc", "appointRoom:" + roomId);
            // Room type "8" only shows a notice; every other type requests the ticket count.
            if (roomType.equals("8")) {
                ToastUtils.showShortToast("暂未开放，敬请期待");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((OrderPresenter) presenter).loadTicketCount();
                    }
                });

            }
        }
    }

    /**
     * Carries the order string for a single payment.
     */
    private class PayRunnable implements Runnable {
        private String payInfo = "";

        public PayRunnable(String payInfo) {
            this.payInfo = payInfo;
        }

        @Override
        public void run() {
            PayTask alipay = new PayTask(AppointDetailActivity.this);
            // The second argument asks the SDK to show its loading indicator while the payment
            // starts.
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            // Hands the result map to payHandler under what = 1, the only value it processes.
            payHandler.sendMessage(msg);
        }
    }

    /**
     * Keeps the activity weakly so the WebView's client does not hold it; each dialog callback
     * casts the context back to AppointDetailActivity to check isFinishing before showing.
     */
    private class AppointChromeClient extends WebChromeClient {
        private WeakReference<Context> contextRef;

        public AppointChromeClient(Context context) {
            contextRef = new WeakReference<>(context);
        }

        /**
         * Returning true tells WebView the app shows the alert, and the page waits until
         * result.confirm runs; the dialog is non-cancelable, so only the OK button closes it.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setMessage(message);
            b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create();
            if (!((AppointDetailActivity) (contextRef.get())).isFinishing()) {
                b.show();
            }
            return true;
        }

        /**
         * Cancel and OK map to result.cancel and result.confirm, which give the page false or true
         * from confirm().
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setMessage(message);
            b.setNegativeButton(android.R.string.cancel, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });
            b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            b.setCancelable(false);
            b.create();
            if (!((AppointDetailActivity) (contextRef.get())).isFinishing()) {
                b.show();
            }
            return true;
        }

        /**
         * The input starts with the page's default value and 20dp side padding; OK hides the
         * keyboard and returns the typed text, Cancel makes prompt() return null.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String title, String defaultValue, final JsPromptResult result) {
            final AppointDetailActivity activity = ((AppointDetailActivity) (contextRef.get()));
            AlertDialog.Builder b = new AlertDialog.Builder(contextRef.get());
            b.setTitle(title);
            final EditText input = new EditText(contextRef.get());
            input.setPadding(DensityUtils.dp2px(contextRef.get(), 20),
                    0,
                    DensityUtils.dp2px(contextRef.get(), 20),
                    0);
            b.setView(input);
            input.setText(defaultValue);
            b.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardUtils.hideSoftInput(activity);
                    result.confirm(input.getText().toString());
                }
            }).setNegativeButton(android.R.string.cancel,
                    new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    });
            b.setCancelable(false);
            b.create();
            if (!activity.isFinishing()) {
                b.show();
            }
            return true;
        }

        /**
         * The choice is passed to callback with retain false, so the page asks again next time;
         * when the activity is finishing the request is denied without a dialog.
         */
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
            if (!((AppointDetailActivity) (contextRef.get())).isFinishing()) {
                builder.show();
            } else {
                callback.invoke(origin, false, false);
            }
        }

        /**
         * The bar is hidden once loading reaches 100, and no branch makes it visible again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtils.info("jc", newProgress + "");
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Copies the page title into tv_title, ignoring empty titles and titles that arrive while
         * the activity is finishing.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!AppointDetailActivity.this.isFinishing()) {
                if (!TextUtils.isEmpty(title)) {
                    TextView textView = (TextView) (findView(R.id.tv_title));
                    textView.setText(title);
                }
            }
        }
    }
}
