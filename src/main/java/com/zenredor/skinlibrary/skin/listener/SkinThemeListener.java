/*
 * Callback a skinned screen implements to refresh its views on a skin change.
 */
package com.zenredor.skinlibrary.skin.listener;

/**
 * Told by SkinManager when the skin changes.
 */
public interface SkinThemeListener {

    void onThemeUpdate();
}
