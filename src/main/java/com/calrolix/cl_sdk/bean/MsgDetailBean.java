/*
 * Answer for one message's body: each data record carries only the content String.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class MsgDetailBean extends BaseBean {

    /**
     * Null until set; the body is read from an element of this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
