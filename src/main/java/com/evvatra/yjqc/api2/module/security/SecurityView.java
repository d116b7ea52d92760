/*
 * Adds nothing to BaseView; SecurityPresenter reports only through BaseView's own methods.
 */
package com.evvatra.yjqc.api2.module.security;

import com.zenredor.commonlibrary.view.BaseView;

public interface SecurityView<T> extends BaseView<T> {
}
