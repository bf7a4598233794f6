/*
 * Declares native entry points implemented in the 'native-lib' library; the static initializer
 * loads that library when the class initializes, before any native method can be bound.
 */
package com.myapplication;

import java.nio.ByteBuffer;

public class MainActivity {

    // Loads the 'native-lib' library.
    static {
        System.loadLibrary("native-lib");
    }
    
    public native void OCKMain();

    public native int JNIReadFlashString(int index, byte[] bytes);

    public native int LoadPublicLib2JNI(ByteBuffer input, char[] key);
    public native int OCKLoadPublicBuf(ByteBuffer input, ByteBuffer key);

    public native int GetCLibVersionJNI();

    public native void EndMainFunJNI();

}
