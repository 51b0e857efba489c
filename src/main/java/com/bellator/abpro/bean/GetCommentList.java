package com.bellator.abpro.bean;

/**
 * Signed request of /Video/getVideoComm: the comments of one video (contentid = VideoBean.videoContentId).
 */
public class GetCommentList extends RequestBaseBean {
    private String contentid;

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}
