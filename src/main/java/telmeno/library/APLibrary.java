/*
 * Declares static native string-to-string functions and a version query, all implemented in the
 * native library "aplibrary", which is loaded once when this class first initializes.
 */
package telmeno.library;

public class APLibrary {

    static {
        System.loadLibrary("aplibrary");
    }
    public native static int getVersion();
    public native static String decrypt(String st);
    public native static String encrypt(String st);
    public native static String encryptPassword(String st);
    public native static String encryptV2(String st);
    public native static String decryptV2(String st);
    public native static  String  check(String st);
    public native static String checkV2(String st) ;

}
