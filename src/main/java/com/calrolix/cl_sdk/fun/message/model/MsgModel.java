/*
 * Fetches announcement lists, personal message lists and message details over HTTP. Each method
 * fills a request entity with the session token, pid, page or id and a timestamp in seconds, signs
 * the entity's field map with the SDK key, and then sends it with a new HttpRequest. A reply is
 * cast to the bean type for that request and handed to the listener. On transport failure a bean
 * with error code -1 and a fixed message is built instead, so the listener receives a bean on both
 * paths. Announcement lists are also merged with the ids stored on the device as read.
 */
package com.calrolix.cl_sdk.fun.message.model;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.bean.AnnouncementsBean;
import com.calrolix.cl_sdk.bean.BaseBean;
import com.calrolix.cl_sdk.bean.MsgBean;
import com.calrolix.cl_sdk.bean.MsgDetailBean;
import com.calrolix.cl_sdk.bean.MyMsgBean;
import com.calrolix.cl_sdk.entity.AnnouncementsEntity;
import com.calrolix.cl_sdk.entity.MsgDetailEntity;
import com.calrolix.cl_sdk.entity.MyMsgEntity;
import com.calrolix.cl_sdk.fun.message.view.MsgListView;
import com.calrolix.cl_sdk.http.HttpRequest;
import com.calrolix.cl_sdk.http.OnCLHttpListener;
import com.calrolix.cl_sdk.model.SdkModel;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.SharedPreferenceHelper;

import java.util.Set;

public class MsgModel implements IMsgModel {
    @Override
    public void getGGMsgList(int page, OnGetMsgListener onGetAnnouncementsListener) {
        AnnouncementsEntity entity = new AnnouncementsEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setPage(page);
        // Seconds since the epoch, narrowed to int to fit the entity's field.
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        // The sign is computed last, after every other field is set, so any field the map includes
        // already holds its final value.
        String sign = SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey());
        entity.setSign(sign);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.request(HttpRequest.REQUEST_TYPE_ANNOUNCEMENTS, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean result) {
                AnnouncementsBean bean = (AnnouncementsBean) result;
                // Read marks are applied only to successful replies. Ids are compared as strings
                // because the stored set holds strings, e.g. id 42 matches "42".
                if (bean.getError_code() == 0) {
                    Set<String> readedArrays = SharedPreferenceHelper.getReadedAnnouncementsId(CLSdk.getInstance().getContext());
                    for (MsgBean.DataBean dataBean : bean.getData()) {
                        if (readedArrays.contains(dataBean.getId() + "")) {
                            dataBean.setReaded(1);
                        }
                    }
                }
                onGetAnnouncementsListener.onGetGGMsg(bean);
            }

            @Override
            public void onMyRequestFail() {
                // Failure comes back through the same callback as success, with error code -1, so
                // the presenter takes its toast branch.
                AnnouncementsBean bean = new AnnouncementsBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                onGetAnnouncementsListener.onGetGGMsg(bean);
            }
        });
    }

    @Override
    public void getMyMsgList(int page, OnGetMsgListener onGetMyMsgListener) {
        MyMsgEntity entity = new MyMsgEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setPage(page);
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        String sign = SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey());
        entity.setSign(sign);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.request(HttpRequest.REQUEST_TYPE_MYMSGS, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean result) {
                // The reply is passed on without checking its error code; the presenter decides
                // what to show.
                MyMsgBean bean = (MyMsgBean) result;
                onGetMyMsgListener.onGetMyMsg(bean);
            }

            @Override
            public void onMyRequestFail() {
                MyMsgBean bean = new MyMsgBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                onGetMyMsgListener.onGetMyMsg(bean);
            }
        });
    }

    @Override
    public void getMsgDetail(int listType, int msgId, OnGetMsgListener onGetDetailListener) {
        // Stays -1 when listType matches neither list constant, and that value is then sent as the
        // request type.
        int requestCode = -1;
        switch (listType) {
            case MsgListView.LIST_TYPE_GG:
                requestCode = HttpRequest.REQUEST_TYPE_ANNOUNCEMENTS_DETAIL;
                break;
            case MsgListView.LIST_TYPE_MSG:
                requestCode = HttpRequest.REQUEST_TYPE_MYMSGS_DETAIL;
                break;
        }

        MsgDetailEntity entity = new MsgDetailEntity();
        entity.setToken(SdkModel.getInstance().getToken());
        entity.setPid(CLSdk.getInstance().getPid());
        entity.setId(msgId);
        entity.setTime((int) (System.currentTimeMillis() / 1000));
        String sign = SdkTools.getHttpSign(entity.getRequestFiledMap(), CLSdk.getInstance().getKey());
        entity.setSign(sign);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.request(requestCode, entity, new OnCLHttpListener() {
            @Override
            public void onMyRequestSuccess(BaseBean result) {
                MsgDetailBean bean = (MsgDetailBean) result;
                // msgId comes from the call, not the reply, so the detail dialog can compare it
                // with the message it is showing.
                onGetDetailListener.onGetDetail(msgId,bean);
            }

            @Override
            public void onMyRequestFail() {
                MsgDetailBean bean = new MsgDetailBean();
                bean.setError_code(-1);
                bean.setMessage("网络异常");
                onGetDetailListener.onGetDetail(msgId,bean);
            }
        });
    }
}
