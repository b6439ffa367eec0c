/*
 * Connects the red packet screen to RedPacketModel and turns its responses into view calls. The
 * list response carries two objects: one maps each tab key to its packets, the other maps tab keys
 * to display names. Both are re-parsed with Gson into a tab-to-packets map and a menu list before
 * the view receives them. Any non-zero error code, including the -1 the model reports on network
 * failure, becomes a toast of the bean's message.
 */
package com.calrolix.cl_sdk.fun.redpacket.presenter;

import com.calrolix.cl_sdk.bean.RedPacketBean;
import com.calrolix.cl_sdk.bean.RedPacketListBean;
import com.calrolix.cl_sdk.bean.RedPacketMenuBean;
import com.calrolix.cl_sdk.fun.redpacket.model.IRedPacketModel;
import com.calrolix.cl_sdk.fun.redpacket.model.RedPacketModel;
import com.calrolix.cl_sdk.fun.redpacket.view.IRedPacketView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RedPacketPresenter implements IRedPacketPresenter {
    IRedPacketView view;
    IRedPacketModel model;

    public RedPacketPresenter(IRedPacketView view) {
        this.view = view;
        this.model = new RedPacketModel();
    }

    @Override
    public void getRedPacketList() {
        model.getRedPacketList(new IRedPacketModel.RedPacketListCallback() {
            @Override
            public void onRedPacketListCallback(RedPacketBean bean) {
                if (bean.getError_code()==0){
                    RedPacketBean.DataBean data=bean.getData();
                    Gson gson=new Gson();
                    //title tab 栏 键值对
                    Map<String,List<RedPacketListBean>> keyValueMap=new HashMap<>();
                    // Outer keys are tab keys; each value is parsed again below, and every entry
                    // of that inner map becomes one RedPacketListBean, so a tab's packets are the
                    // inner map's values with their keys dropped. Because the parsed maps are
                    // HashMaps, tab and packet order follows hash order, not the order the server
                    // sent.
                    Map<String,Object> key_valueMap= gson.fromJson(data.getList().toString(),new HashMap<String,Object>().getClass());
                    for (Map.Entry entry:key_valueMap.entrySet()){
                        Object key=entry.getKey();
                        Object value=entry.getValue();
                        List<RedPacketListBean> valueList = new ArrayList<>();
                        Map<String,Object> map= gson.fromJson(value.toString(),new HashMap<String,Object>().getClass());
                        for (Map.Entry entry2:map.entrySet()){
                            RedPacketListBean redPacketListBean = gson.fromJson(entry2.getValue().toString(), RedPacketListBean.class);
                            valueList.add(redPacketListBean);
                        }
                        keyValueMap.put(key.toString(),valueList);
                    }
                    //获取tabbar menu
                    List<RedPacketMenuBean> menuList = new ArrayList<>();
                    Map<String,Object> tabMap= gson.fromJson(data.getKey().toString(),new HashMap<String,Object>().getClass());
                    for (Map.Entry entry:tabMap.entrySet()){
                        Object key=entry.getKey();
                        Object value=entry.getValue();
                        RedPacketMenuBean redPacketMenuBean =new RedPacketMenuBean();
                        redPacketMenuBean.setKey(key.toString());
                        redPacketMenuBean.setName(value.toString());
                        redPacketMenuBean.setSelected(false);
                        // Only the tab whose key equals the response's default is preselected: for
                        // keys a and b with default b, only b is selected, and when nothing
                        // matches no tab is.
                        if (key.toString().equals(data.getDefaultX())){
                            redPacketMenuBean.setSelected(true);
                        }
                        menuList.add(redPacketMenuBean);
                    }

                    view.getRedPacketListData(data,keyValueMap,menuList);
                }else {
                    view.showToast(bean.getMessage());
                }
            }
        });
    }

    @Override
    public void getRedPacketGet(String rule_id) {
        model.getRedPacketGet(rule_id, new IRedPacketModel.RedPacketGetCallback() {
            @Override
            public void onRedPacketGetCallback(RedPacketBean bean) {
                if (bean.getError_code()==0){
                    // A successful request can still be a refused claim: only status 1 reaches the
                    // view, and any other status shows a fixed failure toast.
                    if (bean.getData().getStatus()==1){
                        view.getRedPacketGetData(bean.getData());
                    }else{
                        view.showToast("领取失败");
                    }
                }else {
                    view.showToast(bean.getMessage());
                }
            }
        });
    }
}
