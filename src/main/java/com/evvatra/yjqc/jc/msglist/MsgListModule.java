/*
 * Holds the activity and builds the message list objects on request. An ApiModel becomes a
 * ListContext, and that context plus the held activity become a ListPresenter. Each call returns a
 * new instance.
 */
package com.evvatra.yjqc.jc.msglist;

import com.evvatra.yjqc.api2.ApiModel;
import com.evvatra.yjqc.jc.list.ListContext;
import com.evvatra.yjqc.jc.list.ListPresenter;
import com.evvatra.yjqc.ui.mine.activity.MsgListActivity;

public class MsgListModule {

    private MsgListActivity activity;

    public MsgListModule(MsgListActivity activity) {
        this.activity = activity;
    }

    public ListPresenter provideMsgPresenter(ListContext listContext) {
        return new ListPresenter(activity, listContext);
    }

    public ListContext provideMsgRepository(ApiModel apiModel) {
        return new ListContext(apiModel);
    }

}
