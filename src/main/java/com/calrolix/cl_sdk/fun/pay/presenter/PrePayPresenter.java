/*
 * Runs the pre-payment request and uses its first data entry to decide whether a real-name check
 * must come before the payment dialog. On success with data the flow goes to realName; an empty
 * data list or a non-zero error code only shows a toast. Each PayView opened afterwards reads its
 * PayInfo from SdkModel, not from this presenter.
 */
package com.calrolix.cl_sdk.fun.pay.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.PrePayBean;
import com.calrolix.cl_sdk.fun.pay.model.IPrePayModel;
import com.calrolix.cl_sdk.fun.pay.model.PrePayModel;
import com.calrolix.cl_sdk.fun.pay.view.PayView;
import com.calrolix.cl_sdk.fun.realname.view.IRealNameView;
import com.calrolix.cl_sdk.fun.realname.view.RealNameView;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.ToastUtil;

public class PrePayPresenter implements IPrePayPresenter {

    private PrePayModel model;

    public PrePayPresenter() {
        model = new PrePayModel();
    }

    @Override
    public void prePay() {
        model.getPrePay(new IPrePayModel.OnPrePayListener() {
            @Override
            public void onPrePayCallback(PrePayBean prePayBean) {
                if (prePayBean.getError_code() == 0) {
                    if (prePayBean.getData().size() > 0) {
                        realName(prePayBean);
                    } else {
                        ToastUtil.showToast(CLSdk.getInstance().getContext(), "获取支付信息失败");
                    }
                } else {
                    ToastUtil.showToast(CLSdk.getInstance().getContext(), prePayBean.getMessage());
                }
            }
        });
    }

    private void realName(final PrePayBean prePayBean) {
        // The value of it picks the path: 2 opens the payment dialog straight away, and any other
        // value shows RealNameView with mode 3 and the wb text as tips.
        int it = prePayBean.getData().get(0).getIt();
        String tips = prePayBean.getData().get(0).getWb();
        if (it == 2) {
            new PayView(CLSdk.getInstance().getContext(), SdkModel.getInstance().getPayInfo()).show();
        } else {
            RealNameView realNameView = new RealNameView(CLSdk.getInstance().getContext(),3, tips);
            realNameView.setOnRealNameResult(new IRealNameView.OnRealNameResult() {
                @Override
                public void onSuccess() {
                    new PayView(CLSdk.getInstance().getContext(), SdkModel.getInstance().getPayInfo()).show();
                }
                @Override
                public void onFail() {
                    // A failed check still leads to payment unless it is 1: with it 0, PayView
                    // opens after a failure, but with it 1 the flow stops there.
                    if (prePayBean.getData().get(0).getIt() != 1) {
                        new PayView(CLSdk.getInstance().getContext(), SdkModel.getInstance().getPayInfo()).show();
                    }
                }
            });
            realNameView.show();
        }
    }

}
