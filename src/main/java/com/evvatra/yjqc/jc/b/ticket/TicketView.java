/*
 * Extends BaseView with two ticket callbacks, one for a typed room query result and one for a raw
 * appointment-detail map.
 */
package com.evvatra.yjqc.jc.b.ticket;

import com.evvatra.yjqc.model.TicketResultBean;
import com.zenredor.commonlibrary.view.BaseView;

import java.util.Map;

public interface TicketView<T> extends BaseView<T> {
    void showTicketResult(TicketResultBean ticketResultBean);

    void showTicketMap(Map<String, Object> map);
}
