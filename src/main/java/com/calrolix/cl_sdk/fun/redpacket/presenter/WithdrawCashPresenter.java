/*
 * Forwards a withdrawal request to WithdrawCashModel and picks the view call from the response.
 * Code 0 with status 1 passes the data to the view, and code 0 with any other status shows a fixed
 * failure toast. Any other code shows the bean's own message, which is the model's fixed text on
 * network failure.
 */
package com.calrolix.cl_sdk.fun.redpacket.presenter;

import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.fun.redpacket.model.IWithdrawCashModel;
import com.calrolix.cl_sdk.fun.redpacket.model.WithdrawCashModel;
import com.calrolix.cl_sdk.fun.redpacket.view.IWithdrawCashView;

public class WithdrawCashPresenter implements IWithdrawCashPresenter {
    IWithdrawCashView view;
    IWithdrawCashModel model;

    public WithdrawCashPresenter(IWithdrawCashView view) {
        this.view = view;
        this.model = new WithdrawCashModel();
    }

    @Override
    public void getRedPacketExtract(String alipay, String money) {
        model.getRedPacketExtract(alipay, money, new IWithdrawCashModel.RedPacketExtractCallback() {
            @Override
            public void onRedPacketExtractCallback(RedPacketBean bean) {
                if (bean.getError_code()==0){
                    if (bean.getData().getStatus()==1){
                        view.getWithdrawCashData(bean.getData());
                    }else{
                        view.showToast("提现失败");
                    }
                }else {
                    view.showToast(bean.getMessage());
                }
            }
        });
    }
}
