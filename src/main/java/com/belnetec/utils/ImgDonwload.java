/*
 * Downloads an image over HTTP on a new thread and re-encodes it as JPEG into a folder on external
 * storage, or on app-private storage when none is mounted. It then asks the media scanner to index
 * the file and records its path in SplashShared. donwloadImg copies its arguments into static
 * fields before starting the thread. saveFileRunnable and saveFile read those fields, so the
 * fields carry all state between the steps.
 */
package com.belnetec.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.belnetec.storage.sp.SplashShared;
import com.pelritix.androidlib.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImgDonwload {


    /**
     * Kept statically so saveFile can reach it after donwloadImg has returned: for the storage
     * fallback, the scanner broadcast and SplashShared.
     */
    private static Context context;
    private static String fileUrl, mFileName, fileDir, goToUrl;
    private static Bitmap mBitmap;
    private static long start, end;
    private static int timer;

    public static void donwloadImg(Context context, String fileUrl, String mFileName, String fileDir, String goToUrl, long start, long end, int timer) {
        ImgDonwload.fileDir = fileDir;
        ImgDonwload.mFileName = mFileName;
        ImgDonwload.context = context;
        ImgDonwload.fileUrl = fileUrl;
        ImgDonwload.goToUrl = goToUrl;
        ImgDonwload.start = start;
        ImgDonwload.end = end;
        ImgDonwload.timer = timer;
        // All fields are written before start(), so the new thread sees these values.
        new Thread(saveFileRunnable).start();
    }

    /**
     * 保存文件，设置路径
     */
    private static Runnable saveFileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // A null result means a non-200 reply. A body that is empty or not an image makes
                // decodeByteArray return null. Both cases end in the log-and-return below.
                byte[] data = getImage(fileUrl);
                if (data != null) {
                    mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                } else {
                    mBitmap = null;
                }
                if (mBitmap == null) {
                    LogUtils.e("load Image error!");
                    return;
                }
                saveFile(mBitmap, mFileName);
                LogUtils.e("load Image error! 图片保存成功！");
            } catch (IOException e) {
                // Both network errors from getImage and file-write errors from saveFile land here
                // as IOException.
                LogUtils.e("load Image error! 图片保存失败！");
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    //将InputStream 转换成byte[]
    public static byte[] readStream(InputStream inputStream) throws Exception {
        // Reads in 1 KB chunks until the end of the stream and closes the input stream too, so
        // callers must not reuse it.
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        inputStream.close();
        return bos.toByteArray();
    }

    public static byte[] getImage(String urlPath) throws Exception {
        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The 5-second limit applies only to establishing the connection; no read timeout is set.
        conn.setConnectTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // HttpURLConnection throws IOException from getInputStream for error statuses, so the 200
        // check filters the remaining non-error codes.
        InputStream inputStream = conn.getInputStream();
        if (conn.getResponseCode() == 200) {
            byte[] data = readStream(inputStream);
            return data;
        }
        return null;
    }

    public static void saveFile(Bitmap bm, String fileName) throws IOException {
        String path = "";
        // Uses the external storage root when it is mounted, otherwise the app's internal files
        // directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = Environment.getExternalStorageDirectory().getPath();
        } else {
            path = context.getFilesDir().getPath();
        }
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdir();
        }

        // fileDir is relative to that root; mkdirs also creates any missing parent folders.
        File dirFile = new File(path + File.separator + fileDir);
        if (!dirFile.exists()) {//判断文件目录是否存在
            dirFile.mkdirs();
        }
        File myCaptureFile = new File(dirFile + "/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // The bitmap is always re-encoded as JPEG at quality 80, whatever the downloaded format
        // was.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //扫描相册更新图片内容
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        context.sendBroadcast(intent);
        LogUtils.i("图片地址：" + myCaptureFile.getAbsolutePath());
        // Reached only after the file has been written and closed, so SplashShared is given the
        // path of a file that exists, along with goToUrl, start, end and timer.
        SplashShared.with(context).setSplash(myCaptureFile.getAbsolutePath(), goToUrl, start, end, timer);

    }
}
