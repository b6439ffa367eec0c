package com.calrolix.cl_sdk.fun.pay.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.GetPayBean;
import com.calrolix.cl_sdk.bean.OrderBean;
import com.calrolix.cl_sdk.entity.GetPayEntity;
import com.calrolix.cl_sdk.entity.PayEntity;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.model.UserModel;
import com.calrolix.cl_sdk.utils.SdkTools;

import java.util.List;

public class PayModel implements IPayModel {

    @Override
    public void getPayWay(OnPayListener onPayListener) {
        GetPayEntity entity = new GetPayEntity();
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setToken(SdkModel.getInstance().getToken());
        // Epoch seconds, narrowed to int.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed last from the filled request map; setting a field after this leaves
        // it out of the sign.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(),CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_GET_PAYWAY, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                // The success bean is cast to GetPayBean, so REQUEST_TYPE_GET_PAYWAY must yield that
                // type.
                GetPayBean payBean = (GetPayBean) baseBean;

                List<Integer> list_pay_way = null;
                // Only the first data entry's pay_ways are used; empty data passes a null list
                // with the server's code and message.
                if(payBean.getData().size() > 0){
                    list_pay_way = payBean.getData().get(0).getPay_ways();
                }

                onPayListener.onGetPayWay(baseBean.getError_code(),baseBean.getMessage(),list_pay_way);
            }

            @Override
            public void onMyRequestFail() {
                // A network failure reports -1 and a null list.
                onPayListener.onGetPayWay(-1,"网络异常",null);
            }
        });
    }

    @Override
    public void pay(PayInfo info, int pay_way,OnPayListener onPayListener) {
        PayEntity entity = new PayEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setUser_id(UserModel.getInstance().getUserId());
        entity.setRole_id(info.getRole_id());
        entity.setRole_name(info.getRole_name());
        entity.setRole_lv(info.getRole_lv());
        entity.setServer_id(info.getServer_id());
        entity.setServer_name(info.getServer_name());
        entity.setMoney(info.getMoney());
        entity.setGoods(info.getGoods());
        entity.setPay_way(pay_way);
        entity.setCp_info(info.getCp_info());
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        entity.setOutput_type(2);
        // Signed after every field, including time and output_type, is set.
        entity.setSign(SdkTools.getHttpSign(entity.getRequestFiledMap(),CLSdk.getInstance().getKey()));

        new HttpRequest().request(HttpRequest.REQUEST_TYPE_ORDER, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean baseBean) {
                // Request 10 must yield an OrderBean for this cast.
                OrderBean orderBean = (OrderBean) baseBean;
                onPayListener.onPayCallback(orderBean);
            }

            @Override
            public void onMyRequestFail() {
                // A network failure still delivers an OrderBean, with error code -1, so the
                // listener always gets one callback.
                OrderBean orderBean = new OrderBean();
                orderBean.setError_code(-1);
                orderBean.setMessage("网络异常");
                onPayListener.onPayCallback(orderBean);
            }
        });
    }
}
