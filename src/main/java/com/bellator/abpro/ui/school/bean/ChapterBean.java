package com.bellator.abpro.ui.school.bean;

/**
 * A row of ChapterActivity's list: the course name and the chapter it names.
 */
public class ChapterBean {
    private String chapterName;
    private String chapterNum;

    public ChapterBean(String chapterName, String chapterNum) {
        this.chapterName = chapterName;
        this.chapterNum = chapterNum;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterNum() {
        return chapterNum;
    }
}
