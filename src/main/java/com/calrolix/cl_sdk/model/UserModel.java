/*
 * Process-wide holder of the logged-in user's fields, reached through getInstance; clear drops the
 * instance, so the next getInstance starts from defaults.
 */
package com.calrolix.cl_sdk.model;

/**
 * The logged-in user. bind 1 = bound; identity non-empty = verified; nd = current announcement ids, comma-separated; pn 1 = unread personal messages, 2 = all read.
 */
public class UserModel {

    private static UserModel instance;
    private String username;
    private int userId;
    private int bind;
    private String identity;
    private int vip;
    private String nd;
    private int pn;

    public static UserModel getInstance() {
        // Created on first access; after clear, the next call creates a fresh instance whose
        // fields are 0 or null.
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    public void clear() {
        // Only the static reference is dropped; any caller still holding the old instance keeps
        // its values.
        instance = null;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
        // pn is stored as given; values other than 1 and 2 are not checked.
        this.pn = pn;
    }
}
