/*
 * Writes logcat messages tagged with the calling class, method and line, and appends lines to a
 * text file. It also creates and recursively deletes files and folders. logDebug, logError and
 * logInfo find their caller on the thread stack through getCallerInfo, and they print only while
 * logLevel is 0. writeLogToFile goes through appendToFile, which calls createLogFile and
 * createDirectory before appending at the file's end. The file name and folder are fixed once,
 * when the class loads.
 */
package telmeno.widget.util;

import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

public class LogUtils {
    /**
     * Formatted from the time the class was loaded, so every append in one process goes to the
     * same file.
     */
    private static final String logFileName = TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt";
    /**
     * Built from the fixed string returned by getFilesDir rather than from a Context. It ends in a
     * slash because appendToFile joins folder and name by plain concatenation.
     */
    public static final String logDir = getFilesDir() + "/OBDCheck/logsrecord/";

    /**
     * Any value other than 0, set through setLogLevel, silences all three log methods for the
     * whole process; file writing is not affected.
     */
    private static int logLevel = 0;// 0 = logging on

    public static void logDebug(Object o) {
        if (logLevel == 0) {
            String[] caller = getCallerInfo();
            Log.d(caller[0] + "bodyp", caller[1] + caller[2] + o);
        }
    }

    public static boolean deletePath(String path) {
        File f = new File(path);
        if(!f.exists()) return false;
        if(f.isFile()){
            return deleteFile(path);
        }else {
            return deleteDirectory(path);
        }
    }
    /**
     * Deletes children depth-first and stops at the first failure, returning false and leaving the
     * rest in place; the folder itself is removed only once it is empty. A path that is missing or
     * is a plain file returns false.
     */
    public static boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator)) dir = dir+File.separator;
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } //删除子目录
            else if (files[i].isDirectory()) {
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Returns false for a missing path or a directory, so deletePath routes directories to
     * deleteDirectory instead.
     */
    public static boolean deleteFile(String fName) {
        File f = new File(fName);
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }
    public static void logError(Object o) {
        if (logLevel == 0) {
            String[] caller = getCallerInfo();
            Log.e(caller[0], caller[1] + caller[2] + o);
        }
    }

    /** 调用者在堆栈中的位置。 */
    private static final int CALLER_INFO_STACK_INDEX = 4;

    /**
     * The fixed stack index assumes getCallerInfo is called directly from one of the public log
     * methods; routing a call through one more helper would report the wrong frame.
     */
    private static String[] getCallerInfo() {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String[] callerInfo = new String[]{"", "", ""};
        // On a stack this shallow, three empty strings come back, so the caller still logs the
        // bare message.
        if (stackTraceElements.length < CALLER_INFO_STACK_INDEX + 1) {
            Log.e("Telmeno", "Stack is too shallow!!!");
            return callerInfo;
        }
        // The tag is "Telmeno" plus the simple class name. For example, "a.b.MainActivity"
        // becomes "TelmenoMainActivity", and logDebug adds "bodyp" after it.
        callerInfo[0] = "Telmeno" + stackTraceElements[CALLER_INFO_STACK_INDEX].getClassName().substring(stackTraceElements[CALLER_INFO_STACK_INDEX].getClassName().lastIndexOf(".") + 1);
        callerInfo[1] = stackTraceElements[CALLER_INFO_STACK_INDEX].getMethodName();
        // The message prefix reads as method name, space, line number, then "]", for example
        // "onCreate 42]" followed by the logged object.
        callerInfo[2] = " " + stackTraceElements[CALLER_INFO_STACK_INDEX].getLineNumber() + "]";
        return callerInfo;
    }

    public static void logInfo(Object o) {
        if (logLevel == 0) {
            String[] caller = getCallerInfo();
            Log.i(caller[0], caller[1] + caller[2] + o);
        }
    }

    /**
     * Locking on the class keeps lines appended from different threads from interleaving. Each
     * line ends in "\r\n".
     */
    public static void writeLogToFile(String content){
        synchronized (LogUtils.class){
            try{
                appendToFile(content+"\r\n",logDir,logFileName);
            }catch (Exception e){
                LogUtils.logDebug("走到异常:"+e);
            }
        }
    }
    /**
     * Returns the File object even when creation failed, so the file may not exist afterwards.
     */
    public static File createLogFile(String dirPath, String fileName) {
        createDirectory(dirPath);
        File file = null;
        try {
            String str = dirPath+fileName;
            file=new File(str);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
    public static void createDirectory(String dirPath){
        try{
            File pathFile = new File(dirPath);

            if (!pathFile.exists()) {
                // mkdir creates only the last folder. If a parent is missing, createLogFile then
                // fails, and appendToFile's own mkdirs call creates the full path.
                pathFile.mkdir();
            }
        }catch (Exception e){
            Log.i("error:",e+"");
        }
    }


    public static void setLogLevel(int level){
        logLevel = level;
    }

    public static String getCacheDir(){
        return "/data/user/0/com.pelleto.dato/cache";
    }
    public static String getFilesDir(){
        return "/data/user/0/com.pelleto.dato/files";
    }

    public  static void appendToFile(String content, String dirPath, String fileName) {
        createLogFile(dirPath, fileName);
        String filePath = dirPath+fileName;
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            // Mode "rwd" writes file content to storage synchronously on each write; seeking to
            // the current length turns the write into an append.
            RandomAccessFile raf = new RandomAccessFile(f, "rwd");
            raf.seek(f.length());
            // getBytes uses the platform default charset.
            raf.write(content.getBytes());
            raf.close();
        } catch (Exception e) {
        }
    }

}
