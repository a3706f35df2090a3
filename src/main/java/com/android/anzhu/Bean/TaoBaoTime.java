package com.android.anzhu.Bean;

/**
 * Reply of the Taobao timestamp API, {"data":{"t":"<milliseconds>"}}; only data.t is read.
 */
public class TaoBaoTime {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Milliseconds since the epoch, as a string.
         */
        private String t;

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }
    }
}
