package com.bellator.abpro.bean;

/**
 * Signed request of /Video/content_v: the videos of one course (dirid = VideoType.videoDirId).
 */
public class GetVideoList extends RequestBaseBean {
    private String dirid;

    public void setDirid(String dirid) {
        this.dirid = dirid;
    }
}
