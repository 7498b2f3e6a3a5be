/*
 * Writes an InputStream to path/name, hashes a file with MD5, checks that a file exists, takes a
 * path's extension and reads files from assets. Both stream writers create the folder and the file
 * when needed, replace any existing content, close the input stream themselves and return the
 * joined path. The small variant fills one buffer sized by available() in a single read. The big
 * variant copies in 1 KB chunks until read stops returning data. getAssetsString opens its stream
 * through getAssetsFileStream and decodes the bytes as UTF-8.
 */
package com.belnetec.yinkai.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 文件操作工具类
 */

public class FileUtil {

    /**
     * 保存小文件
     *
     * @param path
     * @param name
     * @return
     * @throws IOException
     */
    public static String smallStreamToFile(String path, String name, InputStream inputStream) throws IOException {
        File fileF = new File(path);
        if (!fileF.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked, so a
            // failure only shows up when the file is created or opened.
            fileF.mkdirs();
        }
        File file = new File(fileF, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        // FileOutputStream truncates an existing file, so any earlier content is replaced.
        FileOutputStream fos = new FileOutputStream(file);
        // The whole content is taken in one read() into a buffer whose size available() reports.
        byte[] data = new byte[inputStream.available()];
        inputStream.read(data);
        fos.write(data);
        fos.flush();
        // The caller's input stream is closed here too, so it must not be used after this call.
        fos.close();
        inputStream.close();
        // The returned path joins the arguments as given: "/data/x" and "a.png" give
        // "/data/x/a.png".
        return path + File.separator + name;
    }


    /**
     * 保存大文件
     *
     * @param path
     * @param name
     * @return
     * @throws IOException
     */
    public static String bigStreamToFile(String path, String name, InputStream inputStream) throws IOException {
        File fileF = new File(path);
        if (!fileF.exists()) {
            fileF.mkdirs();
        }
        File file = new File(fileF, name);
        if (!file.exists()) {
            file.createNewFile();
        }
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buf = new byte[1024];
        int len = -1;
        // Copies chunk by chunk; the loop ends once read returns -1 at the end of the stream.
        while ((len = inputStream.read(buf)) > 0) {
            fos.write(buf, 0, len);
        }
        fos.flush();
        fos.close();
        inputStream.close();
        return path + File.separator + name;
    }


    /**
     * 获取文件的MD5
     *
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Returns null for a missing path or a directory; any exception while reading also gives
        // null.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the digest in 1 KB blocks, each limited to the bytes actually read.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The signum 1 keeps the hash positive; the result is padded with leading zeros to
        // 32 hex digits.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return String.format("%032x", bigInt);
    }


    /**
     * 检查文件
     *
     * @param path
     * @return
     */
    public static boolean fileExist(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }


    /**
     * 获取文件后缀名
     *
     * @param path
     * @return name
     */
    public static String getFileSuffix(String path) {
        // Splits on literal dots and returns the text after the last one. "a/b.tar.gz" gives "gz",
        // and a path with no dot gives null. "file." also gives null, because split drops the
        // trailing empty part. A dot in a folder name counts too: "dir.v/file" gives "v/file".
        String[] strs = path.split("\\.");
        if (strs.length > 1) {
            return strs[strs.length - 1];
        } else {
            return null;
        }
    }


    /**
     * 获取assets文件字符串
     *
     * @param manager
     * @param fileName
     */
    public static String getAssetsString(AssetManager manager, String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = getAssetsFileStream(manager, fileName);
            // The whole asset is read in one call into a buffer sized by available().
            byte[] data = new byte[inputStream.available()];
            inputStream.read(data);
            String fileStr = new String(data, "UTF-8");
            return fileStr;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException; the finally block has closed the stream in either
        // case.
        return null;
    }


    /**
     * 获取Assets文件数据
     *
     * @param manager
     * @param fileName
     * @return
     */
    public static InputStream getAssetsFileStream(AssetManager manager, String fileName) throws IOException {
        return manager.open(fileName);
    }

}
