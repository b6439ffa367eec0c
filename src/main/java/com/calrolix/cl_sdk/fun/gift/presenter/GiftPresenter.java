/*
 * Connects the gift dialog to its data. getGiftCode asks GiftModel for codes over the network,
 * while getRealNameGiftCode shows codes already held in SdkModel, synchronously and without a
 * request.
 */
package com.calrolix.cl_sdk.fun.gift.presenter;

import com.calrolix.cl_sdk.bean.GiftCodeBean;
import com.calrolix.cl_sdk.fun.gift.model.GiftModel;
import com.calrolix.cl_sdk.fun.gift.model.IGiftModel;
import com.calrolix.cl_sdk.fun.gift.view.IGiftView;
import com.calrolix.cl_sdk.model.SdkModel;

import java.util.List;

public class GiftPresenter implements IGiftPresenter{
    IGiftModel model;
    IGiftView view;
    public GiftPresenter(IGiftView view) {
        this.view=view;
        model=new GiftModel();
    }

    @Override
    public void getGiftCode() {
        model.getGiftCode(new IGiftModel.GiftCodeCallback() {
            @Override
            public void onGiftCallback(GiftCodeBean giftCodeBean) {
                // Zero means success and shows the list; any other code, including the -1 the
                // model builds on network failure, shows the bean's message instead.
                if(giftCodeBean.getError_code()==0){
                    List<GiftCodeBean.DataBean> data = giftCodeBean.getData();
                    view.showGiftCode(data);
                }else{
                    view.showToast(giftCodeBean.getMessage());
                }
            }
        });
    }

    @Override
    public void getRealNameGiftCode() {
        List<GiftCodeBean.DataBean> dataBeans = SdkModel.getInstance().getRealNameGiftCode();
        view.showGiftCode(dataBeans);
    }
}
