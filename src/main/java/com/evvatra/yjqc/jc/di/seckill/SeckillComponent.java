package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;

/**
 * Fills SeckillUploadOrderActivity from a provider chain that ends in DetailPresenter.
 */
public interface SeckillComponent {
    void inject(SeckillUploadOrderActivity activity);
}
