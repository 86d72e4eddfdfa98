package com.norletia.imkit.mo;

import java.io.Serializable;

/**
 * The image an image preview shows.
 */
public class ImgPreviewMo implements Serializable {
    public String imgUrl;
}
