/*
 * Dialog for setting a new password on one of the accounts bound to a phone number. The
 * constructor receives the phone and the account names and stops when there are none. init()
 * builds one radio button per account, with each button's id equal to its list index. On confirm,
 * onClick checks that both password fields are non-empty and equal, then hands name, phone and
 * password to ChangePwdByPhonePresenter, which toasts the result and calls dismissMyDialog on
 * success. Back, change-phone and service buttons replace this dialog with another one.
 */
package com.calrolix.cl_sdk.fun.change_pwd.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.change_pwd.presenter.ChangePwdByPhonePresenter;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.findpwd.view.FindPwdView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.List;

/**
 * 通过手机修改密码
 */
public class ChangePwdByPhoneView extends BaseDialog implements IChangePwdByPhoneView, View.OnClickListener {
    private LinearLayout layoutTop;
    //服务
    private ImageView service;
    //标题
    private TextView title;
    //返回
    private ImageView back;
    private ImageView close;
    private TextView account;
    private RadioGroup radioGroup;
    //用户选择的用户名
    private String userName;

    private CustomEditText etNewPwd;
    private ImageView deleteNewPwd;
    private CheckBox cbPassword1;

    private CustomEditText etNewPwd2;
    private ImageView deleteNewPwd2;
    private CheckBox cbPassword2;


    private Button btnOk;
    private TextView backChangePhone;

    private String newPwd1;
    private String newPwd2;

    private final String phone;
    private final List<String> listUsername;
    private final ChangePwdByPhonePresenter presenter;
    /**
     * True when opened by a logged-in user. The header then offers close instead of back and
     * service, and navigation passes this mode on to FindPwdView.
     */
    private boolean hasLogin;

    public ChangePwdByPhoneView(Context context, String phone, List<String> listUsername) {
        // Defaults to the logged-out flow, with back and service buttons in the header.
        this(context, phone, listUsername, false);
    }

    public ChangePwdByPhoneView(Context context, String phone, List<String> listUsername, boolean hasLogin) {
        super(context);
        this.hasLogin = hasLogin;
        this.phone = phone;
        this.listUsername = listUsername;
        presenter = new ChangePwdByPhonePresenter(this);
        // With no bound account, init's listUsername.get(0) would throw. So the user is told and
        // the dialog is dismissed here, and show() also refuses to display it.
        if (listUsername.size() == 0) {
            ToastUtil.showToast(mContext, "未有绑定账号信息！");
            dismiss();
        }
    }

    /**
     * With no account there is nothing to change, so the dialog is not shown; the constructor has
     * told the user.
     */
    @Override
    public void show() {
        if (listUsername.size() > 0) {
            super.show();
        }
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_change_pwd_by_phone"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("找回密码");
        back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setOnClickListener(this);
        service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setOnClickListener(this);
        close = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setOnClickListener(this);
        // When logged in, back is hidden but keeps its space (INVISIBLE), while service is removed
        // from the layout (GONE), leaving close as the way out.
        if (hasLogin) {
            back.setVisibility(View.INVISIBLE);
            service.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
            service.setVisibility(View.VISIBLE);
        }

        account = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_account"));
        // Shows the first account before any selection, matching the radio button that is checked
        // below.
        account.setText(listUsername.get(0));
        radioGroup = (RadioGroup) findViewById(ResourceUtil.getId(mContext, "radio_group"));
        // Clears the group so it holds exactly one button per account, which keeps button ids
        // equal to list positions.
        radioGroup.removeAllViews();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the button id that the loop below sets to the list index. For
                // example, checking the third button gives 2 and listUsername.get(2).
                userName = listUsername.get(checkedId);
                account.setText(userName);
            }
        });
        for (int i = 0; i < listUsername.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioButton.setText(listUsername.get(i));
            // The id doubles as the list index that both the change listener and the confirm
            // handler use to look up the name.
            radioButton.setId(i);
            radioGroup.addView(radioButton);
        }

        etNewPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_new_pwd"));
        etNewPwd.setText("新  密  码：");
        etNewPwd.setHint("请输入新密码");
        deleteNewPwd = (ImageView) etNewPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteNewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPwd.setContent("");
            }
        });
        cbPassword1 = (CheckBox) etNewPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));
        cbPassword1.setVisibility(View.VISIBLE);
        cbPassword1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPwd.setContentToPwd(cbPassword1.isChecked());
            }
        });
        // Applies the checkbox's starting state so the field's masking matches the eye toggle
        // before the first click.
        etNewPwd.setContentToPwd(cbPassword1.isChecked());


        etNewPwd2 = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_new_pwd_2"));
        etNewPwd2.setText("确认密码：");
        etNewPwd2.setHint("请再次输入新密码");
        deleteNewPwd2 = (ImageView) etNewPwd2.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteNewPwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPwd2.setContent("");
            }
        });
        cbPassword2 = (CheckBox) etNewPwd2.findViewById(ResourceUtil.getId(mContext, "et_eye"));
        cbPassword2.setVisibility(View.VISIBLE);
        cbPassword2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etNewPwd2.setContentToPwd(cbPassword2.isChecked());
            }
        });
        etNewPwd2.setContentToPwd(cbPassword2.isChecked());

        btnOk = (Button) findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnOk.setOnClickListener(this);
        backChangePhone = (TextView) findViewById(ResourceUtil.getId(mContext, "back_change_phone"));
        backChangePhone.setText("<<更换手机号");
        backChangePhone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "back")) {
            // Back and change-phone both return to FindPwdView and pass hasLogin on, so that
            // dialog keeps the same header mode.
            new FindPwdView(mContext, hasLogin).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "service")) {
            // Opens customer service in its login context and closes this dialog.
            new ServicesView(mContext, ServicesView.TYPE_LOGIN).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "back_change_phone")) {
            new FindPwdView(mContext, hasLogin).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            // The name is read from the checked button's id at click time, so it reflects the
            // current selection.
            userName = listUsername.get(radioGroup.getCheckedRadioButtonId());
            newPwd1 = etNewPwd.getContent();
            newPwd2 = etNewPwd2.getContent();
            // Both fields must be non-empty; TextUtils.isEmpty treats null and empty text the
            // same.
            if (TextUtils.isEmpty(newPwd1) || TextUtils.isEmpty(newPwd2)) {
                ToastUtil.showToast(mContext, "新旧密码不能为空！");
            } else {
                // Only an exact match goes ahead, so "abc123" against "abc12" is rejected. No
                // request is sent until both checks pass.
                if (!newPwd1.equals(newPwd2)) {
                    ToastUtil.showToast(mContext, "两次密码输入不一致");
                } else {
                    // The presenter answers asynchronously. On success it calls dismissMyDialog;
                    // otherwise the dialog stays open and the server's message is shown.
                    presenter.changePwd(userName, phone,newPwd1);
                }

            }
        }
    }

    /**
     * Lets the presenter close the dialog through the view interface.
     */
    @Override
    public void dismissMyDialog() {
        dismiss();
    }

}
