/*
 * Shows a card wallet with one membership card built locally from the stored user id, with no
 * server call. Tapping that card opens a barcode dialog for the same id through PopupDialogHelper.
 * initData creates that helper, so the click handler relies on initData having run.
 */
package com.evvatra.yjqc.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvatra.yjqc.R;
import com.evvatra.yjqc.jc.adapter.MineCardHolderAdapter;
import com.evvatra.yjqc.view.PopupDialogHelper;
import com.zenredor.commonlibrary.BaseCommonActivity;
import com.zenredor.commonlibrary.presenter.BasePresenter;
import com.zenredor.commonlibrary.UserPrefs;
import com.zenredor.commonlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCardHolderActivity extends BaseCommonActivity<Map<String,Object>,BasePresenter> implements View.OnClickListener {

    private RecyclerView recyclerView;
    private List<Map<String,Object>> cards;
    private MineCardHolderAdapter adapter;
    private PopupDialogHelper cardView;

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
        return R.layout.activity_mine_card_holder;
    }

    @Override
    protected void initWidget() {
        ((TextView)findView(R.id.tv_title)).setText("我的卡包");
        recyclerView = findView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cards = new ArrayList<>();
        // The single entry carries name and number keys for the adapter; number is the id from
        // UserPrefs.
        Map<String,Object> map = new HashMap<>();
        map.put("name","会员卡");
        map.put("number",UserPrefs.getInstance().getId());
        cards.add(map);
        adapter = new MineCardHolderAdapter();
        adapter.setData(cards);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                //点击会员卡时弹出会员卡号
                if((cards.get(position).get("name")+"").equals("会员卡")){
                    cardView.showBarcodeDialog(UserPrefs.getInstance().getId()+"");
                }
            }
            @Override
            public void onItemLongClick(int position, Object data) {
            }
        });
        findView(R.id.iv_back).setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // The dialog helper is created here and reused for every later card click.
        cardView = new PopupDialogHelper(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showData(Map<String, Object> data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
