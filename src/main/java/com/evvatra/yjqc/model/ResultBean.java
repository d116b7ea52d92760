/*
 * Reply wrapper shaped like the others in this package, but with a bare Long as data.
 */
package com.evvatra.yjqc.model;

/**
 * Reply whose data is the id of the order just created, e.g. {"code":200,"msg":"ok","data":123}.
 */
public class ResultBean {
    /**
     * Double, so a code of 200 arrives as 200.0.
     */
    private Double code;
    private String msg;
    private Long data;

    public Double getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Long getData() {
        return data;
    }
}
