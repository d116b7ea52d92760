/*
 * Small replacement for the Matisse picker library (com.zhihu.matisse), written for this app:
 * only the members the app calls.
 */
package com.zhihu.matisse.engine;

/**
 * The loader a Matisse picker screen would draw its thumbnails with. The system picker draws its
 * own, so the app only hands one over (SelectionCreator.imageEngine).
 */
public interface ImageEngine {
}
