/*
 * Parsed reply holding a code, a message and a nested ticket id.
 */
package com.evvatra.yjqc.model;

/**
 * Reply of getAppointRoom, e.g. {"code":200,"msg":"","data":{"ticketId":"55"}}.
 */
public class TicketResultBean {
    /**
     * Double, so a code of 200 reads as 200.0.
     */
    private Double code;
    private String msg;
    private Data data;

    public Double getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the reply has no data object, so check it before getTicketId().
     */
    public Data getData() {
        return data;
    }

    public static class Data {
        private Long ticketId;

        public Long getTicketId() {
            return ticketId;
        }
    }
}
