/*
 * Answer when an order is created: each data record gives the order id and a url, both Strings
 * passed through unchanged.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class OrderBean extends BaseBean {

    /**
     * Null until set; readers take an element rather than top-level fields.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String order_id;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
