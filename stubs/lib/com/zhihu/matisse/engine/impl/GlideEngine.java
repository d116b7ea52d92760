/*
 * Small replacement for the Matisse picker library (com.zhihu.matisse), written for this app:
 * only the members the app calls.
 */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The Glide-backed engine the app passes to SelectionCreator.imageEngine.
 */
public class GlideEngine implements ImageEngine {
}
