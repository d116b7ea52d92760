package com.evvatra.yjqc.jc.di.seckill;

import com.evvatra.yjqc.ui.seckill.SeckillActivity;
import com.evvatra.yjqc.ui.seckill.SeckillUploadOrderActivity;

/**
 * Fills SeckillUploadOrderActivity or SeckillActivity from a provider chain that ends in their
 * DetailPresenter.
 */
public interface SeckillComponent {
    void inject(SeckillUploadOrderActivity activity);

    void inject(SeckillActivity activity);
}
