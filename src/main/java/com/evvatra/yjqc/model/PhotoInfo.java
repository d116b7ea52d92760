/*
 * Plain holder of a url string and two int fields, w and h.
 */
package com.evvatra.yjqc.model;

public class PhotoInfo {

    public String url;
    public int w;
    public int h;

}
