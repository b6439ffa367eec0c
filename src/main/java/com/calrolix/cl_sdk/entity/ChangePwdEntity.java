/*
 * Password change request: initMap puts token, pid, old_password, new_password, time and sign into
 * the inherited map through encode; there is no username field.
 */
package com.calrolix.cl_sdk.entity;

public class ChangePwdEntity extends BaseEntity {
    private String token;
    private int pid;
    /**
     * Both passwords are sent as set; nothing compares or checks them here.
     */
    private String old_password;
    private String new_password;
    private int time;
    /**
     * Set by the caller; not derived from the other fields.
     */
    private String sign;

    @Override
    protected void initMap() {
        map.put("token", encode(token));
        map.put("pid", encode(pid));
        map.put("old_password", encode(old_password));
        map.put("new_password", encode(new_password));
        map.put("time", encode(time));
        map.put("sign", encode(sign));
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
