package com.bellator.abpro.ui.personal.bean;

/**
 * One of the user's notes from /User/getUserRecord (recordtype 2): the note text (remark) and when
 * it was written.
 */
public class MyNotesBean {
    private String remark;
    private String date_str;

    public String getRemark() {
        return remark;
    }

    public String getDate_str() {
        return date_str;
    }
}
