/*
 * Renders payment markup, which PayView passes here as a form string, inside its own WebView
 * dialog, and hands the app-scheme links that page navigates to over to installed apps. The string
 * is rendered with loadData rather than fetched. A PayJsPlugin bound to this dialog is exposed to
 * the page, and the client set in init intercepts every navigation.
 */
package com.calrolix.cl_sdk.fun.pay.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrolix.cl_sdk.fun.pay.PayJsPlugin;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.utils.log.L;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.HashMap;

public class H5PayView extends BaseDialog {
    private final String mPayUrl;

    public H5PayView(Context context,String payUrl) {
        super(context,true);
        mPayUrl = payUrl;
        L.i("h5 pay url :" + mPayUrl);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"cl_pay_h5"));
        init();
    }

    private void init() {
        WebView webView = (WebView) findViewById(ResourceUtil.getId(mContext,"wv_pay"));
        HashMap<String,String> headMap = new HashMap<>();
        headMap.put("Referer", HttpConstants.HOST_URL);
        // Scripts on the page see the plugin as the global object Android; it is added before
        // loading so the first page already has it.
        webView.addJavascriptInterface (new PayJsPlugin (H5PayView.this), "Android" );
        // Here mPayUrl holds HTML, not a URL, so it is passed as data.
        webView.loadData(mPayUrl,"text/html","utf-8");
        SdkTools.configWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("h5 pay url :" + url);
                if (url.contains("alipays://platformapi")){
                    try {
                        Uri.parse(url);
                        // Parsed as an intent URI with the component cleared, so the intent
                        // resolves through browsable intent filters; a parse error or a missing
                        // handler lands in the catch, which toasts and closes this dialog.
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext,"请安装支付宝后再重试！");
                        H5PayView.this.dismiss();
                    }
                    return true;
                }  else if (url.contains("weixin://wap/pay")) {//跳转到微信
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast(mContext,"请安装微信后再重试！");
                        H5PayView.this.dismiss();
                    }
                    return true;
                } else {
                    // Returning true for every URL keeps the WebView from loading anything by
                    // itself, so ordinary links are loaded here explicitly.
                    view.loadUrl(url);
                    return true;
                }
            }
        });
    }


}
