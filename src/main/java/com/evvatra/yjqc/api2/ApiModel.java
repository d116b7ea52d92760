/*
 * Network access object that passes its Retrofit and DaoSession straight to NetworkManager and
 * adds no state of its own.
 */
package com.evvatra.yjqc.api2;

import com.zenredor.commonlibrary.bean.todo.DaoSession;
import com.zenredor.commonlibrary.network.NetworkManager;

import retrofit2.Retrofit;

public class ApiModel extends NetworkManager<DaoSession> {

    public ApiModel(Retrofit retrofit, DaoSession daoSession) {
        super(retrofit, daoSession);
    }

    /**
     * Same as getService.
     */
    public <T> T get(Class<T> service) {
        return getService(service);
    }
}
