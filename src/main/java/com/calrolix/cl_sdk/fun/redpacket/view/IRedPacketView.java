/*
 * Callbacks the red packet screen implements: list data with its tab-to-packets map and tab menu,
 * a claimed packet's data, and toast messages.
 */
package com.calrolix.cl_sdk.fun.redpacket.view;

import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.bean.RedPacketListBean;
import com.calrolix.cl_sdk.bean.RedPacketMenuBean;

import java.util.List;
import java.util.Map;

public interface IRedPacketView {
    void getRedPacketListData(RedPacketBean.DataBean bean, Map<String,List<RedPacketListBean>> mapListData, List<RedPacketMenuBean> menuList);
    void getRedPacketGetData(RedPacketBean.DataBean bean);
    void showToast(String message);
}
