// Plain stand-in for the app's Alipay payment-service package (not the real service): the paid
// result bean, with the response fields the caller reads.
package com.android.anzhu.alipay;

public class AliPaySuccesBean {
    private AlipayTradeAppPayResponseBean alipay_trade_app_pay_response;

    public AlipayTradeAppPayResponseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(AlipayTradeAppPayResponseBean response) {
        this.alipay_trade_app_pay_response = response;
    }

    public static class AlipayTradeAppPayResponseBean {
        private String total_amount;

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
