package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;

import retrofit2.Retrofit;

/**
 * Supplies the ApiModel that the address and seckill components pull through their own providers.
 */
public interface AppComponent {
  ApiModel getApiModel();

  /** The common component's Retrofit; getApiManager and retrofit are the same. */
  Retrofit getRetrofit();

  Retrofit getApiManager();

  Retrofit retrofit();

  /** The shared ApiModel; getComponent is the same. */
  ApiModel getAppComponent();

  ApiModel getComponent();
}
