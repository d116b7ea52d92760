/*
 * Static string fields, each starting as an empty string, hold enterprise, identity and image-URL
 * values shared by every class in the process, so there is one copy and no instance is needed.
 */
package com.evvatra.yjqc.model;

public class ShopAuthBean {
    public static String type = "";
    public static String enterpriseName = "";
    public static String registNumber = "";
    public static String businessLicenseNumber = "";
    public static String orgCode = "";
    public static String legal = "";
    public static String realName = "";
    public static String storeName = "";
    public static String idcard = "";
    public static String mobile = "";

    public static String licenseUrl = "";
    public static String idcardFronturl = "";
    public static String idcardBackurl = "";
}
