package com.evdavik.caocaoclient.bean;

/**
 * A category tile of the buy and errand pages: text, icon and selected icon.
 */
public class MaiBanBean {
    private String text;
    /**
     * The tile shows img normally and select_img when selected. type has no getter.
     */
    private int img;
    private int select_img;
    private String type;

    public MaiBanBean(String text, int img, int select_img, String type) {
        this.text = text;
        this.img = img;
        this.select_img = select_img;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getImg() {
        return img;
    }

    public int getSelect_img() {
        return select_img;
    }
}
