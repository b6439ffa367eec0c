/*
 * Login dialog that checks the account and password, then passes them to LoginPresenter, which
 * calls back through ILoginView. Saved accounts from UserDao fill a dropdown PopupWindow under the
 * account field. OptionsAdapter reports picks and deletions as Handler messages to
 * AccountCallBack, which fills the fields or removes the account. The datas list is shared by the
 * pre-fill loop, the adapter and the handler, so its indexes must match the dropdown rows.
 * Register, find-password and customer-service controls open their own dialogs and close this one.
 */
package com.calrolix.cl_sdk.fun.login.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrolix.cl_sdk.adapter.OptionsAdapter;
import com.calrolix.cl_sdk.bean.UserBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.customer_services.view.ServicesView;
import com.calrolix.cl_sdk.fun.findpwd.view.FindPwdView;
import com.calrolix.cl_sdk.fun.login.presenter.LoginPresenter;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.utils.ResourceUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.view.CustomEditText;
import com.calrolix.cl_sdk.view.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginView extends BaseDialog implements ILoginView,View.OnClickListener, PopupWindow.OnDismissListener{
    private Context mContext;
    private CustomEditText etAccount;
    private CustomEditText etPwd;
    private Button btnLogin;
    private LinearLayout btnRegister;
    private LinearLayout btnFindPwd;
    private TextView title;
    private ImageView service;
    private ImageView historyAccount;
    private Button register;
    private LinearLayout llService;
    private LoginPresenter presenter;
    private String mUsername;
    private String mPwd;
    private String mAccount;//账号
    private PopupWindow selectPopupWindow;//下拉框view
    private ListView listView;//列表
    private OptionsAdapter optionsAdapter;//弹出框适配器
    private int pwidth;//要弹出框的宽度
    private LinearLayout layoutTop;
    private ImageView back;
    private ImageView deleteAccount;
    private Handler handler;
    private ImageView deletePwd;
    private CheckBox cbPassword;
    private UserBean mUb;
    //用来封装当前EditText下方列表中的数据
    private ArrayList<Map<String,String>> datas = new ArrayList<>();


    public LoginView(Context context) {
        super(context, EXT_SELF);
        mContext = context;
        // The presenter holds this dialog as its view, so its callbacks come back to the methods
        // below.
        presenter = new LoginPresenter(this);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"cl_login"));
        // init must run first: initWedget reads etAccount's width, and the loop below writes into
        // both fields. initWedget also fills datas through initPopuWindow, so the loop reads a
        // populated list.
        init();
        initWedget(mContext);
        // Fills the fields with the account flagged as last used. If several entries carry flag
        // "1", the last one in datas wins.
        for (Map<String, String> savedAccount : datas) {
            if (savedAccount.get("lastLoginFlag").equals("1")) {
                //记录最后一次登录的账号
                mAccount = savedAccount.get("account");
                mPwd = savedAccount.get("pwd");
                //默认将最后一次账号填入
                etAccount.setContent(mAccount);
                etPwd.setContent(mPwd);
            }
        }
    }


    private void init() {

        //顶部代码
        layoutTop = findViewById(ResourceUtil.getId(mContext,"layout_top"));
        title = layoutTop.findViewById(ResourceUtil.getId(mContext,"title"));
        title.setText("登录");
        back = layoutTop.findViewById(ResourceUtil.getId(mContext,"back"));
        back.setVisibility(View.INVISIBLE);
        service = layoutTop.findViewById(ResourceUtil.getId(mContext,"service"));
        service.setOnClickListener(this);

        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext,"et_account"));
        etAccount.setText("账号：");
        etAccount.setHint("请输入账号");
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext,"et_pwd"));
        etPwd.setText("密码：");
        etPwd.setHint("请输入密码");
        etPwd.showEyeCheckBox();
        // The eye checkbox sits inside the password field's own view, so the lookup is scoped to
        // etPwd.
        cbPassword = etPwd.findViewById(ResourceUtil.getId(mContext,"et_eye"));
        cbPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContentToPwd(cbPassword.isChecked());
            }
        });
        // Applies the checkbox's starting state once, so masking is correct before the first
        // click.
        etPwd.setContentToPwd(cbPassword.isChecked());
        // Both fields contain a child with the id "delete_text", so each lookup is scoped to its
        // own field to wire the right clear button.
        deleteAccount = etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setContent("");
            }
        });
        deletePwd = etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContent("");
            }
        });
        btnLogin = (Button) findViewById(ResourceUtil.getId(mContext,"btn_login"));
        btnLogin.setOnClickListener(this);
        btnRegister = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"register"));
        btnFindPwd = (LinearLayout) findViewById(ResourceUtil.getId(mContext,"find_pwd"));
        btnRegister.setOnClickListener(this);
        btnFindPwd.setOnClickListener(this);
        register = findViewById(ResourceUtil.getId(mContext,"btn_register"));
        llService = findViewById(ResourceUtil.getId(mContext,"ll_service"));
        // The layout may lack btn_register. When it has one, the bottom register and service
        // controls are wired and the header service icon is hidden.
        if (register!=null){
            register.setOnClickListener(this);
            llService.setOnClickListener(this);
            service.setVisibility(View.GONE);
        }

        UserDao userDao = new UserDao();
        // The history button is shown and wired only when the database has a row whose last-login
        // flag is "1". Otherwise historyAccount stays null and no et_history click arrives.
        UserBean lastLoginUser = userDao.query("_LAST_LOGIN_FLAG", "1");
        if (lastLoginUser != null) {
            //有最后登录记录时显示历史账号按钮
            historyAccount = findViewById(ResourceUtil.getId(mContext, "et_history"));
            historyAccount.setVisibility(View.VISIBLE);
            historyAccount.setOnClickListener(this);
        }
    }


    @Override
    public void login() {
        // Checks run in order: both fields non-empty, both letters or digits only, then account
        // length 6 to 8 inclusive. For example, "abc1234" (7 characters) reaches the presenter,
        // while "abc12" (5) only shows the length toast.
        mUsername = etAccount.getContent();
        mPwd = etPwd.getContent();
        if (TextUtils.isEmpty(mUsername)||TextUtils.isEmpty(mPwd)){
            ToastUtil.showToast(mContext,"账号或密码不能为空！");
            return;
        }
        if (!SdkTools.isOnlyLetterOrNumber(mUsername)||!SdkTools.isOnlyLetterOrNumber(mPwd)){
            ToastUtil.showToast(mContext,"账号或密码不能包含中文！");
            return;
        }
        if (mUsername.length()>=6&&mUsername.length()<=8) {
            presenter.login(mUsername,mPwd);
        }else{
            ToastUtil.showToast(mContext,"账号长度只能为6至8位！");
        }
    }

    @Override
    public void showLoginToast(String username) {
        ToastUtil.showLoginToast(mContext, username);
        // The dialog closes only after a successful login; failures leave it open with a toast.
        dismiss();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(mContext, message);
    }

    /**
     * 显示下拉框
     */
    public void popupWindwShowing() {
        //在账号输入框下方显示，手动修正y来调整下拉框的位置
        selectPopupWindow.showAsDropDown(etAccount,0,-1);
        // The arrow turns up while the list is open; onDismiss sets it back to down.
        etAccount.setHistoryImage(ResourceUtil.getDrawableId(mContext,"cl_up"));
    }

    /**
     * 初始化控件
     */
    private void initWedget(Context context) {
        // The handler must exist before initPopuWindow, because the adapter receives it there to
        // send pick and delete messages.
        handler = new Handler(new AccountCallBack());
        //根据输入框宽度来确定弹出框真实宽度
        pwidth = etAccount.getWidth() ;
        //初始化控件
        initPopuWindow(context);
    }

    //下拉框消失时调用,
    @Override
    public void onDismiss() {
        //将输入框内文字改为最新数据
        mAccount = etAccount.getContent();
        // After the dropdown closes, the current account text is looked up in the database into
        // mUb. When the text is empty, mUb keeps its previous value.
        UserDao userDao = new UserDao();
        if (!mAccount.isEmpty())
            //查找数据库中与输入的用户名相符用户
            mUb = userDao.query("_USERNAME",mAccount);
        etAccount.setHistoryImage(ResourceUtil.getDrawableId(mContext,"cl_down"));
    }

    /**
     * dismiss弹框的接口
     */
    public void popDismiss(){
        //先判断对话框是否显示
        if (null != selectPopupWindow && selectPopupWindow.isShowing()) {
            // This acts only when the popup exists and is showing. dismiss then triggers onDismiss
            // through the listener set in initPopuWindow.
            mAccount = etAccount.getContent();
            new UserDao();
            selectPopupWindow.dismiss();
        }
    }

    /**
     * 实例化选择弹窗
     */
    private void initPopuWindow(Context context) {
        // The data is loaded before the adapter is created, so the adapter starts with the current
        // rows.
        initDatas();
        //获取popData布局
        LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
        View popView  = layoutInflater.inflate(ResourceUtil.getLayoutId(context,"cl_ly_options"),null);
        listView = popView.findViewById(ResourceUtil.getId(context,"list"));
        listView.setVerticalScrollBarEnabled(false); // 隐藏滚动条
        listView.setFastScrollEnabled(false);// 设置不使用快速滚动条
        //设置adapter
        optionsAdapter =new OptionsAdapter((Activity) context,handler,datas);
        listView.setAdapter(optionsAdapter);
        //创建PopupWindow对象，指定宽度和高度
        selectPopupWindow=new PopupWindow(popView, pwidth, SdkTools.dipToPixels(mContext, 120),true);
        //设置可以点击
        selectPopupWindow.setOutsideTouchable(true);
        // This dialog is the dismiss listener, so every close, including an outside touch, runs
        // onDismiss.
        selectPopupWindow.setOnDismissListener(this);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 封装当前EditText下方列表中的数据
     */
    private void initDatas() {
        // Clearing first keeps repeated calls from the history button from duplicating rows.
        datas.clear();
        UserDao userDao = new UserDao();
        List<UserBean> dbDatas = userDao.queryList();
        // The list is read in reverse, so database rows [a, b, c] appear as c, b, a in the
        // dropdown.
        for (int i = dbDatas.size() - 1; i >= 0 ; i--) {
            Map<String,String> map = new HashMap<>();
            UserBean ub = dbDatas.get(i);
            // These three keys are the ones read back by subOnCreate and AccountCallBack.
            map.put("lastLoginFlag",ub.lastLoginFlag);
            map.put("account", ub.userName);
            map.put("pwd",ub.pwd);
            datas.add(map);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-if chains; each click still runs one action as
        // long as the looked-up ids differ.
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext,"service") ||id == ResourceUtil.getId(mContext,"ll_service")){
            // Both the header icon and the bottom service row open the service dialog in login
            // mode and close this one.
            new ServicesView(mContext, ServicesView.TYPE_LOGIN).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext,"btn_login")){
            login();
        }
        if (id == ResourceUtil.getId(mContext,"register")){
            new RegisterView(mContext).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext,"find_pwd")){
            new FindPwdView(mContext).show();
            dismiss();
        }
        if (id == ResourceUtil.getId(mContext,"et_history")){
            //先将控件重新绑定，然后再弹出对话框
            initWedget(mContext);
            popupWindwShowing();
        }

        if (id == ResourceUtil.getId(mContext,"btn_register")){
            new RegisterView(mContext).show();
            dismiss();
        }
    }


    public class AccountCallBack implements Handler.Callback          {
        /**
         * 处理下拉框选项发出的消息
         */
        @Override
        public boolean handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            // OptionsAdapter sends what 1 for a picked row, with "selIndex", and what 2 for a
            // deleted row, with "delIndex". Both are indexes into datas.
            switch (msg.what) {
                //选择选项
                case 1:
                    int selIndex = bundle.getInt("selIndex");
                    // Both fields take the picked row's stored values before the popup is closed.
                    etAccount.setContent(datas.get(selIndex).get("account"));
                    etPwd.setContent(datas.get(selIndex).get("pwd"));

                    popDismiss();
                    break;
                //删除选项
                case 2:
                    int delIndex = bundle.getInt("delIndex");
                    UserDao userDao = new UserDao();
                    // The name is read before the row is removed from datas, because removal
                    // shifts later indexes.
                    String delName = datas.get(delIndex).get("account");
                    // The database row is deleted by account name, then the same index is removed
                    // from datas. notifyDataSetChanged then redraws the adapter, which works from
                    // this same list.
                    userDao.delete(delName);
                    //2.删除列表
                    datas.remove(delIndex);
                    //3.更新下拉框adapter
                    optionsAdapter.notifyDataSetChanged();
                    //更新输入框
                    if (etAccount.getContent().trim().equals(delName)){
                        // The fields are cleared only when the trimmed account text equals the
                        // deleted name.
                        etAccount.setContent("");
                        etPwd.setContent("");
                    }

                    //判断下拉框列表是否为空
                    if (datas.size() == 0) {
                        // The popup closes once no saved accounts remain.
                        popDismiss();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which a plain Handler
            // leaves empty.
            return false;
        }
    }

}
