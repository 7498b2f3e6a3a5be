/* Stand-in for PictureSelector 2.2 (com.luck.picture.lib): the folder of compressed copies, and its clean-up. */
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static File getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_compress");
        dir.mkdirs();
        return dir;
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCompressDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
