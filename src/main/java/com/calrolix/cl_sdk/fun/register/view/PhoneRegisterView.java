/*
 * A phone-number registration dialog: the user types a number, requests an SMS code, then
 * registers with number and code through a RegisterPresenter bound to this dialog. Requesting a
 * code starts a 60-second countdown that keeps the code button disabled until it ends. The
 * presenter drives the loading dialog, error toasts and success tips dialog through the
 * IRegisterView methods here. Other controls run a fast registration in place, or switch to the
 * account register dialog or the service dialog.
 */
package com.calrolix.cl_sdk.fun.register.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.register.presenter.RegisterPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;
import com.calrolix.cl_sdk.view.dialog.LoadingDialog;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

import java.util.regex.Pattern;

public class PhoneRegisterView extends BaseDialog implements IRegisterView, View.OnClickListener{

    private RegisterPresenter presenter;
    private LinearLayout layoutTop;
    private TextView title;
    private ImageView back;
    private ImageView service;
    private CustomEditText etPhone;
    private CustomEditText etCode;
    private Button btnGetCode;
    private ImageView deletePhone;
    private LoadingDialog loadingDialog;
    private Button phoneRegister;
    private LinearLayout onekeyRegister;
    private LinearLayout register;
    private ImageView deleteCode;
    private CountDownTimer timer;
    /**
     * These hold the last values read from the input fields on a click.
     */
    private String phone,code;
    /**
     * Seconds shown on the code button label; set to 60 on each code request and lowered by one
     * per timer tick.
     */
    private int second;

    public PhoneRegisterView(Context context) {
        super(context, EXT_SELF);
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_phone_register"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("手机注册");
        back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setOnClickListener(this);
        service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);

        // The same input widget is reused for phone and code: text, hint and input type are set
        // here, and entries are read with getContent.
        etPhone = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPhone.setText("手机号：");
        etPhone.setHint("请输入手机号码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        etCode = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        etCode.setText("验证码：");
        etCode.setHint("请输入验证码");

        deletePhone = (ImageView) etPhone.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setContent("");
            }
        });

        // The code field hides its clear icon and shows its embedded button as the get-code
        // button, whose id "button" is matched in onClick.
        deleteCode = (ImageView) etCode.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteCode.setVisibility(View.GONE);
        btnGetCode = (Button) etCode.findViewById(ResourceUtil.getId(mContext, "button"));
        btnGetCode.setVisibility(View.VISIBLE);
        btnGetCode.setText("获取验证码");
        btnGetCode.setOnClickListener(this);

        onekeyRegister = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "onekey_register"));
        onekeyRegister.setOnClickListener(this);

        register = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "register"));
        register.setOnClickListener(this);

        phoneRegister = (Button) findViewById(ResourceUtil.getId(mContext, "btn_register"));
        phoneRegister.setOnClickListener(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void showLoading() {
        // The loading dialog is created once and reused on later calls; hideLoading before any
        // show does nothing.
        if (loadingDialog == null){
            loadingDialog = new LoadingDialog(mContext, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRegister(String username, String pwd) {
        // The credentials from the success reply are shown in a tips dialog, and then this dialog
        // closes.
        String tips = "您的账号为："+username+"\n"+"您的密码为："+pwd;
        TipsDialog tipsDialog = new TipsDialog(mContext, true, "注册成功",tips,true);
        tipsDialog.show();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ResourceUtil.getId(mContext, "back")){
            RegisterView registerView = new RegisterView(mContext);
            registerView.show();
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext, "service")){
            new ServicesView(mContext,ServicesView.TYPE_PHONE_REGISTER).show();
            dismiss();
        }

        // The number must be non-empty, exactly 11 characters and digits only. matches() needs the
        // whole string to fit [0-9]*, so "12345678901" passes and "1234567890a" fails.
        if (id == ResourceUtil.getId(mContext, "button")){
            phone = etPhone.getContent();
            if (phone.isEmpty()){
                ToastUtil.showToast(mContext, "手机号不能为空！");
                return;
            }

            if (phone.length() == 11 && Pattern.compile("[0-9]*").matcher(phone).matches()){
                // The code request is sent and the button is locked before any reply arrives, so
                // the countdown runs even if sending fails.
                presenter.getCode(phone);
                second = 60;
                btnGetCode.setEnabled(false);
                btnGetCode.setText("等待60s");
                startCodeTimer();
            }else{
                ToastUtil.showToast(mContext, "请输入有效的手机号码！");
            }
        }

        // Only emptiness is checked here, not the 11-digit rule used for the code button.
        if (id == ResourceUtil.getId(mContext, "btn_register")){
            phone = etPhone.getContent();
            code = etCode.getContent();

            if (TextUtils.isEmpty(phone)){
                ToastUtil.showToast(mContext, "手机号不能为空");
                return;
            }

            if (TextUtils.isEmpty(code)){
                ToastUtil.showToast(mContext, "验证码不能为空");
                return;
            }

            presenter.phoneRegister(phone,code);
        }

        if (id == ResourceUtil.getId(mContext, "onekey_register")){
            // Fast registration runs from this dialog, which stays open until a success dismisses
            // it in onRegister.
            presenter.fastRegister();
        }

        if (id == ResourceUtil.getId(mContext, "register")){
            RegisterView registerView = new RegisterView(mContext);
            registerView.show();
            dismiss();
        }
    }

    public void startCodeTimer(){

        // 60,000 ms with a 1,000 ms interval: each tick lowers second and relabels the button, and
        // onFinish unlocks it. While the button is disabled no second timer can start, and the
        // field keeps the latest timer so that onDismiss can cancel it.
        timer = new CountDownTimer(60*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                second--;
                btnGetCode.setText("等待"+second+"s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("发送验证码");
            }
        };

        timer.start();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stop the code timer so it no longer updates a dismissed dialog.
        if (timer != null) {
            timer.cancel();
        }
    }
}
