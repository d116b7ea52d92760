package com.evvatra.yjqc.jc.b.wallet;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.List;
import java.util.Map;

/**
 * showList always receives a two-element list, ordered as built in loadCategoriesAndDiscount.
 */
public interface WalletView<T> extends BaseView<T> {
    void showList(List<Map<String, Object>> result);
    void showInfo(Map<String, Object> result);
}
