/*
 * Shows a page in a WebView, taking a title, a "Url" value and a page mode ("statestate", default
 * 1) from the launching intent. The mode picks how content loads: mode 1 goes through
 * WebViewHelper.loadUrl with two arguments, mode 4 renders the "Url" value as inline HTML, and any
 * other mode passes an extra view id. Links with certain app, mail or phone schemes go to an
 * ACTION_VIEW intent, and all other links load in the same WebView. Both the back key and the two
 * back views use the mode to choose between going back in history and closing.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.widget.util.WebViewHelper;

/**
 * web页面
 */
public class WebActivity extends BaseActivity {
    WebView webView;
    WebViewHelper webLoader;
    String title = "";
    String url = "";
    /**
     * Read from the intent. It selects the text size, the mixed-content policy, the load path and
     * how back behaves.
     */
    private int pageMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361920);
        pageMode = getIntent().getIntExtra("statestate", 1);
        // Both views share one listener, which tells them apart by id.
        View back = findViewById(2131234301);
        back.setOnClickListener(backClickListener);
        back = findViewById(2131234300);
        back.setOnClickListener(backClickListener);
        webView = (WebView) findViewById(R.id.docView);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        webView.setBackgroundColor(0); // 设置背景色
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // No cache is used, so every load goes to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only mode 1 gets the largest text size.
        if (pageMode == 1) {
            webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);//设置字体大小
        }

        // Returning true consumes long presses, so the WebView's own long-press handling, such as
        // text selection, never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webLoader = new WebViewHelper(this, pageMode);

        title = getIntent().getStringExtra("Title");
        url = getIntent().getStringExtra("Url");
        // Only mode 2 allows mixed content, and only from API 21, where that setting exists. Every
        // mode gets layer type 2 (View.LAYER_TYPE_HARDWARE).
        if (pageMode == 2) {

            webView.setLayerType(2, null);
            webView.getSettings().setUseWideViewPort(true);
            if (android.os.Build.VERSION.SDK_INT >= 21) {// 5.0以上版本
                webView.getSettings().setMixedContentMode(
                        WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        } else {
            webView.setLayerType(2, null);

        }

        // The title is optional. Without one, the header text keeps its value from the layout.
        if (title != null) {
            TextView tv = (TextView) findViewById(2131234297);
            tv.setText(title);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient view = new WebViewClient() {
            @Override
            public void onPageStarted(WebView web, String url, Bitmap facicon) {
                super.onPageStarted(web, url, facicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest request) {
                // The platform calls this request form of the callback from API 21 on, and the
                // String form below covers earlier releases.
                if (Build.VERSION.SDK_INT >= 21) {
                    String url = request.getUrl().toString();
                    try {
                        // URLs with a listed scheme leave the WebView through an ACTION_VIEW
                        // intent. Returning true stops the WebView from loading them itself.
                        if (url.startsWith("weixin://") //微信
                                || url.startsWith("alipays://") //支付宝
                                || url.startsWith("mailto:") //邮件
                                || url.startsWith("tel:")//电话
                                || url.startsWith("dianping://")//大众点评
                                || url.startsWith("youku://") //优酷
                                ) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;
                    }
                    // Any other URL, including http and https, is loaded here by hand. The final
                    // true keeps the WebView from loading it a second time.
                    view.loadUrl(url);
                } else {
                    String url = request.toString();

                    try {
                        if (url.startsWith("weixin://") //微信
                                || url.startsWith("alipays://") //支付宝
                                || url.startsWith("mailto:") //邮件
                                || url.startsWith("tel:")//电话
                                || url.startsWith("dianping://")//大众点评
                                || url.startsWith("youku://") //优酷
                                ) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                        return true;
                    }
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {

                // Uses the same scheme rules as the request form, for releases that call this
                // String form.
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            || url.startsWith("dianping://")//大众点评
                            || url.startsWith("youku://") //优酷
                            ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                //处理http和https开头的url
                view.loadUrl(url);
                return true;
            }
        };
        webView.setWebViewClient(view);
        AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
        // Mode 1 loads through the helper without an id. Modes other than 1 and 4 pass an extra
        // view id. Mode 4 has no base URL, so relative links in that HTML have nothing to resolve
        // against.
        if (pageMode == 1) {
            webLoader.loadUrl(
                    webView,
                    url);
        } else if (pageMode != 4) {
            webLoader.loadUrl(webView, url,
                    2131234298);

        } else {
            // mode 4 hands the message text itself in "Url"
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }

    }

    /**
     * Two back views share this listener. The header one goes back in history when it can, in
     * every mode except 2, where it pauses the WebView and closes. The other one always pauses the
     * WebView and closes.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case 2131234300:
                    switch (pageMode) {
                        case 1:
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            break;
                        case 2:
                            webView.onPause();
                            finish();
                            break;
                        case 3:
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            break;
                        case 4:
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            break;
                        // Modes outside 1 to 4 also go back in history before closing.
                        default:
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                            break;
                    }
                    break;
                case 2131234301:
                    webView.onPause();
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back is always consumed. Modes 1, 3 and 4 go back through history before closing, and mode 2
     * pauses and closes. Any other mode does nothing, unlike the header view's default branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (pageMode) {
                case 1:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case 2:
                    webView.onPause();
                    finish();
                    break;
                case 3:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
                case 4:
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    break;
            }

            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
