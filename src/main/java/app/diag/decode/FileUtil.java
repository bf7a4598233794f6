/*
 * Helpers for copying files out of the app assets or the file system, deleting single files and
 * whole directory trees, testing whether a path exists, and loading a ".bin" file from a fixed
 * folder under the app's internal files directory. Each method builds its own File or stream
 * objects and shares no state with the others.
 */
package app.diag.decode;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil
{
  //拷贝Assets目录下(fileType为0时)或普通路径下的文件到指定目录
  public static boolean copyAssets(Context context, String[] src, String[] dst, int fileType)
          throws IOException
  {
    // Both arrays must be non-empty and of equal length because src[i] is copied to dst[i];
    // otherwise nothing is copied and false is returned.
    if ((src == null) || (dst == null) || (src.length == 0) || (src.length != dst.length))
      return false;
    boolean done = false;
    for (int i = 0; i < src.length; ++i) {
      String s = src[i];
      String d = dst[i];
      File dstFile = new File(d);
      File dstPath = dstFile.getParentFile();
      // Missing parent folders are created so that opening the output stream does not fail; an
      // existing destination file is overwritten.
      if ((dstPath != null) && (!dstPath.exists())) {
        dstPath.mkdirs();
      }
      InputStream isrc;
      // A fileType of 0 treats s as a path inside the APK assets; any other value treats it as an
      // ordinary file path.
      if (0 == fileType) {
        isrc = context.getAssets().open(s);
      } else
        isrc = new FileInputStream(s);
      OutputStream osrc = new FileOutputStream(d);
      byte[] buf = new byte[4112];
      int len;
      while ((len = isrc.read(buf)) != -1) {
        osrc.write(buf, 0, len);
      }
      isrc.close();
      osrc.flush();
      osrc.close();
      // An IOException in any pair leaves the method at once, so earlier pairs stay copied and
      // later ones are skipped; finishing the loop returns true.
      done = true;
    }
    return done;
  }

  public static boolean deleteFile(String filePath)
  {
    File f = new File(filePath);
    // Returns false for a missing path or a directory, as well as when the deletion itself fails.
    return (f.exists() && f.isFile() && f.delete());
  }

  public static boolean deleteDirectory(String path)
  {
    // A trailing separator is added when absent, e.g. "/data/tmp" becomes "/data/tmp/".
    String sp = (path.endsWith(File.separator)) ? path : (path + File.separator);
    File dirFile = new File(sp);

    if (!dirFile.exists() || !dirFile.isDirectory())
      return false;
    boolean done = true;
    File[] files = dirFile.listFiles();

    // Contents are removed depth first, files directly and subfolders by recursion; the first
    // failure stops the loop and leaves the remaining entries in place.
    for (int i = 0; i < files.length; ++i) {
      if (files[i].isFile()) {
        done = deleteFile(files[i].getAbsolutePath());
        if (!done)
          break;
      }
      else if (files[i].isDirectory()) {
        done = deleteDirectory(files[i].getAbsolutePath());
        if (!done)
          break;
      }
    }
    // The directory itself is deleted only when all of its contents were removed, since
    // File.delete fails on a non-empty directory.
    return ((done) && (dirFile.delete()));
  }
  public static boolean exists2(String path)
  {
    File file = new File(path);
    boolean varify = false;
    varify = file.exists();
    return varify;
  }

  public static byte[] readObbFile(String fileName, Context context) throws IOException {
      byte[] bytes = null;
      InputStream in = null;
      BufferedInputStream bufIn = null;
      DataInputStream dataIn = null;
      ByteArrayOutputStream bytesOut = null;
      DataOutputStream dataOut = null;
      try {
          in = new FileInputStream(context.getFilesDir() + "/OBDCheck/obbFile/assets/" +
                  fileName + ".bin");
          bufIn = new BufferedInputStream(in);
          dataIn = new DataInputStream(bufIn);
          bytesOut = new ByteArrayOutputStream();
          dataOut = new DataOutputStream(bytesOut);
          byte[] buffer = new byte[1024];
          int n ;
          while ( (n = dataIn.read(buffer)) >= 0 ) {
              dataOut.write(buffer, 0, n);
          }
          bytes = bytesOut.toByteArray();
      } catch (Exception e) {
          bytes = null;
          e.printStackTrace();
      } finally {
          if (in!=null) in.close();
          if (dataIn!= null) dataIn.close();
          if (bufIn!=null) bufIn.close();
          if (bytesOut!= null) bytesOut.close();
          if (dataOut!= null) dataOut.close();
      }
      return bytes;
  }
}
