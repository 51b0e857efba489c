// Stand-in for CardBanner's com.xuezj.cardbanner.ImageData: one banner card's image (a drawable id,
// or anything else the image loader can show, such as a URL).
package com.xuezj.cardbanner;

public class ImageData {

    private Object image;

    public ImageData() {
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }
}
