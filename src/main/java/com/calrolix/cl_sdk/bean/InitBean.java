/*
 * Answer to the init request: each record in data carries a device id and a token, plus the
 * upgrade settings and the ban_emulator flag.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class InitBean extends BaseBean {

    /**
     * Null until set; readers take a record from this list rather than from top-level fields.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String device_id;
        private String token;
        /**
         * Integer flag with an upgrade URL beside it; unset ints stay 0.
         */
        private int upgrade;
        private String upgrade_url;
        /**
         * Integer, left at 0 when not set; nothing here turns it into a boolean.
         */
        private int ban_emulator;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getUpgrade() {
            return upgrade;
        }

        public void setUpgrade(int upgrade) {
            this.upgrade = upgrade;
        }

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }

        public int getBan_emulator() {
            return ban_emulator;
        }

        public void setBan_emulator(int ban_emulator) {
            this.ban_emulator = ban_emulator;
        }
    }
}
