/*
 * Plain data holder pairing a title string with two int values, imgae and bgImage, each exposed
 * through a matching getter and setter with no checks on what is stored.
 */
package com.bellator.abpro.ui.school.bean;

public class CurriculumBean {
    private String titleName;
    private int imgae;
    private int bgImage;

    public int getBgImage() {
        return bgImage;
    }

    public void setBgImage(int bgImage) {
        this.bgImage = bgImage;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getImgae() {
        return imgae;
    }

    public void setImgae(int imgae) {
        this.imgae = imgae;
    }
    /**
     * The only constructor, so Java supplies no no-argument one and every instance must start with
     * all three values; nameId becomes titleName.
     */
    public CurriculumBean(String nameId, int imgaeId, int BgId) {
        this.titleName = nameId;
        this.imgae = imgaeId;
        this.bgImage=BgId;
    }
}
