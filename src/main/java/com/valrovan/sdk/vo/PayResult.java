package com.valrovan.sdk.vo;

/**
 * 融合层支付结果：金额与支付标识，与官方 SDK 的支付结果字段相同。
 */
public class PayResult extends com.valrovan.official.vo.PayResult {
}
