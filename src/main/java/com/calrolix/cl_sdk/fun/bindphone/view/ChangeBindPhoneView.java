/*
 * Dialog for moving the bound phone to a new number. It collects the new number, one code sent to
 * the old phone and one sent to the new phone, then hands all three to the presenter. Setup
 * follows the single-bind dialog: subOnCreate inflates the layout, init wires the widgets and
 * configView may hide the close button. Both code buttons come from identically built rows, so
 * they share an id, and the shared onClick tells them apart by tag. Each button gets its own
 * countdown.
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

import com.calrolix.cl_sdk.fun.bindphone.presenter.ChangeBindPhonePresenter;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.regex.Pattern;

public class ChangeBindPhoneView extends BaseDialog implements IChangeBindPhoneView,View.OnClickListener{

    private LinearLayout layoutTop;
    private TextView title;        //顶部标题
    private ImageView back;        //返回按钮
    private ImageView close;       //关闭按钮
    private ImageView service;     //客服

    private CustomEditText etNewPhone; //输入新手机号
    private CustomEditText etOldCode; //输入旧手机号验证码
    private CustomEditText etNewCode; //输入新手机号验证码
    private ImageView deleteOldCode; //删除所有内容按钮
    private ImageView deleteNewCode; //删除所有内容按钮
    private Button btnGetOldCode;      //获取旧手机号验证码按钮
    private Button btnGetNewCode;      //获取新手机号验证码按钮
    private Button btnBindPhone;   //绑定按钮

    /**
     * Created with this dialog as its view before subOnCreate runs. View callbacks such as
     * dismissMyDialog come back to this dialog.
     */
    private final ChangeBindPhonePresenter presenter = new ChangeBindPhonePresenter(this);

    public ChangeBindPhoneView(Context context) {
        super(context, EXT_SELF);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"cl_change_bind_phone"));
        init();
        configView();
    }

    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));

        title = layoutTop.findViewById(ResourceUtil.getId(mContext, "title"));
        title.setText("更换绑定手机");

        back = layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        back.setVisibility(View.GONE);

        close = layoutTop.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        service = layoutTop.findViewById(ResourceUtil.getId(mContext, "service"));
        service.setVisibility(View.GONE);

        etNewPhone = findViewById(ResourceUtil.getId(mContext, "et_phone_new"));
        etNewPhone.setText("手机号：");
        etNewPhone.setHint("请输入新手机号码");
        etNewPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        etOldCode = findViewById(ResourceUtil.getId(mContext, "et_code_old"));
        etOldCode.setText("验证码：");
        etOldCode.setHint("请输入旧手机验证码");

        etNewCode = findViewById(ResourceUtil.getId(mContext, "et_code_new"));
        etNewCode.setText("验证码：");
        etNewCode.setHint("请输入新手机验证码");

        // Each code row contains a clear icon and a button under the same ids. The lookups are
        // therefore scoped to the row to get the right instance.
        deleteOldCode = etOldCode.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteOldCode.setVisibility(View.GONE);

        deleteNewCode = etNewCode.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteNewCode.setVisibility(View.GONE);

        btnGetOldCode = etOldCode.findViewById(ResourceUtil.getId(mContext, "button"));
        // Tag 1 marks the old-phone button and tag 2 the new-phone one. onClick reads these tags
        // because both buttons report the same id.
        btnGetOldCode.setTag(1);
        btnGetOldCode.setVisibility(View.VISIBLE);
        btnGetOldCode.setText("获取验证码");
        btnGetOldCode.setOnClickListener(this);

        btnGetNewCode = etNewCode.findViewById(ResourceUtil.getId(mContext, "button"));
        btnGetNewCode.setTag(2);
        btnGetNewCode.setVisibility(View.VISIBLE);
        btnGetNewCode.setText("获取验证码");
        btnGetNewCode.setOnClickListener(this);

        btnBindPhone = findViewById(ResourceUtil.getId(mContext, "btn_ok"));
        btnBindPhone.setOnClickListener(this);
    }

    //必须绑定手机时隐藏关闭按钮
    private void configView() {
        int bind = SdkModel.getInstance().getBind_phone();
        // When bind is 1, the close button becomes INVISIBLE, which keeps the header layout but
        // removes the header's way to dismiss the dialog.
        if(bind == 1){
            close.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "close")) {
            this.dismiss();
        }
        if (id == ResourceUtil.getId(mContext, "service")) {
        }

        if (id == ResourceUtil.getId(mContext, "button")) {
            // The tag is unboxed to int. Any tag other than 1, including the new-phone button's 2,
            // takes the else branch.
            if ((int) v.getTag() == 1) {//旧手机验证码
                // No number is read here, because the presenter's old-code request needs none.
                // This button therefore skips validation and starts its countdown at once.
                presenter.getOldCode();
                btnGetOldCode.setEnabled(false);
                btnGetOldCode.setText("等待60s");
                startCodeTimer(btnGetOldCode);
            }else{
                String phone = etNewPhone.getContent();
                if (phone.isEmpty()) {
                    ToastUtil.showToast(mContext, "新手机号不能为空！");
                } else if (phone.length() != 11 || !Pattern.compile("[0-9]*").matcher(phone).matches()) {
                    ToastUtil.showToast(mContext, "请输入有效的手机号码！");
                } else {
                    presenter.getNewCode(phone);
                    btnGetNewCode.setEnabled(false);
                    btnGetNewCode.setText("等待60s");
                    startCodeTimer(btnGetNewCode);
                }
            }
        }

        if (id == ResourceUtil.getId(mContext, "btn_ok")) {
            String newPhone = etNewPhone.getContent();
            String oldCode = etOldCode.getContent();
            String newCode = etNewCode.getContent();
            if(newPhone.isEmpty()){
                ToastUtil.showToast(mContext,"手机号不能为空！");
            }else if(newPhone.length() != 11 || !Pattern.compile("[0-9]*").matcher(newPhone).matches() || TextUtils.isEmpty(oldCode) || TextUtils.isEmpty(newCode)){
                ToastUtil.showToast(mContext,"请输入有效的手机号码或验证码！");
            }else{
                presenter.bindPhone(newPhone,oldCode,newCode);
            }
        }
    }

    private void startCodeTimer(final Button btn){
        // Each call builds its own anonymous timer with a private second counter, so the two
        // buttons can count down independently of each other.
        new CountDownTimer(60000, 1000) {

            int second = 60;

            @Override
            public void onTick(long l) {
                second--;
                btn.setText("等待" + second + "s");
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText("发送验证码");
            }
        }.start();
    }

    @Override
    public void dismissMyDialog() {
        this.dismiss();
    }
}
