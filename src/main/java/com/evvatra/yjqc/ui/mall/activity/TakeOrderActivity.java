/*
 * Runs the order-taking screen: goods are shown in one tab and TakeOrderFragment per category, a
 * popup picks option counts for one good, and a bottom bar shows the cart and its total.
 * selectedGoods holds the cart as maps, and cartCount holds the unit total; every cart method
 * updates both, then the badge, then the price through refreshCartSummary. The presenter's
 * two-part reply reaches showList, which builds the tabs and stores the discounts. Confirming asks
 * the presenter for wallet data; a "wallet" reply starts UploadOrderActivity with request code
 * 999. A successful return from it clears the cart and reloads the categories.
 */
package com.evvatra.yjqc.ui.mall.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatra.yjqc.R;
import com.evvatra.yjqc.WebActivity;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.AddToCartPopAdapter;
import com.evvatra.yjqc.jc.adapter.TakeOrderSelectedAdapter;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.jc.b.wallet.WalletView;
import com.evvatra.yjqc.jc.a.takeorderactivity.TakeOrderActivityComponent;
import com.evvatra.yjqc.jc.a.takeorderactivity.TakeOrderActivityModule;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.fragment.TakeOrderFragment;
import com.zenredor.commonlibrary.BaseApplication;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.SerializeUtils;
import com.zenredor.commonlibrary.util.ToastUtils;
import com.zenredor.commonlibrary.util.image.loader.GlideOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives presenter callbacks through WalletView and every click of the screen through its single
 * onClick.
 */
public class TakeOrderActivity extends BaseCommonActivity implements View.OnClickListener, WalletView {

    /**
     * Casts the presenter's data to a map and hands it to handleOrderResponse, which branches on
     * its code and type fields; a value that is not a map fails the cast.
     */
    @Override
    public void showData(Object data) {
        handleOrderResponse((Map) data);
    }

    /**
     * These four overrides switch features of BaseCommonActivity on or off; only the status bar
     * color is enabled.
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
        return R.layout.activity_take_order;
    }

    private ImageView cartIcon;
    private TextView cartNumText, priceText, continueOrderText, confirmOrderText;
    private RecyclerView selectedRecycler;
    private TakeOrderSelectedAdapter selectedAdapter;
    /**
     * Cart contents, handed to selectedAdapter in setupSelectedList. Each entry needs id,
     * categoryId, a boolean spec, an int number, price, an optional discountPrice and paramList.
     * Each change is followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> selectedGoods;
    private RelativeLayout selectedLayout;
    private View selectedHeaderView;

    /**
     * A separate inflation of the screen layout, used only as the anchor view for showAtLocation
     * of the good popup.
     */
    private View rootView;

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;

    /**
     * Looks up the views and sends their clicks to onClick, then builds the cart list and the
     * popup. forOtherText is found here because initData later sets its visibility.
     */
    @Override
    protected void initWidget() {
        cartIcon = (ImageView) findView(R.id.iv_cart);
        cartNumText = (TextView) findView(R.id.tv_cart_num);
        priceText = (TextView) findView(R.id.tv_price);
        continueOrderText = (TextView) findView(R.id.tv_continue_order);
        confirmOrderText = (TextView) findView(R.id.tv_confirm_order);
        selectedRecycler = (RecyclerView) findView(R.id.recycler_select_good);
        selectedLayout = (RelativeLayout) findView(R.id.rl_selected);
        forOtherText = (TextView) findView(R.id.tv_for_other);

        cartIcon.setOnClickListener(this);
        continueOrderText.setOnClickListener(this);
        confirmOrderText.setOnClickListener(this);
        selectedLayout.setOnClickListener(this);

        tabLayout = (SlidingTabLayout) findView(R.id.tablayout);
        viewPager = (ViewPager) findView(R.id.vp);
        findView(R.id.iv_back).setOnClickListener(this);
        findView(R.id.iv_scan).setOnClickListener(this);
        forOtherText.setOnClickListener(this);

        rootView = getLayoutInflater().inflate(R.layout.activity_take_order, null, false);

        setupSelectedList();

        setupGoodPopup();
    }

