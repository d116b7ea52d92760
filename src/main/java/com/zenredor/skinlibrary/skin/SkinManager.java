/*
 * Process-wide holder, created lazily under a lock, of the screens registered for skin changes and
 * of the skin's status bar colour, which nothing in this class moves from its initial -1.
 */
package com.zenredor.skinlibrary.skin;

import com.zenredor.skinlibrary.skin.listener.SkinThemeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that follow the skin and the skin's status bar colour. No skin is loaded in
 * this app, so the status bar colour stays -1 ("none").
 */
public class SkinManager {

    private static SkinManager instance;

    private final List<SkinThemeListener> listeners = new ArrayList<>();

    private int statusBarColor = -1;

    private SkinManager() {
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void attach(SkinThemeListener listener) {
        // A listener already in the list (by equals) is not added twice, and detaching one that is
        // absent does nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void detach(SkinThemeListener listener) {
        listeners.remove(listener);
    }

    /**
     * The skin's status bar colour, or -1 when the skin sets none.
     */
    public int getStatusBarColor() {
        return statusBarColor;
    }
}
