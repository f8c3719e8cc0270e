package com.valrovan.sdk.dto;

/**
 * 融合层响应基类：code 为 0 表示成功。
 */
public class BaseResponse {
    public int code;
    public String msg;
}
