/*
 * Answer listing announcements or personal messages; each record has an id, a read flag, a title
 * and a release time.
 */
package com.calrolix.cl_sdk.bean;

import java.util.List;

/**
 * DataBean is the item of announcements and personal messages.
 */
public class MsgBean extends BaseBean {

    /**
     * Null until set; an empty list means no entries.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * Integer read flag, spelled readed; left at 0 if unset.
         */
        private int readed;
        private String title;
        /**
         * Release time is kept as text; nothing here parses it.
         */
        private String release_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReaded() {
            return readed;
        }

        public void setReaded(int readed) {
            this.readed = readed;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }
    }
}
