/*
 * Acts as the single entry point a host app and its game activity drive from start to exit.
 * onAppAttachBaseContext loads plugin config into developInfo, reads keys into fields through
 * initParams, and creates proxy application listeners named in metadata; onAppCreate must follow
 * it. init asks for permissions and then runs initSdk whether they are granted or not. initSdk's
 * server result decides between the SDK's own login views and the CLMainUser plugin path. Account
 * and pay calls check UserModel and SdkModel state before showing views, and result methods
 * forward to the game's ICLSDKListener and send events to ad libraries whose toggles are on.
 * Activity lifecycle calls fan out to registered IActivityCallback objects, and the seven
 * create-to-destroy calls are also recorded in listCallback.
 */
package com.calrolix.cl_sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.calrolix.cl_sdk.advert.AdInit;
import com.calrolix.cl_sdk.bean.CallbackBean;
import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.bean.RegisterBean;
import com.calrolix.cl_sdk.db.UserDao;
import com.calrolix.cl_sdk.fun.bindphone.view.BindPhoneView;
import com.calrolix.cl_sdk.fun.check_pay_status.CheckPayStatusModel;
import com.calrolix.cl_sdk.fun.init.model.IInitModel;
import com.calrolix.cl_sdk.fun.init.model.InitModel;
import com.calrolix.cl_sdk.fun.login.view.LoginView;
import com.calrolix.cl_sdk.fun.pay.presenter.PrePayPresenter;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.fun.realname.model.IRealNameModel;
import com.calrolix.cl_sdk.fun.realname.model.RealNameModel;
import com.calrolix.cl_sdk.fun.realname.view.IRealNameView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.fun.register.view.OneKeyRegisterView;
import com.calrolix.cl_sdk.fun.register.view.RegisterView;
import com.calrolix.cl_sdk.fun.role.RoleModel;
import com.calrolix.cl_sdk.fun.switch_account.model.ILogoutModel;
import com.calrolix.cl_sdk.fun.switch_account.model.LogoutModel;
import com.calrolix.cl_sdk.fun.upgrade.view.UpgradeDialog;
import com.calrolix.cl_sdk.listener.IActivityCallback;
import com.calrolix.cl_sdk.listener.IApplicationListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UpActionLogModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.plugin.CLMainUser;
import com.calrolix.cl_sdk.plugin.PluginFactory;
import com.calrolix.cl_sdk.utils.EmulatorUtil;
import com.calrolix.cl_sdk.utils.IdCardValidate;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.ToastUtil;
import com.calrolix.cl_sdk.utils.log.L;
import com.calrolix.cl_sdk.utils.permission.IFullCallback;
import com.calrolix.cl_sdk.utils.permission.IThemeCallback;
import com.calrolix.cl_sdk.utils.permission.PermissionUtils;
import com.calrolix.cl_sdk.view.dialog.LoadingDialog;
import com.calrolix.cl_sdk.view.floatbutton.FloatBallManager;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;
import com.qq.gdt.action.ActionUtils;
import com.qq.gdt.action.GDTAction;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:程序入口
 */
public class CLSdk {

    /**
     * Shared singleton, created on the first getInstance call and reused after that.
     */
    private static CLSdk instance;
    /**
     * Filled from PluginFactory in onAppAttachBaseContext and null before that; initParams reads
     * every config key from it.
     */
    private SDKParams developInfo;
    private int clPid;
    /**
     * Set by initSdk from SdkTools.getCid, with a CL_DEBUG_GD fallback in debug mode only;
     * otherwise it stays 0 when no cid is found.
     */
    private int clGd;
    private String clKey;
    private boolean debugMode;
    /**
     * Set only in onAppCreate, so getApplication, isEmulator and onTerminate see null before that
     * call.
     */
    private Application application;       //model 层application
    /**
     * Activity given to init. It serves as the context for every dialog and view here, and it is
     * passed to each activity callback.
     */
    private Activity mActivity;
    private RegisterView registerView;
    private LoginView loginView;
    private OneKeyRegisterView oneKeyRegisterView;
    private RealNameView realNameView;
    /**
     * Set in init and called by logout, exitGame and the result methods, so init has to come
     * before any of them.
     */
    private ICLSDKListener listener;    //游戏接口
    private FloatBallManager floatBallManager;
    private BindPhoneView bindPhoneView;
    private UpgradeDialog upgradeDialog;
    /**
     * History of lifecycle calls in the order they arrived, onCreate's bundle included. It is
     * handed to CLMainUser.init on the plugin path of initSdk and is not cleared anywhere here.
     */
    private List<CallbackBean> listCallback=new ArrayList<>();

