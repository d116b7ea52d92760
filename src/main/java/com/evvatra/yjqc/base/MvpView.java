package com.evvatra.yjqc.base;

import android.content.Context;

public interface MvpView {

    /**
     * Activities return themselves. Fragments return getContext, which is null while detached.
     */
    Context getContext2();

    /**
     * Same as getContext2; fragments answer with their own getContext.
     */
    default Context getContext() {
        return getContext2();
    }

    void showMessage();

}
