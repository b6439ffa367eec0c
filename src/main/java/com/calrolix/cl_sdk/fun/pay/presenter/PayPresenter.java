/*
 * Connects a payment dialog to a PayModel it builds itself: the way codes from the model become
 * visible buttons, and a paid order's url goes back to the view. Each model call gets a listener
 * that implements both callbacks, but only the one matching that request does anything.
 */
package com.calrolix.cl_sdk.fun.pay.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.PayInfo;
import com.calrolix.cl_sdk.bean.OrderBean;
import com.calrolix.cl_sdk.fun.pay.model.IPayModel;
import com.calrolix.cl_sdk.fun.pay.model.PayModel;
import com.calrolix.cl_sdk.fun.pay.view.IPayView;

import java.util.List;

public class PayPresenter implements IPayPresenter {
    private IPayView view;
    private IPayModel model;

    public PayPresenter(IPayView view) {
        this.view = view;
        model = new PayModel();
    }

    @Override
    public void getPayWay() {
        model.getPayWay(new IPayModel.OnPayListener() {
            @Override
            public void onGetPayWay(int code, String msg, List<Integer> way) {
                // Code 0 hides the spinner first, so an empty list leaves no way buttons shown;
                // codes other than 1 and 2 are skipped.
                if (code == 0) {//成功
                    view.hidePayWayLoading();
                    for (int payWay : way) {
                        switch (payWay) {
                            case 1://微信支付
                                view.showWeixinBtn();
                                break;
                            case 2://支付宝支付
                                view.showAlipayBtn();
                                break;
                        }
                    }
                } else {
                    // Any non-zero code shows msg and closes the whole dialog.
                    view.showToast(msg);
                    view.dismissMyDialog();
                }

            }

            @Override
            public void onPayCallback(OrderBean orderBean) {

            }
        });
    }

    @Override
    public void pay(PayInfo info,int way) {
        // Loading is cleared at the top of the callback, so it ends on success and error alike.
        view.showLoading();
        model.pay(info,way, new IPayModel.OnPayListener() {
            @Override
            public void onGetPayWay(int code, String msg, List<Integer> way) {

            }

            @Override
            public void onPayCallback(OrderBean orderBean) {
                view.hideLoading();
                if (orderBean.getError_code() == 0) {
                    // Only the first data entry is used, and an empty list ends silently; the
                    // order id is reported only after the view has been given the url.
                    if (orderBean.getData().size() > 0) {
                        OrderBean.DataBean dataBean = orderBean.getData().get(0);
                        String payUrl = dataBean.getUrl();
                        view.jumpAndPay(payUrl);
                        CLSdk.getInstance().onOrderResult(dataBean.getOrder_id());//埋点
                    }
                } else {
                    view.showToast(orderBean.getMessage());
                }
            }
        });
    }
}
