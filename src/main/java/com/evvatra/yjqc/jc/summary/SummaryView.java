package com.evvatra.yjqc.jc.summary;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

/**
 * BaseView plus showSummary, which is fed only by loadWallet.
 */
public interface SummaryView<T> extends BaseView<T> {
    void showSummary(Map<String, Object> summaryResult);
}
