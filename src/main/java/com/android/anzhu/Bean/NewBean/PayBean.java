package com.android.anzhu.Bean.NewBean;

/**
 * Request of the pay call (head.cmd "3001"), sent as Gson JSON
 * {"head":{cmd, session_id, time_stamp}, "body":{"result":{errcode, errmsg}, "data":{...}}}.
 */
public class PayBean {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class HeadBean {
        private String cmd;
        private String session_id;
        private String time_stamp;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }
    }

    public static class BodyBean {
        private ResultBean result;
        private DataBean data;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class ResultBean {
            private String errcode;
            private String errmsg;

            public String getErrcode() {
                return errcode;
            }

            public void setErrcode(String errcode) {
                this.errcode = errcode;
            }

            public String getErrmsg() {
                return errmsg;
            }

            public void setErrmsg(String errmsg) {
                this.errmsg = errmsg;
            }
        }

        /**
         * The order: number, payer account, app code, name, pay method, amount actually paid and
         * a remark.
         */
        public static class DataBean {
            private String order_no;
            private String account_id;
            private String soft_code;
            private String order_name;
            private String pay_form;
            private int send_amount;
            private String remark;

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getAccount_id() {
                return account_id;
            }

            public void setAccount_id(String account_id) {
                this.account_id = account_id;
            }

            public String getSoft_code() {
                return soft_code;
            }

            public void setSoft_code(String soft_code) {
                this.soft_code = soft_code;
            }

            public String getOrder_name() {
                return order_name;
            }

            public void setOrder_name(String order_name) {
                this.order_name = order_name;
            }

            public String getPay_form() {
                return pay_form;
            }

            public void setPay_form(String pay_form) {
                this.pay_form = pay_form;
            }

            public int getSend_amount() {
                return send_amount;
            }

            public void setSend_amount(int send_amount) {
                this.send_amount = send_amount;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
