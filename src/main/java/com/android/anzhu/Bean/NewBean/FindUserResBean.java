package com.android.anzhu.Bean.NewBean;

/**
 * Reply of the user info query (FindUserBean), read with Gson. Only body.data is read:
 * {"body":{"data":{"acc_point":0,"vip":"Y","dev_type":"..."}}}.
 */
public class FindUserResBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The user's share points.
             */
            private int acc_point;
            /**
             * "Y" for a VIP member.
             */
            private String vip;
            /**
             * Model of the device the account was registered from.
             */
            private String dev_type;

            public int getAcc_point() {
                return acc_point;
            }

            public void setAcc_point(int acc_point) {
                this.acc_point = acc_point;
            }

            public String getVip() {
                return vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getDev_type() {
                return dev_type;
            }

            public void setDev_type(String dev_type) {
                this.dev_type = dev_type;
            }
        }
    }
}
