/*
 * Empty FileProvider subclass that behaves exactly like FileProvider under its own class name.
 */
package com.evvatra.yjqc;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
