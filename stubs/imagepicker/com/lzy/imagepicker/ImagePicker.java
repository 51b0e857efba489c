// Stand-in for ImagePicker's com.lzy.imagepicker.ImagePicker: the picker's settings (how many images
// the grid lets the user pick) and the extras and result codes of its screens.
package com.lzy.imagepicker;

public class ImagePicker {

    /** Grid result: the picked images, under EXTRA_RESULT_ITEMS. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Preview result: the images left, under EXTRA_IMAGE_ITEMS. */
    public static final int RESULT_CODE_BACK = 1005;

    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** Grid: open the camera at once. */
    public static final String EXTRA_TAKE = "TAKE";
    /** Grid: the images already picked. */
    public static final String EXTRA_IMAGES = "IMAGES";

    private static ImagePicker instance;

    private int selectLimit = 9;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }
}
