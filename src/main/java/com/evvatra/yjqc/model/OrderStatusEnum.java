/*
 * Seven order states, each paired with a Chinese display label that getState returns.
 */
package com.evvatra.yjqc.model;

public enum OrderStatusEnum {


    INVALID("已失效"),
    CANCEL("已取消"),
    PAYMENT("待付款"),
    SHIP("待接单"),
    RECEIPT("已接单"),
    DONE("已完成"),
    UNKNOWN("未知"),
    ;

    private String state;

    public String getState() {
        return state;
    }

    private OrderStatusEnum(String state) {
        this.state = state;
    }
}
