package com.bellator.abpro.bean;

/**
 * Signed request of /Video/setVideoComm: a new comment (remark) on one video (contentid).
 */
public class GetCommentBean extends RequestBaseBean {
    private String remark;
    private String contentid;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }
}
