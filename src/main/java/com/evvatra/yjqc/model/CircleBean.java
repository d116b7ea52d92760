/*
 * Serializable holder of a circle's id, cover URL, name and timestemp, all public strings, with a
 * toString listing each field.
 */
package com.evvatra.yjqc.model;

import java.io.Serializable;

public class CircleBean implements Serializable
{
    public String id;
    public String coverUrl;
    public String name;
    public String timestemp;

    @Override
    public String toString() {
        return "CircleBean{" +
                "id='" + id + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", name='" + name + '\'' +
                ", timestemp='" + timestemp + '\'' +
                '}';
    }
}
