/*
 * Reads a text file from the app's assets as UTF-8 and returns its content as one string.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class LocalJsonResolutionUtils {

    /**
     * 读取assets下json文件
     */
    public static String getJson(Context context, String fileName) {

        // readLine drops line breaks, so lines are joined without separators. A missing file or
        // read error returns whatever was read so far, possibly an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        //获得assets资源管理器（assets中的文件无法直接访问，可以使用AssetManager访问）
        AssetManager assetManager = context.getAssets();
        //使用IO流读取json文件内容
        try {
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(assetManager.open(fileName), "utf-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


}
