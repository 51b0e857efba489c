package com.bellator.abpro.bean;

/**
 * What a share sends: title, text and link, taken from the home data for the UI language.
 */
public class ShareBean {
    private String contet;
    private String title;
    private String url;

    public String getContet() {
        return contet;
    }

    public void setContet(String contet) {
        this.contet = contet;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
