package com.bellator.abpro.ui.study.bean;

/**
 * The Facebook Graph "me" reply asked for id, name and picture: {id, name, picture:{data:{url}}}.
 */
public class FacebookBean {
    private String id;
    private String name;
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }

    public static class Picture {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
