/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib): media kinds (only images are offered) and the camera file suffix. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String JPEG = ".JPEG";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
