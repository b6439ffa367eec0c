/*
 * Dialog for changing the logged-in user's password: the old password is entered once and the new
 * one twice. init() fills the layout, hides back and service so close is the only header action,
 * and wires each clear button and eye checkbox to its field. On confirm, onClick requires all
 * three passwords to be non-empty and the two new ones to match. It then passes old and new to
 * ChangePwdPresenter, which shows loading, toasts the result and dismisses on success. A link
 * switches to the phone-based flow through FindPwdView in logged-in mode.
 */
package com.calrolix.cl_sdk.fun.change_pwd.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.change_pwd.presenter.ChangePwdPresenter;
import com.calrolix.cl_sdk.fun.findpwd.view.FindPwdView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

public class ChangePwdView extends BaseDialog implements IChangePwdView, View.OnClickListener {
    private LinearLayout layoutTop;

    //服务
    private ImageView service;
    //标题
    private TextView title;
    //返回
    private ImageView back;
    private ImageView close;

    private CustomEditText etAccount;
    private ImageView deleteAccount;

    private CustomEditText etOldPwd;
    private ImageView deleteOldPwd;
    private CheckBox cbPassword;

    private CustomEditText etNewPwd;
    private ImageView deleteNewPwd;
    private CheckBox cbPassword1;

    private CustomEditText etNewPwd2;
    private ImageView deleteNewPwd2;
    private CheckBox cbPassword2;

    private Button btnOk;
    private TextView phoneChangePwd;

    private String oldPwd;
    private String newPwd1;
    private String newPwd2;


    private final ChangePwdPresenter presenter;

    public ChangePwdView(Context context) {
        // The presenter is built in the constructor so it exists before any click handler can
        // reach it.
        super(context, EXT_SELF);
        presenter = new ChangePwdPresenter(this);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_change_pwd"));
        init();
    }

    private void init() {
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("修改密码");
        back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        // Back and service are removed from the layout (GONE), so only close gets a click listener
        // in the header.
        back.setVisibility(View.GONE);
        service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);
        close = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etAccount.setText("账        号：");
        etAccount.setHint("请输入账号");
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setContent("");
            }
        });

        etOldPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_old_pwd"));
        etOldPwd.setText("旧  密  码：");
        etOldPwd.setHint("请输入旧密码");
        deleteOldPwd = (ImageView) etOldPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        // Clearing leaves empty text, which the confirm check rejects with the empty-field
        // message.
        deleteOldPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOldPwd.setContent("");
            }
        });
        // Each field looks up its eye checkbox and clear button inside its own CustomEditText,
        // because all fields share the ids et_eye and delete_text.
        cbPassword = (CheckBox) etOldPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));
        cbPassword.setVisibility(View.VISIBLE);
        cbPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOldPwd.setContentToPwd(cbPassword.isChecked());
            }
        });
        // Syncs masking with the checkbox's initial state before any click.
        etOldPwd.setContentToPwd(cbPassword.isChecked());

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
        etNewPwd.setContentToPwd(cbPassword1.isChecked());


        etNewPwd2 = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_confirm_new_pwd"));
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
        phoneChangePwd = (TextView) findViewById(ResourceUtil.getId(mContext, "phone_change_pwd"));
        phoneChangePwd.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            dismiss();
        }
        // Passes true so FindPwdView opens in logged-in mode, then closes this dialog.
        if (id == ResourceUtil.getId(mContext, "phone_change_pwd")) {
            //手机号修改密码
            new FindPwdView(mContext, true).show();
            dismiss();
        }
        // Values are read from the fields at click time, so each confirm sees the latest input.
        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            oldPwd = etOldPwd.getContent();
            newPwd1 = etNewPwd.getContent();
            newPwd2 = etNewPwd2.getContent();
            // The old password is checked too; any empty field shows one shared message and sends
            // nothing.
            if (TextUtils.isEmpty(oldPwd)
                    || TextUtils.isEmpty(newPwd1) || TextUtils.isEmpty(newPwd2)) {
                ToastUtil.showToast(mContext, "新旧密码不能为空！");
            } else {
                // Mismatched new passwords stop here, for example "pass1" against "pass2". The old
                // password is not compared with the new one.
                if (!newPwd1.equals(newPwd2)) {
                    ToastUtil.showToast(mContext, "两次密码输入不一致");
                } else {
                    // Only the first new password is sent, since at this point it equals the
                    // confirmation.
                    presenter.changePwd(oldPwd, newPwd1);
                }

            }
        }
    }


    /**
     * Called by the presenter after a code-0 reply.
     */
    @Override
    public void dismissMyDialog() {
        dismiss();
    }
}
