/*
 * Answer carrying a list of gift items, each with a name, a code and content text, all Strings
 * stored as given.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

/**
 * Items are also the api/identify answer (RealNameBean).
 */
public class GiftCodeBean extends BaseBean {

    /**
     * Stays null until set; a missing or empty list leaves no items to read.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item; name, code and content have no rules attached here.
     */
    public static class DataBean {
        private String name;
        private String code;
        private String content;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
