// Stand-in for the obfuscated listener of com.wgd.gdcp.gdcplibrary (an image compressor library, not served
// by any registry): the result of one ImageCompressor run, called on the main thread.
// Written from the app's calls.
package com.wgd.gdcp.gdcplibrary;

public interface CompressListener {

    /** code: ImageCompressor.ERROR_READ (the source cannot be decoded) or ERROR_WRITE (the output cannot be saved). */
    void onFailure(int code, String message);

    void onSuccess(String savePath);
}
