/*
 * Holds a list of settings entries. Each entry has bg and h5_game_url strings, several int flags,
 * and a nested customer_service block. That block holds wx_public_account, the kf_qq string list
 * and player_qq_group entries, each with an id and a key.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

public class SettingBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without a SettingBean instance; because data is a list,
     * a response can carry zero or more entries.
     */
    public static class DataBean {
        private String bg;
        private String h5_game_url;

        /**
         * Unset int flags stay 0, while bg, h5_game_url and customer_service stay null.
         */
        private int sdk_hide;
        private int identity_login;
        private int identity_pay;
        private int bind_phone;
        /**
         * This nested object stays null when absent, so code reading its lists through
         * getCustomer_service must check it first.
         */
        private CustomerServiceBean customer_service;
        private int qf;
        private int company_info;

        public String getBg() {
            return bg;
        }

        public void setBg(String bg) {
            this.bg = bg;
        }

        /**
         * Accessor names keep the field's underscore, so JavaBean-style introspection derives the
         * property name sdk_hide from getSdk_hide, matching the field.
         */
        public int getSdk_hide() {
            return sdk_hide;
        }

        public void setSdk_hide(int sdk_hide) {
            this.sdk_hide = sdk_hide;
        }


        public int getIdentity_login() {
            return identity_login;
        }

        public void setIdentity_login(int identity_login) {
            this.identity_login = identity_login;
        }

        public int getIdentity_pay() {
            return identity_pay;
        }

        public void setIdentity_pay(int identity_pay) {
            this.identity_pay = identity_pay;
        }

        public int getBind_phone() {
            return bind_phone;
        }

        public void setBind_phone(int bind_phone) {
            this.bind_phone = bind_phone;
        }

        public CustomerServiceBean getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(CustomerServiceBean customer_service) {
            this.customer_service = customer_service;
        }

        public int getQf() {
            return qf;
        }

        public void setQf(int qf) {
            this.qf = qf;
        }

        public int getCompany_info() {
            return company_info;
        }

        public void setCompany_info(int company_info) {
            this.company_info = company_info;
        }

        public String getH5_game_url() {
            return h5_game_url;
        }

        public void setH5_game_url(String h5_game_url) {
            this.h5_game_url = h5_game_url;
        }

        public static class CustomerServiceBean {
            private String wx_public_account;
            /**
             * kf_qq is a plain list of strings, while player_qq_group holds structured entries,
             * each with its own id and key.
             */
            private List<String> kf_qq;
            private List<PlayerQqGroupBean> player_qq_group;

            public String getWx_public_account() {
                return wx_public_account;
            }

            public void setWx_public_account(String wx_public_account) {
                this.wx_public_account = wx_public_account;
            }

            public List<String> getKf_qq() {
                return kf_qq;
            }

            public void setKf_qq(List<String> kf_qq) {
                this.kf_qq = kf_qq;
            }

            public List<PlayerQqGroupBean> getPlayer_qq_group() {
                return player_qq_group;
            }

            public void setPlayer_qq_group(List<PlayerQqGroupBean> player_qq_group) {
                this.player_qq_group = player_qq_group;
            }

            /**
             * Also static nested, two levels deep, so each level can be built without an enclosing
             * instance.
             */
            public static class PlayerQqGroupBean {
                private String id;
                private String key;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }
    }
}
