/*
 * Requests the view can make: two paged lists and one message's detail.
 */
package com.calrolix.cl_sdk.fun.message.presenter;

public interface IMsgPresenter {
    void getGGMsgList(int page);

    void getMyMsgList(int page);

    void getMsgDetail(int listType, int msgId);
}
