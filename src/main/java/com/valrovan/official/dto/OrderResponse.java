/*
 * Inherited code and msg plus a data object with order_id and pay_url strings.
 */
package com.valrovan.official.dto;

/**
 * 下单应答（/v5/order/getNewPayLink）：服务端订单号与支付页地址。
 */
public class OrderResponse extends BaseResponse {

    public Data data;

    public static class Data {
        public String order_id;
        public String pay_url;
    }
}
