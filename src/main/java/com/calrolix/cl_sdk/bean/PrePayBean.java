/*
 * Answer holding records of an integer it and a String wb, stored and returned as given.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class PrePayBean extends BaseBean {

    /**
     * Null until set; each element is one record.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int it;
        private String wb;

        public int getIt() {
            return it;
        }

        public void setIt(int it) {
            this.it = it;
        }

        public String getWb() {
            return wb;
        }

        public void setWb(String wb) {
            this.wb = wb;
        }
    }
}
