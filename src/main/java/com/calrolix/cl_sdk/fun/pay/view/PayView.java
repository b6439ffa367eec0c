/*
 * Payment dialog that shows the order amount, asks its presenter which payment ways are enabled,
 * reveals only their buttons, then routes the server's pay url. Creation runs init, which hides
 * both way layouts and spins a loading icon, and then getPayWay, whose callback stops the spinner
 * and shows the buttons. A tap sends way 1 or 2 to the presenter, and its jumpAndPay callback
 * picks one of three paths: http urls load in the layout's WebView, form markup opens H5PayView,
 * and anything else goes to jump, which starts an external app by scheme.
 */
package com.calrolix.cl_sdk.fun.pay.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.fun.pay.presenter.PayPresenter;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.utils.log.L;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.HashMap;

public class PayView extends BaseDialog implements IPayView,View.OnClickListener {
    private final PayPresenter presenter;
    private ImageView alipay;
    private ImageView wechat;
    private WebView webView;

    private LinearLayout layout_top;
    private ImageView back;
    private ImageView service;
    private TextView title;
    private ImageView close;
    private TextView tvAmount;
    private final PayInfo payInfo;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private Handler handler;
    private ImageView ivLoading;
    private RotateAnimation mRotateAnimation;

    public PayView(Context context,PayInfo payInfo) {
        super(context);
        this.payInfo = payInfo;
        presenter = new PayPresenter(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_pay"));
        // init must run before getPayWay because the presenter's callback uses the layouts and
        // spinner that init looks up.
        init();
        getPayWay();
        webView = new WebView(mContext);
        SdkTools.configWebView(webView);
    }

    private void init() {
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("支付中心");
        back = (ImageView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);
        service = (ImageView) layout_top.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        close = (ImageView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        tvAmount = (TextView) findViewById(ResourceUtil.getId(mContext,"tv_amount"));
        // Money is divided by 100 before formatting, so 1999 becomes 19.99 for get2Float.
        float amount = payInfo.getMoney() / 100f;
        tvAmount.setText(SdkTools.get2Float(amount));

        alipayLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"alipay_layout"));
        // Both way layouts start hidden and appear only through showAlipayBtn or showWeixinBtn.
        alipayLayout.setVisibility(View.GONE);
        alipay = (ImageView) findViewById(ResourceUtil.getId(mContext, "alipay"));
        alipay.setOnClickListener(this);

        wechatLayout = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"wechat_layout"));
        wechatLayout.setVisibility(View.GONE);
        wechat = (ImageView) findViewById(ResourceUtil.getId(mContext, "wechat"));
        wechat.setOnClickListener(this);

        ivLoading = (ImageView) findViewById(ResourceUtil.getId(mContext,"iv_loading"));
        ivLoading.measure(0,0);
        // One full turn per second about the icon's centre, repeated until hidePayWayLoading
        // cancels it.
        mRotateAnimation = new RotateAnimation(0, 360,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());//不停顿
        mRotateAnimation.setDuration(1000);//设置动画持续周期
        mRotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        ivLoading.startAnimation(mRotateAnimation);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with runtime lookups by resource name; the alipay view sends way 2 and
        // the wechat view way 1, the same codes the presenter maps back to buttons.
        int i = v.getId();
        if (i == ResourceUtil.getId(mContext, "close")) {
            this.dismiss();
        }
        if (i == ResourceUtil.getId(mContext, "alipay")) {
            pay(2);
        }
        if (i == ResourceUtil.getId(mContext, "wechat")) {
            pay(1);
        }
    }

    /**
     *
     * @param way 微信：1 支付宝：2
     */
    private void pay(int way) {
        presenter.pay(payInfo,way);
    }

    @Override
    public void showWeixinBtn() {
        wechatLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlipayBtn() {
        alipayLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePayWayLoading() {
        // Cancelling the animation and clearing it from the view stops the spin before the icon is
        // hidden.
        mRotateAnimation.cancel();
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void dismissMyDialog() {
        dismiss();
    }

    @Override
    public void jumpAndPay(String payUrl) {
        // The trimmed string is only tested, and the original is passed on, so " <form…>" opens
        // H5PayView with its leading space kept; the "http" test matches https too.
        if (payUrl.trim().startsWith("http")) {//网页链接 用webview 加载
            jumpToPay(payUrl);
        } else if (payUrl.trim().startsWith("<form")){//弹出页面
            new H5PayView(mContext,payUrl).show();
        } else{
            jump(payUrl);
        }
    }

    public void getPayWay() {
        presenter.getPayWay();
    }

    public void jumpToPay(String payUrl) {
        showLoading();
        // Uses the WebView declared in the layout with id webview.
        WebView webView = (WebView) findViewById(ResourceUtil.getId(mContext,"webview"));
        SdkTools.configWebView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("h5 pay url :" + url);
                // http and https redirects stay in this WebView; the first url with any other
                // scheme ends the loading state and is handed to jump.
                if (url.trim().startsWith("http")){
                    view.loadUrl(url);
                } else {
                    hideLoading();
                    jump(url);
                }
                return true;
            }
        });
        HashMap<String,String> headMap = new HashMap<>();
        // The Referer header goes with the first request only; redirects loaded by
        // view.loadUrl(url) carry no such header.
        headMap.put("Referer", HttpConstants.HOST_URL);
        webView.loadUrl(payUrl, headMap);
    }

    private void jump(String url) {
        // Both branches dismiss the dialog whether the launch works or throws, showing a toast on
        // failure; alipays: and alipay: urls are parsed as intent URIs with the component cleared,
        // and a url matching neither branch does nothing.
        if (url.startsWith("alipays:") || url.startsWith("alipay:")) {//跳转到支付宝
            try {
                Uri.parse(url);
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);//获取scheme地址
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                mContext.startActivity(intent);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext,"请安装支付宝后再重试！");
                dismiss();
            }
        } else if (url.contains("weixin://wap/pay")) {//跳转到微信
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                mContext.startActivity(intent);
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast(mContext,"请安装微信后再重试！");
                dismiss();
            }
        }
    }

}
