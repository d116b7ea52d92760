/*
 * Shows a two-pane ordering screen: a left list of menu entries and a right list of goods, built
 * by flattening the goods of every menu entry. Scrolling keeps the two lists in step. When the
 * fragment first becomes visible, the WalletPresenter loads goods for the categoryId and storeId
 * taken from the arguments, and the reply reaches showMenuAndGoods through showData. Tapping a
 * menu entry scrolls the goods list to that menu's first good, and scrolling the goods highlights
 * the menu of the top visible good. Plus and minus taps edit each good map's "number" entry in
 * place and pass the map to the hosting TakeOrderActivity, while the public count methods let
 * outside code change those counts by id or by position.
 */
package com.evvatra.yjqc.ui.mall.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.jc.adapter.TakeOrderGoodAdapter;
import com.evvatra.yjqc.jc.adapter.TakeOrderMenuAdapter;
import com.evvatra.yjqc.jc.a.takeorderfragment.TakeOrderFragmentComponent;
import com.evvatra.yjqc.jc.a.takeorderfragment.TakeOrderFragmentModule;
import com.evvatra.yjqc.jc.b.wallet.WalletPresenter;
import com.evvatra.yjqc.jc.b.wallet.WalletView;
import com.evvatra.yjqc.ui.login.LoginActivity;
import com.evvatra.yjqc.ui.mall.activity.TakeOrderActivity;
import com.evvatra.yjqc.widget.GoodItemDecoration;
import com.zenredor.commonlibrary.BaseCommonFragment;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;
import com.zenredor.commonlibrary.util.DensityUtils;
import com.zenredor.commonlibrary.util.LogUtils;
import com.zenredor.commonlibrary.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 点餐fragment
 */
public class TakeOrderFragment extends BaseCommonFragment implements WalletView {

    private RecyclerView menuRecycler;
    private RecyclerView goodRecycler;
    private TakeOrderActivity activity;
    private TakeOrderMenuAdapter menuAdapter;
    private TakeOrderGoodAdapter goodAdapter;
    private LinearLayoutManager menuLayoutManager;
    private LinearLayoutManager goodLayoutManager;
    /**
     * Left-pane rows, one map per menu entry as received; a map's position in this list is the
     * "index" stored on each of its goods.
     */
    private List<Map<String, Object>> menuList;
    /**
     * Right-pane rows: every good of every menu, in menu order, each tagged with "index" and
     * "menuName". The adapter and the item decoration hold this same list object, so it is cleared
     * and refilled but never reassigned.
     */
    private List<Map<String, Object>> goodList;
    /**
     * Read from the arguments in initData and written onto each good map before that map goes to
     * the activity or into a spec request.
     */
    private long categoryId;
    private long storeId;
    /**
     * Set by a menu tap so that the next onScrolled call treats the scroll as programmatic and
     * does not pick a new menu from the first visible good.
     */
    private boolean menuClicked;
    /**
     * Set together with needsOffsetScroll when scrollGoodToPosition has to jump to a good that is
     * off screen; the next onScrolled then lines that good up.
     */
    private int targetPosition;
    private boolean needsOffsetScroll;

    @Override
    public void showData(Object result) {
        // The cast assumes the presenter always delivers a map holding "code", "msg" and "data".
        showMenuAndGoods((Map<String, Object>) result);
    }

    /**
     * Both ids are stored in the arguments bundle under the keys that initData reads back, so they
     * are still there when Android re-creates the fragment.
     */
    public static TakeOrderFragment newInstance(long categoryId, long storeId) {
        TakeOrderFragment fragment = new TakeOrderFragment();
        Bundle args = new Bundle();
        args.putLong("categoryId", categoryId);
        args.putLong("storeId", storeId);
        fragment.setArguments(args);
        return fragment;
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
        return R.layout.fragment_take_order;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host is not a TakeOrderActivity, activity stays null.
        if (activity != null && activity instanceof TakeOrderActivity) {
            this.activity = (TakeOrderActivity) activity;
        }
    }

    @Override
    protected void initView() {
        menuRecycler = (RecyclerView) findViewById(R.id.recycler_menu);
        menuLayoutManager = new LinearLayoutManager(getActivity());
        menuRecycler.setLayoutManager(menuLayoutManager);
        menuList = new ArrayList<>();
        menuAdapter = new TakeOrderMenuAdapter();
        menuAdapter.setData(menuList);
        menuRecycler.setAdapter(menuAdapter);

        goodRecycler = (RecyclerView) findViewById(R.id.recycler_good);
        goodLayoutManager = new LinearLayoutManager(getActivity());
        goodRecycler.setLayoutManager(goodLayoutManager);
        goodList = new ArrayList<>();
        goodAdapter = new TakeOrderGoodAdapter();
        goodAdapter.setData(goodList);
        goodRecycler.setAdapter(goodAdapter);
        GoodItemDecoration decoration = new GoodItemDecoration(getActivity(),goodList);
        goodRecycler.addItemDecoration(decoration);

        goodRecycler.addOnScrollListener(new GoodScrollListener());
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i, Object item) {
                boolean hasMenu = false;
                LogUtils.log("jc","" + i);
                // The tapped row is highlighted immediately, and menuClicked stops the scroll that
                // follows from moving the highlight elsewhere.
                menuAdapter.setSelectedPosition(i);
                menuClicked = true;
                // Goods are grouped by menu, so the first good whose "index" equals the tapped
                // position is the top of that menu's block. For example, with menus of 3 and 2
                // goods, menu 1 starts at good position 3.
                for(int j = 0;j < goodList.size();j++){
                    if(i == (int) goodList.get(j).get("index")){
                        hasMenu = true;
                        scrollGoodToPosition(j);
                        break;
                    }
                }
                // A menu with no goods has no block, so the list scrolls to the last good and a
                // toast says there are no goods of this kind.
                if(!hasMenu){
                    scrollGoodToPosition(goodList.size() - 1);
                    ToastUtils.showShortToast("暂无此类商品");
                }
            }

