package com.bellator.abpro.bean;

/**
 * Signed request of /Video/clickCount: one more play of the video with this id.
 */
public class AddClickVideoBean extends RequestBaseBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
