/*
 * Account dialog that shows the current user's name and whether real-name verification and phone
 * binding are done, reading both from UserModel as it is created. Each button either opens another
 * dialog (password change, phone binding or rebinding, real-name verification) and dismisses this
 * one, or logs out through CLSdk. setData fills in the two status flags, and those flags decide
 * what the phone and real-name buttons do. A tap outside closes this dialog, unlike the upgrade
 * dialog.
 */
package com.calrolix.cl_sdk.fun.userinfo.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.bindphone.view.ChangeBindPhoneView;
import com.calrolix.cl_sdk.fun.change_pwd.view.ChangePwdView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

public class UserInfoView extends BaseDialog implements View.OnClickListener, IUserInfoView  {

    private LinearLayout layoutTop;
    private ImageView back;
    private TextView title;
    private ImageView service;
    private ImageView close;
    private TextView tvAccount;
    private Button changePwd;
    private Button bindPhone;
    private Button switchAccount;
    private Button realname;
    private boolean hasRealName;
    private boolean hasBindPhone;

    public UserInfoView(Context context) {
        super(context, EXT_SELF);
    }

    @Override
    protected void subOnCreate() {
        // The layout must be set before init looks up views, and init must run before setData,
        // which writes into those views.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_userinfo"));
        init();
        setData();
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("账户信息");
        back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);
        service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        tvAccount = findViewById(ResourceUtil.getId(mContext, "account"));
        changePwd = findViewById(ResourceUtil.getId(mContext, "btn_change_pwd"));
        changePwd.setOnClickListener(this);
        bindPhone = findViewById(ResourceUtil.getId(mContext, "btn_bind_phone"));
        bindPhone.setOnClickListener(this);
        switchAccount = findViewById(ResourceUtil.getId(mContext, "btn_switch_account"));
        switchAccount.setOnClickListener(this);
        realname = findViewById(ResourceUtil.getId(mContext,"btn_realname"));
        realname.setOnClickListener(this);
    }

    public void setData() {
        setAccount(UserModel.getInstance().getUsername());
        // Any non-empty identity counts as verified. A null or empty one leaves hasRealName false
        // and the button text as laid out.
        if (!TextUtils.isEmpty(UserModel.getInstance().getIdentity())) {
            setRealNameStatus(true);
        }

        //1=已绑定手机
        if (UserModel.getInstance().getBind() == 1) {
            // Any other bind value leaves hasBindPhone false, so the phone button opens
            // BindPhoneView.
            setBindPhoneStatus(true);
        }
    }

    @Override
    public void setAccount(String account) {
        tvAccount.setText(account);
    }

    @Override
    public void setRealNameStatus(boolean verified) {
        // The flag is kept for onClick. Passing false only clears it and does not restore the
        // original button text.
        this.hasRealName = verified;

        if (verified) {
            realname.setText("已实名认证");
        }
    }

    @Override
    public void setBindPhoneStatus(boolean bound) {
        this.hasBindPhone = bound;
        // Once bound, the same button leads to ChangeBindPhoneView, and its text is changed to
        // match.
        if (bound) {
            bindPhone.setText("更换绑定手机");
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch that opens a new dialog shows it before dismissing this one, so the user is
        // never left without a screen.
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "btn_change_pwd")) {
            new ChangePwdView(mContext).show();
            dismiss();
        }

        // The bind state captured in setData picks binding for new users and rebinding for users
        // who are already bound.
        if (id == ResourceUtil.getId(mContext,"btn_bind_phone")) {
            if (!hasBindPhone) {
                new BindPhoneView(mContext).show();
                dismiss();
            }else {
                new ChangeBindPhoneView(mContext).show();
                dismiss();
            }
        }
        if (id == ResourceUtil.getId(mContext, "btn_switch_account")) {
            // Logging out also closes this dialog, since its account data no longer applies.
            CLSdk.getInstance().logout();
            dismiss();
        }

        if (id == ResourceUtil.getId(mContext,"btn_realname")) {
            // Already verified users only get a toast, and the dialog stays open.
            if (!hasRealName) {
                new RealNameView(mContext,0).show();
                dismiss();
            }
            else {
                ToastUtil.showToast(mContext,"已实名认证");
            }
        }

    }
}
