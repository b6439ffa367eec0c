/*
 * Sends one action log per call, tagged with an action string and a channel string. upActionLog
 * gathers device identifiers, the OAID from SdkModel, pid and gd from CLSdk, model, app and SDK
 * versions, OS version, device id and a timestamp into an ActionLogEntity, then hands it to
 * HttpRequest as an action-log request.
 */
package com.calrolix.cl_sdk.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.entity.ActionLogEntity;
import com.calrolix.cl_sdk.http.HttpConstants;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpSourceListener;
import com.calrolix.cl_sdk.utils.PhoneUtil;
import com.calrolix.cl_sdk.utils.SdkTools;

public class UpActionLogModel {
    /**
     * 注册
     */
    public static final String ACTION_REGISTER = "register";

    /**
     * 支付
     */
    public static final String ACTION_PAY = "pay";



    /**
     * 头条
     */
    public static final String CHANNEL_TT = "toutiao";

    /**
     * 广点通
     */
    public static final String CHANNEL_GDT = "gdt";


    /**
     * 支付宝
     */
    public static final String CHANNEL_ALI = "ali";


    /**
     * 快手
     */
    public static final String CHANNEL_KUAISHOU = "kuaishou";



    /**
     * Builds a log with device, app and channel details and sends it as REQUEST_TYPE_ACTION_LOG.
     * The time is whole seconds cast to int.
     */
    public static void upActionLog(final String action,final String channel,final String data){
        ActionLogEntity entity = new ActionLogEntity();
        entity.setImei(PhoneUtil.getIMEI1(CLSdk.getInstance().getContext()));
        entity.setImei_2(PhoneUtil.getIMEI2(CLSdk.getInstance().getContext()));
        entity.setOaid(SdkModel.getInstance().getOaid());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setGd(CLSdk.getInstance().getGd());
        //型号
        entity.setModel(PhoneUtil.getModel());
        //版本
        entity.setApp_version(SdkTools.getVersionName(CLSdk.getInstance().getContext()));
        //sdk版本
        entity.setSdk_version(HttpConstants.SDK_VERSION);
        //时间戳 秒级
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        //系统版本
        entity.setOs_version(PhoneUtil.getOsVersion() + "");
        //设备id
        entity.setDevice_id(SdkTools.getMyDeviceId());
        //渠道
        entity.setChannel(channel);
        // The meaning of data depends on the action: for pay it becomes the money field, and for
        // register the username. Any other action leaves action, money and username unset and
        // ignores data. A null action throws a NullPointerException at this call.
        if(action.equals(ACTION_PAY)){
            entity.setAction(ACTION_PAY);
            //支付了多少钱
            entity.setMoney(data);
        }
        if(action.equals(ACTION_REGISTER)){
            entity.setAction(ACTION_REGISTER);
            entity.setUsername(data);
        }
        //上传埋点
        new HttpRequest().request(HttpRequest.REQUEST_TYPE_ACTION_LOG, entity, new OnCLHttpSourceListener() {
            @Override
            public void onMyRequestSuccess(String result) {

            }

            @Override
            public void onMyRequestFail() {
            }
        });
    }


}