    /**
     * Created in initSdk. It is dismissed when the init result arrives and again in
     * sdkOnInitResult.
     */
    private LoadingDialog loadingDialog;

    /**
     * True by default. After the init result it stays true only when PluginFactory reports no
     * supported plugins, which picks the SDK's own views over CLMainUser in login.
     */
    private boolean isCL_channel=true;
    /*头条配置*/
    private boolean ttToggle;
    /**
     * The TT_ keys read by initParams; initTTSdk passes them to AppLog's InitConfig.
     */
    private String ttChannel;
    private String ttAppName;
    private String ttAppId;

    /*广点通*/
    private boolean gdtToggle;
    /*阿里*/
    private boolean aliToggle;

    /*快手*/
    private boolean ksToggle;
    /**
     * The KUAISHOU_ keys read by initParams; initKuaiShou passes them to TurboAgent.
     */
    private String ksAppId;
    private String ksAppName;
    private String ksChannel;

    /*bugly*/
    private boolean buglyToggle;
    /**
     * Used with buglyToggle in initSdk to start CrashReport.
     */
    private String buglyAppid;

    /**
     * Set to true only by sdkOnInitResult with code 0, and nothing here sets it back. login reruns
     * initSdk while it is false.
     */
    private boolean initSuccess;

    //保存IActivityCallback
    private final ArrayList<IActivityCallback> activityCallbacks = new ArrayList<>();
    //保存IApplicationListener
    private final ArrayList<IApplicationListener> applicationListeners = new ArrayList<>();

    private CLSdk() {
    }

    public static CLSdk getInstance() {
        // The first call creates the instance and later calls return the same object, so every
        // field below is shared by all callers.
        if (instance == null) {
            instance = new CLSdk();
        }
        return instance;
    }

    /**
     * 获取model上下文
     * @return
     */
    public Application getApplication(){
        return application;
    }

    public SDKParams getSDKParams(){
        return developInfo;
    }

