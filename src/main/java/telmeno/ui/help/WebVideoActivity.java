/*
 * Shows the web page named by the intent's "Url" extra in a WebView set up for JavaScript, zoom,
 * DOM storage and media, with the "Title" extra in the header. Links using the listed app URL
 * schemes are handed to other apps through an ACTION_VIEW intent, and every other link loads in
 * the same WebView. When the page asks for fullscreen video, the chrome client passes the video
 * view to showCustomView, which lays it over the whole window and hides the status bar.
 * exitCustomView undoes this. The back key and back button first leave fullscreen, then step back
 * through history, then finish.
 */
package telmeno.ui.help;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.ui.BaseActivity;

/**
 * 帶有 video 與 audio 功能的網頁
 *
 */
public class WebVideoActivity extends BaseActivity {
    /**
     * Bound in initView. setupWebView and every handler use it without a null check, so initView
     * must run before setupWebView.
     */
    private WebView webView;
    String title = "";
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atvty_web_video);

        Context context = this;
        // The order matters: initView binds webView before initFunc configures it and loads the
        // page.
        initView(context);

        initFunc();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every back-key branch returns true, so the key is consumed whether it leaves fullscreen,
        // goes back or finishes.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While fullscreen video is shown, back only leaves fullscreen and does not change
                // the page history.
                if (customView != null) {
                    exitCustomView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reloads the current page each time the activity stops. With the no-cache mode set in
        // setupWebView, the page is fetched again from the network.
        webView.reload();
    }

    private void initView(Context context) {
        webView = (WebView)findViewById(R.id.wvVideoMessage);

        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");

        TextView tv = (TextView)findViewById(R.id.tvTitle);
        tv.setText(title);

        findViewById(R.id.ibBack).setOnClickListener(navClickListener);
        findViewById(R.id.ibClose).setOnClickListener(navClickListener);

        AppSettings.isOptionDisabled(this);
        ThemeStyler themeStyler = ThemeStyler.getInstance();
    }

    private void initFunc() {
        setupWebView();
    }

    /**
     * Shared by the back and close buttons. Back follows the same three steps as the back key,
     * while close skips history and finishes at once.
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.ibBack:
                    if (customView != null) {
                        exitCustomView();
                        return;
                    }
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }else {
                        finish();
                    }
                    break;
                case R.id.ibClose:
                    // Pauses the WebView's processing, such as media and JavaScript, before the
                    // activity finishes.
                    webView.onPause();
                    finish();
                    break;
            }
        }
    };

    /**
     * Settings must be applied before loadUrl at the end, so that the first load already uses
     * them.
     */
    public void setupWebView() {
        WebChromeClient chromeClient = new WebChromeClient();
        WebSettings settings= webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //設定此屬性，可任意比例縮放大視圖
        settings.setAllowFileAccess(true); //是否允許訪問檔案
        settings.setSupportZoom(true); //設定支援縮放
        settings.setLoadWithOverviewMode(true);
        //Android在load URL的時候會先從緩存裡面抓，加入該句話之後，不會走緩存只會從網路重新載入
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(true);  //顯示縮放按鈕
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //允許 JS 的 window.open() 自動開啟新視窗
        settings.setGeolocationEnabled(true);  //地理位置
        settings.setDomStorageEnabled(true); //是否使用dom自帶的存儲方法
        settings.setDatabaseEnabled(true); //是否允許使用資料庫
        settings.setPluginState(WebSettings.PluginState.ON); //WebView加入支援FLASH的方法
        // Renders the WebView on a hardware layer, which video playback in the page relies on for
        // drawing.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //解決 webview 部分圖片無法顯示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21. It lets http resources load inside
            // https pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(chromeClient);
        // Create a client to be set on the WebView
        WebViewClient webViewClient = new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // pay attention to the above method had been deprecated. New method need WebResourceRequest which is valid on API>=21
                try {

                    if (url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("mailto://")
                            || url.startsWith("tel://")
                            || url.startsWith("dianping://")
                            || url.startsWith("youku://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                webView.loadUrl(url);
                return true;
            }

            // The platform calls this overload from API 24. It applies the same scheme routing as
            // the string overload.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                    try {
                        if (url.startsWith("weixin://")
                                || url.startsWith("alipays://")
                                || url.startsWith("mailto://")
                                || url.startsWith("tel://")
                                || url.startsWith("dianping://")
                                || url.startsWith("youku://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) { //防止crash (如果手机上没有发现对应的APP)
                        return true;
                    }
                    view.loadUrl(url);
                } else {
                    url = request.toString();
                    try {
                        if (url.startsWith("weixin://")
                                || url.startsWith("alipays://")
                                || url.startsWith("mailto://")
                                || url.startsWith("tel://")
                                || url.startsWith("dianping://")
                                || url.startsWith("youku://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) { //防止crash (如果手机上没有发现对应的APP)
                        return true;
                    }
                    view.loadUrl(url);
                }
                return true;
            }
        };

        webView.setWebViewClient(webViewClient);
        // This client replaces the plain one set above, so it is the one the WebView uses. It
        // routes fullscreen video requests to showCustomView and exitCustomView.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty view that fills its parent (-1 is MATCH_PARENT), shown while
                // video is loading.
                FrameLayout frameLayout = new FrameLayout(WebVideoActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                return frameLayout;
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }
            @Override
            public void onHideCustomView() {
                exitCustomView();
            }
        });
        //加載需要顯示的網頁
        url = getIntent().getStringExtra("Url");
        webView.loadUrl(url);
    }
    //解決影片無法播放問題，在 WebChromeClient 子類中複寫 onShowCustomView 方法
    private View customView;
    /**
     * customView, customViewContainer and customViewCallback are set together in showCustomView
     * and cleared in exitCustomView. A non-null customView means fullscreen is active.
     */
    private FrameLayout customViewContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Black backdrop for fullscreen video. onTouchEvent returns true, so touches that reach it are
     * consumed and do not pass to the views beneath.
     */
    static class FullscreenVideoLayout extends FrameLayout {
        public FullscreenVideoLayout(Context context) {
            super(context);
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
    protected static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * If a fullscreen view is already shown, the new request is refused by telling its callback it
     * was hidden at once.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        getWindow().getDecorView();
        // The window's decor view is a FrameLayout on the platform. Adding the container to it
        // covers the whole window, WebView included.
        FrameLayout content = (FrameLayout) getWindow().getDecorView();
        customViewContainer = new FullscreenVideoLayout(this);
        customViewContainer.addView(view, WebVideoActivity.fullScreenParams);
        content.addView(customViewContainer, WebVideoActivity.fullScreenParams);
        customView = view;
        setStatusBarVisible(false);
        customViewCallback = callback;
    }
    /**
     * Returns early when not in fullscreen, so the back handlers can call it unconditionally.
     */
    private void exitCustomView() {
        if (customView == null) {
            return;
        }
        setStatusBarVisible(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // Notifies the page that fullscreen ended. It must run only while the callback saved by
        // showCustomView is still held.
        customViewCallback.onCustomViewHidden();
        // Show the content view.
        webView.setVisibility(View.VISIBLE);
    }
    /**
     * Shows or hides the status bar by clearing or setting the window's fullscreen flag.
     *
     * @param visible True to leave fullscreen, false to enter it.
     */
    private void setStatusBarVisible(boolean visible) {
        // setFlags changes only the bits in the mask. Passing 0 clears FLAG_FULLSCREEN (visible)
        // and passing the flag sets it (hidden).
        int flags = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
