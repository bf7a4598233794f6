/*
 * Reports the primary CPU ABI by running the getprop command and matching its first output line,
 * and tells whether the app is debuggable from its ApplicationInfo flags.
 */
package app.diag.decode;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SystemInfo
{
  /**
   * 获得cpu信息
   * @return String
   */
  public static String getCpuAbi() {
    String ret = null;
    Process process = null;

    try {
      process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");

      InputStreamReader ir = new InputStreamReader(process.getInputStream());
      BufferedReader szId = new BufferedReader(ir);
      String line;

      // Only the first output line is read; if there is none, line is null and the resulting
      // exception is caught below, giving null.
      line = szId.readLine();

      // Longer names are tested first because the checks use contains: "x86_64" contains "x86",
      // and "armeabi-v7a" contains "armeabi". An ABI matching none of these gives null.
      if (line.contains("arm64-v8a"))
        ret = "arm64-v8a";
      else if (line.contains("armeabi-v7a"))
        ret = "armeabi-v7a";
      else if (line.contains("x86_64"))
        ret = "x86_64";
      else if (line.contains("x86"))
        ret = "x86";
      else if (line.contains("armeabi"))
        ret = "armeabi";
      else if (line.contains("mips64"))
        ret = "mips64";
      else if (line.contains("mips"))
        ret = "mips";

    } catch (Exception e) {
      e.printStackTrace();
      ret = null;

    }
    return ret;
  }

  public static boolean isDebuggable(Context context)
  {
    try
    {
      // FLAG_DEBUGGABLE is set in the flags when the app is built debuggable.
      boolean debuggable = ( 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) );
      return debuggable;
    } catch (Exception e) {}
    return false;
  }
}
