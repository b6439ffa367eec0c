package com.calrolix.cl_sdk.bean;

import java.util.List;

/**
 * data : the account names bound to the phone
 */
public class FindAccountBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
