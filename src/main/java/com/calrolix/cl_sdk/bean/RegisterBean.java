/*
 * Answer to registration: each data record repeats the login record's user_id, bind, identity,
 * vip, nd and pn, and adds username, password and is_report.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class RegisterBean extends BaseBean {

    /**
     * Null until set; readers take a record from this list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Username and password are Strings carried in the answer record itself.
         */
        private String username;
        private String password;
        /**
         * Same names and types as in LoginBean's record, though the two DataBean classes are
         * separate types and cannot be swapped for each other.
         */
        private int user_id;
        private int bind;
        private String identity;
        private int vip;
        private String nd;
        private int pn;
        /**
         * A String, as in OrderStatusBean's record.
         */
        private String is_report;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getBind() {
            return bind;
        }

        public void setBind(int bind) {
            this.bind = bind;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public String getNd() {
            return nd;
        }

        public void setNd(String nd) {
            this.nd = nd;
        }

        public int getPn() {
            return pn;
        }

        public void setPn(int pn) {
            this.pn = pn;
        }

        public String getIs_report() {
            return is_report;
        }

        public void setIs_report(String is_report) {
            this.is_report = is_report;
        }
    }
}
