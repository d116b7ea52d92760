/*
 * Pairs a presenter that loads tickets by video id, count and status with a view that receives the
 * result as a key-value map.
 */
package com.evvatra.yjqc.ui.enterticket.contract;

import com.evvatra.yjqc.base.MvpPresenter;
import com.evvatra.yjqc.base.MvpView;

import java.util.Map;

public class EnterTicketContract {
    public interface Presenter extends MvpPresenter<View> {
        public void loadTickets(int videoid, int count, int status);
    }

    public interface View  extends MvpView {
        void showTicket(Map<String,Object> mapData);
    }
}
