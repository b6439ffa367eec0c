/*
 * Response bean whose data list reuses GiftCodeBean.DataBean as its element type, on top of
 * BaseBean's fields.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class RealNameBean extends BaseBean{

    private List<GiftCodeBean.DataBean> data;

    public List<GiftCodeBean.DataBean> getData() {
        return data;
    }

    public void setData(List<GiftCodeBean.DataBean> data) {
        this.data = data;
    }
}
