/*
 * View contract that extends the common BaseView so a presenter can send a follow action's reply
 * map back to the list row it came from.
 */
package com.evvatra.yjqc.jc.mvp.personfocus;

import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

/**
 * Adds showFollowResult, which receives the followUser result together with a list position.
 */
public interface PersonFocusView<T> extends BaseView<T> {

    void showFollowResult(Map<String,Object> object, int position);

}
