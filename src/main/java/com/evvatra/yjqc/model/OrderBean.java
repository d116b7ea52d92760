/*
 * Holds the parsed reply for the order list: a status code and message, plus nested Data whose
 * records each describe one order with its store, price, times and goods. With no setters or
 * constructors, values can only come in through reflection, as a JSON parser does.
 */
package com.evvatra.yjqc.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of listOrderNews: a page of the user's orders in data.records. A record is passed between
 * screens as a Serializable extra.
 */
public class OrderBean {
    /**
     * Parsed as Double, so a JSON code of 200 reads back as 200.0; compare it numerically, not as
     * a string.
     */
    private Double code;
    private String msg;
    /**
     * Null when the reply carries no data object, so check it before calling getRecords().
     */
    private Data data;

    public Double getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Records> records;

        public List<Records> getRecords() {
            return records;
        }

        /**
         * Serializable so a record can be put into an Intent extra; every nested type it holds,
         * such as GoodsList, must be Serializable too or writing the extra fails.
         */
        public static class Records implements Serializable {
            /**
             * Boxed Long, so it stays null when absent; unboxing a missing orderId throws
             * NullPointerException.
             */
            private Long orderId;
            /**
             * Primitive int reads as 0 when the field is missing, which cannot be told apart from
             * a real type 0.
             */
            private int type;
            private String status;
            private String storeName;
            private String storeAddress;
            /**
             * Kept as the string sent by the server, so amounts are not parsed or rounded here.
             */
            private String totalPrice;
            private String gmtAppointment;
            private String gmtCreate;
            private String orderNumber;
            private String remark;
            private String seatNumber;
            /** Milliseconds of payment time left. */
            private long countdown;
            /**
             * Null when the reply has no goods for this order; the list is serialized together
             * with the record.
             */
            private List<GoodsList> goodsList;

            public Long getOrderId() {
                return orderId;
            }

            public int getType() {
                return type;
            }

            public String getStatus() {
                return status;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreAddress() {
                return storeAddress;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public String getGmtAppointment() {
                return gmtAppointment;
            }

            public String getGmtCreate() {
                return gmtCreate;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getRemark() {
                return remark;
            }

            public String getSeatNumber() {
                return seatNumber;
            }

            public long getCountdown() {
                return countdown;
            }

            public List<GoodsList> getGoodsList() {
                return goodsList;
            }

            public static class GoodsList implements Serializable {
                private String coverUrl;
                private String name;
                private String price;
                /**
                 * Primitive count, 0 when the field is missing.
                 */
                private int number;
                /** "0", "1" or "2": the morning, afternoon or night session. */
                private String field;
                /**
                 * severalPeople is a primitive int and reads as 0 when the reply omits it.
                 */
                private int severalPeople;
                private String storeNames;
                private String summary;

                public String getCoverUrl() {
                    return coverUrl;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public int getNumber() {
                    return number;
                }

                /**
                 * Returns the raw session code; turning it into a label is left to callers.
                 */
                public String getField() {
                    return field;
                }

                public int getSeveralPeople() {
                    return severalPeople;
                }

                public String getStoreNames() {
                    return storeNames;
                }

                public String getSummary() {
                    return summary;
                }
            }
        }
    }
}
