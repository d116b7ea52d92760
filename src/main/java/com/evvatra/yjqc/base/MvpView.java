package com.evvatra.yjqc.base;

import android.content.Context;

public interface MvpView {

    /**
     * Activities return themselves. Fragments return getContext, which is null while detached.
     */
    Context getContext2();

    void showMessage();

}
