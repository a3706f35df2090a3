// Plain stand-in for the app's Alipay payment-service package (not the real service): one order
// as the caller builds it (trade number, amount in yuan, subject, body).
package com.android.anzhu.alipay;

public class AliPayModel {
    private final String outTradeNo;
    private final String totalAmount;
    private final String subject;
    private final String body;

    public AliPayModel(String outTradeNo, String totalAmount, String subject, String body) {
        this.outTradeNo = outTradeNo;
        this.totalAmount = totalAmount;
        this.subject = subject;
        this.body = body;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }
}
