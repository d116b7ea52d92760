package com.zenredor.commonlibrary.bean.circle;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A circle the user has visited: the circle id is the key, so a second visit replaces the row.
 */
@Entity
public class CircleHistory {
    @Id
    private Long id;
    private String imgUrl;
    private String name;
    private long time;

    @Generated
    public CircleHistory(Long id, String imgUrl, String name, long time) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.time = time;
    }

    @Generated
    public CircleHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