    /**
     * 获取子Application
     * @param application
     * @return
     */
    private IApplicationListener newApplicationInstance(Application application,String appName) {
        // Returns null for an empty name and for any class that cannot be found or built; the
        // caller skips nulls. The class needs an accessible no-argument constructor, and a class
        // that is not an IApplicationListener makes the cast throw ClassCastException, which is
        // not caught.
        if (appName == null || appName.isEmpty())
            return null;

        Class<?> delegateClass;
        try {
            delegateClass = Class.forName(appName);
            return (IApplicationListener) delegateClass.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CLSDK 的Application初始化，
     * @param application       model层的上下文
     * @param context
     */
    public void onAppAttachBaseContext(Application application, Context context){
        //加载配置文件
        PluginFactory.getInstance().loadPluginInfo(context);
        // Runs before initParams, so every field set there comes from these params.
        developInfo=PluginFactory.getInstance().getSDKParams(context);
        //初始化参数
        initParams();
        // Reads the debugMode that initParams has just set, so it must come after that call.
        L.setInit(getInstance().isDebug());
        Bundle bundle = PluginFactory.getInstance().getMetaData(context);
        // The value is a comma-separated list of class names. For example "a.B,,c.D" gives two
        // listeners with the empty middle entry skipped, and a name listed twice gives two
        // separate instances.
        if(bundle.containsKey("CL_APPLICATION_PROXY_NAME")){
            String proxysStr = bundle.getString("CL_APPLICATION_PROXY_NAME");
            String[] proxyStrs = proxysStr.split(",");
            for (String appName: proxyStrs){
                if (TextUtils.isEmpty(appName))
                    continue;
                IApplicationListener applicationListener = newApplicationInstance(application,appName);
                if(applicationListener!=null){
                    applicationListeners.add(applicationListener);
                }
            }
        }

        // Listeners are called in list order, and that order is kept for create, configuration and
        // terminate.
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(context, application);
        }
    }

    /**
     * CLSDK 的Application初始化，
     * @param application       model层的上下文
     */
    public void onAppCreate(Application application){
        // Stored before anything else here; getApplication, isEmulator and onTerminate depend on
        // it.
        this.application=application;

        // Both AdInit calls take developInfo, which exists only if onAppAttachBaseContext ran
        // first.
        AdInit.initGdt(developInfo,application);
        AdInit.initAli(developInfo,application);
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate(application);
        }
        L.e("androidId:"+ Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /**
     * CLSDK 的Application初始化，
     * @param application       model层的上下文
     * @param configuration     onConfigurationChanged
     */
    public void onAppConfigurationChanged(Application application, Configuration configuration){
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(configuration, application);
        }
    }

    /**
     * CLSDK 的Application初始化，
     */
    public void onTerminate(){
        // Passes the application stored by onAppCreate, which is null if onAppCreate never ran.
        for (IApplicationListener listener : applicationListeners) {
            listener.onTerminate(application);
        }
    }

    public void init(Activity activity, ICLSDKListener listener){
        // Both are stored before the permission request, because initSdk, its dialogs and the
        // later result methods use them.
        this.mActivity = activity;
        this.listener = listener;
        // initSdk runs on both grant and denial, so init goes ahead whatever the user chooses;
        // only the log line differs between the two.
        PermissionUtils.permission(mActivity,
                Manifest.permission.READ_PHONE_STATE,Manifest.permission_group.STORAGE)
                .callback(new IFullCallback() {

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        L.i("onGranted:"+permissionsGranted.toString());
                        initSdk();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        L.i("权限拒绝！:"+permissionsDenied.toString());
                        initSdk();
                    }

                    @Override
                    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                        // Routes the request's raw results to the registered activity callbacks
                        // through onPermissionResult.
                        CLSdk.this.onPermissionResult(requestCode, permissions, grantResults);
                    }
                })
                .theme(new IThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // Makes the permission activity fullscreen and lets its window draw past
                        // the screen limits.
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    }
                })
                .request();

    }

    private void initParams() {
        // With no params loaded, every field keeps its default: toggles false, clPid 0, strings
        // null.
        if(developInfo==null) return;
        // Only the exact string "true" turns debug on, and each toggle below needs exactly "1".
        // For example "TRUE" or "yes" leave the flag off.
        if(developInfo.contains("DebugMode")){
            debugMode = ("true".equals(developInfo.getString("DebugMode")));
        }
        if(developInfo.contains("CL_PID")){
            // Integer.parseInt throws NumberFormatException for a non-numeric CL_PID, and that
            // exception propagates out of onAppAttachBaseContext.
            clPid=Integer.parseInt(developInfo.getString("CL_PID"));
        }
        if(developInfo.contains("CL_KEY")){
            clKey = developInfo.getString("CL_KEY");
        }
        if(developInfo.contains("TT_TOGGLE")){
            ttToggle = ("1".equals(developInfo.getString("TT_TOGGLE")));
        }
        if(developInfo.contains("TT_CHANNEL")){
            ttChannel = developInfo.getString("TT_CHANNEL");
        }
        if(developInfo.contains("TT_APPNAME")){
            ttAppName = developInfo.getString("TT_APPNAME");
        }
        if(developInfo.contains("TT_APPID")){
            ttAppId = developInfo.getString("TT_APPID");
        }
        if(developInfo.contains("GDT_TOGGLE")){
            gdtToggle = ("1".equals(developInfo.getString("GDT_TOGGLE")));
        }
        if(developInfo.contains("ALI_TOGGLE")){
            aliToggle = ("1".equals(developInfo.getString("ALI_TOGGLE")));
        }
        if(developInfo.contains("KUAISHOU_TOGGLE")){
            ksToggle = ("1".equals(developInfo.getString("KUAISHOU_TOGGLE")));
        }
        if(developInfo.contains("KUAISHOU_APPID")){
            ksAppId = developInfo.getString("KUAISHOU_APPID");
        }
        if(developInfo.contains("KUAISHOU_APPNAME")){
            ksAppName = developInfo.getString("KUAISHOU_APPNAME");
        }
        if(developInfo.contains("KUAISHOU_CHANNEL")){
            ksChannel = developInfo.getString("KUAISHOU_CHANNEL");
        }
        if(developInfo.contains("BUGLY_TOGGLE")){
            buglyToggle = ("1".equals(developInfo.getString("BUGLY_TOGGLE")));
        }
        if(developInfo.contains("BUGLY_APPID")){
            buglyAppid = developInfo.getString("BUGLY_APPID");
        }
    }

    /**
     * Read from CL_PID in onAppAttachBaseContext; 0 if that key is missing.
     */
    public int getPid(){
        return clPid;
    }
    public int getGd(){
        // Returns 0 until initSdk runs, and still 0 when no cid was found and no debug fallback
        // applied.
        return clGd;
    }
    public String getKey(){
        return clKey;
    }

    public boolean isDebug() {
        return debugMode;
    }

    public boolean isEmulator(){
        // Depends on the Application stored by onAppCreate.
        return EmulatorUtil.isEmulator(application);
    }

    public Context getContext() {
        // Returns the activity given to init, not the application.
        return mActivity;
    }

    public void setActivityCallback(IActivityCallback callback) {
        // Ignores null and any callback already in the list by equals, so registering twice still
        // gives one call per event. Callbacks are never removed.
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }


    private void initSdk() {
        // The warning shows on every run in debug mode, reruns from login included.
        if(debugMode){
            SdkTools.showWarningDialog(mActivity, "测试包！！");
        }

        // A cid of 0 means none was found. Debug builds fall back to CL_DEBUG_GD if it is present,
        // and release builds show a warning and carry on with 0.
        clGd = SdkTools.getCid(mActivity);
        if(clGd==0){
            if(isDebug()){
                if(developInfo.contains("CL_DEBUG_GD")){
                    clGd = Integer.parseInt(developInfo.getString("CL_DEBUG_GD"));
                }
            }else {
                SdkTools.showWarningDialog(mActivity, "GD为空");
            }
        }
        loadingDialog = new LoadingDialog(mActivity,"初始化中...");
        // The dialog is created either way but shown only while the activity still exists; later
        // dismiss calls just need the object.
        if(SdkTools.isContextExisted(mActivity)) {
            loadingDialog.show();
        }
        // initTTSdk skips itself once SdkModel marks it done. initAli, initKuaiShou and
        // CrashReport run again on every initSdk call.
        initTTSdk();
        initAli();
        initKuaiShou();
        if(buglyToggle){
            CrashReport.initCrashReport(mActivity.getApplicationContext(), buglyAppid, isDebug());
        }
        new InitModel(mActivity).initSdk(new IInitModel.OnInitListener() {
            @Override
            public void onInitResult(int code,String msg) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                // A null or empty plugin list keeps the SDK's own channel. For example, one
                // supported plugin sets isCL_channel to false and sends control to CLMainUser.
                isCL_channel = !(PluginFactory.getInstance().getSupportedPlugins()!=null&&
                        PluginFactory.getInstance().getSupportedPlugins().size()!=0);
                // Upgrade values 1 and 3 show UpgradeDialog, and any other value reports the
                // result at once. With 1, OK returns without reporting, so only Cancel finishes
                // init; with 3, both buttons report.
                int upgrade= SdkModel.getInstance().getUpgrade();
                String upgrade_url = SdkModel.getInstance().getUpgrade_url();
                if(isCL_channel){
                    if(code == 0){
                        if(upgrade==1||upgrade==3){
                            upgradeDialog = new UpgradeDialog(mActivity,upgrade,upgrade_url);
                            upgradeDialog.show();
                            upgradeDialog.setOnClickListener(new UpgradeDialog.OnUpgradeListener() {
                                @Override
                                public void onOk() {
                                    if(upgrade==1){
                                        return;
                                    }
                                    sdkOnInitResult(code, msg);
                                }

                                @Override
                                public void onCancel() {
                                    sdkOnInitResult(code, msg);
                                }
                            });
                        }else {
                            sdkOnInitResult(code, msg);
                        }
                    }else{
                        // A failed code still reaches the game listener and also shows as a toast.
                        // initSuccess stays false, so the next login retries initSdk.
                        sdkOnInitResult(code, msg);
                        ToastUtil.showToast(mActivity,msg);
                    }
                }else{
                    // This branch leaves the loading dialog showing and does not call
                    // sdkOnInitResult. initSuccess becomes true only if sdkOnInitResult is later
                    // called with code 0.
                    if(loadingDialog==null){
                        loadingDialog = new LoadingDialog(mActivity,"初始化中...");
                    }
                    loadingDialog.show();
                    CLMainUser.getInstance().init(listCallback);
                }
            }
        });
    }

    private void initTTSdk() {
        if(ttToggle){
            // The SdkModel flag limits AppLog.init to one call, even when initSdk reruns.
            if (SdkModel.getInstance().getHasInitTT()){
                return;
            }
            InitConfig config = new InitConfig(ttAppId, ttChannel);
            config.setAppName(ttAppName);
            config.setUriConfig(0);
            config.setEnablePlay(true);
            config.setLogger(new ILogger() {
                @Override
                public void log(String msg, Throwable t) {
                    L.i("tt_log:"+msg);
                }
            });
            config.setAbEnable(false);
            config.setAutoStart(true);
            config.setAutoActive(true);

            AppLog.init(mActivity, config);
            SdkModel.getInstance().setHasInitTT(true);
        }
    }

    private void initAli() {
        if(aliToggle){
            // GismSDK debug is switched on before the launch event is sent.
            if(isDebug()){
                GismSDK.debug();
            }
            GismSDK.onLaunchApp();
        }
    }

    private void initKuaiShou() {
        if(ksToggle){
            // TurboAgent debug output is on whatever debugMode says.
            TurboAgent.init(
                    TurboConfig.TurboConfigBuilder.create(mActivity)
                            .setAppId(ksAppId) // 必设字段
                            .setAppName(ksAppName) // 必设字段
                            .setAppChannel(ksChannel) // 上报渠道
                            .setEnableDebug(true) // 日志开关
                            .build()
            );
        }
    }


    /**
     * 登录
     */
    public void login() {
        // Before a successful init this reruns initSdk and returns without showing anything, so
        // the game has to call login again after onInitResult reports success.
        if(!initSuccess){
            initSdk();
            return;
        }
        if(isCL_channel){
            // Any saved user in UserDao leads to the login view, and an empty list leads to the
            // register view. Each view is built once and reused.
            List<?> dataBeans = new UserDao().queryList();
            if(dataBeans.size()!=0){
                if(loginView==null){
                    loginView = new LoginView(mActivity);
                }
                loginView.show();
            }else{
                if(registerView==null){
                    registerView = new RegisterView(mActivity);
                }
                registerView.show();
            }
        }else{
            CLMainUser.getInstance().login(mActivity);
        }
    }

    /**
    结束登录(登录管理)
     */
    public void logout() {
        new LogoutModel().switchAccount(new ILogoutModel.OnLogoutListener() {
            @Override
            public void onLogoutCallback(int code, String msg) {
                // The game listener hears every result. Only code 0 hides the float ball and
                // clears user and role state.
                listener.onLogoutResult(code, msg);
                if(code==0){
                    ToastUtil.showToast(mActivity,"退出登录成功");
                    hideFloatBall();
                    UserModel.getInstance().clear();
                    RoleModel.getInstance().clear();
                }else {
                    ToastUtil.showToast(mActivity,msg);
                }
            }
        });
    }

    /**
    绑定手机
     */
    public void bindPhone() {
        // Skips users whose bind flag is already 1; the view is built once and reused.
        if(UserModel.getInstance().getBind()==1){
            return;
        }
        if(bindPhoneView==null){
            bindPhoneView = new BindPhoneView(mActivity);
        }
        bindPhoneView.show();
    }

    /**
    实名弹窗 (SDK实名)
     *
     */
    public void realName() {
        // A non-empty identity counts as already verified, so no dialog appears. The view is built
        // once with argument 1, while pay builds a new one with 2.
        if (!TextUtils.isEmpty(UserModel.getInstance().getIdentity())) {
            return;
        }
        if(realNameView==null){
            realNameView = new RealNameView(mActivity,1);
        }
        realNameView.show();
    }

    /**
    cp 实名(CP实名接口)
     * @param name
     * @param idCard
     */
    public void cpRealName(String name, String idCard) {
        // Uses the same identity check as realName, then the card number must pass IdCardValidate.
        // Either early return gives the caller no result.
        if (!TextUtils.isEmpty(UserModel.getInstance().getIdentity())) {
            L.i("已实名");
            return;
        }
        if(!IdCardValidate.validate(idCard)){
            L.i("CP传入身份证格式不正确！");
            return;
        }
        new RealNameModel().realName(name,idCard,0, new IRealNameModel.OnRealNameListener() {
            @Override
            public void onRealNameCallback(RealNameBean bean) {

            }
        });

    }


    /**
     * 显示浮标
     */
    public void showFloatBall() {
        // A server flag of 1 hides the ball completely. The manager is built on the first show and
        // reused until exitGame drops it.
        if (SdkModel.getInstance().getFloatBallHide() == 1) {
            return;
        }
        if(floatBallManager==null){
            floatBallManager = new FloatBallManager(mActivity);
        }
        floatBallManager.showFloatBall();
    }

    /**
     * 隐藏浮标
     */
    public void hideFloatBall() {
        // Does nothing when the ball was never shown.
        if(floatBallManager!=null){
            floatBallManager.hideFloatBall();
        }
    }

    /**
    发起支付
    */
    public void pay(PayInfo payInfo) {
        // PayInfo goes into SdkModel before any branch, including the PrePayPresenter branches,
        // which get no arguments.
        SdkModel.getInstance().setPayInfo(payInfo);
        String identity = UserModel.getInstance().getIdentity();
        int identity_pay = SdkModel.getInstance().getIdentity_pay();        //是否强制实名
        // Verified users go straight to PayView. For unverified users, identity_pay 2 goes to
        // PrePayPresenter without a dialog; any other value shows a new RealNameView whose success
        // opens PayView and whose failure falls back to PrePayPresenter.
        if (!TextUtils.isEmpty(identity)) {
            new PayView(mActivity,payInfo).show();
        } else {
            //实名验证

            if (identity_pay == 2) {
                new PrePayPresenter().prePay();
            }else {
                RealNameView realNameView = new RealNameView(mActivity,2);
                realNameView.setOnRealNameResult(new IRealNameView.OnRealNameResult() {
                    @Override
                    public void onSuccess() {
                        new PayView(mActivity,payInfo).show();
                    }

                    @Override
                    public void onFail() {
                        new PrePayPresenter().prePay();
                    }
                });
                realNameView.show();
            }
        }

    }

    /**角色创建
     * @param roleInfo
     */
    public void roleCreate(RoleCreateInfo roleInfo) {
        // A new RoleModel is made for each call, separate from the RoleModel.getInstance object
        // that logout and exitGame clear.
        new RoleModel().roleCreate(roleInfo);
    }

    /**角色登录
     * @param roleInfo
     */
    public void roleLogin(RoleLoginInfo roleInfo) {
        new RoleModel().roleLogin(roleInfo);
    }

    public void exitGame(){
        L.i("mysdk exit game");
        // User and role state are cleared and the float ball manager is dropped, so a later show
        // would build a new one. GismSDK gets its exit event only when aliToggle is set.
        UserModel.getInstance().clear();
        RoleModel.getInstance().clear();
        floatBallManager = null;
        if(upgradeDialog!=null){
            upgradeDialog.onDestroy();
        }
        if(aliToggle){
            GismSDK.onExitApp();
        }
        listener.onExit(0,"退出成功");
        // The game's onExit runs first with code 0, so any work it does must finish before this
        // call ends the process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Registered callbacks get the result in registration order, then the upgrade dialog if
        // one was created.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data, mActivity);
            }
        }
        if (upgradeDialog!= null) {
            upgradeDialog.onActivityResult(requestCode, resultCode, data);
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        // Each of the seven lifecycle methods records a CallbackBean before it notifies callbacks,
        // so listCallback keeps the event order.
        listCallback.add(new CallbackBean("onCreate",savedInstanceState));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate(savedInstanceState, mActivity);
            }
        }
    }

    public void onResume() {
        listCallback.add(new CallbackBean("onResume"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume(mActivity);
            }
        }
        // Ad library hooks run after the activity callbacks. GDTAction logs START_APP on every
        // resume, not only the first.
        if(ttToggle){
            AppLog.onResume(mActivity);
        }
        if(gdtToggle){
            GDTAction.logAction("START_APP");
        }
        if(ksToggle){
            TurboAgent.onPageResume(mActivity);
        }
    }

    public void onPause() {
        listCallback.add(new CallbackBean("onPause"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause(mActivity);
            }
        }
        // Mirrors onResume for AppLog and TurboAgent; there is no GDT pause event.
        if(ttToggle){
            AppLog.onPause(mActivity);
        }
        if(ksToggle){
            TurboAgent.onPagePause(mActivity);
        }
    }

    public void onStop() {
        listCallback.add(new CallbackBean("onStop"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop(mActivity);
            }
        }
    }

    public void onStart() {
        listCallback.add(new CallbackBean("onStart"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart(mActivity);
            }
        }
    }

    public void onDestroy() {
        // Still recorded in listCallback, which keeps growing across the activity's life.
        listCallback.add(new CallbackBean("onDestroy"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy(mActivity);
            }
        }
    }

    public void onRestart() {
        listCallback.add(new CallbackBean("onRestart"));
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart(mActivity);
            }
        }
    }

    public void onBackPressed() {
        // Only forwarded to callbacks, not recorded in listCallback.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed(mActivity);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        // Forwarded without the activity, unlike the lifecycle calls.
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The host activity's result and the PermissionUtils callback in init both end up in
        // onPermissionResult.
        onPermissionResult(requestCode, permissions, grantResults);
    }

    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        if (activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void sdkOnInitResult(int code, String msg) {
        // Called from the upgrade listener and from both non-dialog branches of initSdk. It
        // dismisses the loading dialog, marks init done only for code 0, and always reports to the
        // game.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        if(code == 0){
            initSuccess = true;
        }
        listener.onInitResult(code,msg);
    }

    /**
     * 处理注册成功(cl接口来源)
     * @param code
     * @param msg
     * @param dataBean
     * @param token
     */
    public void onRegisterResult(int code, String msg, RegisterBean.DataBean dataBean,String token) {
        // Non-zero codes stop here, so the game listener hears nothing about a failed
        // registration.
        if(code==0){
            int user_id = dataBean.getUser_id();
            boolean isReport=true;
            // Reporting is on by default; only a non-empty value other than "1" turns it off. For
            // example "0" disables it, while "" or null keeps it on.
            if(!TextUtils.isEmpty(dataBean.getIs_report())){
                isReport=dataBean.getIs_report().equals("1");
            }
            // Runs before the register events, so a new registration also reaches onLoginResult
            // and starts the float ball and prompts from doOnLogin.
            onLoginResult(code, msg,user_id, token);
            if(isReport){
                // Each enabled library gets a register event plus an UpActionLogModel entry tagged
                // with its name and the user id as a string.
                if(ttToggle){
                    GameReportHelper.onEventRegister("mobile", true);
                    UpActionLogModel.upActionLog("register","toutiao",user_id+"");
                }
                if(gdtToggle){
                    ActionUtils.onRegister("mobile", true);
                    UpActionLogModel.upActionLog("register","gdt",user_id+"");
                }
                if(aliToggle){
                    GismSDK.onEvent(GismEventBuilder.onRegisterEvent().isRegisterSuccess(true).registerType("mobile").build());
                    UpActionLogModel.upActionLog("register","ali",user_id+"");
                }
                if(ksToggle){
                    TurboAgent.onRegister();
                    UpActionLogModel.upActionLog("register","kuaishou",user_id+"");
                }
            }
        }
    }

    public void onLoginResult(int code, String msg,int userId,String token) {
        // The game gets every code. Only code 0 runs doOnLogin and the GDT login event.
        listener.onLoginResult(code, msg,userId,token);
        if(code==0){
            doOnLogin();
            if(gdtToggle){
                ActionUtils.onLogin("mobile", true);
            }
        }
    }

    public void onOrderResult(String orderId) {
        // Starts the status check for this order. The GDT checkout event sends empty item fields,
        // a count of 1 and CNY.
        CheckPayStatusModel.getInstance().checkPayResult(orderId);
        if(gdtToggle){
            ActionUtils.onCheckout("", "", "", 1, false, "", "CNY", true);
        }
    }

    /**
     *支付回调
     * @param firstPay
     * @param status
     * @param isReport
     * @param message
     * @param price
     */
    public void onPayOrderStatusCallback(int firstPay, int status, boolean isReport, String message, int price) {
        // rmb is price divided by 100 with the remainder dropped. For example price 1999 gives rmb
        // 19, while GDTAction gets 1999 and GismSDK gets 19.99.
        int rmb = price / 100;
        // Nothing is reported when isReport is false. Each enabled library gets its purchase event
        // and an UpActionLogModel entry carrying rmb.
        if(isReport){
            if(ttToggle){
                GameReportHelper.onEventPurchase("", "", "",
                        1, "", "¥", true, rmb);
                L.i("tt pay "+rmb);
                UpActionLogModel.upActionLog("pay","toutiao",rmb+"");
            }
            if(gdtToggle){
                ActionUtils.onPurchase("", "", "", 1, "",
                        "CNY",price, true);
                L.i("gdt purchase "+price);
                UpActionLogModel.upActionLog("pay","gdt",rmb+"");
            }
            if(aliToggle){
                GismSDK.onEvent(GismEventBuilder
                        .onPayEvent()
                        .isPaySuccess(true)
                        .payAmount(price / 100.0F)
                        .build());
                UpActionLogModel.upActionLog("pay","ali",rmb+"");
            }
            if(ksToggle){
                TurboAgent.onOrderPayed(rmb);
                L.i("kuaishou pay ",rmb+"");
                Log.i("kuaishou pay ",rmb+"");
                UpActionLogModel.upActionLog("pay","kuaishou",rmb+"");
            }
        }
    }

    /**
     *游戏对接实名回调
     * @param code
     * @param msg
     * @param name
     * @param idNumber
     */
    public void onRealNameResult(int code, String msg, String name, String idNumber) {
        // Passes straight through to the game listener.
        listener.onRealNameAuth(code, msg,name, idNumber);
    }

    /**
     * 登录后内部调用
     */
    private void doOnLogin() {
        // Shows the float ball, then the bind phone prompt unless bind_phone is 2, then the real
        // name prompt unless identity_login is 2. Each prompt also skips itself for users already
        // bound or verified.
        showFloatBall();        //浮标
        if (SdkModel.getInstance().getBind_phone()!=2){
            bindPhone();
        }
        if (SdkModel.getInstance().getIdentity_login()!=2){
            realName();
        }

    }

    public void showExitDialog() {
        // Confirm calls exitGame, which notifies the game and ends the process. Cancel only closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("确定要退出游戏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CLSdk.getInstance().exitGame();
                dialog.dismiss();
                mActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
}
