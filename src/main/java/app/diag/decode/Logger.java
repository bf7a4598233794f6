/*
 * Routes app log messages to Android logcat and, when a listener is set, to that listener along
 * with an optionally encrypted copy of each line. All settings live in static fields, and the
 * debug flag, tag and listener bridge are also pushed to CLibrary, so its log lines reach the same
 * listener through clibListener. The print methods hand their text to CLibrary together with the
 * caller's file or class and line number.
 */
package app.diag.decode;

import android.util.Log;

import telmeno.library.APLibrary;

import com.telmeno.clibrary.CLibrary;

public class Logger
{
  private static String tag = "TelmenoSDK";
  /**
   * Gates only logcat output; delivery to the listener does not depend on it.
   */
  private static boolean logEnabled = true;
  private static boolean encryptEnabled = true;
  private static LogListener listener;
  /**
   * Bridges CLibrary log callbacks to the current listener, reading the static fields on every
   * call so later setListener or setEncryptEnabled calls take effect.
   */
  private static CLibrary.OnCLibraryLogListener clibListener = new CLibrary.OnCLibraryLogListener() {
    @Override
    public void onLog(char level, String tag, String log) {
      if (Logger.listener == null) return;
      String tempLog = tag + " " + log;
      // Only the copy in logStr may be encrypted; the listener still gets the plain tag and text
      // alongside it.
      String logStr = encryptEnabled ? APLibrary.encryptV2(tempLog) : tempLog;
      listener.onLog(level, tag, log, logStr);
    }
  };

  public static void setDebugEnabled(boolean enable) {
    logEnabled = enable;
    CLibrary.setLogDebug(enable);
  }
  public static void setListener(LogListener l) {
    listener = l;
    // The bridge is registered again on every call; with a null listener it simply drops
    // callbacks.
    CLibrary.setLogListener(clibListener);
  }
  public static void setLogTag(String tagName) {
    tag = tagName;
    CLibrary.setLogTag(tagName);
  }

  public static void setEncryptEnabled(boolean enc) {
    encryptEnabled = enc;
  }

  private static String[] getCallerInfo() {
    String[] values = {"", "", ""};
    StackTraceElement[] st = Thread.currentThread().getStackTrace();
    // Index 4 skips the stack-trace frames, this helper and the public Logger method; a shorter
    // stack has no caller frame, so empty strings are returned.
    if (st.length < 5) {
      android.util.Log.e(tag, "Stack is too shallow!!!");
      return values;
    }
    // Keeps only the simple class name, e.g. "a.b.MainActivity" becomes "MainActivity", and
    // formats the line number as " 42]".
    values[0] = st[4].getClassName().substring(st[4].getClassName().lastIndexOf(".") + 1);
    values[1] = st[4].getMethodName();
    values[2] = " " + st[4].getLineNumber() + "]";
    return values;
  }

  /**
   * Uses the same index 4 as getCallerInfo, so the result is the intended caller only when this is
   * called directly from a public Logger method.
   */
  private static StackTraceElement getCallerElement() {
    StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
    return stackElements[4];
  }

  public static void logDebugBody(Object s) {
    String[] sources = getCallerInfo();
    // Always written to logcat, regardless of logEnabled, under the caller's class name with
    // "bodyp" appended.
    android.util.Log.d(sources[0] + "bodyp", sources[1] + sources[2] + s);
  
  }
  public static void logVerbose(String s) {
    if (logEnabled) android.util.Log.v(tag, s);
    if (listener != null) {
      // The prefix holds the current time in milliseconds and the level, e.g. "[123 V] "; it is
      // passed as the listener's tag and is also part of the line that may be encrypted.
      String prefix = "[" + System.currentTimeMillis() + " V] ";
      String temp = prefix + s;
      String logStr = encryptEnabled ? APLibrary.encryptV2(temp) : temp;
      listener.onLog('V', prefix, s, logStr);
    }
  
  }
  public static void logInfo(String s) {
    if (logEnabled) android.util.Log.i(tag, s);
    if (listener != null) {
      String prefix = "[" + System.currentTimeMillis() + " I] ";
      String temp = prefix + s;
      String logStr = encryptEnabled ? APLibrary.encryptV2(temp) : temp;
      listener.onLog('I', prefix, s, logStr);
    }
  }
  public static void printError(Object s) {
   
    StackTraceElement e = getCallerElement();
    // Errors and warnings pass the caller's file name, while printDebug passes its simple class
    // name instead.
    CLibrary.print('E', e.getFileName(), e.getLineNumber(), "" + s);
  
  }
  public static void printDebug(Object s) {
    StackTraceElement e = getCallerElement();
    String tag = e.getClassName().substring(e.getClassName().lastIndexOf(".") + 1);
    CLibrary.print('D', tag, e.getLineNumber(), "" + s);
  }
  public static void printWarning(Object s) {
    StackTraceElement e = getCallerElement();
    CLibrary.print('W', e.getFileName(), e.getLineNumber(), "" + s);
  }



  public static interface LogListener {
    public void onLog(char level, String tag, String log, String logEncrypted);
  }



 }
