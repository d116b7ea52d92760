/*
 * Adds no members, so it offers exactly BaseView's methods for type T.
 */
package com.evvatra.yjqc.jc.b.list.contract;

import com.zenredor.commonlibrary.view.BaseView;

public interface ListContract<T> extends BaseView<T> {
    
}
