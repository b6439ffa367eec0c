/*
 * Connects a real-name view to RealNameModel. realName shows loading and sends the request. The
 * model's single callback then hides loading, reports the code, message, name and id to CLSdk, and
 * drives either the view's success path or its failure path.
 */
package com.calrolix.cl_sdk.fun.realname.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.RealNameBean;
import com.calrolix.cl_sdk.fun.realname.model.IRealNameModel;
import com.calrolix.cl_sdk.fun.realname.model.RealNameModel;
import com.calrolix.cl_sdk.fun.realname.view.IRealNameView;

public class RealNamePresenter implements IRealNamePresenter{

    private IRealNameView view;
    private IRealNameModel model;
    public RealNamePresenter(IRealNameView view){
        this.view = view;
        model = new RealNameModel();
    }

    @Override
    public void realName(String name,String id,int type){
        view.showLoading();
        model.realName(name, id, type, new IRealNameModel.OnRealNameListener() {
            @Override
            public void onRealNameCallback(RealNameBean bean) {
                int error_code = bean.getError_code();
                String msg = bean.getMessage();
                view.hideLoading();
                CLSdk.getInstance().onRealNameResult(error_code,msg,name,id);
                // On success, the gift dialog opens only when the reply carried gift codes. The
                // toast, the dismissal and the success callback then run in that order.
                if(error_code == 0){
                    if (bean.getData().size() > 0) {
                        view.showGiftView();
                    }
                    view.showToast("实名认证成功");
                    view.dismissMyDialog();
                    view.onRealNameSuccess();
                }else {
                    view.showToast(msg);
                    view.onRealNameFail();
                }
            }
        });
    }
}
