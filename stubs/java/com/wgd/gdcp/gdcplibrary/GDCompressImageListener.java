// Stand-in for com.wgd.gdcp.gdcplibrary.GDCompressImageListener of the GDCompress image compressor library
// (com.wgd.gdcp.gdcplibrary:ImageCompress, not served by any registry): the result of one GDCompressC run,
// called on the main thread. Written from the app's calls.
package com.wgd.gdcp.gdcplibrary;

public interface GDCompressImageListener {

    /** code: GDCompressC.ERROR_READ (the source cannot be decoded) or ERROR_WRITE (the output cannot be saved). */
    void OnError(int code, String message);

    void OnSuccess(String savePath);
}
