/*
 * Dialog that shows a titled web page with JavaScript enabled and a close button. It is built with
 * the activity, title and URL, and initViews loads the page once the layout is inflated.
 */
package com.belnedor.vgame.sdk.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belnedor.vgame.sdk.util.ResUtil;

/**
 * 打开悬浮窗菜单页面的弹窗
 */
public class WebViewDialog extends BaseDialog {
    private String title;
    private String url;

    /**
     * A public no-argument constructor lets the framework create the fragment again; an instance
     * made this way has no title or URL.
     */
    public WebViewDialog() {

    }

    @SuppressLint("ValidFragment")
    public WebViewDialog(Activity activity, String title, String url) {
        // The activity is stored at construction time, so resource ids can be resolved even before
        // showDialog runs.
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    protected String getLayoutName() {
        return "game_sdk_dialog_web_view";
    }

    @Override
    protected void initViews(View view) {
        ((TextView) view.findViewById(ResUtil.getId(activity, "tv_title"))).setText(title);
        view.findViewById(ResUtil.getId(activity, "iv_dismiss")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        WebView webView = (WebView) view.findViewById(ResUtil.getId(activity, "web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the links the user taps inside this view instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    public void show(Activity activity) {
        showDialog(activity);
    }
}
