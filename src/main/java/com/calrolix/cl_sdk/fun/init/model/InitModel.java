/*
 * Initializes the SDK in two stages. initSdk stores the listener, then tries to get the device
 * OAID through JLibrary and MiitHelper. Success, failure and an exception all continue to
 * realInit, which sends a signed device-information request. On error code zero, the first data
 * entry's device id, token, upgrade info and emulator flag are saved, and configuration is fetched
 * with CfgModel before the listener gets a result; any other outcome reports straight to the
 * listener.
 */
package com.calrolix.cl_sdk.fun.init.model;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.JLibrary;
import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.InitBean;
import com.calrolix.cl_sdk.entity.InitEntity;
import com.calrolix.cl_sdk.fun.get_cfg.CfgModel;
import com.calrolix.cl_sdk.fun.get_cfg.ICfgModel;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.MiitHelper;
import com.calrolix.cl_sdk.utils.PhoneUtil;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.log.L;

public class InitModel implements IInitModel{
    private final Context mContext;
    /**
     * Starts empty; OnIdsFailed checks it to tell whether a success already arrived.
     */
    private String oaid="";
    /**
     * Set by initSdk and read by realInit; calling init directly skips both this field and the
     * OAID lookup.
     */
    private OnInitListener listener;

    public InitModel(Context context) {
        this.mContext=context;
    }

    /**
     * The listener must be stored before initOaid, because realInit can run from the OAID
     * callbacks or the catch block.
     */
    public void initSdk(OnInitListener listener){
        this.listener =listener;
        initOaid();
    }
    private void initOaid() {
        //获取oaid
        L.i("get oaid start time: "+System.currentTimeMillis());
        try{
            // If JLibrary or MiitHelper throws, the catch block still runs realInit, without
            // storing any OAID in SdkModel.
            JLibrary.InitEntry(mContext);
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(String newOaid) {
                    oaid=newOaid;
                    L.i("get oaid success : "+oaid+" at time: "+System.currentTimeMillis()+" delay time ");
                    SdkModel.getInstance().setOaid(oaid);
                    realInit();
                }

                @Override
                public void OnIdsFailed(String message) {
                    // A failure after an OAID has already been received is ignored, so realInit is
                    // not started a second time.
                    if(!TextUtils.isEmpty(oaid)){
                        return;
                    }else{
                        // With no OAID, an empty value is stored and initialization continues, so
                        // a missing OAID does not block init.
                        oaid="";
                    }
                    L.i("get oaid fail  at time: "+System.currentTimeMillis());
                    SdkModel.getInstance().setOaid(oaid);
                    realInit();
                }
            }).getDeviceIds(mContext);

        }catch(Exception e){
            e.printStackTrace();
            L.i("get oaid fail exception at time: "+System.currentTimeMillis());
            realInit();
        }
    }
    /**
     * Hands the listener stored by initSdk to init.
     */
    private void realInit() {
        init(listener);
    }

    @Override
    public void init(OnInitListener listener) {
        // The entity is built on each call, so its timestamp and signature are fresh and its OAID
        // is whatever initOaid stored.
        InitEntity initEntity = getInitEntity();
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_INIT,initEntity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean bean) {
                InitBean initBean = (InitBean) bean;
                int errorCode = initBean.getError_code();
                String msg = initBean.getMessage();
                if (errorCode == 0) {
                    // A success with empty data skips the saves but still fetches configuration.
                    if (initBean.getData().size() > 0) {
                        InitBean.DataBean dataBean=initBean.getData().get(0);
                        SdkTools.setMyDeviceId(dataBean.getDevice_id());
                        SdkModel.getInstance().setToken(dataBean.getToken());
                        SdkModel.getInstance().setUpgrade(dataBean.getUpgrade());
                        SdkModel.getInstance().setUpgrade_url(dataBean.getUpgrade_url());
                        // Only a server value of 1 turns the ban on; any other value, such as 0 or
                        // 2, turns it off.
                        boolean needBanEmulator=dataBean.getBan_emulator()==1;
                        SdkModel.getInstance().setBanEmulator(needBanEmulator);
                    }
                    //获取配置后回调初始化结果
                    new CfgModel().getCfg(new ICfgModel.OnCfgListener() {
                        @Override
                        public void onCfgCallback(int code, String msg) {
                            // The configuration result's code and message are what the listener
                            // receives, not the init response's.
                            listener.onInitResult(code,msg);
                        }
                    });
                } else {
                    // A non-zero server code is passed through with the server's message.
                    listener.onInitResult(errorCode,msg);
                }

            }

            @Override
            public void onMyRequestFail() {
                // A network failure is reported as -1 with a fixed message, the same way the gift
                // model reports it.
                listener.onInitResult(-1,"网络异常");
            }
        });
    }

    private InitEntity getInitEntity() {
        // Device identifiers are read using the CLSdk context, not mContext.
        Context context= CLSdk.getInstance().getContext();
        InitEntity initEntity=new InitEntity();
        initEntity.setPid(CLSdk.getInstance().getPid());
        initEntity.setGd(CLSdk.getInstance().getGd());
        // idfa and idfv are always sent as empty strings.
        initEntity.setIdfa("");
        initEntity.setIdfv("");
        initEntity.setImei(PhoneUtil.getIMEI1(context));
        initEntity.setImei_2(PhoneUtil.getIMEI2(context));
        // Whatever OAID SdkModel currently holds, which is empty if the lookup failed.
        initEntity.setOaid(SdkModel.getInstance().getOaid());
        initEntity.setAndroidid(PhoneUtil.getAndroidId(context));
        initEntity.setModel(PhoneUtil.getModel());
        // Read from SdkTools, the same store a successful response writes through setMyDeviceId.
        initEntity.setDevice_id(SdkTools.getMyDeviceId());
        initEntity.setApp_version(SdkTools.getVersionName(context));
        initEntity.setSdk_version(HttpConstants.SDK_VERSION);
        initEntity.setOs_version(Build.VERSION.SDK_INT+"");
        initEntity.setTime((int)(System.currentTimeMillis()/1000));
        // Signed last, after every field is set.
        initEntity.setSign(SdkTools.getHttpSign(initEntity.getRequestFiledMap(), CLSdk.getInstance().getKey()));
        return initEntity;
    }
}
