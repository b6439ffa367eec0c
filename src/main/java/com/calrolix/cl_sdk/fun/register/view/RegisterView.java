/*
 * Dialog for registering an account with a typed username and password, with links to one-key
 * registration, phone registration, customer service and back to login. Every click goes through
 * the single onClick, and the register button checks the input locally before passing it to
 * RegisterPresenter. The presenter reports back through onRegister or showToast. Actions that
 * switch screens show the new dialog first and then dismiss this one.
 */
package com.calrolix.cl_sdk.fun.register.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.register.presenter.RegisterPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

public class RegisterView extends BaseDialog implements IRegisterView, View.OnClickListener {

    private LinearLayout layoutTop;
    private TextView title;
    private ImageView back;
    private ImageView service;
    private ImageView deleteAccount;
    private ImageView deletePwd;
    private Button btnRegister;
    private CheckBox cbPassword;
    private CustomEditText etAccount;
    private CustomEditText etPwd;
    private LinearLayout onekeyRegister;
    private LinearLayout phoneRegister;
    private RegisterPresenter presenter;
    private String mUsername;
    private String mPwd;


    /**
     * The presenter is created here with this view as its callback target, so it exists before any
     * click can reach onClick.
     */
    public RegisterView(Context mContext) {
        super(mContext, EXT_SELF);
        // This context is used by every ResourceUtil lookup below, so it must be set before
        // subOnCreate runs.
        this.mContext = mContext;
        presenter = new RegisterPresenter(this);
    }


    @Override
    protected void subOnCreate() {
        // The layout and view ids are resolved by name at runtime through ResourceUtil, so these
        // strings must match the resource names exactly.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_register"));
        init();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the inflated layout.
     */
    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        // The title, back and service views are looked up inside the top bar rather than in the
        // whole dialog.
        title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("注册");
        back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setOnClickListener(this);
        service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);
        TextView tv_backLogin = findViewById(ResourceUtil.getId(mContext, "back_text"));
        tv_backLogin.setText("登录");
        tv_backLogin.setVisibility(View.VISIBLE);
        tv_backLogin.setOnClickListener(this);
        etAccount = findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd = findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        // Both input fields contain a child named delete_text, so each delete icon is looked up
        // inside its own CustomEditText to get the right one.
        deleteAccount = etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd = etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        btnRegister = findViewById(ResourceUtil.getId(mContext, "btn_register"));
        btnRegister.setOnClickListener(this);
        onekeyRegister = findViewById(ResourceUtil.getId(mContext, "onekey_register"));
        phoneRegister = findViewById(ResourceUtil.getId(mContext, "phone_register"));
        onekeyRegister.setOnClickListener(this);
        phoneRegister.setOnClickListener(this);
        etAccount.setText("账号：");
        etAccount.setHint("请输入账号");
        etPwd.setText("密码：");
        etPwd.setHint("请输入密码");
        etPwd.setIcon(ResourceUtil.getDrawableId(mContext, "bg_lock"));
        etPwd.showEyeCheckBox();
        // The eye checkbox is fetched only after showEyeCheckBox. The field's masking is then
        // synced to its initial checked state before the click listener takes over.
        cbPassword = etPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));
        etPwd.setContentToPwd(cbPassword.isChecked());
        cbPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContentToPwd(cbPassword.isChecked());
            }
        });
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setContent("");
            }
        });

        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContent("");
            }
        });
    }

    @Override
    public void onRegister(String username, String pwd) {
        // The new credentials are shown in a tips dialog before this dialog closes, so the user
        // sees the account and password that were just created.
        String word = "您的账号为：" + username + "\n您的密码为：" + pwd;
        new TipsDialog(mContext, true, "注册成功", word, true).show();
        dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showToast(mContext, msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getId(mContext, "back")
                || v.getId() == ResourceUtil.getId(mContext, "back_text")) {
            new LoginView(mContext).show();
            dismiss();
        }
        if (v.getId() == ResourceUtil.getId(mContext, "service")) {
            ServicesView customerServiceView = new ServicesView(mContext, ServicesView.TYPE_REGISTER);
            customerServiceView.show();
            dismiss();
        }

        if (v.getId() == ResourceUtil.getId(mContext, "btn_register")) {
            // The values are kept in fields and checked in order: empty, character set, account
            // length, then password length. Only the first failed check is shown.
            mUsername = etAccount.getContent();
            mPwd = etPwd.getContent();
            if (TextUtils.isEmpty(mUsername) || TextUtils.isEmpty(mPwd)) {
                ToastUtil.showToast(mContext, "账号或密码不能为空！");
                return;
            }
            // Both values must pass SdkTools.isOnlyLetterOrNumber, so the account may not contain
            // Chinese characters.
            if (!SdkTools.isOnlyLetterOrNumber(mUsername) || !SdkTools.isOnlyLetterOrNumber(mPwd)) {
                ToastUtil.showToast(mContext, "账号或密码不能包含中文！");
                return;
            }
            // The account must be 6 to 8 characters long. For example, "abc12" (5) fails, "abc123"
            // (6) and "abcd1234" (8) pass, and "abcd12345" (9) fails.
            if (mUsername.length() < 6 || mUsername.length() > 8) {
                ToastUtil.showToast(mContext, "账号长度只能为6至8位！");
                return;
            }
            // A password of 6 or more characters passes. For example, "abc12" (5) is rejected and
            // "abc123" (6) is accepted.
            if (mPwd.length() < 6) {
                ToastUtil.showToast(mContext, "密码长度须大于6位！");
                return;
            }

            presenter.normalRegister(mUsername, mPwd);
        }
        if (v.getId() == ResourceUtil.getId(mContext, "onekey_register")) {
            // One-key registration takes no input, so no local checks run before the presenter is
            // called.
            presenter.fastRegister();
        }
        if (v.getId() == ResourceUtil.getId(mContext, "phone_register")) {
            new PhoneRegisterView(mContext).show();
            dismiss();
        }
    }

}
