/*
 * Module whose only provider builds a new ApiModel from the Retrofit and DaoSession it is given.
 */
package com.evvatra.yjqc.di;

import com.evvatra.yjqc.api2.ApiModel;
import com.zenredor.commonlibrary.bean.todo.DaoSession;

import retrofit2.Retrofit;

public class AppModule {

    public ApiModel provideApiModel(Retrofit retrofit, DaoSession daoSession) {
        return new ApiModel(retrofit, daoSession);
    }
}
