// Stand-in for com.wgd.gdcp.gdcplibrary.GDCompressC of the GDCompress image compressor library
// (com.wgd.gdcp.gdcplibrary:ImageCompress, not served by any registry): constructing one decodes the source
// picture on a background thread with the framework's BitmapFactory, scales it down to fit the configured size,
// saves it (PNG for a .png path, else JPEG) and reports to the listener on the main thread. Written from the
// app's calls.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class GDCompressC {

    public static final int ERROR_READ = 1;
    public static final int ERROR_WRITE = 2;

    private static final int JPEG_QUALITY = 80;

    private final GDConfig config;
    private final GDCompressImageListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GDCompressC(Context context, GDConfig config, GDCompressImageListener listener) {
        this.config = config;
        this.listener = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                compress();
            }
        }, "GDCompressC").start();
    }

    private void compress() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(config.sourcePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            fail(ERROR_READ, "cannot decode " + config.sourcePath);
            return;
        }
        float scale = 1f;
        if (config.resize && config.maxWidth > 0 && config.maxHeight > 0)
            scale = Math.min(1f, Math.min((float) config.maxWidth / bounds.outWidth,
                    (float) config.maxHeight / bounds.outHeight));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth * scale * options.inSampleSize * 2 <= bounds.outWidth
                && bounds.outHeight * scale * options.inSampleSize * 2 <= bounds.outHeight)
            options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(config.sourcePath, options);
        if (bitmap == null) {
            fail(ERROR_READ, "cannot decode " + config.sourcePath);
            return;
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            if (scaled != bitmap)
                bitmap.recycle();
            bitmap = scaled;
        }
        File out = new File(config.savePath);
        if (out.getParentFile() != null)
            out.getParentFile().mkdirs();
        Bitmap.CompressFormat format = config.savePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        boolean written;
        try (FileOutputStream stream = new FileOutputStream(out)) {
            written = bitmap.compress(format, JPEG_QUALITY, stream);
        } catch (IOException e) {
            written = false;
        } finally {
            bitmap.recycle();
        }
        if (!written) {
            fail(ERROR_WRITE, "cannot write " + config.savePath);
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnSuccess(config.savePath);
            }
        });
    }

    private void fail(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.OnError(code, message);
            }
        });
    }
}
