/*
 * Shows the find-password dialog, where the user enters a phone number, requests a verification
 * code, then submits the code to fetch the accounts tied to that phone. Clicks are routed in
 * onClick to a FindPwdPresenter, which reports back through the IFindPwdView callbacks. A
 * successful lookup opens ChangePwdByPhoneView and closes this dialog. A CountDownTimer locks the
 * get-code button for 60 seconds and is cancelled when the dialog is dismissed.
 */
package com.calrolix.cl_sdk.fun.findpwd.view;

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

import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdByPhoneView;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdView;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.findpwd.presenter.FindPwdPresenter;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.List;
import java.util.regex.Pattern;

public class FindPwdView extends BaseDialog implements IFindPwdView, View.OnClickListener {
    //是否已登录
    private boolean hasLogin;

    //顶部标题布局
    private LinearLayout layoutTop;
    //标题
    private TextView title;
    //返回
    private ImageView back;
    //在线客服
    private ImageView service;
    //关闭
    private ImageView close;

    //输入手机号
    private CustomEditText etPhone;
    //输入验证码
    private CustomEditText etCode;
    //获取验证码
    private Button btnGetCode;
    //删除手机号内容
    private ImageView deletePhone;
    //删除验证码内容
    private ImageView deleteCode;
    //确定按钮
    private Button btnOk;

    //旧密码修改
    private TextView backChangePwd;

    //手机号码
    private String phone;
    //验证码
    private String code;

    //获取验证码倒计时器
    private CountDownTimer timer;
    /**
     * Seconds left shown on the get-code button; set to 60 on each request and lowered by the
     * timer's ticks.
     */
    private int second;

    private final FindPwdPresenter presenter;

    public FindPwdView(Context context) {
        this(context, false);//默认没有登录
    }

    /**
     * hasLogin decides in init which header buttons and links are shown, and is passed on to
     * ChangePwdByPhoneView after a successful lookup.
     */
    public FindPwdView(Context context, boolean hasLogin) {
        super(context, EXT_SELF);
        this.hasLogin = hasLogin;

        presenter = new FindPwdPresenter(this);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_findpwd"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("找回密码");
        //返回
        back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setOnClickListener(this);
        //在线客服
        service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);
        //关闭
        close = (ImageView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setOnClickListener(this);
        //旧密码修改入口
        backChangePwd = (TextView) findViewById(ResourceUtil.getId(mContext, "back_change_pwd"));
        backChangePwd.setText("<< 旧密码修改");
        backChangePwd.setOnClickListener(this);

        // Only the logged-in case changes visibility here; otherwise the layout's own defaults for
        // these four views stay in effect.
        if (hasLogin) {
            //如果是登录状态就不能看到返回和在线客服了
            back.setVisibility(View.GONE);
            service.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            //登录状态下显示旧密码修改入口
            backChangePwd.setVisibility(View.VISIBLE);
        }

        etPhone = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPhone.setText("手机号：");
        etPhone.setHint("请输入手机号码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        etCode = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        etCode.setText("验证码：");
        etCode.setHint("请输入验证码");


        // The delete icons and the get-code button are looked up inside their own edit field, not
        // across the whole dialog.
        deletePhone = (ImageView) etPhone.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPhone.setContent("");
            }
        });

        deleteCode = (ImageView) etCode.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        // The code field hides its delete icon and shows the get-code button instead.
        deleteCode.setVisibility(View.GONE);
        //获取验证码
        btnGetCode = (Button) etCode.findViewById(ResourceUtil.getId(mContext, "button"));
        btnGetCode.setVisibility(View.VISIBLE);
        btnGetCode.setText("获取验证码");
        btnGetCode.setOnClickListener(this);
        //确定按钮
        btnOk = (Button) findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The checks below are separate ifs, but each compares against a different id, so one
        // click runs at most one branch.
        if (id == ResourceUtil.getId(mContext, "back")) {//返回登录页面
            new LoginView(mContext).show();
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext, "close")) {//关闭
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext, "service")) {//在线客服
            new ServicesView(mContext, ServicesView.TYPE_LOGIN).show();
            dismiss();
        }
        //获取验证码
        if (id == ResourceUtil.getId(mContext, "button")) {
            // The phone read here is kept in a field and later reused by the confirm branch.
            phone = etPhone.getContent();
            if (phone.isEmpty()) {
                ToastUtil.showToast(mContext, "手机号不能为空！");
                return;
            }

            // Accepts exactly 11 characters that are all digits: 12345678901 passes, while
            // 1234567890 (10 digits) or a value with a dash is rejected with a toast.
            if (phone.length() == 11 && Pattern.compile("[0-9]*").matcher(phone).matches()) {

                presenter.getCode(phone);

                // The button is disabled and labelled before the timer starts, so a second tap
                // cannot request another code during the wait.
                second = 60;
                btnGetCode.setEnabled(false);
                btnGetCode.setText("等待" + second + "s");
                //开启计时器
                startCodeTimer();
            } else {
                ToastUtil.showToast(mContext, "请输入有效的手机号码！");
            }
        }
        //确定
        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            // Only the code is read on confirm; the phone sent is the one saved at the last
            // get-code click, so later edits to the phone field are not used.
            code = etCode.getContent();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showToast(mContext, "验证码不能为空");
                return;
            }

            presenter.getAccountByPhone(phone, code);
        }

        //去旧密码修改
        if (id == ResourceUtil.getId(mContext, "back_change_pwd")) {
            new ChangePwdView(mContext).show();
            dismiss();
        }
    }

    /***开启倒计时**/
    public void startCodeTimer() {
        // 总共60s。间隔1s
        timer = new CountDownTimer(60 * 1000, 1000) {

            // Each tick lowers second by one, so the label goes from 等待60s to 等待59s on the first
            // tick; it follows this counter, not millisUntilFinished.
            @Override
            public void onTick(long millisUntilFinished) {
                // 每1s显示一下
                second--;
                btnGetCode.setText("等待" + second + "s");
            }

            @Override
            public void onFinish() {
                // After the full 60 seconds the button is re-enabled so another code can be
                // requested.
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

    /**
     * Called by the presenter on a successful lookup; hands the stored phone, the account list and
     * the login flag to the next dialog, then closes this one.
     */
    @Override
    public void onGetAccount(List<String> list) {

        new ChangePwdByPhoneView(mContext, phone, list, hasLogin).show();
        dismiss();
    }
}
