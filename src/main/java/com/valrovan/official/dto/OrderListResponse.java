/*
 * Inherited code and msg plus data.list, a List of Order entries each carrying order_id, amount
 * and status as strings.
 */
package com.valrovan.official.dto;

import java.util.List;

/**
 * 订单列表应答（/V5/order/lists），新订单在前。status 为 "1" 表示已支付。
 */
public class OrderListResponse extends BaseResponse {

    public Data data;

    public static class Data {
        public List<Order> list;
    }

    public static class Order {
        public String order_id;
        public String amount;
        public String status;
    }
}
