package com.bellator.abpro.bean;

/**
 * Signed request of /Video/delVideoComm: the comment to delete (id = VideoCommentItem.dataId).
 */
public class GetDelComment extends RequestBaseBean {
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
