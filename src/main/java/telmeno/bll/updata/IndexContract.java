/*
 * Declares the contract between an update screen and its presenter: the presenter checks versions
 * and runs or cancels an APK download, and the view is told the version to offer, progress, the
 * finished file or a failure message.
 */
package telmeno.bll.updata;

import android.content.Context;

import java.io.File;

/**
 * 主页面约束
 */
public interface IndexContract {
    interface View {
        void showUpdate(String version);

        void showComplete(File file);

        void showFail(String msg);

        void showProgress(int progess);
    }

    interface Presenter {
        //检查更新
        void checkUpdate(String ignore);

        //downApk
        void downApk(Context ctx, String url);

        //取消下载
        void cancelDownload();
        //忽略此版本
        void setIgnore(String version);
        void unbind(Context ctx);
    }
}
