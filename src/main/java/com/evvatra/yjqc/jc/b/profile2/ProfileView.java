/*
 * Adds a sign-in result callback to the generic BaseView contract.
 */
package com.evvatra.yjqc.jc.b.profile2;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface ProfileView<T> extends BaseView<T> {
    void showProfile(Map<String, Object> map);
}
