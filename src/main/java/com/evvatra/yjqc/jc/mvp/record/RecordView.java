package com.evvatra.yjqc.jc.mvp.record;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

/**
 * BaseView plus the two result callbacks that only RecordPresenter uses.
 */
public interface RecordView<T> extends BaseView<T> {
    void showSetDefaultResult(Map<String, Object> result);

    /**
     * adapterPosition is the exact value passed to deleteAddress, with no check that the row
     * still exists.
     */
    void showDeleteResult(Map<String, Object> result, int adapterPosition);

}
