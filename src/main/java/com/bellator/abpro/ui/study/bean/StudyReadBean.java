package com.bellator.abpro.ui.study.bean;

/**
 * One row of the reading list: picture address (may be null), title and publishing date.
 */
public class StudyReadBean {
    private final String imageUrl;
    private final String title;
    private final String time;

    public StudyReadBean(String imageUrl, String title, String time) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.time = time;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
