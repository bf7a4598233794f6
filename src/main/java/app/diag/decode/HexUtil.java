/*
 * Converts between hexadecimal text, byte arrays and integers, treating every value as big-endian
 * with the first byte or digit most significant. Hex parsing upper-cases its input and looks each
 * digit up in "0123456789ABCDEF", while byte-array-to-hex output is handed to CLibrary. Every
 * method is static and keeps no state.
 */
package app.diag.decode;

import com.telmeno.clibrary.CLibrary;

import java.io.UnsupportedEncodingException;

//Hex (Hexadecimal) 字符串与二进制工具包
public class HexUtil
{
  //Hex字符串转二进制数组
  public static byte[] hexToBytes(String hexString)
  {
    // Null or empty input yields null rather than an empty array.
    if ((hexString == null) || (hexString.equals("")))
    {
      return null;
    }
    hexString = hexString.toUpperCase();
    // An odd trailing digit is dropped: "ABC" has length 3, so one byte 0xAB is produced.
    int length = hexString.length() / 2;
    char[] hexChars = hexString.toCharArray();
    byte[] d = new byte[length];
    for (int i = 0; i < length; i++)
    {
      int pos = i * 2;
      // The high digit is shifted into the upper four bits and OR-ed with the low digit, so "7F"
      // gives 7<<4 | 15 = 0x7F.
      d[i] = (byte)(hexCharToNibble(hexChars[pos]) << 4 | hexCharToNibble(hexChars[(pos + 1)]));
    }
    return d;
  }

  //二进制数据转Hex字符串: 由CLibrary实现
  public static String bytesToHex(byte[] bytes)
  {
    return CLibrary.bytesToHexString(bytes);
  }

  public static String byteToHex(byte b)
  {
    // Masking makes the byte unsigned, so (byte)-1 becomes 255 and prints as "FF"; a single digit
    // such as "a" is padded to "0A".
    int i = b & 0xFF;
    String st = Integer.toHexString(i);
    if (st.length() == 1) st = "0" + st;
    return st.toUpperCase();
  }


  //将整数转换为字节数组(大端字节序)
  public static byte[] longToBytes(long value, int byteCount)
  {
    // byteCount sets the array size and wider values keep only their low bytes, e.g. 0x1234 with a
    // count of 1 gives {0x34}. A count of 0 gives an empty array, and a count above 8 matches no
    // case and leaves that many zero bytes.
    byte[] d = new byte[byteCount];
    switch (byteCount) {
      case 1:
        d[0] = (byte)(value & 0xFF);
        break;
      case 2:
        d[0] = (byte)(value >> 8 & 0xFF);
        d[1] = (byte)(value & 0xFF);
        break;
      case 3:
        d[0] = (byte)(value >> 16 & 0xFF);
        d[1] = (byte)(value >> 8 & 0xFF);
        d[2] = (byte)(value & 0xFF);
        break;
      case 4:
        d[0] = (byte)(value >> 24 & 0xFF);
        d[1] = (byte)(value >> 16 & 0xFF);
        d[2] = (byte)(value >> 8 & 0xFF);
        d[3] = (byte)(value & 0xFF);
        break;
      case 5:
        d[0] = (byte)(value >> 32 & 0xFF);
        d[1] = (byte)(value >> 24 & 0xFF);
        d[2] = (byte)(value >> 16 & 0xFF);
        d[3] = (byte)(value >> 8 & 0xFF);
        d[4] = (byte)(value & 0xFF);
        break;
      case 6:
        d[0] = (byte)(value >> 40 & 0xFF);
        d[1] = (byte)(value >> 32 & 0xFF);
        d[2] = (byte)(value >> 24 & 0xFF);
        d[3] = (byte)(value >> 16 & 0xFF);
        d[4] = (byte)(value >> 8 & 0xFF);
        d[5] = (byte)(value & 0xFF);
        break;
      case 7:
        d[0] = (byte)(value >> 48 & 0xFF);
        d[1] = (byte)(value >> 40 & 0xFF);
        d[2] = (byte)(value >> 32 & 0xFF);
        d[3] = (byte)(value >> 24 & 0xFF);
        d[4] = (byte)(value >> 16 & 0xFF);
        d[5] = (byte)(value >> 8 & 0xFF);
        d[6] = (byte)(value & 0xFF);
        break;
      case 8:
        d[0] = (byte)(value >> 56 & 0xFF);
        d[1] = (byte)(value >> 48 & 0xFF);
        d[2] = (byte)(value >> 40 & 0xFF);
        d[3] = (byte)(value >> 32 & 0xFF);
        d[4] = (byte)(value >> 24 & 0xFF);
        d[5] = (byte)(value >> 16 & 0xFF);
        d[6] = (byte)(value >> 8 & 0xFF);
        d[7] = (byte)(value & 0xFF);
    }

    return d;
  }

  public static String bytesToString(byte[] data)
  {
    String st = null;
    try {
      // UTF-8 support is required on every Java platform, so the catch is not expected to run; st
      // stays null only if it does.
      st = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException localUnsupportedEncodingException) {
    }
    return st;
  }

  /*
   * 函数名: bytesToInt
   * 功能: 大端字节序的字节数组(最多4字节)转为int
   * 参数:
   *    d 源字节数组
   * 返回值:
   *    解析结果, 参数无效时为Integer.MIN_VALUE
   */
  public static int bytesToInt(byte[] d)
  {
    if ((d == null) || (d.length > 4)) {
      return -2147483648;
    }
    // An empty array matches no loop step and gives 0.
    int value = 0;
    for (int i = d.length - 1; i >= 0; --i) {
      // The byte at i is placed (length-1-i) bytes from the low end; for {0x01, 0x02} this is 0x02
      // + (0x01 << 8) = 258. A four-byte input whose first byte is 0x80 or more comes out
      // negative.
      int temp = (d[i] & 0xFF) << 8 * (d.length - 1 - i);
      value += temp;
    }
    return value;
  }

  //将整数转换为1个字节(取低8位)
  public static byte intToByte(int value) {
    return (byte)(value & 0xFF);
  }

  //将1个字节转换为整数(永远是正值)
  public static int byteToInt(byte b) {
    return (b & 0xFF);
  }
  public static int hexToInt(String hexString) {
    // The cast keeps the low 32 bits, so "FFFFFFFF" parses to 4294967295L and is returned as -1.
    return (int)hexToLong(hexString);
  }
  public static long hexToLong(String hexString) {
    long result = 0L;
    // Null or empty text parses as 0.
    if ((hexString == null) || (hexString.equals(""))) {
      return 0L;
    }
    hexString = hexString.toUpperCase();
    char[] hc = hexString.toCharArray();
    // Each digit shifts the earlier ones left by four bits, so with more than 16 digits the
    // leading ones are shifted out.
    for (int i = 0; i < hc.length; ++i) {
      int k = hc.length - 1 - i;
      int m = hexCharToInt(hc[i]);
      // Shifts the running value one digit left and adds the digit, so "1A" gives 1×16 + 10 = 26.
      result = (result << 4) + m;
    }
    return result;
  }
  public static byte hexCharToNibble(char c) {
    // Gives -1 for any character outside 0-9 and A-F, which is why callers upper-case their text
    // first.
    return (byte)"0123456789ABCDEF".indexOf(c);
  }

  public static int hexCharToInt(char c) {
    // Same lookup as hexCharToNibble but returned as an int; lowercase letters give -1 unless
    // upper-cased first.
    return "0123456789ABCDEF".indexOf(c);
  }
}
