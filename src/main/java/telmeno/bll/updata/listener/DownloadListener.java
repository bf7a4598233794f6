/*
 * Callbacks reporting a download's start, progress, saved path, or failure message.
 */
package telmeno.bll.updata.listener;

public interface DownloadListener {

    void onStart();
    void onProgress(int progress);
    void onFinish(String path);
    void onFailure(String errorInfo);

}
