/*
 * Turns an integer request type and a BaseEntity's field map into an asynchronous Retrofit call
 * and reports the outcome to a listener. getCall picks the endpoint path and host for the type,
 * builds a new OkHttp client with a logging interceptor plus a Retrofit instance, and asks
 * ICLRequestInterface for the call. Both request overloads enqueue that call. One hands the raw
 * response text to an OnCLHttpSourceListener. The other parses the text with Gson into the bean
 * class chosen for the type and hands it to an OnCLHttpListener. Both report onMyRequestFail on
 * transport errors, a missing body or a failed read, and the parsing one also on any exception
 * while parsing.
 */
package com.calrolix.cl_sdk.http;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.AnnouncementsBean;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.FindAccountBean;
import com.calrolix.cl_sdk.bean.GetPayBean;
import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.bean.InitBean;
import com.calrolix.cl_sdk.bean.LoginBean;
import com.calrolix.cl_sdk.bean.MsgDetailBean;
import com.calrolix.cl_sdk.bean.MyMsgBean;
import com.calrolix.cl_sdk.bean.OrderBean;
import com.calrolix.cl_sdk.bean.OrderStatusBean;
import com.calrolix.cl_sdk.bean.PrePayBean;
import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.bean.RegisterBean;
import com.calrolix.cl_sdk.bean.SettingBean;
import com.calrolix.cl_sdk.entity.BaseEntity;
import com.calrolix.cl_sdk.fun.reactive.ReActiveModel;
import com.calrolix.cl_sdk.http.interceptor.LogInterceptor;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpRequest {

    /**
     * Each type constant is a key in both switches of this class: getCall needs a case for every
     * type it sends, and the bean-parsing request overload needs one as well, or every response of
     * that type is reported as a failure.
     */
    public static final int REQUEST_TYPE_GET_CODE = 1;//获取手机验证码
    public static final int REQUEST_TYPE_CHANGE_PWD = 2;//账号密码重置
    public static final int REQUEST_TYPE_FIND_ACCOUNT = 3;//账号找回
    public static final int REQUEST_TYPE_FIN_PWD= 4;//重置密码
    public static final int REQUEST_TYPE_EXIT_LOGIN = 5;//退出登录
    public static final int REQUEST_TYPE_BIND_PHONE=6;//绑定手机号
    public static final int REQUEST_TYPE_LOGIN=7;//登录
    public static final int REQUEST_TYPE_REGISTER=8;//注册
    public static final int REQUEST_TYPE_GET_PAYWAY=9;//获取支付渠道
    public static final int REQUEST_TYPE_ORDER=10;//下单
    public static final int REQUEST_TYPE_REAL_NAME=11;//实名认证
    public static final int REQUEST_TYPE_ROLE_CREATE=12;//角色创建
    public static final int REQUEST_TYPE_ROLE_LOGIN=13;//角色登录
    public static final int REQUEST_TYPE_INIT=14;//初始化
    public static final int REQUEST_TYPE_GET_SETTING=15;//获取服务器配置
    public static final int REQUEST_TYPE_RE_ACTIVE=16;//重新自动登录
    public static final int REQUEST_TYPE_CHECK_ORDER_STATUS=17;//检测订单支付状态
    public static final int REQUEST_TYPE_ANNOUNCEMENTS=18;//获取公告列表
    public static final int REQUEST_TYPE_ANNOUNCEMENTS_DETAIL=19;//获取公告详情
    public static final int REQUEST_TYPE_MYMSGS=20;//获取个人信息列表
    public static final int REQUEST_TYPE_MYMSGS_DETAIL=21;//获取个人信息详情
    /**
     * Sent to api/akdo and parsed into PrePayBean.
     */
    public static final int REQUEST_TYPE_PRE_PAY=22;
    public static final int REQUEST_TYPE_GIFT=23;//领取礼包
    public static final int REQUEST_TYPE_CHANGE_BIND_PHONE=24;//更换绑定手机号
    public static final int REQUEST_TYPE_RED_PACKET_LIST=25;//红包列表
    public static final int REQUEST_TYPE_RED_PACKET_GET=26;//红包查询
    public static final int REQUEST_RED_PACKET_EXTRACT=27;//红包提现

    /**
     * The two log types are sent to their own hosts in getCall instead of HOST_URL.
     */
    public static final int REQUEST_TYPE_UP_LOG=100;//上报日志
    /**
     * Has no case in the bean-parsing switch, so only the raw-text request overload can report it
     * as a success.
     */
    public static final int REQUEST_TYPE_ACTION_LOG=101;//日志接口

    /**
     * Hands the response text to the listener unparsed. getCall runs before enqueue, so an unknown
     * type throws IllegalStateException to the caller and the listener is never called.
     */
    public void request(final int requestType, final BaseEntity baseEntity, final OnCLHttpSourceListener listener) {
        getCall(requestType,baseEntity).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves body() null for a non-2xx status, so any such status ends in
                // onMyRequestFail.
                if (response != null && response.body() != null) {
                    try {
                        // string() reads the whole body and closes it, so it can be read only
                        // once; a read error lands in the catch below.
                        String source = response.body().string();
                            listener.onMyRequestSuccess(source);
                    } catch (IOException e) {
                        e.printStackTrace();
                        listener.onMyRequestFail();
                    }
                } else {
                    listener.onMyRequestFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for network errors and for a cancelled call; nothing is retried here.
                t.printStackTrace();
                listener.onMyRequestFail();
            }
        });
    }


    /**
     * Uses the same call as the other overload, but the text is parsed into the BaseBean subclass
     * chosen by requestType before the listener sees it; the listener receives it typed as
     * BaseBean and has to cast it to the class picked below.
     */
    public void request(final int requestType, final BaseEntity baseEntity, final OnCLHttpListener listener) {
        getCall(requestType,baseEntity).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response != null && response.body() != null) {
                    try {
                        String source = response.body().string();
                        Gson gson = new Gson();
                        BaseBean baseBean;
                        Class<?> beanClass;
                        // Types whose reply carries only the common fields map to BaseBean itself;
                        // the two detail types share MsgDetailBean and the three red-packet types
                        // share RedPacketBean.
                        switch (requestType) {
                            case REQUEST_TYPE_GET_CODE:
                            case REQUEST_TYPE_CHANGE_PWD:
                            case REQUEST_TYPE_FIN_PWD:
                            case REQUEST_TYPE_EXIT_LOGIN:
                            case REQUEST_TYPE_BIND_PHONE:
                            case REQUEST_TYPE_ROLE_CREATE:
                            case REQUEST_TYPE_ROLE_LOGIN:
                            case REQUEST_TYPE_RE_ACTIVE:
                            case REQUEST_TYPE_CHANGE_BIND_PHONE:
                                beanClass = BaseBean.class;
                                break;
                            case REQUEST_TYPE_FIND_ACCOUNT:
                                beanClass = FindAccountBean.class;
                                break;
                            case REQUEST_TYPE_LOGIN:
                                beanClass = LoginBean.class;
                                break;
                            case REQUEST_TYPE_REGISTER:
                                beanClass = RegisterBean.class;
                                break;
                            case REQUEST_TYPE_GET_PAYWAY:
                                beanClass = GetPayBean.class;
                                break;
                            case REQUEST_TYPE_ORDER:
                                beanClass = OrderBean.class;
                                break;
                            case REQUEST_TYPE_REAL_NAME:
                                beanClass = RealNameBean.class;
                                break;
                            case REQUEST_TYPE_INIT:
                                beanClass = InitBean.class;
                                break;
                            case REQUEST_TYPE_GET_SETTING:
                                beanClass = SettingBean.class;
                                break;
                            case REQUEST_TYPE_CHECK_ORDER_STATUS:
                                beanClass = OrderStatusBean.class;
                                break;
                            case REQUEST_TYPE_ANNOUNCEMENTS:
                                beanClass = AnnouncementsBean.class;
                                break;
                            case REQUEST_TYPE_ANNOUNCEMENTS_DETAIL:
                                beanClass = MsgDetailBean.class;
                                break;
                            case REQUEST_TYPE_MYMSGS:
                                beanClass = MyMsgBean.class;
                                break;
                            case REQUEST_TYPE_MYMSGS_DETAIL:
                                beanClass = MsgDetailBean.class;
                                break;
                            case REQUEST_TYPE_PRE_PAY:
                                beanClass = PrePayBean.class;
                                break;
                            case REQUEST_TYPE_GIFT:
                                beanClass=GiftCodeBean.class;
                                break;
                            case REQUEST_TYPE_RED_PACKET_LIST:
                            case REQUEST_TYPE_RED_PACKET_GET:
                            case REQUEST_RED_PACKET_EXTRACT:
                                beanClass=RedPacketBean.class;
                                break;
                            case REQUEST_TYPE_UP_LOG:
                                beanClass = BaseBean.class;
                                break;
                            // Any type without a case reaches this throw, and the catch below
                            // turns it into onMyRequestFail even though a body arrived.
                            default:
                                throw new IllegalStateException("未知网络请求类型: " + requestType);
                        }
                        // Gson returns null for empty text, so an empty body makes the next line
                        // throw and ends in onMyRequestFail; malformed JSON fails the same way.
                        baseBean = (BaseBean) gson.fromJson(source, beanClass);
                        // The listener is still called with the same bean right after reActive, so
                        // it sees the 2300 code itself.
                        if (baseBean.getError_code() == 2300) {//错误码2300时重新自动登录
                            ReActiveModel reActiveModel=new ReActiveModel();
                            reActiveModel.reActive();
                        }
                        listener.onMyRequestSuccess(baseBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onMyRequestFail();
                    }
                } else {
                    listener.onMyRequestFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onMyRequestFail();
            }
        });
    }

    /**
     * Builds a new OkHttpClient and Retrofit on every call, so no connection pool or client state
     * is shared between requests. An unknown type throws IllegalStateException before any network
     * work. The BaseEntity must not be null, because its field map is read to build the call.
     */
    public Call<ResponseBody> getCall(final int requestType, final BaseEntity baseEntity){
        //初始化日志拦截器
        LogInterceptor logInterceptor = new LogInterceptor();
        if (CLSdk.getInstance().isDebug()) {
            logInterceptor.setLevel(LogInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(LogInterceptor.Level.BASIC);
        }
        //基本配置参数
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(logInterceptor);//添加日志打印拦截器
        //请求类型对应请求接口
        String host = HttpConstants.HOST_URL;
        String address;
        switch (requestType) {
            case REQUEST_TYPE_GET_CODE:
                address = "api/smscode";
                break;
            case REQUEST_TYPE_CHANGE_PWD:
                address = "api/changepassword";
                break;
            case REQUEST_TYPE_FIND_ACCOUNT:
                address = "api/recoveruser";
                break;
            case REQUEST_TYPE_FIN_PWD:
                address = "api/recoverpassword";
                break;
            case REQUEST_TYPE_EXIT_LOGIN:
                address = "api/logout";
                break;
            case REQUEST_TYPE_BIND_PHONE:
                address = "api/bindphone";
                break;
            case REQUEST_TYPE_LOGIN:
                address = "api/login";
                break;
            case REQUEST_TYPE_REGISTER:
                address = "api/register";
                break;
            case REQUEST_TYPE_GET_PAYWAY:
                address = "api/payways";
                break;
            case REQUEST_TYPE_ORDER:
                address = "api/order";
                break;
            case REQUEST_TYPE_REAL_NAME:
                address = "api/identify";
                break;
            case REQUEST_TYPE_ROLE_CREATE:
                address = "api/role/register";
                break;
            case REQUEST_TYPE_ROLE_LOGIN:
                address = "api/role/login";
                break;
            case REQUEST_TYPE_INIT:
                address = "api/init";
                break;
            case REQUEST_TYPE_GET_SETTING:
                address = "api/cfg";
                break;
            case REQUEST_TYPE_RE_ACTIVE:
                address = "api/tn/extend";
                break;
            case REQUEST_TYPE_CHECK_ORDER_STATUS:
                address = "api/order/status";
                break;
            case REQUEST_TYPE_ANNOUNCEMENTS:
                address = "api/announcements";
                break;
            case REQUEST_TYPE_ANNOUNCEMENTS_DETAIL:
                address = "api/announcement/detail";
                break;
            case REQUEST_TYPE_MYMSGS:
                address = "api/mymsgs";
                break;
            case REQUEST_TYPE_MYMSGS_DETAIL:
                address = "api/mymsg/detail";
                break;
            case REQUEST_TYPE_PRE_PAY:
                address = "api/akdo";
                break;
            case REQUEST_TYPE_GIFT:
                address="api/giftcode";
                break;
            case REQUEST_TYPE_CHANGE_BIND_PHONE:
                address="api/replacephone";
                break;
            case REQUEST_TYPE_RED_PACKET_LIST:
                address="api/red-packet-list";
                break;
            case REQUEST_TYPE_RED_PACKET_GET:
                address="api/red-packet-get";
                break;
            case REQUEST_RED_PACKET_EXTRACT:
                address="api/red-packet-extract";
                break;
            // record.php is paired with HOST_UP_LOG by the check after this switch, not with
            // HOST_URL.
            case REQUEST_TYPE_UP_LOG:
                address = "record.php";
                break;
            case REQUEST_TYPE_ACTION_LOG:
                address="api/android-log";
                break;
            default:
                throw new IllegalStateException("未知网络请求类型: " + requestType);
        }
        //特殊请求类型判断请求地址
        if(requestType==REQUEST_TYPE_UP_LOG ){
            // These overrides run after the path switch, so only the two log types leave HOST_URL.
            host=HttpConstants.HOST_UP_LOG;
        }
        if(requestType==REQUEST_TYPE_ACTION_LOG){
            host=HttpConstants.HOST_ACTION_LOG;
        }
        //初始化并实例化请求定义对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(httpClientBuilder.build())
                .build();
        // Retrofit.Builder.baseUrl above rejects a URL whose path does not end in "/", so an
        // override of any of the three hosts in the SDK params has to keep the trailing slash.
        ICLRequestInterface requestInterface = retrofit.create(ICLRequestInterface.class);
        Call<ResponseBody> call;
        //礼包与红包列表使用GET请求
        if (requestType==REQUEST_TYPE_GIFT||requestType==REQUEST_TYPE_RED_PACKET_LIST) {
            // The map from getRequestFiledMap becomes the call's parameters; whether they travel
            // as query or form fields is set by the ICLRequestInterface method chosen here.
            call=requestInterface.requestGet(address,baseEntity.getRequestFiledMap());
        }else{
            call = requestInterface.request(address, baseEntity.getRequestFiledMap());
        }
        return call;
    }
}
