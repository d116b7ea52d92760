/*
 * Loads the ticket list for a video through the shared ApiService and passes the resulting map to
 * the attached view. On a failed request the view gets only its generic message.
 */
package com.evvatra.yjqc.ui.enterticket.presenter;

import com.evvatra.yjqc.api.ApiObserver;
import com.evvatra.yjqc.api.ApiService;
import com.evvatra.yjqc.api.RxHelper;
import com.evvatra.yjqc.app.App;
import com.evvatra.yjqc.base.BasePresenter;
import com.evvatra.yjqc.ui.enterticket.contract.EnterTicketContract;

import java.util.Map;

public class EnterTicketPresenter extends BasePresenter<EnterTicketContract.View>
        implements EnterTicketContract.Presenter{
    @Override
    public void loadTickets(int videoid, int count, int status) {
        ApiObserver apiObserver = new ApiObserver<Map<String,Object>>(){

            @Override
            public void onSuccess(Map<String, Object> map) {
                // The view is looked up when the response arrives, not when the request starts, so
                // it must still be attached at that point.
                getView().showTicket(map);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {
                // The msg text is not passed on; the view shows its own message.
                getView().showMessage();
            }

        };

        ApiService apiService = App.getMainComponent().getComponent().get(ApiService.class);

        // The request goes through RxHelper.handleResult before reaching the observer. It is
        // registered with the base presenter through addSubscription, so the presenter keeps track
        // of it.
        addSubscription(apiService.listTickets( videoid,count,status)
                .compose(RxHelper.<Map<String,Object>>handleResult())
                .subscribeWith(apiObserver));
    }
}
