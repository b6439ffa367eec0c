/*
 * Dialog that collects a phone number and a verification code and asks the presenter to bind them.
 * subOnCreate inflates the layout, wires the header and both input rows in init, then runs
 * configView. Every button uses the one onClick, which dispatches on view id. A code request
 * starts a 60-second countdown on the code button. The presenter calls back into this dialog to
 * show results or dismiss it.
 */
package com.calrolix.cl_sdk.fun.bindphone.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.bindphone.presenter.BindPhonePresenter;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.regex.Pattern;

public class BindPhoneView extends BaseDialog implements IBindPhoneView, View.OnClickListener {

    private LinearLayout layoutTop;
    private TextView title;        //顶部标题
    private ImageView back;        //返回按钮
    private ImageView close;       //关闭按钮
    private ImageView service;     //客服

    private CustomEditText etPhone; //输入手机号
    private CustomEditText etCode;  //输入验证码
    private ImageView deletePhone; //删除所有内容按钮
    private ImageView deleteCode;  //删除所有内容按钮
    private Button btnGetCode;      //获取验证码按钮
    private Button btnBindPhone;     //绑定按钮

    /**
     * Replaced on each code request. The button stays disabled while a timer runs, so a new timer
     * normally starts only after the previous one has finished.
     */
    private CountDownTimer timer;
    /**
     * Seconds left shown on the code button. It is reset to 60 before each countdown and lowered
     * on every tick.
     */
    private int second;

    private String phone;
    private String code;

    /**
     * Built during field initialisation with this dialog as its view, before subOnCreate has
     * created any widgets.
     */
    private final BindPhonePresenter presenter = new BindPhonePresenter(this);

    public BindPhoneView(Context context) {
        super(context, EXT_SELF);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_bind_phone"));
        init();
        configView();
    }

    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));

        title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("绑定手机");

        back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);

        close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);

        // The layout's et_account and et_pwd rows are reused here as the phone and code inputs.
        etPhone = findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPhone.setText("手机号：");
        etPhone.setHint("请输入手机号码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        etCode = findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        etCode.setText("验证码：");
        etCode.setHint("请输入验证码");

        deletePhone = etPhone.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setContent("");
            }
        });

        deleteCode = etCode.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteCode.setVisibility(View.GONE);

        // The code row's embedded button becomes the get-code button, and that row's clear icon
        // stays hidden.
        btnGetCode = etCode.findViewById(ResourceUtil.getId(mContext, "button"));
        btnGetCode.setVisibility(View.VISIBLE);
        btnGetCode.setText("获取验证码");
        btnGetCode.setOnClickListener(this);

        btnBindPhone = findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnBindPhone.setOnClickListener(this);
    }

    //必须绑定手机时隐藏关闭按钮
    private void configView() {
        int bind = SdkModel.getInstance().getBind_phone();
        if(bind == 1){
            // INVISIBLE, unlike GONE, keeps the header layout in place. It still leaves no way to
            // close the dialog from the header when binding is required.
            close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These are separate ifs, but the ids differ, so at most one branch runs per click.
        if (id == ResourceUtil.getId(mContext, "close")) {
            this.dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "service")) {
        }

        if (id == ResourceUtil.getId(mContext, "button")) {
            phone = etPhone.getContent();
            if (phone.isEmpty()) {
                ToastUtil.showToast(mContext, "手机号不能为空！");
            } else if (phone.length() != 11 || !Pattern.compile("[0-9]*").matcher(phone).matches()) {
                ToastUtil.showToast(mContext, "请输入有效的手机号码！");
            } else {
                // The countdown starts right after the request is sent and does not wait for the
                // presenter's result.
                presenter.getCode(phone);
                second = 60;
                btnGetCode.setEnabled(false);
                btnGetCode.setText("等待60s");
                startCodeTimer();
            }
        }

        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            phone = etPhone.getContent();
            code = etCode.getContent();
            if (phone.isEmpty()) {
                ToastUtil.showToast(mContext, "手机号不能为空！");
            } else if (phone.length() != 11 || !Pattern.compile("[0-9]*").matcher(phone).matches() || TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, "请输入有效的手机号码或验证码！");
            } else {
                presenter.bindPhone(phone, code);
            }
        }
    }

    private void startCodeTimer(){
        // Runs for 60000 ms and ticks every 1000 ms. Each tick lowers second and relabels the
        // button, and onFinish re-enables it with a send-code label.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                second--;
                btnGetCode.setText("等待" + second + "s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("发送验证码");
            }
        };

        timer.start();
    }

    //绑定手机成功后关闭对话框
    @Override
    public void dismissMyDialog() {
        this.dismiss();
    }
}
