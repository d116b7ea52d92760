package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;

/**
 * Supplies the ApiModel that the address and seckill components pull through their own providers.
 */
public interface AppComponent {
  ApiModel getApiModel();
}
