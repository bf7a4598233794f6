/*
 * Static file and image helpers with no shared state. compressImage re-encodes an oversized
 * picture in memory at falling JPEG quality, while compressionImageNew downsamples on decode and
 * writes a new PNG under the app files directory. The path helpers turn null or blank input into
 * false or null rather than throwing.
 */
package telmeno.bll.updata.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import telmeno.logic.DiagnosisDataManager;
import telmeno.widget.util.TimeFormatUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * m is a size limit in kilobytes. The method returns path unchanged when the stream reports at
     * most m*1024 bytes; otherwise it re-encodes the picture in memory and returns an empty
     * string.
     */
    public static String compressImage(String path, double m) throws IOException
    {


        FileInputStream fis = new FileInputStream(new File(path));

        // The byte count from available() is taken as the file size.
        int length = fis.available();

        if(length > m * 1024) {
            //将路径的图片转化成Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(fis, null, new BitmapFactory.Options());

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first pass is lossless PNG; the JPEG loop below runs only if this result is
            // still over m KB.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            int options = 100;

            // Sizes are compared in whole KB by integer division: with m = 100, a 102,900-byte
            // result gives 100 and ends the loop. Quality steps 100, 90 ... 0, so at most 11 JPEG
            // passes run.
            while (baos.toByteArray().length / 1024 > m && options >= 0) {
                //循环判断压缩后图片是否大于m kb,大于继续压缩
                baos.reset();//重置baos即让下一次的写入覆盖之前的内容
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
                options -= 10;//图片质量每次减少10
            }


            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

            ByteArrayOutputStream outSteam = new ByteArrayOutputStream(1024);

            byte[] buffer = new byte[1024];

            int len;

            try {
                while ((len = isBm.read(buffer)) >= 0) {

                    outSteam.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            outSteam.toByteArray();


        } else {
            streamToBytes(fis);

            return path;
        }

        return "";
    }

    public static String compressionImageNew(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Subsampling during decode shrinks both dimensions before pixels are held, cutting memory
        // for large photos.
        options.inSampleSize = 3;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File file;
        String compressPath = DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck";
        file = new File(compressPath);
        // Each call names the file from the current time, as
        // <files>/OBDCheck/change<timestamp>.png; two calls with the same formatted timestamp
        // share one file, which FileOutputStream overwrites.
        compressPath = compressPath + "/change" + TimeFormatUtil.formatCompactTimestamp(System.currentTimeMillis()) + ".png";
        File checkFile = new File(compressPath);
        // The directory must exist first, or createNewFile throws IOException.
        if (!file.exists()) {
            file.mkdirs();
        }

        if (!checkFile.exists()){
            checkFile.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(checkFile);
        //把位图压缩后写入文件
        bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
        fos.flush();
        fos.close();
        return compressPath;
    }

    /**
     * A null file yields false; mkdirs also creates any missing parent directories.
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createOrExistsDir(final String dirPath) {
        return createOrExistsDir(getFileByPath(dirPath));
    }

    /**
     * Null or blank paths map to null, so createOrExistsDir(String) returns false for them.
     */
    public static File getFileByPath(final String filePath) {
        return isSpace(filePath) ? null : new File(filePath);
    }

    /**
     * True for null, for an empty string, and for strings made only of Character.isWhitespace
     * characters.
     */
    private static boolean isSpace(final String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isFileExists(final File file) {
        return file != null && file.exists();
    }

    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile();
        // Parents are created first so createNewFile can succeed; a bare name with no parent gives
        // a null parent and so returns false here.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads in 1 KB chunks until read() returns -1; the caller keeps the stream and must close it.
     */
    public static byte[] streamToBytes(InputStream inputStream){

        ByteArrayOutputStream outSteam = new ByteArrayOutputStream(1024);

        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) >= 0) {
                outSteam.write(buffer, 0, len);
            }

        } catch (IOException e) {

        }

        // An IOException mid-read is swallowed, so whatever was read before it is returned,
        // possibly an empty array.
        return outSteam.toByteArray();
    }
}
