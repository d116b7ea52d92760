package com.evvatra.yjqc.jc.adapter;

/**
 * 个人中心-收藏: collected posts are shown with the same rows as the user's own posts.
 */
public class PersonalCollectAdapter extends PersonalDynamicAdapter {
}
