package com.valrovan.sdk.vo;

/**
 * 融合层支付结果：金额与支付标识。
 */
public class PayResult {
    private String amount;
    private String payIdentify;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayIdentify() {
        return payIdentify;
    }

    public void setPayIdentify(String payIdentify) {
        this.payIdentify = payIdentify;
    }
}
