/*
 * Response bean whose data holds a list of MsgBean.DataBean entries, on top of the fields
 * inherited from BaseBean.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class AnnouncementsBean extends BaseBean {

    private List<MsgBean.DataBean> data;

    public List<MsgBean.DataBean> getData() {
        return data;
    }

    public void setData(List<MsgBean.DataBean> data) {
        this.data = data;
    }
}
