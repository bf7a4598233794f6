/*
 * Loads an asset named by appending ".bin" to the given name and returns its whole content as a
 * byte array, or null when opening or reading fails. The asset stream is wrapped in a buffer and a
 * data stream, and the bytes are gathered in memory, so the full file must fit in the heap.
 */
package app.diag.decode;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader
{
  public static byte[] readAssetBin(String fileName, Context context) throws IOException {
    byte[] bytes = null;
    InputStream in = null;
    BufferedInputStream bufIn = null;
    DataInputStream dataIn = null;
    ByteArrayOutputStream bytesOut = null;
    DataOutputStream dataOut = null;
    try {
      // Any exception from opening or reading is caught below, so a missing asset gives null
      // rather than an exception.
      AssetManager am = context.getResources().getAssets();
      in = am.open(fileName + ".bin");
      bufIn = new BufferedInputStream(in);
      dataIn = new DataInputStream(bufIn);
      bytesOut = new ByteArrayOutputStream();
      dataOut = new DataOutputStream(bytesOut);
      byte[] buffer = new byte[1024];
      int n ;
      // Chunks of up to 1024 bytes are appended until read reports end of stream with -1.
      while ( (n = dataIn.read(buffer)) >= 0 ) {
        dataOut.write(buffer, 0, n);
      }
      bytes = bytesOut.toByteArray();
    } catch (Exception e) {
      bytes = null;
      e.printStackTrace();
    } finally {
      // Failures while closing are not caught and leave the method as an IOException.
      if (in !=null) in.close();
      if (dataIn != null) dataIn.close();
      if (bufIn!=null) bufIn.close();
      if (bytesOut != null) bytesOut.close();
      if (dataOut != null) dataOut.close();
    }
    return bytes;
  }
}
