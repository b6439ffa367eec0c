/*
 * Gson-mapped response whose data object carries the red-packet fields. Field names match the JSON
 * keys directly, except for default, which is a Java keyword and so is bound to defaultX through
 * SerializedName.
 */
package com.calrolix.cl_sdk.bean;

import com.google.gson.annotations.SerializedName;

public class RedPacketBean extends BaseBean {
    /**
     * data : {"list":null,"key":null,"default":"","openid":"","alipay":"","end_datetime":"","my_red_packet":"","prize_pool":"","status":1}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing RedPacketBean instance.
     */
    public static class DataBean {
        /**
         * list : null
         * key : null
         * default :
         * openid :
         * alipay :
         * end_datetime :
         * my_red_packet :
         * prize_pool :
         * status : 1
         */

        private Object list;
        /**
         * list and key are typed Object, so Gson fills them with whatever shape arrives: a
         * LinkedTreeMap for a JSON object, an ArrayList for an array, a Double for a number, and
         * null for null.
         */
        private Object key;
        /**
         * The annotation binds the JSON key "default" to defaultX both when reading and when
         * writing, so the Java name never appears in the JSON.
         */
        @SerializedName("default")
        private String defaultX;
        private String openid;
        private String alipay;
        private String end_datetime;
        private String my_red_packet;
        private String prize_pool;
        /**
         * Primitive int, so a response that omits status leaves it at 0, while the String fields
         * stay null.
         */
        private int status;

        public Object getList() {
            return list;
        }

        public void setList(Object list) {
            this.list = list;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getEnd_datetime() {
            return end_datetime;
        }

        public void setEnd_datetime(String end_datetime) {
            this.end_datetime = end_datetime;
        }

        public String getMy_red_packet() {
            return my_red_packet;
        }

        public void setMy_red_packet(String my_red_packet) {
            this.my_red_packet = my_red_packet;
        }

        public String getPrize_pool() {
            return prize_pool;
        }

        public void setPrize_pool(String prize_pool) {
            this.prize_pool = prize_pool;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
