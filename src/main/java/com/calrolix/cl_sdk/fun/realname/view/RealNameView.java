/*
 * Dialog that collects a name and an id number, checks them locally, and hands them to
 * RealNamePresenter, which calls back into the IRealNameView methods here. subOnCreate inflates
 * the layout, wires the widgets and then applies the SDK's identity_login setting. The host learns
 * the outcome through OnRealNameResult and the closing through OnDialogDismissListener; both are
 * optional and checked for null before use. The close button reports failure.
 */
package com.calrolix.cl_sdk.fun.realname.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.cl_sdk.fun.gift.view.GiftView;
import com.calrolix.cl_sdk.fun.realname.presenter.RealNamePresenter;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.IdCardValidate;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

public class RealNameView extends BaseDialog implements IRealNameView, View.OnClickListener {
    private LinearLayout layoutTop;
    private TextView title;
    private ImageView back,service,close,deleteName,deleteId;
    private CustomEditText etName,etId;
    private Button btnRealName;

    private OnDialogDismissListener listener;
    private OnRealNameResult realNameCallback;
    private DialogInterface.OnDismissListener dismissListener;

    private final RealNamePresenter presenter;
    /**
     * Passed unchanged into each request this dialog sends; it defaults to 0.
     */
    private int type = 0;
    /**
     * Optional text for the tips view, read in init, so it must be set before the dialog content
     * is created.
     */
    private String tips;

    public RealNameView(Context context,int type) {
        super(context, EXT_SELF);
        this.type = type;
        presenter = new RealNamePresenter(this);
    }
    public RealNameView(Context context,int type,String tips){
        this(context,type);
        this.tips = tips;
    }

    @Override
    protected void subOnCreate() {
        // Layout and view ids are resolved by name through ResourceUtil, so the layout must
        // provide layout_top, tips, et_account, et_pwd and btn_ok.
        setContentView(ResourceUtil.getLayoutId(mContext, "cl_realname"));
        init();
        // configView runs after init because it uses the close button that init looks up.
        configView();
    }

    private void init() {

        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"layout_top"));
        title = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext,"title"));
        title.setText("实名认证");

        back = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext,"back"));
        back.setVisibility(View.GONE);

        service = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext,"service"));
        service.setVisibility(View.GONE);

        close = (ImageView) layoutTop.findViewById(ResourceUtil.getId(mContext,"close"));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(this);

        TextView textView = (TextView) findViewById(ResourceUtil.getId(mContext, "tips"));
        // Without tips, the layout's own text and styling stay as they are.
        if (!TextUtils.isEmpty(tips)) {
            textView.setText(tips);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.DKGRAY);
        }
        etName = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etName.setText("姓名：");
        etName.setHint("请输入真实姓名");

        etId = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        etId.setText("证件：");
        etId.setHint("请输入证件号码");

        // Each custom field has its own delete_text icon, so the lookup is scoped to that field
        // and not to the whole dialog.
        deleteName = (ImageView) etName.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setContent("");
            }
        });

        deleteId = (ImageView) etId.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etId.setContent("");
            }
        });

        btnRealName  = (Button) findViewById(ResourceUtil.getId(mContext,"btn_ok"));
        btnRealName.setOnClickListener(this);

    }

    /**
     * A value of 1 makes the close button invisible, keeping its space but leaving no on-screen
     * way to close. A value of 2 dismisses the dialog at once. Any other value leaves the setup
     * from init unchanged.
     */
    private void configView(){
        int identity_login = SdkModel.getInstance().getIdentity_login();
        if(identity_login == 1){
            close.setVisibility(View.INVISIBLE);
        }else if(identity_login == 2){
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with if statements because ResourceUtil resolves them at runtime, and
        // switch cases need compile-time constants.
        int i = v.getId();
        if (i == ResourceUtil.getId(mContext, "close")) {
            // Closing by hand counts as a failed verification for the host.
            dismiss();
            if(realNameCallback!=null){
                realNameCallback.onFail();
            }

        }
        if(i == ResourceUtil.getId(mContext,"btn_ok")){

            String name = etName.getContent();
            String id = etId.getContent();

            // An empty name or id stops here with a toast and sends nothing. There is no trimming,
            // so input made only of spaces passes this check.
            if(name.isEmpty() || id.isEmpty()){
                ToastUtil.showToast(mContext,"姓名或身份证号不能为空！");
                return;
            }
            // An id that fails IdCardValidate shows a toast and keeps the dialog open, with no
            // request sent.
            if(!IdCardValidate.validate(id)){
                ToastUtil.showToast(mContext,"身份证号格式不正确！");
                return;
            }
            // The presenter shows loading and later calls the view methods below with the result.
            presenter.realName(name,id,type);
        }
    }

    @Override
    public void showGiftView() {
        // Opens a separate gift dialog, which stays up after the presenter dismisses this one
        // right afterwards.
        GiftView giftView = new GiftView(mContext, GiftView.TYPE_REAL_NAME);
        giftView.show();
    }

    @Override
    public void dismissMyDialog() {
        dismiss();
    }

    @Override
    public void onRealNameSuccess() {
        // Without a host callback, success is visible only through the toast and the dismissal.
        if(realNameCallback!=null){
            realNameCallback.onSuccess();
        }

    }

    @Override
    public void onRealNameFail() {
        if(realNameCallback!=null){
            realNameCallback.onFail();
        }


    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(listener!=null){
            listener.onRealNameViewClose();
        }
    }

    /**
     * Passing null turns the close notification off, since onDismiss checks for null.
     */
    public void setOnDialogDismiss(OnDialogDismissListener listener){
        this.listener = listener;
    }

    /**
     * Passing null turns result reporting off, since every caller checks for null first.
     */
    public void setOnRealNameResult(OnRealNameResult realNameCallback){
        this.realNameCallback = realNameCallback;
    }
}
