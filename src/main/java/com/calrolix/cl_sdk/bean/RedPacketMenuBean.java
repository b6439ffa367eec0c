/*
 * One menu tab with a key, a display name and a selected flag; it does not extend BaseBean.
 */
package com.calrolix.cl_sdk.bean;

/**
 * One tab of the red packet menu bar.
 */
public class RedPacketMenuBean {
    private String key;
    private String name;
    /**
     * False until set, so a new tab starts unselected.
     */
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
