/*
 * Shows an ad landing page with JavaScript on and lets the page request an app download through
 * the pldLandingPage bridge. initData records the landing address and loads it. A bridge call
 * moves to the main thread and reaches ApkDownload only while the shown page has the same scheme,
 * host and port as that address. Attaching to a window registers the ApkDownload receiver and
 * detaching unregisters it.
 */
package com.tendcloud.wd.adpld.web;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tendcloud.wd.adpld.download.ApkDownload;
import com.tendcloud.wd.adpld.utils.LogUtils;

public class AdWebView extends WebView {
    public static final String TAG = "AdWebView";
    private Context mContext;
    private WebViewListener mWebViewListener;
    private ApkDownload mApkDownload;
    /**
     * Stays null until initData runs, and while it is null every bridge download is refused.
     */
    private String mLandingUrl;

    public AdWebView(Context context) {
        super(context);
        this.mContext = context;
        initWebView();
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initWebView();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), "pldLandingPage");
        setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (mWebViewListener != null) {
                        mWebViewListener.onProgressChanged(view, newProgress);
                    }
                }
            });

        // Returning false from both overloads lets the WebView follow every link itself, so the
        // page may leave the landing origin; the origin check in the bridge covers that case.
        setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return false;
                }
            });
    }

    /**
     * Downloads only work after this call, because it sets the address the bridge compares
     * against; the address is stored before loadUrl starts the page.
     */
    public void initData(String url, WebViewListener listener) {
        mLandingUrl = url;
        loadUrl(url);
        this.mWebViewListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.e(TAG, "onAttachedToWindow");
        if (mApkDownload == null) {
            mApkDownload = new ApkDownload(mContext);
        }
        mApkDownload.registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils.e(TAG, "onDetachedFromWindow");
        if (mApkDownload == null) {
            return;
        }
        mApkDownload.unregisterReceiver();
    }


    private void downloadBySystem(String appName, String url) {
        LogUtils.e(TAG, "downloadBySystem---appName:" + appName + ", url:" + url);
        // Covers a bridge call that arrives before any attach: with no instance yet,
        // onAttachedToWindow has not registered the receiver, so registration is done here.
        if (mApkDownload == null) {
            mApkDownload = new ApkDownload(mContext);
            mApkDownload.registerReceiver();
        }
        mApkDownload.downloadApk(appName, url);
    }


    /**
     * Whether both addresses have the same scheme, host and port.
     */
    private static boolean sameOrigin(String a, String b) {
        // A null on either side, such as getUrl() before any page has loaded or mLandingUrl before
        // initData, counts as a different origin.
        if (a == null || b == null) {
            return false;
        }
        Uri x = Uri.parse(a);
        Uri y = Uri.parse(b);
        return TextUtils.equals(x.getScheme(), y.getScheme()) && TextUtils.equals(x.getHost(), y.getHost())
                && x.getPort() == y.getPort();
    }

    private class JsInterface {
        /**
         * Called on the bridge's thread. The download starts on the UI thread, and only while the
         * page shown is on the landing page's origin; a page navigated to elsewhere is refused.
         */
        @JavascriptInterface
        public void startDownload(final String appName, final String url) {
            LogUtils.e(TAG, "startDownload---appName:" + appName + ", url:" + url);
            // WebView methods such as getUrl() must run on the UI thread, so the check is posted
            // there rather than made on the bridge thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // getUrl() is read when the task runs, so a page that navigated away after the
                    // script called is refused.
                    if (sameOrigin(getUrl(), mLandingUrl)) {
                        downloadBySystem(appName, url);
                    } else {
                        LogUtils.e(TAG, "startDownload--refused for page " + getUrl());
                    }
                }
            });
        }

    }

    public interface WebViewListener {
        void onProgressChanged(WebView view, int progress);
    }
}
