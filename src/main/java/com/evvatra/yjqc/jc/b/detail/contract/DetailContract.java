/*
 * Adds no members, so it offers exactly BaseView's methods for T.
 */
package com.evvatra.yjqc.jc.b.detail.contract;

import com.zenredor.commonlibrary.view.BaseView;

public interface DetailContract<T> extends BaseView<T> {
    
}
