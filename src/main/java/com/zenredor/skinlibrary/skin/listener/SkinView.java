package com.zenredor.skinlibrary.skin.listener;

/**
 * Marks a screen (activity or fragment) whose views take part in skinning.
 */
public interface SkinView {
}
