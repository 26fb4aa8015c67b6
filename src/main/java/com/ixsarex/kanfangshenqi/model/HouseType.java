/*
 * Holds a house-type picture as strings: a full image path, a smaller image path and a
 * description. It is Serializable so it can be passed along with building detail.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * A house-type picture of a building.
 */
public class HouseType implements Serializable {
    private String imgPath;
    private String imgSmallPath;
    private String imgDes;

    public String getImgPath() {
        return imgPath;
    }

    public String getImgSmallPath() {
        return imgSmallPath;
    }

    public String getImgDes() {
        return imgDes;
    }
}
