/*
 * Answer listing the allowed payment ways: data is a list of records, each holding a list of
 * integer way codes.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

/**
 * pay_ways : 1 = WeChat, 2 = Alipay
 */
public class GetPayBean extends BaseBean {

    /**
     * Null until set, so a reader must check it, and also check for an empty list, before taking
     * an element.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<Integer> pay_ways;

        public List<Integer> getPay_ways() {
            return pay_ways;
        }

        public void setPay_ways(List<Integer> pay_ways) {
            this.pay_ways = pay_ways;
        }
    }
}
