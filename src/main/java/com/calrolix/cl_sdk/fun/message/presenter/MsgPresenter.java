/*
 * Connects the message list view to the model. Each request method forwards to MsgModel, and when
 * the reply arrives it passes the data to the view if the error code is 0, or shows the reply's
 * message as a toast otherwise. The view is held from construction and the model is created there,
 * so each presenter owns one model. Each listener fills in only the callback for its own request,
 * because the model calls just that one. The presenter also records opened announcements as read
 * and posts an event once none remain unread.
 */
package com.calrolix.cl_sdk.fun.message.presenter;

import com.calrolix.cl_sdk.CLSdk;
import com.calrolix.cl_sdk.EventMessage;
import com.calrolix.cl_sdk.bean.AnnouncementsBean;
import com.calrolix.cl_sdk.bean.MsgDetailBean;
import com.calrolix.cl_sdk.bean.MyMsgBean;
import com.calrolix.cl_sdk.fun.message.model.IMsgModel;
import com.calrolix.cl_sdk.fun.message.model.MsgModel;
import com.calrolix.cl_sdk.fun.message.view.IMsgListView;
import com.calrolix.cl_sdk.fun.message.view.MsgListView;
import com.calrolix.cl_sdk.utils.SdkTools;
import com.calrolix.cl_sdk.utils.SharedPreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class MsgPresenter implements IMsgPresenter {
    private IMsgModel model;
    private IMsgListView view;

    public MsgPresenter(IMsgListView view) {
        this.view = view;
        model = new MsgModel();
    }

    @Override
    public void getGGMsgList(int page) {
        model.getGGMsgList(page, new IMsgModel.OnGetMsgListener() {
            @Override
            public void onGetGGMsg(AnnouncementsBean bean) {
                if (bean.getError_code() == 0) {
                    view.setGGListData(bean.getData());
                } else {
                    view.showToast(bean.getMessage());
                }
            }

            @Override
            public void onGetMyMsg(MyMsgBean bean) {

            }

            @Override
            public void onGetDetail(int id, MsgDetailBean bean) {

            }
        });
    }

    @Override
    public void getMyMsgList(int page) {
        model.getMyMsgList(page, new IMsgModel.OnGetMsgListener() {
            @Override
            public void onGetMyMsg(MyMsgBean bean) {
                if (bean.getError_code() == 0) {
                    view.setMyMsgListData(bean.getData());
                } else {
                    view.showToast(bean.getMessage());
                }
            }

            @Override
            public void onGetGGMsg(AnnouncementsBean bean) {

            }

            @Override
            public void onGetDetail(int id, MsgDetailBean bean) {

            }
        });
    }

    @Override
    public void getMsgDetail(int listType, int msgId) {
        model.getMsgDetail(listType, msgId, new IMsgModel.OnGetMsgListener() {
            @Override
            public void onGetDetail(int id, MsgDetailBean bean) {
                if (bean.getError_code() == 0) {
                    // The detail text is taken from the first entry of the reply's data list and
                    // sent together with the requested id.
                    view.setMsgDetail(id,bean.getData().get(0).getContent());
                } else {
                    view.showToast(bean.getMessage());
                }
            }

            @Override
            public void onGetGGMsg(AnnouncementsBean bean) {

            }

            @Override
            public void onGetMyMsg(MyMsgBean bean) {

            }
        });
    }



    /**
     * Only announcements are stored on the device; personal message read state is kept by the list
     * view itself.
     */
    public void addReadRecordToSp(int listType, int id) {
        if (listType == MsgListView.LIST_TYPE_GG) {
            SharedPreferenceHelper.addReadedAnnouncementsId(CLSdk.getInstance().getContext(), id);
            // The id is saved before the unread check runs, and the event with code 1 is posted
            // only when that check reports nothing unread.
            if (!SdkTools.getHasUnreadGG(CLSdk.getInstance().getContext())) {
                EventBus.getDefault().post(new EventMessage(1, ""));
            }
        }
    }
}
