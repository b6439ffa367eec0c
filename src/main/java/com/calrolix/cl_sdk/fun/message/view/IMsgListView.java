/*
 * Callbacks a presenter uses to deliver list pages, a message's detail text, or an error message
 * for a toast.
 */
package com.calrolix.cl_sdk.fun.message.view;

import com.calrolix.cl_sdk.bean.MsgBean;

import java.util.List;

public interface IMsgListView {
    void showToast(String msg);

    void setGGListData(List<MsgBean.DataBean> list);

    void setMyMsgListData(List<MsgBean.DataBean> list);

    void setMsgDetail(int id, String msg);
}
