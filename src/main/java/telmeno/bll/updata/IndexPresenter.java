/*
 * Connects an update screen to a bound download service. checkUpdate compares a stored ignored
 * version against the installed version and the caller's value before prompting, while downApk
 * binds the service and starts the download once it connects, forwarding completion, failure and
 * progress to the view. The connection and service reference are kept in fields so that
 * cancelDownload and unbind can reach them later.
 */
package telmeno.bll.updata;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import telmeno.MainApplication;
import telmeno.widget.util.VersionUtil;
import app.diag.decode.PrefsUtil;

import java.io.File;

public class IndexPresenter implements IndexContract.Presenter {
    private IndexContract.View view;
    private ServiceConnection conn;
    private DownloadService myService;

    public IndexPresenter(IndexContract.View view) {
        this.view = view;
    }

    @Override
    public void cancelDownload() {
        // myService is only set in onServiceConnected, so cancelling before the binding completes
        // does nothing.
        if (myService != null) {
            myService.cancelDown();
        }
    }

    @Override
    public void checkUpdate(String ignore) {
        String appVersion = VersionUtil.getVersionName(MainApplication.getContext());
        String ignore_version = (String) PrefsUtil.getPref(MainApplication.getContext(),"ignore","");
        // Prompts only when the stored value matches neither version; e.g. stored "1.2", installed
        // "1.3", argument "1.2" shows nothing.
        if(!ignore_version.equals(appVersion) && !ignore_version.equals(ignore)){
            view.showUpdate(appVersion);
        }

    }

    @Override
    public void downApk(Context ctx, final String apkUrl) {
        // Each call replaces the stored connection, so unbind releases only the most recent
        // binding.
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
                myService = binder.getService();
                // The download can only start here, because the service instance is not available
                // until the binder arrives.
                myService.downApk(apkUrl,
                        new DownloadService.DownloadCallback() {
                            @Override
                            public void onPrepare() {

                            }

                            @Override
                            public void onComplete(File file) {
                                view.showComplete(file);
                            }

                            @Override
                            public void onFail(String msg) {
                                view.showFail(msg);
                            }

                            @Override
                            public void onProgress(int progess) {
                                view.showProgress(progess);
                            }
                        });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the connection callback runs later, not
        // within this call.
        ctx.bindService(new Intent(ctx, DownloadService.class),conn, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void unbind(Context ctx) {
        // Must follow downApk, which is the only place conn is assigned.
        ctx.unbindService(conn);
    }

    @Override
    public void setIgnore(String version) {

    }
}
