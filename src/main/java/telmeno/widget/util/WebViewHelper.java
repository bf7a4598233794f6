/*
 * The one-argument loadUrl chooses between loading HTML text and navigating to an address. The
 * three-argument form first wires an optional progress view to the WebView's chrome client, then
 * delegates to it.
 */
package telmeno.widget.util;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Loads a page into a WebView. The "url" may be a web address or a whole HTML page built by
 * HelpLinks/HtmlTemplate; a page is shown with the app's assets as base, so its relative image
 * paths resolve. With a progress view id, the view (looked up in the WebView's window) shows the
 * load progress and is hidden when the page is loaded.
 */
public class WebViewHelper {

    /**
     * Base URL for HTML text, so a relative path such as img/a.png resolves inside the app's
     * assets folder.
     */
    private static final String ASSET_BASE_URL = "file:///android_asset/";

    private Context context;

    /** Page mode of the caller (1 help page, 2 web page). */
    private int pageMode;

    /** Dialog type of the caller; 0 when not given. */
    private int dialogType;

    public WebViewHelper(Context context, int pageMode) {
        this(context, pageMode, 0);
    }

    public WebViewHelper(Context context, int pageMode, int dialogType) {
        this.context = context;
        this.pageMode = pageMode;
        this.dialogType = dialogType;
    }

    public void loadUrl(WebView webView, String url) {
        if (url == null) {
            return;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("<")) {
            webView.loadDataWithBaseURL(ASSET_BASE_URL, url, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(trimmed);
        }
    }

    public void loadUrl(WebView webView, String url, int progressViewId) {
        // The chrome client is installed before loading so the first progress callbacks reach it.
        showProgress(webView, progressViewId);
        loadUrl(webView, url);
    }

    private void showProgress(WebView webView, int progressViewId) {
        // Searching from the root view finds the progress view anywhere in the window; when the id
        // is not there, no client is set and loading still goes on.
        final View progressView = webView.getRootView().findViewById(progressViewId);
        if (progressView == null) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // This replaces any chrome client set on the WebView before.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressView instanceof ProgressBar) {
                    ((ProgressBar) progressView).setProgress(newProgress);
                }
                // At 100 the view is hidden; a later load reporting under 100 makes it visible
                // again.
                progressView.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
