/*
 * Returns the current Unix time in whole seconds, dropping the milliseconds, so 1999 ms gives 1.
 */
package app.diag.decode;

import java.util.Date;

public class UnixTime
{
  //取得当前的UNIX时间戳(秒)
  public static long now()
  {
    //获取当前的UNIX时间戳;
    //返回的是毫秒(ms)，除以1000之后得到的是秒(s).
    return (new Date().getTime() / 1000);
  }
}
