package com.bellator.abpro.bean;

/**
 * Signed request of /Video/content_v: the videos of one course (dirid = VideoType.videoDirId).
 */
public class GetVideoList {
    private String key;
    private long timestamp;
    private String token;
    private String dirid;
    private String sign;

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDirid(String dirid) {
        this.dirid = dirid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
