/*
 * Response bean that reuses MsgBean.DataBean for its data list, alongside the fields inherited
 * from BaseBean.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class MyMsgBean extends BaseBean{

    private List<MsgBean.DataBean> data;

    public List<MsgBean.DataBean> getData() {
        return data;
    }

    public void setData(List<MsgBean.DataBean> data) {
        this.data = data;
    }
}