    /**
     * The custom onMeasure keeps the cart panel short for few rows. For example, 3 items give
     * 60*3-20 = 160dp, 5 or more stay at 220dp, and 0 falls back to normal measuring.
     */
    private void setupSelectedList() {
        selectedRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                //超过4条时高度固定为220dp, 否则按条目数计算高度
                int itemCount = state.getItemCount();
                int specWidth = View.MeasureSpec.getSize(widthSpec);
                if (itemCount > 4) {
                    setMeasuredDimension(specWidth, DensityUtils.dp2px(getApplicationContext(), 220));
                } else if (itemCount >= 1) {
                    setMeasuredDimension(specWidth, DensityUtils.dp2px(getApplicationContext(), 60 * itemCount - 20));
                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            }
        });
        // The header with the clean-cart button is added before the adapter is attached; its click
        // also goes to onClick as tv_clean_cart.
        selectedGoods = new ArrayList<>();
        selectedAdapter = new TakeOrderSelectedAdapter(this);
        selectedAdapter.setData(selectedGoods);
        selectedHeaderView = getLayoutInflater().inflate(R.layout.header_take_order_select, null);
        selectedHeaderView.findViewById(R.id.tv_clean_cart).setOnClickListener(this);
        selectedAdapter.addHeaderView(selectedHeaderView);
        selectedRecycler.setAdapter(selectedAdapter);
        // The row count buttons pass a position that is used directly as an index into
        // selectedGoods.
        selectedAdapter.setOnItemClickListener(new TakeOrderSelectedAdapter.CountChangeListener() {
            @Override
            public void onIncrease(int position) {
                increaseSelected(position);
            }

            @Override
            public void onDecrease(int position) {
                decreaseSelected(position);
            }
        });
    }

    //增加购物车商品
    private void increaseSelected(int position) {
        Map<String, Object> good = selectedGoods.get(position);
        // The casts require spec as Boolean, number as Integer and categoryId as Long; a missing
        // key or another type throws.
        boolean spec = (boolean) good.get("spec");
        int number = (int) good.get("number");
        ++number;
        good.put("number", number);
        long categoryId = (long) good.get("categoryId");
        for (int j = 0; j < categoryIds.length; j++) {
            if (categoryId == categoryIds[j]) {
                if (spec) {
                    fragments.get(j).increaseGoodNumber(good);
                } else {
                    fragments.get(j).replaceGoodInCart(good);
                }
                break;
            }
        }
        selectedAdapter.notifyDataSetChanged();
        ++cartCount;
        cartIcon.setImageResource(R.mipmap.shopping1);
        cartNumText.setVisibility(View.VISIBLE);
        cartNumText.setText(cartCount + "");
        refreshCartSummary();
    }

    //减少购物车商品
    private void decreaseSelected(int position) {
        Map<String, Object> good = selectedGoods.get(position);
        boolean spec = (boolean) good.get("spec");
        if (good.containsKey("number")) {
            int number = (int) good.get("number");
            if (number <= 1) {
                selectedGoods.get(position).remove("number");
            } else {
                selectedGoods.get(position).put("number", number - 1);
            }
            long categoryId = (long) good.get("categoryId");
            for (int j = 0; j < categoryIds.length; j++) {
                if (categoryId == categoryIds[j]) {
                    if (spec) {
                        fragments.get(j).decreaseGoodNumber(good);
                    } else {
                        fragments.get(j).replaceGoodInCart(good);
                    }
                    break;
                }
            }
            // number still holds the count read before the change, so this tests whether that was
            // the last unit.
            if (number == 1) {
                selectedGoods.remove(position);
            }
            selectedAdapter.notifyDataSetChanged();
            // An empty cart also hides the panel, because the cart icon's click in onClick only
            // toggles it when goods exist.
            if (selectedGoods.size() == 0) {
                selectedLayout.setVisibility(View.GONE);
                cartIcon.setImageResource(R.mipmap.shopping);
            }
            --cartCount;
            // The badge and icon are set from the new cartCount, so they hide again once the count
            // reaches 0.
            cartIcon.setImageResource(cartCount > 0 ? R.mipmap.shopping1 : R.mipmap.shopping);
            cartNumText.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
            cartNumText.setText(cartCount + "");
            refreshCartSummary();
        }
    }

    private View popupView;
    private PopupWindow popupWindow;
    private ImageView goodImage;
    private TextView goodNameText, skuSelectedText;
    private RecyclerView skuRecycler;
    /**
     * Option groups shown in the popup. Each has paramVoList, whose options carry price, label and
     * stoppedSelling, an optional multi flag, and skuIndex. skuIndex maps an option index to its
     * count.
     */
    private List<Map<String, Object>> skuParams;
    private AddToCartPopAdapter addToCartAdapter;
    private TextView addToCartText;
    private TextView skuPriceText, forOtherText;
    /**
     * Deep copy of the good being edited in the popup; addToCart stores this very map as a new
     * cart line.
     */
    private HashMap<String, Object> selectedGood;

    /**
     * Inflates the popup once and reuses it for every good. Tapping the background or the close
     * icon dismisses it, and the dismiss listener restores the window alpha that showGoodPopup
     * lowered to 0.5.
     */
    private void setupGoodPopup() {
        popupView = getLayoutInflater().inflate(R.layout.pop_take_order_add_to_cart, null, false);
        popupView.findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGoodPopup();
            }
        });
        popupView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGoodPopup();
            }
        });
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        goodImage = popupView.findViewById(R.id.iv_good);
        goodNameText = popupView.findViewById(R.id.tv_good_name);
        skuSelectedText = popupView.findViewById(R.id.tv_sku_sel);
        skuRecycler = popupView.findViewById(R.id.recycler_sku);
        skuRecycler.setLayoutManager(new LinearLayoutManager(this));
        skuParams = new ArrayList<>();
        addToCartAdapter = new AddToCartPopAdapter(this, skuParams);
        skuRecycler.setAdapter(addToCartAdapter);
        // Routes the adapter's three callbacks to toggleSku, increaseSku and decreaseSku in that
        // order.
        addToCartAdapter.setListener(new AddToCartPopAdapter.OnTagActionListener() {
            @Override
            public void onSelect(int position, int index) {
                toggleSku(position, index);
            }

            @Override
            public void onDeselect(int position, int index) {
                increaseSku(position, index);
            }

            @Override
            public void onNumberChange(int position, int index) {
                decreaseSku(position, index);
            }
        });
        addToCartText = popupView.findViewById(R.id.tv_add_to_cart);
        skuPriceText = popupView.findViewById(R.id.tv_sku_price);
        addToCartText.setOnClickListener(this);
    }

    /**
     * @param position 商品参数Tag所在位置
     * @param index    标签集合中的位置
     */
    private void toggleSku(int position, int index) {
        Map<String, Object> goodParams = skuParams.get(position);
        // A group without a "multi" value is treated as single choice.
        boolean multi = false;
        if (goodParams.get("multi") != null) {
            multi = (boolean) goodParams.get("multi");
        }
        // Tapping a selected option removes it, and the key goes once the group has none left, so
        // refreshSkuPrice and addToCart see the group as unselected. Otherwise the option is added
        // with count 1. A single-choice group is cleared first: {0:1} with index 2 becomes {2:1},
        // while a multi group gives {0:1, 2:1}.
        if (goodParams.containsKey("skuIndex")) {
            HashMap<Integer, Integer> skuIndexMap = (HashMap<Integer, Integer>) goodParams.get("skuIndex");
            if (skuIndexMap.containsKey(index)) {
                skuIndexMap.remove(index);
                if (skuIndexMap.size() == 0) {
                    goodParams.remove("skuIndex");
                } else {
                    goodParams.put("skuIndex", skuIndexMap);
                }
            } else {
                if (!multi) {
                    skuIndexMap.clear();
                }
                skuIndexMap.put(index, 1);
                goodParams.put("skuIndex", skuIndexMap);
            }
        } else {
            // On a first selection the same new map is also stored in selectedGood's paramList at
            // this position. The cart copy and the popup row therefore share one object.
            HashMap<Integer, Integer> skuIndexMap = new HashMap<>();
            skuIndexMap.put(index, 1);
            goodParams.put("skuIndex", skuIndexMap);
            ((List<Map<String, Object>>) selectedGood.get("paramList")).get(position).put("skuIndex", skuIndexMap);
        }
        addToCartAdapter.notifyItemChanged(position);
        refreshSkuPrice();
    }

    /**
     * Adds one to an option's count; the option must already be selected, since a missing map or
     * entry fails when it is unboxed.
     */
    private void increaseSku(int position, int index) {
        Map<String, Object> goodParams = skuParams.get(position);
        HashMap<Integer, Integer> skuIndexMap = (HashMap<Integer, Integer>) goodParams.get("skuIndex");
        Integer num = skuIndexMap.get(index);
        skuIndexMap.put(index, ++num);
        goodParams.put("skuIndex", skuIndexMap);
        addToCartAdapter.notifyItemChanged(position);
        refreshSkuPrice();
    }

    /**
     * Lowers an option's count but never below 1. At 1 nothing changes and the price is not
     * refreshed; only toggleSku removes an option.
     */
    private void decreaseSku(int position, int index) {
        Map<String, Object> goodParams = skuParams.get(position);
        HashMap<Integer, Integer> skuIndexMap = (HashMap<Integer, Integer>) goodParams.get("skuIndex");
        Integer num = skuIndexMap.get(index);
        if (num > 1) {
            skuIndexMap.put(index, --num);
            goodParams.put("skuIndex", skuIndexMap);
            addToCartAdapter.notifyItemChanged(position);
            refreshSkuPrice();
        }
    }

    /**
     * The good's own price, set in showGoodPopup; option prices are added on top of it.
     */
    private double basePrice;

    /**
     * Totals base price plus each selected option's price times its count, and builds the label
     * text. For example, base 10.00 with option A (2.0, count 1) and B (1.5, count 2) gives 10 + 2
     * + 3 = "¥15.00" and "(A,Bx2)". Each price must be a Double for the cast.
     */
    private void refreshSkuPrice() {
        double price = basePrice;
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < skuParams.size(); i++) {
            if (skuParams.get(i).containsKey("skuIndex")) {
                HashMap<Integer, Integer> skuIndexMap = (HashMap<Integer, Integer>) skuParams.get(i).get("skuIndex");
                List<Map<String, Object>> paramVoList = (List<Map<String, Object>>) skuParams.get(i).get("paramVoList");
                for (Map.Entry<Integer, Integer> entry : skuIndexMap.entrySet()) {
                    Integer k = entry.getKey();
                    Integer v = entry.getValue();
                    price += (double) paramVoList.get(k).get("price") * v;
                    info.append("," + (v > 1 ? paramVoList.get(k).get("label") + "x" + v : paramVoList.get(k).get("label") + ""));
                }
            }
        }
        // Every part is appended with a leading comma, so the first character is dropped.
        if (info.length() > 0) {
            info.deleteCharAt(0);
        }
        skuPriceText.setText("¥" + String.format("%.2f", price));
        skuSelectedText.setText(info.length() > 0 ? "(" + info.toString() + ")" : "");
    }

    //房间订单ID
    private Long roomOrderId;
    //time
    private String time;
    //座位号
    private String seats;
    /**
     * Read from the intent; it only decides whether forOtherText is shown.
     */
    private boolean isForOther;

    //购物车商品数量
    private int cartCount;

    //分类标签名称
    private String[] skuNames;
    //分类标签ID
    private long[] categoryIds;
    //fragments
    private ArrayList<TakeOrderFragment> fragments = new ArrayList<>();
    /**
     * Recreated each time the category list arrives.
     */
    private TakeOrderPagerAdapter pagerAdapter;

    //服务器最新活动折扣与活动ID
    private double activityDiscount;
    /**
     * Null when the server sends no activity discount; activityDiscount is then 1.
     */
    private Long activityId;
    //会员折扣
    private double vipDiscount;

    //门店ID
    private long storeId = 1;

    /**
     * Builds the injection component from this activity and the app's main component, which fills
     * presenter. It then reads the intent extras and starts the first load.
     */
    @Override
    protected void initData() {
        TakeOrderActivityComponent.builder()
                .setModule(new TakeOrderActivityModule(this))
                .setParentComponent(App.getMainComponent())
                .build()
                .injectActivity(this);
        // getLongExtra returns 0 when the extra is absent, so roomOrderId is boxed to 0 rather
        // than null. time and seats may stay null.
        roomOrderId = this.getIntent().getLongExtra("roomOrderId", 0);
        time = this.getIntent().getStringExtra("time");
        seats = this.getIntent().getStringExtra("seats");
        isForOther = this.getIntent().getBooleanExtra("isForOther", false);
        // The presenter is injected above. It must be set before loadCategoriesAndDiscount, whose answer
        // arrives in showList.
        forOtherText.setVisibility(isForOther ? View.VISIBLE : View.GONE);
        ((WalletPresenter) presenter).loadCategoriesAndDiscount(storeId);
    }

    @Override
    public void showLoading() {

    }

    /**
     * The code must arrive as a Double because of the cast. On 200 the type field chooses between
     * the wallet reply and the category list. On 401 a toast appears and the login screen opens
     * while this screen stays open. Any other code only shows msg.
     */
    public void handleOrderResponse(Map<String, Object> response) {
        double code = (double) response.get("code");
        String msg = response.get("msg") + "";
        if (code == 200) {
            String type = response.get("type") + "";
            if (type.equals("wallet")) {
                Map<String, Object> data = (Map) response.get("data");
                // Coin amounts arrive as Doubles and are truncated to ints for the extras.
                int goldCoin = ((Double) data.get("goldCoin")).intValue();
                int silverCoin = ((Double) data.get("silverCoin")).intValue();
                // The cart list is wrapped in a HashMap so it goes as one Serializable extra under
                // "selectedGoods"; request code 999 is handled in onActivityResult.
                HashMap<String, Object> _selectedGoods = new HashMap<>();
                _selectedGoods.put("selectedGoods", selectedGoods);
                Intent intent = new Intent(this, UploadOrderActivity.class);
                intent.putExtra("goldCoin", goldCoin);
                intent.putExtra("silverCoin", silverCoin);
                intent.putExtra("selectedGoods", _selectedGoods);
                intent.putExtra("seats", seats);
                intent.putExtra("storeId", storeId);
                intent.putExtra("discountId", activityId);
                intent.putExtra("discount", activityDiscount);
                intent.putExtra("vipDiscount", vipDiscount);
                intent.putExtra("roomOrderId", roomOrderId);
                intent.putExtra("time", time);
                startActivityForResult(intent, 999);
            } else {
                List<Map<String, Object>> data = (List<Map<String, Object>>) response.get("data");
                // A null or empty list keeps the current tabs. Otherwise names, ids and fragments
                // are rebuilt in one loop so their indexes stay aligned.
                if (data != null && data.size() > 0) {
                    skuNames = new String[data.size()];
                    categoryIds = new long[data.size()];
                    fragments.clear();
                    for (int i = 0; i < data.size(); i++) {
                        skuNames[i] = data.get(i).get("name") + "";
                        // The id is turned into text and parsed, so it must print as a plain whole
                        // number.
                        categoryIds[i] = Long.valueOf(data.get(i).get("id") + "");
                        fragments.add(TakeOrderFragment.newInstance(categoryIds[i], storeId));
                    }
                    pagerAdapter = new TakeOrderPagerAdapter(getSupportFragmentManager());
                    // The adapter receives this same fragments list, so its instantiateItem writes
                    // live fragments back into the list the activity searches.
                    pagerAdapter.setFragments(fragments);
                    viewPager.setAdapter(pagerAdapter);
                    tabLayout.setViewPager(viewPager, skuNames);
                    viewPager.setCurrentItem(0);
                    // An offscreen limit of length-1 keeps every category page alive. With 4
                    // categories the limit is 3, so fragments keep their state while the cart
                    // updates them by index.
                    viewPager.setOffscreenPageLimit(skuNames.length - 1);
                }
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    /**
     * The good's position inside its category fragment, handed back to addGoodNumber in addToCart.
     */
    private int goodPosition;

    /**
     * Opens the popup for one good. The good map is deep-copied, so edits do not touch the
     * caller's map. The params maps are added to skuParams as they are. Each group then preselects
     * its first option not marked stoppedSelling. For example, options [stopped, A 1.0, B 2.0]
     * select index 1 and give base+1.00 and "(A)". A group with every option stopped stays
     * unselected.
     */
    public void showGoodPopup(List<Map<String, Object>> params, int position, Map<String, Object> _selectedGood) {
        goodNameText.setText(_selectedGood.get("name") + "");
        goodPosition = position;
        HashMap<String, Object> g = new HashMap<>();
        g.putAll(_selectedGood);
        selectedGood = (HashMap<String, Object>) SerializeUtils.deepCopy(g);
        List<Map<String, Object>> paramList = (List<Map<String, Object>>) selectedGood.get("paramList");
        skuParams.clear();
        skuParams.addAll(params);
        // basePrice is stored so that refreshSkuPrice can start from it after each option change.
        double price = basePrice = (double) _selectedGood.get("price");
        BaseApplication.getAppComponent().getCacheManager().load(BaseApplication.getContext(), goodImage, _selectedGood.get("coverUrl") + "", GlideOptions.builder().placeholder(R.drawable.place_good).build());
        StringBuilder info = new StringBuilder();
        for (int i = 0; i < skuParams.size(); i++) {
            List<Map<String, Object>> paramVoList = (List<Map<String, Object>>) skuParams.get(i).get("paramVoList");
            for (int j = 0; j < paramVoList.size(); j++) {
                if ((boolean) paramVoList.get(j).get("stoppedSelling")) {
                    continue;
                }
                HashMap<Integer, Integer> skuIndexMap = new HashMap<>();
                skuIndexMap.put(j, 1);
                // One HashMap goes into both the copy's paramList and skuParams, so later toggles
                // change both.
                paramList.get(i).put("skuIndex", skuIndexMap);
                skuParams.get(i).put("skuIndex", skuIndexMap);
                price += (double) paramVoList.get(j).get("price");
                info.append("," + paramVoList.get(j).get("label"));
                break;
            }
        }
        if (info.length() > 0) {
            info.deleteCharAt(0);
        }
        skuPriceText.setText("¥" + String.format("%.2f", price));
        skuSelectedText.setText(info.length() > 0 ? "(" + info.toString() + ")" : "");
        addToCartAdapter.notifyDataSetChanged();
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // The popup fills the screen from the bottom, and the window is dimmed to half alpha until
        // onDismiss restores it.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Dismissing fires the dismiss listener set in setupGoodPopup, which sets the window alpha
     * back to 1.
     */
    public void dismissGoodPopup() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha attribute of the activity's window; setting it again replaces the whole
     * layout params object.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Expects a list of exactly two responses. Index 0 is the category reply, handled as in
     * handleOrderResponse, and index 1 carries the discounts. Null data keeps the previous
     * discounts. A 401 here also finishes the screen after opening login. vipDiscount must be
     * present as a Double.
     */
    @Override
    public void showList(List list) {
        Map<String, Object> enterpriseData = (Map<String, Object>) list.get(0);
        handleOrderResponse(enterpriseData);
        Map<String, Object> balanceData = (Map<String, Object>) list.get(1);
        double code = (double) balanceData.get("code");
        String msg = balanceData.get("msg") + "";
        if (code == 200) {
            Object data = balanceData.get("data");
            if (data != null) {
                Map<String, Object> info = (Map<String, Object>) data;
                Object activityDiscount = info.get("activityDiscount");
                if (activityDiscount != null) {
                    this.activityDiscount = (double) activityDiscount;
                    this.activityId = Long.valueOf(info.get("activityId") + "");
                } else {
                    this.activityDiscount = 1;
                    this.activityId = null;
                }
                this.vipDiscount = (double) info.get("vipDiscount");
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showInfo(Map map) {

    }

    /**
     * One dispatcher for every view registered in initWidget, the header's clean button and the
     * popup's add button. The panel-closing cases also scroll the list back to the top for the
     * next opening. Confirming with an empty cart only shows a toast; otherwise it asks the
     * presenter for wallet data.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
                if (selectedGoods.size() > 0) {
                    selectedLayout.setVisibility(selectedLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.rl_selected:
                selectedLayout.setVisibility(View.GONE);
                selectedRecycler.scrollToPosition(0);
                break;
            case R.id.tv_clean_cart:
                //清空购物车
                clearCart();
                break;
            case R.id.tv_add_to_cart:
                //加入购物车
                addToCart();
                break;
            case R.id.tv_continue_order:
                selectedLayout.setVisibility(View.GONE);
                selectedRecycler.scrollToPosition(0);
                break;
            case R.id.tv_confirm_order:
                if (cartCount == 0) {
                    ToastUtils.showShortToast("请先选择商品");
                } else {
                    ((WalletPresenter) presenter).loadWallet();
                }
                break;
            case R.id.tv_for_other:
                // '#' in seats is encoded as %23 so it stays in the query string. Request code 0
                // brings the new seats back in onActivityResult.
                WebActivity.openForResult(this, seats != null ? "http://api.example/dist1/html/map.html?orderNum=" + seats.replace("#", "%23") : "http://api.example/dist1/html/map.html", 0);
                break;
            default:
                break;
        }
    }

    //加入购物车商品
    private void addToCart() {
        //根据商品分类ID 找到所在分类Fragment 增加该商品数量
        long categoryId = (long) selectedGood.get("categoryId");
        for (int j = 0; j < categoryIds.length; j++) {
            if (categoryId == categoryIds[j]) {
                fragments.get(j).addGoodNumber(goodPosition);
                break;
            }
        }
        boolean alreadyInCart = false;
        for (int j = 0; j < selectedGoods.size(); j++) {
            long goodId = Long.valueOf(selectedGoods.get(j).get("id") + "");
            if (goodId == Long.valueOf(selectedGood.get("id") + "")) {
                List<Map<String, Object>> alreadyInParams = (List<Map<String, Object>>) selectedGoods.get(j).get("paramList");
                LogUtils.log("jc", "alreadyInParams:" + alreadyInParams);
                alreadyInCart = true;
                for (int k = 0; k < skuParams.size(); k++) {
                    Map<String, Object> alreadyInParam = alreadyInParams.get(k);
                    Map<String, Object> param = skuParams.get(k);
                    if (alreadyInParam.containsKey("skuIndex")) {
                        if (param.containsKey("skuIndex")) {
                            HashMap<Integer, Integer> goodSkuIndexMap = (HashMap<Integer, Integer>) alreadyInParam.get("skuIndex");
                            HashMap<Integer, Integer> skuIndexMap = (HashMap<Integer, Integer>) param.get("skuIndex");
                            if (goodSkuIndexMap.size() != skuIndexMap.size()) {
                                alreadyInCart = false;
                                break;
                            }
                            if (!goodSkuIndexMap.equals(skuIndexMap)) {
                                alreadyInCart = false;
                                break;
                            }
                        } else if (!((HashMap<Integer, Integer>) alreadyInParam.get("skuIndex")).isEmpty()) {
                            alreadyInCart = false;
                            break;
                        }
                    } else {
                        if (param.containsKey("skuIndex")) {
                            alreadyInCart = false;
                            break;
                        }
                    }
                }
                if (alreadyInCart) {
                    int number = (int) selectedGoods.get(j).get("number");
                    selectedGoods.get(j).put("number", number + 1);
                    selectedAdapter.notifyDataSetChanged();
                    break;
                } else {
                    LogUtils.log("jc", "mSelectedGoods:" + selectedGoods);
                }
            }
        }
        // A new line stores selectedGood itself with number 1; the next showGoodPopup makes a
        // fresh copy, so later popups do not edit this stored line.
        if (!alreadyInCart) {
            //基础数量
            selectedGood.put("number", 1);
            selectedGoods.add(selectedGood);
            selectedAdapter.notifyDataSetChanged();
        }
        ++cartCount;
        cartIcon.setImageResource(R.mipmap.shopping1);
        cartNumText.setVisibility(View.VISIBLE);
        cartNumText.setText(cartCount + "");
        refreshCartSummary();
        dismissGoodPopup();
    }

    //清空购物车
    private void clearCart() {
        cartCount = 0;
        selectedLayout.setVisibility(View.GONE);
        selectedGoods.clear();
        selectedAdapter.notifyDataSetChanged();
        cartIcon.setImageResource(R.mipmap.shopping);
        cartNumText.setVisibility(View.GONE);
        refreshCartSummary();
        for (int j = 0; j < fragments.size(); j++) {
            fragments.get(j).initHeader();
        }
    }

    /**
     * Replaces the cart line with the same id by the passed map, or appends it when none matches;
     * in every case cartCount rises by exactly one.
     */
    public void addSelectedGood(Map<String, Object> good) {
        boolean isAdded = false;
        if (selectedGoods.size() != 0) {
            for (int k = 0; k < selectedGoods.size(); k++) {
                if (Long.valueOf(selectedGoods.get(k).get("id") + "").longValue() == Long.valueOf(good.get("id") + "").longValue()) {
                    selectedGoods.set(k, good);
                    isAdded = true;
                    break;
                }
            }
            if (!isAdded) {
                selectedGoods.add(good);
            }
        } else {
            selectedGoods.add(good);
        }
        ++cartCount;
        cartIcon.setImageResource(R.mipmap.shopping1);
        cartNumText.setVisibility(View.VISIBLE);
        cartNumText.setText(cartCount + "");
        selectedAdapter.notifyDataSetChanged();
        refreshCartSummary();
    }

    /**
     * When the passed map still has a number, it replaces the matching line and k becomes -1, so
     * nothing is removed. Without a number the loop stops at the match and that line is removed.
     * With no match k ends at size(), and the range check skips removal. For example, 3 lines with
     * no match give k = 3. cartCount falls by one in every case.
     */
    public void removeSelectedGood(Map<String, Object> good) {
        Object number = good.get("number");
        int k = -1;
        for (k = 0; k < selectedGoods.size(); k++) {
            if (Long.valueOf(selectedGoods.get(k).get("id") + "").longValue() == Long.valueOf(good.get("id") + "").longValue()) {
                //商品仍有数量时替换, 否则移除
                if (number != null) {
                    selectedGoods.set(k, good);
                    k = -1;
                }
                break;
            }
        }
        if (k >= 0 && k < selectedGoods.size()) {
            selectedGoods.remove(k);
        }
        --cartCount;
        cartIcon.setImageResource(cartCount == 0 ? R.mipmap.shopping : R.mipmap.shopping1);
        cartNumText.setVisibility(cartCount == 0 ? View.GONE : View.VISIBLE);
        cartNumText.setText(cartCount + "");
        selectedAdapter.notifyDataSetChanged();
        refreshCartSummary();
    }

    /**
     * Request 0 returns new seats, and the total is redrawn because its multiplier counts seats.
     * Request 999 follows a successful order: the cart is cleared and the categories and discounts
     * are loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            seats = data.getStringExtra("seats");
            refreshCartSummary();
        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            clearCart();
            ((WalletPresenter) presenter).loadCategoriesAndDiscount(storeId);
        }
    }

    /**
     * Hides the total with INVISIBLE when the cart is empty, so the bar keeps its layout space.
     * Each line adds discountPrice, or price when it is absent, plus the selected option prices,
     * all times number. For example, price 12.5, number 2 and no options give 25.00.
     */
    private void refreshCartSummary() {
        if (selectedGoods.size() == 0) {
            priceText.setVisibility(View.INVISIBLE);
        } else {
            double price = 0;
            for (int k = 0; k < selectedGoods.size(); k++) {
                Map<String, Object> good = selectedGoods.get(k);
                boolean spec = (boolean) good.get("spec");
                double paramsPrice = 0;
                // Only goods with spec true add option prices; other goods ignore paramList.
                if (spec) {
                    List<Map<String, Object>> params = (List<Map<String, Object>>) good.get("paramList");
                    for (int i = 0; i < params.size(); i++) {
                        if (params.get(i).containsKey("skuIndex")) {
                            HashMap<Integer, Integer> selectedKeys = (HashMap<Integer, Integer>) params.get(i).get("skuIndex");
                            List<Map<String, Object>> paramListVo = (List<Map<String, Object>>) params.get(i).get("paramVoList");
                            for (Map.Entry<Integer, Integer> key : selectedKeys.entrySet()) {
                                Integer k_ = key.getKey();
                                Integer v = key.getValue();
                                paramsPrice += (double) paramListVo.get(k_).get("price") * v;
                            }
                        }
                    }
                }
                double unitPrice = 0;
                if (good.get("discountPrice") == null) {
                    unitPrice = (double) good.get("price") + paramsPrice;
                    price += unitPrice * (int) good.get("number");
                } else {
                    unitPrice = (double) good.get("discountPrice") + paramsPrice;
                    price += unitPrice * (int) good.get("number");
                }
            }
            priceText.setVisibility(View.VISIBLE);
            // Seats are comma-separated, so "A1,A2,A3" shows x3, and null or empty shows x1. The
            // factor is displayed and is not multiplied into the shown amount.
            int seatNumber = 1;
            if (!TextUtils.isEmpty(seats)) {
                seatNumber = seats.split(",").length;
            }
            String priceStr = "¥" + String.format("%.2f", price) + " x" + seatNumber;
            SpannableString spanString = new SpannableString(priceStr);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.6f);
            // Shrinks only the first character, the currency sign, to 60% size.
            spanString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            priceText.setText(spanString);
        }
    }

    /**
     * Pages come from the activity's fragments list. getItemPosition returns POSITION_NONE, so the
     * ViewPager recreates every page whenever the data set changes.
     */
    private class TakeOrderPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<TakeOrderFragment> fragments;

        public TakeOrderPagerAdapter(FragmentManager fm) {
            super(fm);
            onInit();
        }

        public void onInit() {
        }

        /**
         * Clears any list held before and then adopts the given one. Each adapter is created fresh
         * in handleOrderResponse, so the field is null on its first call.
         */
        private void setFragments(ArrayList<TakeOrderFragment> fragments) {
            if (this.fragments != null) {
                this.fragments.clear();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return FragmentStatePagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * The fragment manager may return a restored instance instead of the one from getItem.
         * Writing it back into the shared list keeps the activity's index lookups on the fragment
         * that is actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TakeOrderFragment fragment = (TakeOrderFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }
    }

}