            @Override
            public void onItemLongClick(int i, Object item) {

            }
        });
        goodAdapter.setOnItemClickListener(new TakeOrderGoodAdapter.OnCountChangeListener() {
            @Override
            public void onAddClick(int i) {
                boolean isStopped = false;
                // A good with no stoppedSelling entry counts as on sale; a good marked as stopped
                // ignores the plus tap.
                if(goodList.get(i).get("stoppedSelling") != null){
                    isStopped = (boolean) goodList.get(i).get("stoppedSelling");
                }
                if(!isStopped){
                    Map<String,Object> map = goodList.get(i);
                    // "spec" must be present as a Boolean. Goods with specs are not counted here:
                    // the presenter is asked for their specs with the row position and map, and
                    // showInfo handles the reply.
                    if((boolean) map.get("spec")){
                        //获取规格调这个
                        map.put("categoryId", categoryId);
                        ((WalletPresenter) presenter).loadGoodsSpecs(Long.valueOf(map.get("id") + ""), storeId, i,map);
                    }else {
                        // A missing "number" means a count of zero, so the first tap stores 1.
                        Object object = map.get("number");
                        if (object != null) {
                            map.put("number", ((int) object) + 1);
                        } else {
                            map.put("number", 1);
                        }
                        goodAdapter.notifyItemChanged(i);
                        map.put("categoryId", categoryId);
                        activity.addSelectedGood(map);
                    }
                }
            }

            @Override
            public void onMinusClick(int i) {
                // With no "number" entry the good is at zero and the tap does nothing. At 1 the
                // key is removed rather than set to 0, so a missing key stays the only form of
                // zero.
                if(goodList.get(i).containsKey("number")){
                    int number = (int) goodList.get(i).get("number");;
                    if(number == 1){
                        goodList.get(i).remove("number");
                    }else {
                        goodList.get(i).put("number",number - 1);
                    }
                    goodAdapter.notifyItemChanged(i);
                    Map<String,Object> map = goodList.get(i);
                    map.put("categoryId",categoryId);
                    activity.removeSelectedGood(map);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Builds the component with this fragment's module and the application's main component as
        // parent, then injects the presenter. Injection must happen before onFirstUserVisible uses
        // the presenter.
        TakeOrderFragmentComponent.builder()
                .setModule(new TakeOrderFragmentModule(this))
                .setParentComponent(App.getMainComponent())
                .build()
                .injectFragment(this);
        categoryId = getArguments().getLong("categoryId");
        storeId = getArguments().getLong("storeId");
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        ((WalletPresenter) presenter).loadGoodsList(categoryId, storeId);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    public void showLoading() {

    }

    /**
     * 加载左右菜单的数据
     *
     */
    public void showMenuAndGoods(Map<String, Object> map) {
        // "code" must be a Double. 200 fills both lists, 401 shows msg and opens the login screen,
        // and any other code only shows msg.
        double code = (double) map.get("code");
        String msg = map.get("msg") + "";
        if (code == 200) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("data");
            // Both lists are cleared before they are refilled, so a reload replaces the rows
            // instead of adding to them; missing or empty data leaves both panes empty.
            menuList.clear();
            goodList.clear();
            if (list != null && list.size() > 0) {
                menuList.addAll(list);
                for (int i = 0; i < menuList.size(); i++) {
                    List<Map<String, Object>> listMap = (List<Map<String, Object>>) menuList.get(i).get("goodsVoList");
                    if (listMap != null && listMap.size() > 0) {
                        for (int j = 0; j < listMap.size(); j++) {
                            // Each good map from the response is changed in place to carry its
                            // menu position and menu name, which the menu-tap search and the
                            // scroll listener read.
                            listMap.get(j).put("index", i);
                            listMap.get(j).put("menuName", menuList.get(i).get("name") + "");
                            goodList.add(listMap.get(j));
                        }
                    }
                }
            }
            menuAdapter.notifyDataSetChanged();
            goodAdapter.notifyDataSetChanged();
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void showList(List list) {

    }

    @Override
    public void showInfo(Map map) {
        // Handles the spec reply with the same code rules. On 200 with non-empty data, it opens
        // the activity's popup using "pos" (which must be an Integer) and "goodMap" from this same
        // map.
        double code = (double) map.get("code");
        String msg = map.get("msg") + "";
        if (code == 200) {
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("data");
            if (list != null && list.size() > 0) {
                activity.showGoodPopup(list, (int) map.get("pos"), (Map<String, Object>) map.get("goodMap"));
            }
        } else if (code == 401) {
            ToastUtils.showShortToast(msg);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    //滑动时选择对应的菜单和方法
    class GoodScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adapter position of the top visible good, used both for the offset step and to
            // choose the menu to highlight.
            int index = goodLayoutManager.findFirstVisibleItemPosition();
            if(menuClicked){
                menuClicked = false;
                if (needsOffsetScroll) {
                    needsOffsetScroll = false;
                    // n turns the adapter position into a child index among the attached views;
                    // for example, target 12 with first visible 10 gives child 2. If the target is
                    // not laid out, the offset step is skipped.
                    int n = targetPosition - index;
                    if (n < 0 || n >= goodRecycler.getChildCount()) {
                        return;
                    }
                    View child = goodRecycler.getChildAt(n);
                    // Scrolling by the child's top minus 30dp leaves the target good 30dp below
                    // the top of the list.
                    int offset = child.getTop() - DensityUtils.dp2px(getActivity(), 30.0F);
                    goodRecycler.scrollBy(0, offset);
                }
            }else {
                // During a user scroll, the top good's "index" picks the highlighted menu row.
                Object o = goodList.get(index).get("index");
                if(o != null){
                    int i = (int) o;
                    menuAdapter.setSelectedPosition(i);
                }
            }
        }
    }

    //将recyclerView滑动到指定位置
    private void scrollGoodToPosition(int position) {
        int firstItem = goodLayoutManager.findFirstVisibleItemPosition();
        int lastItem = goodLayoutManager.findLastVisibleItemPosition();
        // If the target is at or above the first visible row, scrollToPosition only brings it into
        // view; the 30dp alignment happens later in onScrolled.
        if (position <= firstItem) {
            goodRecycler.scrollToPosition(position);
            needsOffsetScroll = true;
            targetPosition = position;
        } else if (position <= lastItem) {
            View child = goodRecycler.getChildAt(position - firstItem);
            int top = child.getTop() - DensityUtils.dp2px(getActivity(), 30.0F);
            goodRecycler.scrollBy(0, top);
        } else {
            // If the target is below the visible range, it is first brought into view and then
            // aligned in onScrolled, the same as the upward case.
            goodRecycler.scrollToPosition(position);
            needsOffsetScroll = true;
            targetPosition = position;
        }
    }

    //用相同id的商品替换列表中的商品
    public void replaceGoodInCart(Map<String,Object> good){
        // Goods are matched by id, with each id's string form parsed as a long, so both ids must
        // print as plain integers. Only the first match is replaced, and only that row is
        // refreshed.
        for(int i = 0;i < goodList.size();i++){
            if(Long.valueOf(goodList.get(i).get("id") + "").longValue() == Long.valueOf(good.get("id") + "").longValue()){
                goodList.set(i,good);
                goodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void increaseGoodNumber(Map<String,Object> good){
        for(int i = 0;i < goodList.size();i++){
            if(Long.valueOf(goodList.get(i).get("id") + "").longValue() == Long.valueOf(good.get("id") + "").longValue()){
                // Requires the matching good to already have a "number" entry, because a missing
                // one cannot be cast to int.
                int number = (int) goodList.get(i).get("number");
                goodList.get(i).put("number",number + 1);
                goodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public void decreaseGoodNumber(Map<String,Object> good){
        for(int i = 0;i < goodList.size();i++){
            if(Long.valueOf(goodList.get(i).get("id") + "").longValue() == Long.valueOf(good.get("id") + "").longValue()){
                if(goodList.get(i).containsKey("number")){
                    int number = (int) goodList.get(i).get("number");
                    // A count of 1 or less removes the key. A good with no count is left as it is,
                    // but its row is still refreshed.
                    if(number <= 1){
                        goodList.get(i).remove("number");
                    }else {
                        goodList.get(i).put("number",number - 1);
                    }
                }
                goodAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Works by list position instead of id; a missing count starts at 1. The activity is not told
     * about the change.
     */
    public void addGoodNumber(int i) {
        Map<String,Object> map = goodList.get(i);
        if(map.containsKey("number")){
            int number = (int) map.get("number");
            map.put("number",number + 1);
        }else {
            map.put("number",1);
        }
        goodAdapter.notifyItemChanged(i);
    }

    //清空右边列表的已选数量
    public void initHeader(){
        // Removes every good's count so all rows show zero, then redraws the whole list.
        for(int i = 0;i < goodList.size();i++){
            if(goodList.get(i).containsKey("number")){
                goodList.get(i).remove("number");
            }
        }
        goodAdapter.notifyDataSetChanged();
    }

}
