/*
 * Answer to an order status check: each data record has status, first_pay and money as integers,
 * and is_report as a String.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

/**
 * money is in fen.
 */
public class OrderStatusBean extends BaseBean {

    /**
     * Null until set, so callers check it before reading a record.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int status;
        private int first_pay;
        /**
         * Fen as an integer, e.g. 600 for 6 yuan, the same unit as PayInfo's money.
         */
        private int money;
        /**
         * A String, unlike the integer status fields beside it.
         */
        private String is_report;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFirst_pay() {
            return first_pay;
        }

        public void setFirst_pay(int first_pay) {
            this.first_pay = first_pay;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getIs_report() {
            return is_report;
        }

        public void setIs_report(String is_report) {
            this.is_report = is_report;
        }
    }
}
