// Stand-in for CardBanner's com.xuezj.cardbanner.ImageData: one banner card's image (the app gives
// drawable ids).
package com.xuezj.cardbanner;

public class ImageData {

    private Object image;

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }
}
