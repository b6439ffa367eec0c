/*
 * Contract for loading announcement and personal message lists by page and one message's detail,
 * each answered asynchronously through a shared listener type.
 */
package com.calrolix.cl_sdk.fun.message.model;

import com.calrolix.cl_sdk.bean.AnnouncementsBean;
import com.calrolix.cl_sdk.bean.MsgDetailBean;
import com.calrolix.cl_sdk.bean.MyMsgBean;

public interface IMsgModel {
    void getGGMsgList(int page, OnGetMsgListener onGetAnnouncementsListener);

    void getMyMsgList(int page, OnGetMsgListener onGetMyMsgListener);

    void getMsgDetail(int listType, int msgId, OnGetMsgListener onGetDetailListener);

    interface OnGetMsgListener {
        void onGetGGMsg(AnnouncementsBean bean);
        void onGetMyMsg(MyMsgBean myMsgBean);
        /**
         * The id is the requested message id passed back unchanged, so the caller can match a late
         * reply to what is on screen.
         */
        void onGetDetail(int id,MsgDetailBean detailBean);
    }
}
