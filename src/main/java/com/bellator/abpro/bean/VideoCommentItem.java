package com.bellator.abpro.bean;

/**
 * One comment of a video, as /Video/getVideoComm lists it; isSelf is true for the asking user's own.
 */
public class VideoCommentItem {
    private String dataId;
    private String nickName;
    private String avatarUrl;
    private String remark;
    private String dateStr;
    private boolean isSelf;

    public String getDataId() {
        return dataId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getDateStr() {
        return dateStr;
    }

    public boolean isIsSelf() {
        return isSelf;
    }
}
