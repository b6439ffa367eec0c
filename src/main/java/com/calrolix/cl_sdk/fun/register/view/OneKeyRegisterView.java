/*
 * A register dialog whose main button runs a fast registration with no user input, through a
 * RegisterPresenter bound to this dialog. On success the server-generated username and password
 * appear in a tips dialog and this dialog closes. The other controls replace this dialog with the
 * service, login or find-password dialog.
 */
package com.calrolix.cl_sdk.fun.register.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.findpwd.view.FindPwdView;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.register.presenter.RegisterPresenter;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;
import com.calrolix.cl_sdk.view.dialog.TipsDialog;

public class OneKeyRegisterView extends BaseDialog implements IRegisterView, View.OnClickListener{

    private final RegisterPresenter presenter;
    private LinearLayout layoutTop;
    private TextView title;
    private ImageView back;
    private ImageView service;
    private Button btnOneKeyRegister;
    private LinearLayout btnLogin;
    private LinearLayout btnFindPwd;

    public OneKeyRegisterView(Context context) {
        super(context);
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void subOnCreate() {
        // init must follow setContentView, since every lookup searches the layout set here; views
        // are found by resource name at runtime.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_one_key_register"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout)findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("注册");
        back = (ImageView)layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        // INVISIBLE hides the back button but keeps its space in the top bar.
        back.setVisibility(View.INVISIBLE);
        service = (ImageView)layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);

        btnOneKeyRegister = (Button)findViewById(ResourceUtil.getId(mContext, "btn_one_key_register"));
        btnOneKeyRegister.setOnClickListener(this);

        btnLogin = (LinearLayout)findViewById(ResourceUtil.getId(mContext, "login"));
        btnLogin.setOnClickListener(this);

        btnFindPwd = (LinearLayout)findViewById(ResourceUtil.getId(mContext, "find_pwd"));
        btnFindPwd.setOnClickListener(this);
    }

    @Override
    public void onRegister(String username, String pwd) {
        // The generated account and password are shown in a new tips dialog before this one is
        // dismissed, so the user still sees them after the register dialog closes.
        String tips = "您的账号为："+username+"\n"+"您的密码为："+pwd;
        TipsDialog tipsDialog = new TipsDialog(mContext, true, "注册成功",tips,true);
        tipsDialog.show();
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Each branch compares the clicked id with an id resolved by name on every click. The
        // branches are separate ifs, so every matching one runs.
        int id = view.getId();

        if (id == ResourceUtil.getId(mContext, "btn_one_key_register")){
            presenter.fastRegister();
        }

        if (id == ResourceUtil.getId(mContext, "service")){
            // Navigation branches open the next dialog first and then dismiss this one.
            new ServicesView(mContext, ServicesView.TYPE_REGISTER).show();
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext, "login")){
            LoginView loginView = new LoginView(mContext);
            loginView.show();
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext, "find_pwd")){
            FindPwdView findPwdView = new FindPwdView(mContext,false);
            findPwdView.show();
            dismiss();
        }
    }
}
